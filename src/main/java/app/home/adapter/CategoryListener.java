/*
 * Called by ItemClickListener; the index is -1 when the category isn't found.
 */
package app.home.adapter;

/**
 * A category row picked in CategoryAdapter, by its position in the full list.
 */
public interface CategoryListener {
    void onCategorySelected(int position);
}
