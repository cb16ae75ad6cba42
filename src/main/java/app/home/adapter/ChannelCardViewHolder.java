package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The constructor assigns no fields, so the creator must set all three views.
 */
public final class ChannelCardViewHolder extends d5.h1_2 {

    public ImageView imageView;
    public TextView titleView;
    public RelativeLayout rootLayout;
    
    public ChannelCardViewHolder(View itemView) {
        super(itemView);
    }
}
