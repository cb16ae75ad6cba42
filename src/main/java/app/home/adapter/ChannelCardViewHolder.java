/*
 * Holds a channel card's image, title and root layout, but the constructor looks up none of them,
 * so whoever creates it must assign all three before anything reads them.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleView;
    public RelativeLayout rootLayout;
    
    public ChannelCardViewHolder(View itemView) {
        super(itemView);
    }
}
