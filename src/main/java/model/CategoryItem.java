/*
 * Plain row holder; its three lists start empty and are filled after construction.
 */
package model;

import java.util.ArrayList;

/** A home or guide row: its type ("slider", "data", "logo", "listings") picks the row layout. */
public class CategoryItem {
    public String title, type;
    /**
     * Untyped lists, so any element type is accepted.
     */
    public ArrayList movies = new ArrayList<>(), series = new ArrayList<>(), items = new ArrayList<>();

    public CategoryItem(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
