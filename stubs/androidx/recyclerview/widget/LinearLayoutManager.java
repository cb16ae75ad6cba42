// Stand-in for the RecyclerView library's linear layout manager: one item per row (vertical) or column (horizontal).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Stores any orientation; the library throws for other values.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        reverse = reverseLayout;
    }
}
