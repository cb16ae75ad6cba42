/*
 * Filtering runs on the Filter's worker thread and only reads adapter.originalItems. Publishing
 * then replaces adapter.items on the main thread and redraws every row. The query and each name
 * both pass through MediaUtils.normalizeText before the substring test.
 */
package app.home.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.util.MediaUtils;
import model.FilterCategory;

/**
 * Narrows CategoryAdapter's rows to the categories whose name holds the typed text (case and
 * accents ignored); empty text shows them all.
 */
public final class CategoryFilter extends Filter {
    public final CategoryAdapter adapter;

    public CategoryFilter(CategoryAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint is passed on as null, so what it matches depends on what normalizeText
        // returns.
        String query = MediaUtils.normalizeText(constraint == null ? null : constraint.toString());
        List<Object> found = new ArrayList<>();
        // Matches keep the order of originalItems.
        for (Object item : adapter.originalItems) {
            if (MediaUtils.normalizeText(((FilterCategory) item).name).contains(query)) found.add(item);
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
