/*
 * Shows a single load-more row, or none, at the end of a list. Its visibility, dimming and "loaded
 * of total" text all come from fields that setPagination writes in one call and then redraws. A
 * tap is passed straight on to the click listener given at construction.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

/**
 * Holds at most one "load more" row. setPagination sets visible, dimmed and the counts, then
 * notifies.
 */
public final class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built from the context passed to the constructor, so rows inflate against that context
     * rather than the parent's.
     */
    public final LayoutInflater inflater;
    public boolean visible;
    public boolean dimmed;
    public int loadedCount;
    public int totalCount;
    public final View.OnClickListener clickListener;

    public LoadMoreAdapter(base.AppContext act, View.OnClickListener listener) {
        inflater = LayoutInflater.from(act);
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_load_more, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadMoreViewHolder lvh = (LoadMoreViewHolder) holder;
        // Dimming only lowers alpha to 0.6. The click listener below is still attached, so a
        // dimmed button stays tappable.
        lvh.loadMoreButton.setAlpha(dimmed ? 0.6f : 1.0f);
        lvh.loadMoreButton.setOnClickListener(v -> clickListener.onClick(v));
        // load_more_count is formatted with loadedCount first and totalCount second, for example
        // 20 and 120.
        lvh.loadMoreCount.setText(lvh.itemView.getContext().getString(R.string.load_more_count, loadedCount, totalCount));
    }

    @Override
    public int getItemCount() {
        // With visible false the adapter reports zero rows, so nothing is created or bound.
        return visible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row always reports the same constant view type, 1001.
        return 1001;
    }

    public void setPagination(boolean visible, boolean dimmed, int loadedCount, int totalCount) {
        this.visible = visible;
        this.dimmed = dimmed;
        this.loadedCount = loadedCount;
        this.totalCount = totalCount;
        // Changing the fields alone redraws nothing. The full notify is needed because the row
        // count may switch between 0 and 1 and the bound text and alpha must refresh.
        notifyDataSetChanged();
    }

}
