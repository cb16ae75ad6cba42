/*
 * Category with a string id; selected starts false and is changed by callers.
 */
package model;

public class FilterCategory {
    public String id, name;
    public boolean selected;

    public FilterCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
