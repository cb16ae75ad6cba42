/*
 * Caches the views of a poster card: the card frame, two rounded images found under separate ids,
 * the title, and the star group with its rating text. Every lookup happens once in the
 * constructor, so the final fields point at the same views for the holder's whole life, across
 * rebinds.
 */
package app.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound image;
    public final ImageViewRound posterImage;
    public final TextView title;
    public final LinearLayout star;
    public final TextView rating;

    public PosterViewHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.fd_movie_card);
        this.image = view.findViewById(R.id.iv_movie);
        this.posterImage = view.findViewById(R.id.iv_home_post);
        this.title = view.findViewById(R.id.tv_movie_title);
        this.star = view.findViewById(R.id.ll_card_star);
        this.rating = view.findViewById(R.id.tv_movie_rating);
    }
}
