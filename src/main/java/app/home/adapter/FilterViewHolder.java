/*
 * Finds a filter row's container, check icon and title by id once, when the holder is made, so
 * binding and FavoriteToggleListener can use them without another lookup.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView checkView;
    public final TextView titleView;

    public FilterViewHolder(View view) {
        super(view);
        rootView = view.findViewById(R.id.ll_cat_filter);
        checkView = view.findViewById(R.id.iv_cat_filter);
        titleView = view.findViewById(R.id.tv_cat_filter);
    }
}
