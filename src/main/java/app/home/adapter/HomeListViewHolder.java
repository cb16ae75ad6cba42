/*
 * A plain holder with three slots, a nested list, a title and a view-all control, which stay null
 * until the adapter assigns them.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A home "data" row. MixedContentAdapter sets the views.
 */
public final class HomeListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public View viewAllButton;

    public HomeListViewHolder(View view) {
        super(view);
    }
}
