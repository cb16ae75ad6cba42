/*
 * Forwards every call unchanged to one MultiCardAdapter built in the constructor, so this adapter
 * only adapts the listener type. The movie constructor passes onMovieClick as an
 * OnIndexSelectedListener. The series constructor wraps onSeriesClick in an OnItemClickListener
 * that drops the view.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row of a home banner: the app's movie or series cards (MultiCardAdapter); a tap reports the
 * card's position in the row.
 */
public final class DateRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MultiCardAdapter cards;

    public DateRowAdapter(Context context, ArrayList movies, OnMovieClickListener listener) {
        // The cast fixes which functional interface the method reference becomes, and so which
        // listener type MultiCardAdapter receives.
        cards = new MultiCardAdapter(context, movies, (OnIndexSelectedListener) listener::onMovieClick);
    }

    public DateRowAdapter(Context context, ArrayList series, OnSeriesClickListener listener) {
        cards = new MultiCardAdapter(context, series, (OnItemClickListener) (view, position) -> listener.onSeriesClick(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return cards.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cards.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return cards.getItemCount();
    }
}
