// Stand-in for the RecyclerView library: a ViewGroup whose direct children are the item views, one per adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final long NO_ID = -1;
    Adapter adapter;
    LayoutManager layout;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    // Per child: offset along the scroll axis, offset across it (both without padding and margins).
    int[] offsets = new int[0];
    int content, target = -1;
    boolean busy;
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild(adapter);
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        Adapter old = this.adapter;
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        rebuild(old);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) layout.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    // Items appear and change without animation.
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void scrollToPosition(int position) {
        target = position;
        requestLayout();
    }

    /**
     * Jumps at once through scrollToPosition, where the library animates the scroll.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    // Drops every holder (through the adapter that made it) and creates and binds one per position.
    @SuppressWarnings("unchecked")
    void rebuild(Adapter old) {
        if (busy) return;
        busy = true;
        removeAllViews();
        for (ViewHolder h : holders) old.onViewRecycled(h);
        holders.clear();
        // Creates and binds a holder for every position up front, where the library does so only
        // for the items it lays out and reuses holders.
        for (int i = 0, n = adapter == null ? 0 : adapter.getItemCount(); i < n; i++) {
            ViewHolder h = adapter.createViewHolder(this, adapter.getItemViewType(i));
            holders.add(h);
            addView(h.itemView);
            adapter.bindViewHolder(h, i);
        }
        busy = false;
    }

    boolean horizontal() {
        return layout != null && layout.orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean hor = horizontal();
        int spans = layout == null ? 1 : Math.max(1, layout.spanCount);
        int mainSpec = hor ? widthSpec : heightSpec, crossSpec = hor ? heightSpec : widthSpec;
        int mainPad = hor ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossPad = hor ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int span = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? 0 : (MeasureSpec.getSize(crossSpec) - crossPad) / spans;
        int n = getChildCount(), line = 0, lineSize = 0, col = 0, cross = 0;
        offsets = new int[n * 2];
        for (int k = 0; k < n; k++) {
            int i = layout != null && layout.reverse ? n - 1 - k : k;
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int mainMargin = hor ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int crossMargin = hor ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int size = Math.min(spans, Math.max(1, layout == null ? 1 : layout.spanSize(i)));
            if (col + size > spans) {
                line += lineSize;
                lineSize = col = 0;
            }
            int mainDim = hor ? lp.width : lp.height;
            int ms = mainDim == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(mainSpec, mainPad + mainMargin, mainDim);
            int cs = spans > 1 && span > 0 ? MeasureSpec.makeMeasureSpec(Math.max(0, span * size - crossMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(crossSpec, crossPad + crossMargin, hor ? lp.height : lp.width);
            if (hor) c.measure(ms, cs);
            else c.measure(cs, ms);
            offsets[2 * i] = line;
            offsets[2 * i + 1] = col * span;
            lineSize = Math.max(lineSize, (hor ? c.getMeasuredWidth() : c.getMeasuredHeight()) + mainMargin);
            cross = Math.max(cross, col * span + (hor ? c.getMeasuredHeight() : c.getMeasuredWidth()) + crossMargin);
            col += size;
        }
        content = line + lineSize + mainPad;
        int m = resolveSize(content, mainSpec), x = resolveSize(cross + crossPad, crossSpec);
        setMeasuredDimension(hor ? m : x, hor ? x : m);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean hor = horizontal();
        for (int i = 0; i < getChildCount() && 2 * i < offsets.length; i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int x = getPaddingLeft() + lp.leftMargin + offsets[2 * i + (hor ? 0 : 1)];
            int y = getPaddingTop() + lp.topMargin + offsets[2 * i + (hor ? 1 : 0)];
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        // A pending scroll brings its item to the start, as far as the content reaches.
        if (target >= 0 && 2 * target < offsets.length) {
            int off = Math.max(0, Math.min(offsets[2 * target], content - (hor ? getWidth() : getHeight())));
            scrollTo(hor ? off : 0, hor ? 0 : off);
        }
        target = -1;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();
        boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Stored even while observers are registered, where the library throws
            // IllegalStateException.
            stableIds = hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // No duplicate check here, unlike the library, which throws IllegalStateException for
            // an observer already registered or, on unregister, one not registered.
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    // The range calls fall back to onChanged.
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * The library's range callbacks are empty by default; here each one rebuilds all items
         * through onChanged.
         */
        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            // A null itemView is accepted here, unlike the library, which throws
            // IllegalArgumentException.
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;
        int orientation = LinearLayoutManager.VERTICAL, spanCount = 1;
        boolean reverse;

        int spanSize(int position) {
            return 1;
        }

        void changed() {
            if (rv != null) rv.requestLayout();
        }
    }

    public static class ItemAnimator {
    }
}
