/*
 * Holds a poster card and forces both the card and its poster into a square of columnWidth pixels
 * on each side, center-cropping the image. ChannelListAdapter builds it with its computed column
 * width for the live channel grid.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound poster;
    public final TextView title;
    public final LinearLayout starLayout;

    public MovieViewHolder(View itemView, int columnWidth) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        starLayout = itemView.findViewById(R.id.ll_card_star);

        // Each view gets its own params of the same size, so the card always matches the poster size.
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // New RelativeLayout params replace the ones from the layout, so any margins or rules set
        // in XML on these two views are lost.
        poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
        card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
    }
}
