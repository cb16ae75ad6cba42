/*
 * Dispatches on kind to a callback reached through the adapter, casting the adapter to the
 * concrete type that kind belongs to; a kind paired with the wrong adapter throws
 * ClassCastException. When target is a ViewHolder, position is its current adapter position;
 * otherwise it is -1. Kind 5 reads target as the Integer position and kind 11 as the
 * FilterCategory. Unknown kinds do nothing.
 */
package app.listener;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.CatchUpCategoryAdapter;
import app.home.adapter.ChannelListAdapter;
import app.home.adapter.ItemPair;
import app.home.adapter.LiveListener;
import app.home.adapter.MixedContentAdapter;
import app.home.adapter.MovieListAdapter;
import app.home.adapter.MultiCardAdapter;
import app.home.adapter.OnIndexSelectedListener;
import app.home.adapter.OnItemClickListener;
import model.CategoryOption;
import model.FilterCategory;

/**
 * A tap on a list row, reported to the adapter's listener. kind is the code the adapter gives; target
 * is the row's holder, or the tapped item or position where the adapter gives that instead.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter, target;

    public ItemClickListener(int kind, Object adapter, Object target) {
        this.kind = kind;
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A holder whose row has been removed also yields NO_POSITION, which is -1.
        int position = target instanceof RecyclerView.ViewHolder holder ? holder.getAdapterPosition() : -1;
        switch (kind) {
            // MixedContentAdapter: 5 a video thumbnail (position taken at bind), 10 a programme.
            case 5 -> ((callbacks.SelectionCallback) ((MixedContentAdapter) adapter).context).onSelected((Integer) target);
            case 10 -> ((callbacks.SourceCallback) ((MixedContentAdapter) adapter).context).onSourceSelected(position);
            case 11 -> ((CatchUpCategoryAdapter) adapter).clickListener.onCategoryClick((FilterCategory) target);
            case 12 -> ((LiveListener) ((ChannelListAdapter) adapter).listener).onLiveClick(position);
            case 26 -> {
                // The radio list keeps the checked category's id and redraws so one stays checked.
                ChannelListAdapter channels = (ChannelListAdapter) adapter;
                // columnWidth is the field that stores the checked option's id; tapping the option
                // with id 4 sets it to 4.
                channels.columnWidth = ((CategoryOption) channels.items.get(position)).id;
                channels.notifyDataSetChanged();
            }
            case 16 -> ((MovieListAdapter) adapter).listener.onItemClick(position);
            // MultiCardAdapter: 19/20 a home row's movie/series card, 21 a movie, 29 a series.
            case 19, 20 -> {
                // For kinds 19 and 20 the listener is an ItemPair: first is the home
                // MixedContentAdapter and second is the home row's holder, whose current position
                // picks the row.
                ItemPair pair = (ItemPair) ((MultiCardAdapter) adapter).listener;
                if (kind == 19) pair.first.openMovie(pair.second.getAdapterPosition(), position);
                else pair.first.openSeries(pair.second.getAdapterPosition(), position);
            }
            case 21 -> ((OnIndexSelectedListener) ((MultiCardAdapter) adapter).listener).onIndexSelected(position);
            case 29 -> ((OnItemClickListener) ((MultiCardAdapter) adapter).listener).onItemClick(view, position);
        }
    }
}
