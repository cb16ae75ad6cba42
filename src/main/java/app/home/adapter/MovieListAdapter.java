/*
 * Shows a list of MovieItem rows as RecyclerView cards sized from the device's column width. The
 * constructor computes the width, height and TV-box flag once. onCreateViewHolder inflates
 * row_list_movie into a ListMovieViewHolder, and onBindViewHolder fills it from items. It then
 * loads the poster through ImageLoader and attaches click and long-click listeners that receive
 * this adapter and the holder.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.MovieItem;
import app.listener.ItemClickListener;
import image.ImageLoader;
import image.ImageRequest;
import callback.HostHolder;
import lantevik.streambox.utils.helper.DatabaseHelper;
import helper.ViewInflater;
import poncheratv.appcom.R;

/**
 * Every element of items must be a MovieItem and every holder reaching onBindViewHolder a
 * ListMovieViewHolder, or binding throws ClassCastException.
 */
public final class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Stored by reference, not copied; getItemCount and binding read the caller's list directly.
     */
    public final List items;
    public final HostHolder listener;
    public final DatabaseHelper helper;

    public final int columnWidth;
    public final int columnHeight;
    /**
     * A boxed Boolean, read through Boolean.TRUE.equals, so a null value counts as not a TV box.
     */
    public final Boolean tvBox;

    public MovieListAdapter(Context context, ArrayList items, HostHolder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.helper = new DatabaseHelper(context, 0);
        this.columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        // Keeps a 2:3 card: a width of 200 gives a height of 300, and the cast drops any fraction.
        this.columnHeight = (int) (columnWidth * 1.5);
        this.tvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot rather than a particular movie.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListMovieViewHolder viewHolder = (ListMovieViewHolder) holder;
        MovieItem data = (MovieItem) items.get(position);

        viewHolder.title.setText(data.title);
        // The rating star is hidden on every row of this list.
        viewHolder.star.setVisibility(View.GONE);

        viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Sizes are set on each bind rather than at creation, so every bound card gets the column
        // size.
        viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnHeight));
        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnHeight));

        // A null or empty image URL, or any exception while the request is built, leaves the
        // loading background in the image view.
        try {
            if (data.image != null && !data.image.isEmpty()) {
                ImageRequest request = ImageLoader.get().load(data.image);
                // On TV boxes the image is decoded at the column size; elsewhere it is decoded at
                // a fixed 250 × 350, the same 2:3 ratio.
                request.resize(
                        Boolean.TRUE.equals(tvBox) ? columnWidth : 250,
                        Boolean.TRUE.equals(tvBox) ? columnHeight : 350
                );
                request.centerCrop();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(viewHolder.image, null);
            } else {
                viewHolder.image.setImageResource(R.drawable.bg_card_item_load);
            }
        } catch (Exception ignored) {
            viewHolder.image.setImageResource(R.drawable.bg_card_item_load);
        }

        // Both listeners are replaced on each bind so they capture this row's data and holder, not
        // those of the row the holder showed before.
        viewHolder.card.setOnLongClickListener(new MovieLongClickListener(this, viewHolder, data));
        viewHolder.card.setOnClickListener(new ItemClickListener(16,this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
        return new ListMovieViewHolder(rootView);
    }
}
