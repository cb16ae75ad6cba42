package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import poncheratv.appcom.R;

/**
 * Sizes the card and poster once at creation.
 */
public final class MovieCardViewHolder extends d5.h1_2 {
	public final ImageViewRound posterView;
	public final TextView titleView;

    public final LinearLayout starLayout;
    public final TextView ratingView;
	public final View cardView;
	
	public MovieCardViewHolder(View itemView, int cardWidth, int cardHeight) {
		super(itemView);
		cardView = itemView.findViewById(R.id_2.fd_movie_card);
		posterView = itemView.findViewById(R.id_2.iv_movie);
		
		// One LayoutParams instance is shared by the poster and the card, so both get exactly
		// cardWidth x cardHeight. Both views therefore need RelativeLayout parents.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
		posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		posterView.setLayoutParams(layoutParams);
		cardView.setLayoutParams(layoutParams);

		starLayout = itemView.findViewById(R.id_2.ll_card_star);
        ratingView = itemView.findViewById(R.id_2.tv_movie_rating);
		titleView = itemView.findViewById(R.id_2.tv_movie_title);
	}
}
