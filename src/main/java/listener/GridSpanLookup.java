/*
 * Sets span sizes for MovieActivity's grid. Positions within movieGridAdapter's item count take
 * span cells, and any position past it, the load-more row, takes the full span count. With a span
 * count of 5 and span 1, five movies fill each row and the footer gets a row of its own.
 */
package listener;

import androidx.recyclerview.widget.GridLayoutManager;

import lantevik.streambox.activity.MovieActivity;

/** Movie cells take span cells; the load-more row after them spans the whole row. */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final MovieActivity activity;
    public final GridLayoutManager layoutManager;
    public final int span;

    public GridSpanLookup(MovieActivity activity, GridLayoutManager layoutManager, int span) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.span = span;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the count on every call, so the lookup follows the adapter as pages are appended.
        return position >= activity.movieGridAdapter.getItemCount() ? layoutManager.getSpanCount() : span;
    }
}
