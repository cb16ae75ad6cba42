/*
 * Reports a long press on a movie card to the adapter's listener with the holder's position read
 * at press time, not the bound item. It returns true to consume the press.
 */
package app.home.adapter;

import android.view.View;

import model.MovieItem;

public final class MovieLongClickListener implements View.OnLongClickListener {
    public final MovieListAdapter adapter;
    public final ListMovieViewHolder holder;

    public MovieLongClickListener(MovieListAdapter adapter, ListMovieViewHolder holder, MovieItem item) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(holder.getAdapterPosition());
        return true;
    }
}
