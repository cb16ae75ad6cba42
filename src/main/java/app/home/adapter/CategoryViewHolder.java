/*
 * Holds the views of one category row, each looked up by id in the inflated item view, so that
 * adapters only set text, images and click listeners when they bind.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView catchUpIcon;
    public final RelativeLayout categoryLayout;
    public final TextView title;
    public final TextView titleTv;
    public final View selectedView;
    public final View selectedViewTv;

    /**
     * Looks up the views once, at creation, instead of on every bind.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id that is not in the inflated layout, so which of
        // these fields are usable depends on the row layout; CatchUpCategoryAdapter reads only
        // titleView, catchUpIcon and categoryLayout.
        titleView = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        categoryLayout = itemView.findViewById(R.id.rl_cat);
        title = itemView.findViewById(R.id.tv_cat_title);
        titleTv = itemView.findViewById(R.id.tv_cat_name);
        selectedView = itemView.findViewById(R.id.vw_cat_selected);
        selectedViewTv = itemView.findViewById(R.id.vw_cat_selected_tv);
    }
}
