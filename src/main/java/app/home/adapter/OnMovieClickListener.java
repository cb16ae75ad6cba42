/*
 * Implemented by FirstHalfItemListener and SecondHalfItemListener, which map the position into the
 * home row.
 */
package app.home.adapter;

/**
 * A tapped movie card of a DateRowAdapter, by its position in that row.
 */
public interface OnMovieClickListener {
    void onMovieClick(int position);
}
