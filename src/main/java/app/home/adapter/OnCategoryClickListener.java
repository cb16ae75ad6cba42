/*
 * app.listener.ItemClickListener kind 11 passes the category captured when the row was bound.
 */
package app.home.adapter;

import model.FilterCategory;

/**
 * A tapped catch-up category.
 */
public interface OnCategoryClickListener {
    void onCategoryClick(FilterCategory category);
}
