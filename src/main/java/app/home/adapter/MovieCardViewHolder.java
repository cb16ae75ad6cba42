package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

/**
 * Sizes the card and poster once at creation.
 */
public final class MovieCardViewHolder extends RecyclerView.ViewHolder {
	public final ImageViewRound posterView;
	public final TextView titleView;

    public final LinearLayout starLayout;
    public final TextView ratingView;
	public final View cardView;
	
	public MovieCardViewHolder(View itemView, int cardWidth, int cardHeight) {
		super(itemView);
		cardView = itemView.findViewById(R.id.fd_movie_card);
		posterView = itemView.findViewById(R.id.iv_movie);
		
		// The poster and the card each get their own LayoutParams of exactly cardWidth x
		// cardHeight, since a RelativeLayout keeps a child's computed bounds in its params. Both
		// views therefore need RelativeLayout parents.
		posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		posterView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
		cardView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));

		starLayout = itemView.findViewById(R.id.ll_card_star);
        ratingView = itemView.findViewById(R.id.tv_movie_rating);
		titleView = itemView.findViewById(R.id.tv_movie_title);
	}
}
