/*
 * Serves EPG data in one of two modes, fixed by which constructor built it. In the category mode,
 * each outer item is a category, and its row is a horizontal RecyclerView with its own nested
 * adapter. The nested adapter is chosen by the category's type: a ChannelRowAdapter, or a second
 * EpgAdapter in listing mode built from that category's items. In the listing mode, each row shows
 * one programme title and its start–end times. The 24-hour flag is handed down unchanged from the
 * outer adapter to every nested EpgAdapter.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.EPGTwoActivity;

import poncheratv.appcom.R;

public final class EpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors: 0 for the category list, 1 for a flat listing list. Every
     * override switches on it, and any value other than 0 takes the listing path.
     */
    public final int kind;
    public final List items;
    /**
     * Boxed flag passed as is to FormatUtils.getTimestamp for both ends of each listing and copied
     * into each nested EpgAdapter.
     */
    public final Boolean use24Hour;

    public EpgAdapter(EPGTwoActivity activity, Boolean ok, ArrayList categories) {
        this.kind = 0;
        this.items = categories;
        this.use24Hour = ok;

    }

    public EpgAdapter(Boolean ok, List listings) {
        this.kind = 1;
        this.items = listings;
        this.use24Hour = ok;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return switch (kind) {
            case 0 -> {
                RecyclerView.ViewHolder holder;
                // viewType comes from getItemViewType: 1 for a "logo" category, 2 for "listings",
                // and 0 for anything else, which falls through to the progress-bar layout below.
                if (viewType == 1) {
                    View view = helper.ViewInflater.inflate(parent, R.layout.layout_home_ui_categories, parent, false);
                    CategoryRowViewHolder catHolder = new CategoryRowViewHolder(view);
                    // Both row kinds inflate the same layout and wire the same rv_home_cat list
                    // with a horizontal LinearLayoutManager. Only the holder class differs, and
                    // onBindViewHolder uses that class to choose the nested adapter.
                    catHolder.recyclerView = view.findViewById(R.id.rv_home_cat);
                    // Use a horizontal, linear layout manager
                    catHolder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    catHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    holder = catHolder;
                } else if (viewType == 2) {
                    View view = helper.ViewInflater.inflate(parent, R.layout.layout_home_ui_categories, parent, false);
                    ListingsRowViewHolder listingsHolder = new ListingsRowViewHolder(view);
                    listingsHolder.recyclerView = view.findViewById(R.id.rv_home_cat);
                    listingsHolder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    listingsHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    holder = listingsHolder;
                } else {
                    View view = helper.ViewInflater.inflate(parent, R.layout.layout_progressbar, parent, false);
                    holder = new ProgressViewHolder(view);
                    ProgressBar pb = view.findViewById(R.id.progressBar);
                }
                yield holder;
            }
            // Listing mode: every row is a single programme row with a title and a time range.
            default -> {
                View view = helper.ViewInflater.inflate(parent, R.layout.row_epg_listings, parent, false);
                EpgListingViewHolder lvh = new EpgListingViewHolder(view);
                lvh.titleView = view.findViewById(R.id.iv_epg_test);
                lvh.startTimeView = view.findViewById(R.id.iv_epg_start_time);
                yield lvh;
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0 -> {
                // The branch goes by holder class, not by view type, so a ProgressViewHolder
                // matches neither test and its row is left as inflated.
                if (holder instanceof CategoryRowViewHolder) {
                    CategoryRowViewHolder cvh = (CategoryRowViewHolder) holder;
                    // A new nested adapter is built on every bind from the category title, at the
                    // holder's adapter position rather than the position argument.
                    ChannelRowAdapter channelRowAdapter = new ChannelRowAdapter(0, ((model.CategoryItem) items.get(cvh.getAdapterPosition())).title);
                    cvh.recyclerView.setAdapter(channelRowAdapter);
                } else if (holder instanceof ListingsRowViewHolder) {
                    ListingsRowViewHolder lraViewHolder = (ListingsRowViewHolder) holder;
                    ArrayList<model.EpgItem> listings = ((model.CategoryItem) items.get(lraViewHolder.getAdapterPosition())).items;
                    // The nested adapter takes the listing constructor, so it has kind 1, and it
                    // shares use24Hour, so inner times are formatted the same way as the outer
                    // setting.
                    EpgAdapter epgAdapter = new EpgAdapter(use24Hour, listings);
                    lraViewHolder.recyclerView.setAdapter(epgAdapter);
                }
            }
            default -> {
                EpgListingViewHolder lvh = (EpgListingViewHolder) holder;
                model.EpgItem listing = (model.EpgItem) items.get(position);
                // The title passes through EncrypterUtils.decodeBase64 before display. The time
                // text joins the two formatted timestamps with " - ", as in start + " - " + end.
                lvh.titleView.setText(EncrypterUtils.decodeBase64(listing.title));
                String start = FormatUtils.getTimestamp(listing.start, use24Hour);
                String end = FormatUtils.getTimestamp(listing.end, use24Hour);
                lvh.startTimeView.setText(start + " - " + end);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both modes count every entry in items, so the size is the same whichever branch runs.
        return switch (kind) {
            case 0 -> items.size();
            default -> items.size();
        };
    }

    @Override
    public int getItemViewType(int position) {
        return switch (kind) {
            case 0 -> {
                // Trace: a category with type "logo" gives 1, "listings" gives 2, and null or any
                // other string gives 0. The null check is needed because a switch on a null String
                // throws NullPointerException.
                String viewType = ((model.CategoryItem) items.get(position)).type;
                yield viewType != null ? switch (((model.CategoryItem) items.get(position)).type) {
                    case "logo" -> { yield 1; }
                    case "listings" -> { yield 2; }
                    default -> { yield 0; }
                } : 0;
            }
            default -> super.getItemViewType(position);
        };
    }

    @Override
    public long getItemId(int position) {
        return switch (kind) {
            // Category mode reports the position itself as the item id. Listing mode returns the
            // base adapter's value.
            case 0 -> position;
            default -> super.getItemId(position);
        };
    }
}
