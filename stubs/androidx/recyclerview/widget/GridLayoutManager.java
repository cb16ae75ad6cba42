// Stand-in for the RecyclerView library's grid layout manager: spanCount columns, an item may span several.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    /**
     * Any count is stored here, unlike the library, which throws IllegalArgumentException for a
     * span count below 1.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        changed();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
        changed();
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
