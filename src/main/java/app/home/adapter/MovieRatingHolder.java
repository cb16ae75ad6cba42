/*
 * Holds the same five views as MovieCardHolder, found by the same ids in row_list_movie.
 * MultiCardAdapter uses it in mode 1, binding series titles, ratings and posters into it.
 */
package app.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class MovieRatingHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound image;
    public final LinearLayout star;
    public final TextView rating;
    public final TextView title;

    public MovieRatingHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.fd_movie_card);
        this.image = view.findViewById(R.id.iv_movie);
        this.star = view.findViewById(R.id.ll_card_star);
        this.rating = view.findViewById(R.id.tv_movie_rating);
        this.title = view.findViewById(R.id.tv_movie_title);
    }
}
