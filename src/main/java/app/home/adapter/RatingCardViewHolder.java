/*
 * Holds a rated poster card and sizes both the card and its poster to columnWidth by columnHeight,
 * center-cropping the image. The rating and title text views are found after sizing and are filled
 * by whatever binds the holder. Width and height are separate arguments, so cards need not be
 * square.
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

public final class RatingCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView ratingText;
    public final TextView titleText;
    public final ImageViewRound poster;
    public final View card;
    public final LinearLayout starLayout;

    public RatingCardViewHolder(View itemView, int columnWidth, int columnHeight) {
        super(itemView);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);

        // Each view gets its own params of the same size, so the card and poster match, and the
        // poster is center-cropped to fill it.
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fresh RelativeLayout params discard any margins or layout rules these views had in XML.
        poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnHeight));
        card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnHeight));

        ratingText = itemView.findViewById(R.id.tv_movie_rating);
        titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
