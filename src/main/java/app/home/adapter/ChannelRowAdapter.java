/*
 * The constructor picks one of two modes. In composite mode the parts are concatenated in order:
 * partAt and offsetOf map a flat position to a part and its local index, and each part's change
 * events are relayed shifted by that part's offset. In title mode the part list stays empty and
 * the adapter always reports one item of type 0. Composite view types from different parts share
 * one number space, and typeOwners remembers which part reported each type first so
 * onCreateViewHolder can ask that part. RecyclerView asks getItemViewType before
 * onCreateViewHolder for a type, and the lookup depends on that order.
 */
package app.home.adapter;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import recycler.AdapterConfig;

/**
 * Either several adapters shown as one list (the movie grid followed by its load-more footer;
 * view types are shared, each made by the adapter that first gave it), or a one-item row that
 * shows a channel title.
 */
public final class ChannelRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = new ArrayList<>();
    /**
     * Filled lazily by getItemViewType; if two parts report the same type number, the part seen
     * first creates holders for both.
     */
    public final HashMap<Integer, RecyclerView.Adapter<RecyclerView.ViewHolder>> typeOwners = new HashMap<>();
    public final String title;

    public ChannelRowAdapter(AdapterConfig config, MultiCardAdapter grid, LoadMoreAdapter footer) {
        this.title = null;
        adapters.add(grid);
        adapters.add(footer);
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : adapters) {
            // A change inside one part is passed on at that part's place in the whole list.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A whole-part change can't be placed within the list, so the whole list is
                    // redrawn.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(offsetOf(adapter) + start, count);
                }
            });
        }
    }

    public ChannelRowAdapter(int kind, String title) {
        this.title = title;
    }

    /**
     * Sums the item counts of the parts before the given one: with a 12-item grid and a footer,
     * the footer's offset is 12. A part not in the list gets the total count.
     */
    public int offsetOf(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        int offset = 0;
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> part : adapters) {
            if (part == adapter) break;
            offset += part.getItemCount();
        }
        return offset;
    }

    /** The part that shows this position. */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> partAt(int position) {
        // Subtracts each part's count in turn: with a 12-item grid and a 1-item footer, position
        // 12 leaves 0, so it lands on the footer.
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> part : adapters) {
            if (position < part.getItemCount()) return part;
            position -= part.getItemCount();
        }
        // Reached only for a position at or past the total count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        if (title != null) return 1;
        int count = 0;
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> part : adapters) count += part.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (title != null) return 0;
        RecyclerView.Adapter<RecyclerView.ViewHolder> part = partAt(position);
        int type = part.getItemViewType(position - offsetOf(part));
        typeOwners.putIfAbsent(type, part);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The title row is a bare TextView created in code, with no layout inflated.
        if (title != null) return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        // Relies on getItemViewType having already stored this type; otherwise get returns null.
        return typeOwners.get(viewType).createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (title != null) {
            ((TextView) holder.itemView).setText(title);
            return;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> part = partAt(position);
        // The part binds the holder with its own local position.
        part.bindViewHolder(holder, position - offsetOf(part));
    }
}
