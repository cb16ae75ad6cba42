/*
 * Caches a movie card's views (the card container, poster image, star badge and title), found by
 * id once when the holder is created so binding can use them directly.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class ListMovieViewHolder extends RecyclerView.ViewHolder {
    public final View card, star;
    public final ImageView image;
    public final TextView title;

    public ListMovieViewHolder(View view) {
        super(view);
        card = view.findViewById(R.id.fd_movie_card);
        image = view.findViewById(R.id.iv_movie);
        star = view.findViewById(R.id.ll_card_star);
        title = view.findViewById(R.id.tv_movie_title);
    }
}
