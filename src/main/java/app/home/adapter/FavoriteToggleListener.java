/*
 * On each tap it parses the category id, flips selected and mirrors that in the shared id set held
 * in adapter.payload. It then swaps the check icon and hands the set, joined with commas, to the
 * adapter's context. The context must implement ContextHost and payload must be a
 * HashSet<Integer>, or the casts throw.
 */
package app.home.adapter;

import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

import model.FilterCategory;
import poncheratv.appcom.R;

/**
 * Checks or unchecks a filter category (MixedContentAdapter kind 1) and reports the checked ids.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final MixedContentAdapter adapter;
    public final FilterCategory category;
    public final FilterViewHolder holder;

    public FavoriteToggleListener(MixedContentAdapter adapter, FilterCategory category, FilterViewHolder holder, int kind) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // The id set is what the next bind reads, so it changes with the flag (-1 as in the bind).
        int id = -1;
        try {
            // A non-numeric id keeps -1, so all such categories share the single entry -1 in the
            // set.
            id = Integer.parseInt(category.id.trim());
        } catch (NumberFormatException ignored) {}
        // HashSet order isn't fixed, so ids are reported in no set order, for example "12,3".
        HashSet<Integer> ids = (HashSet<Integer>) adapter.payload;
        category.selected = !category.selected;
        if (category.selected) ids.add(id); else ids.remove(id);
        holder.checkView.setImageResource(category.selected ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
        ((ContextHost) adapter.context).onSelectionChanged(TextUtils.join(",", ids));
    }
}
