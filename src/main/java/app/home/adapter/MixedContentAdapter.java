/*
 * Runs four different lists through one adapter class, chosen by constructor and held in kind.
 * Kind 0 shows EPG programmes with an active/inactive marker. Kind 1 shows filter categories with
 * checkboxes, ticked from a parsed set of ids. Kind 2 shows home sections as either a two-row
 * sliding banner or a titled 7-column grid, each filled by nested adapters. Kind 3 shows video
 * thumbnails sized to the column width. The untyped context and payload fields mean something
 * different in each kind and are cast where they are read. openMovie and openSeries turn a section
 * index plus an item index into a details screen, for the nested row listeners to call.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;

import image.ImageLoader;
import image.ImageRequest;

import poncheratv.appcom.R;

public final class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int kind;
    /**
     * Holds the object given to the constructor: a SourceCallback for kind 0, a ContextHost for
     * kind 1, a base.AppContext for kind 2 and a SelectionCallback for kind 3. It is cast to
     * Context in kind 2 binding and in openMovie and openSeries, so those paths need a Context
     * here.
     */
    public final Object context;
    /**
     * For kind 0 it is the Boolean 24-hour flag; for kind 1, the HashSet of selected integer ids;
     * for kind 2, the list-type String checked against "date_movies" and "date_series"; for kind
     * 3, the same list as items.
     */
    public final Object payload;
    public final List items;

    public MixedContentAdapter(Boolean is24Hour, ArrayList epgItems, callbacks.SourceCallback listener) {
        this.kind = 0;
        this.items = epgItems;
        this.context = listener;
        this.payload = is24Hour;
    }

    public MixedContentAdapter(ArrayList epgItems, callbacks.SelectionCallback callback) {
        this.kind = 3;
        this.items = epgItems;
        this.payload = epgItems;
        this.context = callback;
    }

    /**
     * Parses selectedIds as comma-separated integers. For example, "3, 7,,x,12" yields {3, 7, 12]:
     * parts are trimmed, blank ones are skipped, and non-numbers are dropped by the caught
     * NumberFormatException. A null or empty string leaves the set empty, and duplicates collapse
     * in the set.
     */
    public MixedContentAdapter(ArrayList items, String selectedIds, ContextHost contextHost) {
        this.kind = 1;
        this.payload = new HashSet<>();
        this.items = items;
        this.context = contextHost;
        if (!TextUtils.isEmpty(selectedIds)) {
            for (String part : selectedIds.split(",")) {
                try {
                    if (!part.trim().isEmpty()) {
                        ((HashSet<Integer>) payload).add(Integer.parseInt(part.trim()));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    public MixedContentAdapter(base.AppContext fm, ArrayList sourceItems, String action) {
        this.kind = 2;
        this.context = fm;
        this.items = sourceItems;
        this.payload = action;
    }

    /**
     * parentPos selects the section in items and movieIndex the movie inside that section's movies
     * list. The movie's id, name, icon, rating and category are passed as extras to
     * DetailsMovieActivity.
     */
    public void openMovie(int parentPos, int movieIndex) {
        model.MovieItem movie = (model.MovieItem) ((model.CategoryItem) items.get(parentPos)).movies.get(movieIndex);
        Intent intent = new Intent((Context) context, DetailsMovieActivity.class);
        intent.putExtra("stream_id", movie.streamId);
        intent.putExtra("stream_name", movie.title);
        intent.putExtra("stream_icon", movie.image);
        intent.putExtra("stream_rating", movie.rating);
        intent.putExtra("cat_id", movie.catId);
        ((Context) context).startActivity(intent);
    }

    /**
     * Same lookup as openMovie, but through the section's series list, with series_* extras sent
     * to DetailsSeriesActivity.
     */
    public void openSeries(int parentPos, int seriesIndex) {
        model.SeriesItem series = (model.SeriesItem) ((model.CategoryItem) items.get(parentPos)).series.get(seriesIndex);
        Intent intent = new Intent((Context) context, DetailsSeriesActivity.class);
        intent.putExtra("series_id", series.seriesId);
        intent.putExtra("series_name", series.title);
        intent.putExtra("series_rating", series.rating);
        intent.putExtra("series_cover", series.image);
        intent.putExtra("cat_id", series.catId);
        ((Context) context).startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                View view = helper.ViewInflater.inflate(parent, R.layout.row_tab_epg_full, parent, false);
                return new EpgViewHolder(view);
            }

            case 1: {
                View view = helper.ViewInflater.inflate(parent, R.layout.row_cat_filter, parent, false);
                return new FilterViewHolder(view);
            }

            case 2: {
                // The view types come from getItemViewType: 1 for a "slider" section (banner), 2
                // for a "data" section (grid list), and anything else gets a progress row.
                RecyclerView.ViewHolder holder = null;
                if (viewType == 1) {
                    holder = new HomeBannerViewHolder(this, helper.ViewInflater.inflate(parent, R.layout.layout_home_ui_banner, parent, false));
                } else if (viewType == 2) {
                    View view = helper.ViewInflater.inflate(parent, R.layout.layout_home_ui_list, parent, false);
                    HomeListViewHolder lvh = new HomeListViewHolder(view);
                    lvh.recyclerView = view.findViewById(R.id.rv_home_cat);
                    lvh.titleView = view.findViewById(R.id.tv_home_title);
                    lvh.viewAllButton = view.findViewById(R.id.btn_view_all);
                    // The grid is created with one span and then set to 7 columns. That is the
                    // same count at which onBindViewHolder starts showing View All.
                    GridLayoutManager _gridLayoutManager = new GridLayoutManager(parent.getContext(), 1);
                    _gridLayoutManager.setSpanCount(7);
                    lvh.recyclerView.setLayoutManager(_gridLayoutManager);
                    lvh.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    holder = lvh;
                } else {
                    View view = helper.ViewInflater.inflate(parent, R.layout.row_progressbar, parent, false);
                    holder = new ProgressViewHolder(view);
                }
                return holder;
            }

            default: {
                // Any kind other than 0, 1 or 2 inflates a video thumbnail row; in practice that
                // is kind 3.
                View view = helper.ViewInflater.inflate(parent, R.layout.row_video_list, parent, false);
                return new ThumbViewHolder(view);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                EpgViewHolder epgHolder = (EpgViewHolder) holder;
                model.EpgItem program = ((ArrayList<model.EpgItem>) items).get(position);
                epgHolder.epgTitle.setText(EncrypterUtils.decodeBase64(program.title));
                String start = FormatUtils.getTimestamp(program.start, (Boolean) payload);
                String end = FormatUtils.getTimestamp(program.end, (Boolean) payload);
                epgHolder.epgDate.setText(start + " - " + end);
                // A programme with state 1 shows activeTab and hides noneText, and any other state
                // does the reverse, so exactly one of the two is visible.
                epgHolder.activeTab.setVisibility(program.state == 1 ? View.VISIBLE : View.GONE);
                epgHolder.noneText.setVisibility(program.state != 1 ? View.VISIBLE : View.GONE);
                // The listener receives the holder itself, not the bound position.
                epgHolder.tabLayout.setOnClickListener(new app.listener.ItemClickListener(10, this, epgHolder));
                break;

            case 1:
                FilterViewHolder filterHolder = (FilterViewHolder) holder;
                model.FilterCategory category = ((ArrayList<model.FilterCategory>) items).get(position);
                filterHolder.titleView.setText(category.name);
                // An id that does not parse stays -1, so the row is unticked unless selectedIds
                // itself contained -1.
                int categoryId = -1;
                try {
                    categoryId = Integer.parseInt(category.id.trim());
                } catch (NumberFormatException ignored) {}
                // The ticked state is written back into the model item on every bind, so the item
                // always matches the id set parsed at construction.
                category.selected = ((HashSet<Integer>) payload).contains(categoryId);
                filterHolder.checkView.setImageResource(category.selected ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                filterHolder.rootView.setOnClickListener(new FavoriteToggleListener(this, category, filterHolder, 0));
                break;
            case 2:
                String listType = (String) payload;
                Context ctx = (Context) context;
                if (holder instanceof HomeBannerViewHolder) {
                    HomeBannerViewHolder hvh = (HomeBannerViewHolder) holder;
                    RecyclerView rv1 = hvh.firstRow;
                    RecyclerView rv2 = hvh.secondRow;
                    if (listType.equals("date_movies")) {
                        ArrayList movies = ((model.CategoryItem) items.get(position)).movies;
                        // The split rounds up into the first row. For 7 movies, half is 4: the
                        // first row gets indexes 0–3 and the second gets 4–6. For 0 movies, both
                        // rows are empty. The second-row listener receives half, which is where
                        // that row starts in the full list.
                        int half = (movies.size() + 1) / 2;
                        ArrayList firstHalf = new ArrayList<>(movies.subList(0, Math.min(half, movies.size())));
                        ArrayList secondHalf = new ArrayList<>(movies.subList(Math.min(half, movies.size()), movies.size()));
                        rv1.setAdapter(new DateRowAdapter(ctx, firstHalf, (OnMovieClickListener) new FirstHalfItemListener(this, position, 0)));
                        rv2.setAdapter(new DateRowAdapter(ctx, secondHalf, (OnMovieClickListener) new SecondHalfItemListener(this, position, half, 0)));
                        // Auto-sliding starts only after both rows have adapters. Its handler
                        // callbacks are removed again in onViewRecycled.
                        hvh.startSlide();
                    } else if (listType.equals("date_series")) {
                        ArrayList seriesList = ((model.CategoryItem) items.get(position)).series;
                        int half = (seriesList.size() + 1) / 2;
                        ArrayList firstHalf = new ArrayList<>(seriesList.subList(0, Math.min(half, seriesList.size())));
                        ArrayList secondHalf = new ArrayList<>(seriesList.subList(Math.min(half, seriesList.size()), seriesList.size()));
                        rv1.setAdapter(new DateRowAdapter(ctx, firstHalf, (OnSeriesClickListener) new FirstHalfItemListener(this, position, 1)));
                        rv2.setAdapter(new DateRowAdapter(ctx, secondHalf, (OnSeriesClickListener) new SecondHalfItemListener(this, position, half, 1)));
                        hvh.startSlide();
                    }
                } else if (holder instanceof HomeListViewHolder) {
                    HomeListViewHolder lvh = (HomeListViewHolder) holder;
                    RecyclerView rv = lvh.recyclerView;
                    TextView title = lvh.titleView;
                    View btnViewAll = lvh.viewAllButton;
                    if (listType.equals("date_movies")) {
                        // The row is read through lvh.getAdapterPosition() rather than the bound position.
                        title.setText(((model.CategoryItem) items.get(lvh.getAdapterPosition())).title);
                        // The movie row's adapter gets an ItemPair of this adapter and the holder
                        // for its item taps. ViewAllClickListener gets 0 here and 1 in the series
                        // branch.
                        rv.setAdapter(new MultiCardAdapter(ctx, ((model.CategoryItem) items.get(lvh.getAdapterPosition())).movies, new ItemPair(this, lvh)));
                        btnViewAll.setOnClickListener(new ViewAllClickListener(this,lvh,0));
                        // View All appears once a section has 7 or more movies, the grid's column
                        // count. Otherwise it is hidden, and because both branches set it, a
                        // recycled holder never keeps a stale state.
                        if(((model.CategoryItem) items.get(lvh.getAdapterPosition())).movies.size() >= 7) {
                            btnViewAll.setVisibility(View.VISIBLE);
                        } else {
                            btnViewAll.setVisibility(View.GONE);
                        }
                    } else if (listType.equals("date_series")) {
                        title.setText(((model.CategoryItem) items.get(lvh.getAdapterPosition())).title);
                        // Same as the movie branch, except that the trailing (byte) 0 selects
                        // MultiCardAdapter's other constructor for the series list.
                        rv.setAdapter(new MultiCardAdapter(ctx, ((model.CategoryItem) items.get(lvh.getAdapterPosition())).series, new ItemPair(this, lvh), (byte) 0));
                        btnViewAll.setOnClickListener(new ViewAllClickListener(this,lvh,1));
                        if(((model.CategoryItem) items.get(lvh.getAdapterPosition())).series.size() >= 7) {
                            btnViewAll.setVisibility(View.VISIBLE);
                        } else {
                            btnViewAll.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case 3: // Video List
                ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
                model.VideoItem video = ((ArrayList<model.VideoItem>) items).get(position);

               View root = thumbHolder.itemView;
               View container = thumbHolder.thumbContainer;
               ImageView poster = thumbHolder.thumb;

               // The card width is the RecyclerView's inner width, minus one margin per gap
               // including both edges, divided by its span count. For example, width 1080, no
               // padding, margin 10 and 3 spans gives (1080 - 40) / 3 = 346. Other layout managers
               // keep the default column count: 5 on a TV box, 3 otherwise.
               boolean isTvBox = DeviceUtils.isTvBox(root.getContext());
               int defaultCols = isTvBox ? 5 : 3;
               int margin = (int) root.getResources().getDimension(R.dimen._4sdp);
               int screenWidth = root.getResources().getDisplayMetrics().widthPixels;
               int cardWidth = 0;

               // The parent may not be a RecyclerView yet, and instanceof is false for null, so
               // cardWidth stays 0 and the screen-width fallback below is used.
               View parent = (View) root.getParent();
               if (parent instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) parent;
                    int spanCount = defaultCols;
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    if (lm instanceof GridLayoutManager) {
                        spanCount = ((GridLayoutManager) lm).getSpanCount();
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) lm;
                        spanCount = staggered.getSpanCount();
                    }
                   int availableWidth = rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
                   cardWidth = Math.max(0, (availableWidth - margin * (spanCount + 1)) / spanCount);
               }
               // This also covers a RecyclerView whose width is still 0 before its first layout.
               // The same formula then runs on the full screen width with the default column
               // count.
               if (cardWidth <= 0) {
                   cardWidth = Math.max(0, (screenWidth - margin * (defaultCols + 1)) / defaultCols);
               }

               if (cardWidth > 0) {
                   float ratioHeight;
                   // The ratio is height over width, so 1920×1080 gives 0.5625. A video with no
                   // size uses 1.10 if portrait and 0.60 otherwise.
                   if (video.width > 0 && video.height > 0) {
                       ratioHeight = (float) video.height / (float) video.width;
                   } else {
                       ratioHeight = video.portrait ? 1.10f : 0.60f;
                   }

                   // The ratio is clamped to 0.45–1.10 and the height truncated: 346 × 0.5625 =
                   // 194.6 becomes 194.
                   float clamped = Math.max(0.45f, Math.min(ratioHeight, 1.10f));
                   int targetHeight = (int) (cardWidth * clamped);

                   ViewGroup.LayoutParams containerLp = container.getLayoutParams();
                   // LayoutParams are only reset when the height actually changes, which avoids a
                   // new layout pass on every bind. The poster gets the same height as its
                   // container.
                   if (containerLp.height != targetHeight) {
                       containerLp.height = targetHeight;
                       container.setLayoutParams(containerLp);

                       ViewGroup.LayoutParams imageLp = poster.getLayoutParams();
                       imageLp.height = targetHeight;
                       poster.setLayoutParams(imageLp);
                    }
               }

                String imageUrl = video.imageUrl;
                // With no URL the placeholder drawable is set directly, which also replaces any
                // image left over from a recycled row. A placeholderColor of 0 keeps the request's
                // default placeholder colour.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageRequest request = ImageLoader.get().load(imageUrl);
                    request.placeholder(R.drawable.bg_card_item_load);
                    request.error(R.drawable.bg_card_item_load);
                    request.noFade = true;
                    request.centerCrop();
                    if (video.placeholderColor != 0) {
                        request.placeholderColor = video.placeholderColor;
                    }
                    request.into(poster, null);
                } else {
                    poster.setImageResource(R.drawable.bg_card_item_load);
                }

                // Unlike kind 2, this listener captures the position argument of this bind.
                thumbHolder.root.setOnClickListener(new app.listener.ItemClickListener(5, this, position));
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (kind) {
            case 2:
                // For banner rows, the pending slide and auto-advance callbacks are removed from
                // the holder's handler when it is recycled. This stops the sliding begun by
                // startSlide from running on a reused holder.
                super.onViewRecycled(holder);

                if (holder instanceof HomeBannerViewHolder) {
                    HomeBannerViewHolder viewHolder = (HomeBannerViewHolder) holder;
                    if (viewHolder.slideRunnable != null) {
                        viewHolder.handler.removeCallbacks(viewHolder.slideRunnable);
                    }
                    if (viewHolder.autoRunnable != null) {
                        viewHolder.handler.removeCallbacks(viewHolder.autoRunnable);
                    }
                }
                break;
            default: // For other kinds, use the default behavior
                super.onViewRecycled(holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return switch (kind) {
            // Every kind counts all entries of items.
            case 0, 1, 3 ->  items.size();
            default -> items.size();
        };
    }
    @Override
    public long getItemId(int position) {
        return switch (kind) {
            // Only home sections use their position as the item id; other kinds return the base
            // adapter's value.
            case 2 -> position;
            default -> super.getItemId(position);
        };
    }

    @Override
    public int getItemViewType(int position) {
        return switch (kind) {
            case 2 -> {
                // Trace: "slider" gives 1, "data" gives 2, and any other string gives 0. The type
                // must not be null here, since a switch on a null String throws
                // NullPointerException.
                String viewType = ((model.CategoryItem) items.get(position)).type;
                switch (viewType) {
                    case "slider" -> { yield 1; }
                    case "data" -> { yield 2; }
                    default -> { yield 0; }
                }
            }
            default -> super.getItemViewType(position);
        };
    }

}
