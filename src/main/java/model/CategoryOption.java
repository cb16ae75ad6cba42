/*
 * Selectable option pairing a numeric id with its display name.
 */
package model;

public class CategoryOption {
    public int id;
    public String name;

    public CategoryOption(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
