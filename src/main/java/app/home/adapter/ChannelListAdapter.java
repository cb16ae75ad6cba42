/*
 * Serves two unrelated lists, chosen by the constructor and fixed in viewType. Mode 0 is a grid of
 * live channels shown as square poster cards, and mode 1 is a list of category options drawn as
 * radio buttons. In mode 1 two fields are reused: columnWidth holds the selected category id and
 * listener holds whether the device is a TV box. Every method switches on viewType, so the row
 * layout, item type and click handling all follow the mode rather than any view type passed in by
 * RecyclerView.
 */
package app.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;
import model.CategoryOption;
import model.LiveItem;
import poncheratv.appcom.R;
import helper.ViewInflater;
import image.ImageLoader;
import image.ImageRequest;

public final class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int viewType;
    public final List items;
    public int columnWidth;
    public final Object listener;

    /**
     * Channel grid mode. It passes 8 to the column-width helper on a TV box and 7 otherwise, and
     * it turns on stable ids.
     */
    public ChannelListAdapter(Context context, List items, LiveListener listener) {
        this.viewType = 0;
        this.items = items;
        this.listener = listener;
        this.columnWidth = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8:7, 0);
        setHasStableIds(true);
    }

    /**
     * Option list mode. selectedCatPosition is compared with each option's id to decide which
     * radio button is checked.
     */
    public ChannelListAdapter(Context context, ArrayList category_items, int selectedCatPosition) {
        this.viewType = 1;
        this.items = category_items;
        this.columnWidth = selectedCatPosition;
        this.listener = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return ((ArrayList<?>) items).size();
        }
    }

    /**
     * In mode 0 the id is the position, which gives the stable ids switched on by the first
     * constructor.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        switch (viewType) {
            case 0:
                MovieViewHolder holder0 = (MovieViewHolder) holder;
                LiveItem Live0 = (LiveItem) items.get(pos);

                // An empty channel name hides the title instead of showing a blank line.
                if (Live0.name.isEmpty()) {
                    holder0.title.setVisibility(View.GONE);
                } else {
                    holder0.title.setVisibility(View.VISIBLE);
                    holder0.title.setText(Live0.name);
                }

                // Rating stars are hidden on every live channel card.
                holder0.starLayout.setVisibility(View.GONE);

                // Load the logo, or show the placeholder when it is missing or fails
                try {
                    // A null or empty logo skips the loader and shows the placeholder directly.
                    String logo = Live0.logo;
                    if (logo != null && !logo.isEmpty()) {
                        ImageRequest imageRequest = ImageLoader.get().load(logo);
                        imageRequest.centerInside();
                        imageRequest.placeholder(R.drawable.placeholder_live);
                        imageRequest.error(R.drawable.placeholder_live);
                        imageRequest.into(holder0.poster, null);
                    } else {
                        holder0.poster.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception e) {
                    holder0.poster.setImageResource(R.drawable.placeholder_live);
                }

                holder0.card.setOnClickListener(new ItemClickListener(12, this, holder0));
                break;

            default:
                RadioButtonViewHolder holder10 = (RadioButtonViewHolder) holder;
                CategoryOption cat = ((ArrayList<CategoryOption>) items).get(pos);
                holder10.radioButton.setText(cat.name);
                // The checked state is set on every bind, so a recycled button never stays checked
                // from an earlier row.
                holder10.radioButton.setChecked(columnWidth == cat.id);
                // On a TV box, focus goes to the checked option so that the remote starts there.
                if (Boolean.TRUE.equals((Boolean) listener) && columnWidth == cat.id) {
                    holder10.radioButton.requestFocus();
                }
                holder10.radioButton.setOnClickListener(new ItemClickListener(26,this,holder10));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the adapter's own mode rather than the parameter, so all rows share one layout.
        switch (this.viewType) {
            case 0:
                View view0 = ViewInflater.inflate(parent, R.layout.row_list_live, parent, false);
                // Channel cards are sized columnWidth by columnWidth.
                return new MovieViewHolder(view0, columnWidth);
            default:
                View view1 = ViewInflater.inflate(parent, R.layout.row_radio_button, parent, false);
                return new RadioButtonViewHolder(view1);
        }
    }
}
