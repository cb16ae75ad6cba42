/*
 * A bare holder whose nested RecyclerView slot stays null until the owning adapter assigns it.
 */
package app.home.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A guide "listings" row. EpgAdapter sets recyclerView.
 */
public final class ListingsRowViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ListingsRowViewHolder(View view) {
        super(view);
    }
}
