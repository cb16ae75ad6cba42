/*
 * Has nothing of its own except a nested RecyclerView slot, which stays null until the owning
 * adapter fills it.
 */
package app.home.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A guide "logo" row. EpgAdapter sets recyclerView.
 */
public final class CategoryRowViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public CategoryRowViewHolder(View view) {
        super(view);
    }
}
