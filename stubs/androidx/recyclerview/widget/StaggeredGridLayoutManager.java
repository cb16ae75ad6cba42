// Stand-in for the RecyclerView library's staggered grid layout manager, laid out as a plain grid.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
