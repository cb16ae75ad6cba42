/*
 * Implemented by FirstHalfItemListener and SecondHalfItemListener, which map the position into the
 * home row.
 */
package app.home.adapter;

/**
 * A tapped series card of a DateRowAdapter, by its position in that row.
 */
public interface OnSeriesClickListener {
    void onSeriesClick(int position);
}
