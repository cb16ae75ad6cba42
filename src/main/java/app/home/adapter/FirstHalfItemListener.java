/*
 * Keeps the home row's index and passes a tap's position on unchanged to openMovie or openSeries.
 * The first row starts at index 0, so no offset is added, unlike SecondHalfItemListener.
 */
package app.home.adapter;

/**
 * Taps on a banner's first row: the row position is the index in the home row's full list.
 */
public final class FirstHalfItemListener implements OnMovieClickListener, OnSeriesClickListener {
    public final MixedContentAdapter adapter;
    public final int parentPos;

    public FirstHalfItemListener(MixedContentAdapter adapter, int parentPos, int kind) {
        this.adapter = adapter;
        this.parentPos = parentPos;
    }

    @Override
    public void onMovieClick(int position) {
        adapter.openMovie(parentPos, position);
    }

    @Override
    public void onSeriesClick(int position) {
        adapter.openSeries(parentPos, position);
    }
}
