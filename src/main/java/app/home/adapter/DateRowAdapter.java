package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import gf.g0_2;
import helper.ViewInflater;
import model.MovieItem;
import model.SeriesItem;
import poncheratv.appcom.R;

/**
 * One row of a home banner: movie or series cards; a tap reports the card's position in the row.
 */
public final class DateRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final OnMovieClickListener movieListener;
    public final OnSeriesClickListener seriesListener;

    public DateRowAdapter(Context context, ArrayList movies, OnMovieClickListener listener) {
        this(movies, listener, null);
    }

    public DateRowAdapter(Context context, ArrayList series, OnSeriesClickListener listener) {
        this(series, null, listener);
    }

    private DateRowAdapter(ArrayList items, OnMovieClickListener movieListener, OnSeriesClickListener seriesListener) {
        this.items = items;
        this.movieListener = movieListener;
        this.seriesListener = seriesListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieCardHolder(ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieCardHolder cardHolder = (MovieCardHolder) holder;
        String title, rating, image;
        if (items.get(position) instanceof MovieItem movie) {
            title = movie.title;
            rating = movie.rating;
            image = movie.image;
        } else {
            SeriesItem series = (SeriesItem) items.get(position);
            title = series.title;
            rating = series.rating;
            image = series.image;
        }
        cardHolder.title.setText(title);
        cardHolder.rating.setText(rating);
        cardHolder.star.setVisibility(rating == null || rating.isEmpty() || rating.equals("0") ? View.GONE : View.VISIBLE);
        if (image != null && !image.isEmpty()) {
            g0_2 req = gf.a0_2.d().e(image);
            req.h(R.drawable.placeholder_vertical);
            req.d(R.drawable.placeholder_vertical);
            req.f(cardHolder.image, null);
        } else {
            cardHolder.image.setImageResource(R.drawable.placeholder_vertical);
        }
        cardHolder.card.setOnClickListener(v -> {
            if (movieListener != null) movieListener.onMovieClick(holder.getAdapterPosition());
            else seriesListener.onSeriesClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
