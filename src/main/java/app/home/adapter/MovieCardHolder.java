/*
 * Caches the card frame, rounded poster, star group, rating text and title of a movie card row.
 * MultiCardAdapter creates it in mode 0 and, on each bind, resizes the card and image, fills the
 * title and rating, and sets the click listener on card.
 */
package app.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class MovieCardHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound image;
    public final LinearLayout star;
    public final TextView rating;
    public final TextView title;

    public MovieCardHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.fd_movie_card);
        this.image = view.findViewById(R.id.iv_movie);
        this.star = view.findViewById(R.id.ll_card_star);
        this.rating = view.findViewById(R.id.tv_movie_rating);
        this.title = view.findViewById(R.id.tv_movie_title);
    }
}
