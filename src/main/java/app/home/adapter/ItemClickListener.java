/*
 * The position and kind arguments aren't kept; only the FilterCategory is stored and looked up in
 * originalItems at tap time. indexOf uses equals, so it returns the first equal entry, or -1 if
 * there is none.
 */
package app.home.adapter;

import android.view.View;

import model.FilterCategory;

/**
 * A tap on a CategoryAdapter row (kind 0 the TV-box title, 1 the touch title). The category is
 * reported by its place in the full list, so a filtered list picks the same category.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final FilterCategory category;

    public ItemClickListener(CategoryAdapter adapter, int position, FilterCategory category, int kind) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCategorySelected(adapter.originalItems.indexOf(category));
    }
}
