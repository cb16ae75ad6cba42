/*
 * Holds a programme's title and start-time views; both stay null until the owning adapter assigns
 * them after creating the holder.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One programme of a listings row. EpgAdapter sets the views.
 */
public final class EpgListingViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView, startTimeView;

    public EpgListingViewHolder(View view) {
        super(view);
    }
}
