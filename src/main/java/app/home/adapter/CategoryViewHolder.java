package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import poncheratv.appcom.R;

public final class CategoryViewHolder extends d5.h1_2 {

    public final TextView titleView;
    public final ImageView catchUpIcon;
    public final RelativeLayout categoryLayout;

    /**
     * Looks up the three views once, at creation, instead of on every bind.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id_2.tv_cat);
        catchUpIcon = itemView.findViewById(R.id_2.iv_catch_up);
        categoryLayout = itemView.findViewById(R.id_2.rl_cat);
    }
}
