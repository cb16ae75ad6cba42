/*
 * Adds offset to the tapped position before calling openMovie or openSeries, because the second
 * row's cards start later in the home row's list. For example, offset 5 and position 2 open item
 * 7.
 */
package app.home.adapter;

/**
 * Taps on a banner's second row, which starts at offset in the home row's full list.
 */
public final class SecondHalfItemListener implements OnMovieClickListener, OnSeriesClickListener {
    public final MixedContentAdapter adapter;
    public final int parentPos, offset;

    public SecondHalfItemListener(MixedContentAdapter adapter, int parentPos, int offset, int kind) {
        this.adapter = adapter;
        this.parentPos = parentPos;
        this.offset = offset;
    }

    @Override
    public void onMovieClick(int position) {
        adapter.openMovie(parentPos, offset + position);
    }

    @Override
    public void onSeriesClick(int position) {
        adapter.openSeries(parentPos, offset + position);
    }
}
