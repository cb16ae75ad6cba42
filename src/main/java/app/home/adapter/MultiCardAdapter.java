/*
 * Shows movie or series cards in a RecyclerView in one of four modes, fixed by which constructor
 * runs. Modes 0 and 2 bind MovieItem rows, and modes 1 and 3 bind SeriesItem rows.
 * onCreateViewHolder and onBindViewHolder switch on the same final mode, so the holder class
 * created in one is the class cast in the other. Each constructor reads the card-title preference
 * and computes the column size once. Binding sets title visibility, hides the star for a "0"
 * rating, loads the poster through ImageLoader and attaches an ItemClickListener with a
 * mode-specific code.
 */
package app.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.MovieItem;
import model.SeriesItem;
import app.listener.ItemClickListener;
import image.ImageLoader;
import image.ImageRequest;
import helper.ViewInflater;
import poncheratv.appcom.R;
import app.core.AppInitializer;

public final class MultiCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects the item model and view holder used for binding
    public final int mode;
    /**
     * Stored by reference. It must hold MovieItem for modes 0 and 2 and SeriesItem for modes 1 and
     * 3, or binding throws ClassCastException.
     */
    public final List items;
    /**
     * Typed as Object because the four constructors take different listener types.
     */
    public final Object listener;
    /**
     * Read once per adapter, so a later change to the preference affects only adapters built
     * afterwards.
     */
    public final Boolean showTitle;
    /**
     * Computed once in the constructor; modes 0 and 1 pass the same width arguments on every
     * device, while modes 2 and 3 vary them by TV box.
     */
    public final int columnWidth;
    /**
     * Derived from columnWidth with a mode-specific ratio: 1.5 for modes 0 and 1, and 1.15 for
     * modes 2 and 3.
     */
    public final int columnHeight;

    /**
     * Mode 0 binds movie cards into MovieCardHolder, with height 1.5 × width; a width of 180 gives
     * 270.
     */
    public MultiCardAdapter(Context context, ArrayList dataList, ItemPair listener) {
        this.mode = 0;
        this.items = dataList;
        this.listener = listener;
        // AppInitializer is constructed before the preferences are read, and the instance is not
        // kept.
        new AppInitializer(context);
        // All four constructors read the same file and key, so every mode honours one title
        // setting, which defaults to shown.
        SharedPreferences sharedPref = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle = sharedPref.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.columnHeight = (int) (columnWidth * 1.5);
        // Declares stable ids, which RecyclerView then takes from getItemId.
        setHasStableIds(true);
    }

    /**
     * Mode 2 binds movie cards into MovieCardViewHolder. The width argument is 8 on TV boxes and 7
     * otherwise, and the height is 1.15 × width, so a width of 200 gives 230.
     */
    public MultiCardAdapter(Context context, ArrayList dataList, OnIndexSelectedListener listener) {
        this.mode = 2;
        this.items = dataList;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new AppInitializer(context);
        SharedPreferences sharedPref = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle = sharedPref.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.columnHeight = (int) (columnWidth * 1.15);
        setHasStableIds(true);
    }

    /**
     * Mode 3 binds series cards into RatingCardViewHolder and is sized exactly like mode 2. It
     * differs from mode 2 only in listener type, item class, holder class and click code.
     */
    public MultiCardAdapter(Context context, ArrayList dataList, OnItemClickListener listener) {
        this.mode = 3;
        this.items = dataList;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new AppInitializer(context);
        SharedPreferences sharedPref = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle = sharedPref.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.columnHeight = (int) (columnWidth * 1.15);
        setHasStableIds(true);
    }

    /**
     * Mode 1 binds series cards into MovieRatingHolder. The byte argument only separates this
     * overload from the mode 0 constructor, which takes the same ItemPair listener, so any value
     * such as (byte) 0 selects it.
     */
    public MultiCardAdapter(Context context, ArrayList dataList, ItemPair listener, byte ignored) {
        this.mode = 1;
        this.items = dataList;
        this.listener = listener;
        new AppInitializer(context);
        SharedPreferences sharedPref = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle = sharedPref.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.columnHeight = (int) (columnWidth * 1.5);
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Each mode returns the list size, so the count is the same whatever the mode.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Each mode returns the position as the id. With stable ids declared, an id therefore
        // names a slot, not a particular item.
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            default:
                return position;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fields are copied into locals once, before the switch, and every branch reads these
        // copies.
        int mode = this.mode;
        int h = this.columnHeight;
        Boolean showTitle = this.showTitle;
        int w = this.columnWidth;
        List items = this.items;

        switch (mode) {
            // Mode 0 sizes both image and card on every bind, since onCreateViewHolder builds
            // MovieCardHolder without dimensions.
            case 0: {
                MovieCardHolder cardHolder = (MovieCardHolder) holder;
                MovieItem movieItem = (MovieItem) items.get(position);
                cardHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cardHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                cardHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                cardHolder.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String title = movieItem.title;
                String rating = movieItem.rating;
                cardHolder.title.setText(title);
                // The star is hidden only when the rating is exactly "0". An empty rating shows
                // the star with empty text, "7.5" shows 7.5, and a null rating throws
                // NullPointerException at isEmpty.
                if (!rating.isEmpty() && rating.equals("0")) {
                    cardHolder.star.setVisibility(View.GONE);
                } else {
                    cardHolder.star.setVisibility(View.VISIBLE);
                    cardHolder.rating.setText(rating);
                }
                // A null or empty URL, or an exception while the request is built, leaves the
                // vertical placeholder. Otherwise the image is decoded at the card's exact w × h.
                try {
                    if (movieItem.image != null && !movieItem.image.isEmpty()) {
                        ImageRequest req = ImageLoader.get().load(movieItem.image);
                        req.resize(w, h);
                        req.centerCrop();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(cardHolder.image, null);
                    } else {
                        cardHolder.image.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    cardHolder.image.setImageResource(R.drawable.placeholder_vertical);
                }
                // The click listener is replaced on each bind so it refers to this holder; it uses
                // code 19 here, and 20, 21 and 29 in the other modes.
                cardHolder.card.setOnClickListener(new ItemClickListener(19, this, cardHolder));
                return;
            }
            // Mode 1 repeats mode 0's steps for a SeriesItem in a MovieRatingHolder.
            case 1: {
                MovieRatingHolder ratingHolder = (MovieRatingHolder) holder;
                SeriesItem seriesItem = (SeriesItem) items.get(position);
                ratingHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ratingHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                ratingHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                ratingHolder.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String title = seriesItem.title;
                String rating = seriesItem.rating;
                ratingHolder.title.setText(title);
                // Same rule as mode 0: only the exact string "0" hides the star.
                if (!rating.isEmpty() && rating.equals("0")) {
                    ratingHolder.star.setVisibility(View.GONE);
                } else {
                    ratingHolder.star.setVisibility(View.VISIBLE);
                    ratingHolder.rating.setText(rating);
                }
                try {
                    if (seriesItem.image != null && !seriesItem.image.isEmpty()) {
                        ImageRequest req = ImageLoader.get().load(seriesItem.image);
                        req.resize(w, h);
                        req.centerCrop();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(ratingHolder.image, null);
                    } else {
                        ratingHolder.image.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    ratingHolder.image.setImageResource(R.drawable.placeholder_vertical);
                }
                // Mode 1 clicks carry code 20.
                ratingHolder.card.setOnClickListener(new ItemClickListener(20, this, ratingHolder));
                return;
            }
            // Mode 2 sets no layout params here; the width and height went to MovieCardViewHolder
            // when onCreateViewHolder built it.
            case 2: {
                MovieCardViewHolder movieHolder = (MovieCardViewHolder) holder;
                MovieItem movieItem = (MovieItem) items.get(position);
                movieHolder.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                TextView titleView = movieHolder.titleView;
                View starLayout = movieHolder.starLayout;
                TextView ratingView = movieHolder.ratingView;
                String title = movieItem.title;
                String rating = movieItem.rating;
                ImageViewRound posterView = movieHolder.posterView;
                titleView.setText(title);
                if (!rating.isEmpty() && rating.equals("0")) {
                    starLayout.setVisibility(View.GONE);
                } else {
                    starLayout.setVisibility(View.VISIBLE);
                    ratingView.setText(rating);
                }
                try {
                    // The null, empty and exception fallbacks match mode 0 and end on the same
                    // vertical placeholder.
                    if (movieItem.image != null && !movieItem.image.isEmpty()) {
                        ImageRequest req = ImageLoader.get().load(movieItem.image);
                        req.resize(w, h);
                        req.centerCrop();
                        req.centerInside();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(posterView, null);
                    } else {
                        posterView.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    posterView.setImageResource(R.drawable.placeholder_vertical);
                }
                movieHolder.cardView.setOnClickListener(new ItemClickListener(21, this, movieHolder));
                return;
            }
            // Any mode other than 0, 1 or 2 lands here. Only mode 3 is set by a constructor, and
            // it binds SeriesItem rows into RatingCardViewHolder.
            default: {
                RatingCardViewHolder ratingCardHolder = (RatingCardViewHolder) holder;
                SeriesItem seriesItem = (SeriesItem) items.get(position);
                ratingCardHolder.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                TextView titleText = ratingCardHolder.titleText;
                View starLayout = ratingCardHolder.starLayout;
                TextView ratingText = ratingCardHolder.ratingText;
                String title = seriesItem.title;
                String rating = seriesItem.rating;
                ImageViewRound poster = ratingCardHolder.poster;
                titleText.setText(title);
                if (!rating.isEmpty() && rating.equals("0")) {
                    starLayout.setVisibility(View.GONE);
                } else {
                    starLayout.setVisibility(View.VISIBLE);
                    ratingText.setText(rating);
                }
                try {
                    if (seriesItem.image != null && !seriesItem.image.isEmpty()) {
                        ImageRequest req = ImageLoader.get().load(seriesItem.image);
                        req.resize(w, h);
                        req.centerCrop();
                        req.centerInside();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(poster, null);
                    } else {
                        poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    poster.setImageResource(R.drawable.placeholder_vertical);
                }
                // Mode 3 clicks carry code 29.
                ratingCardHolder.card.setOnClickListener(new ItemClickListener(29, this, ratingCardHolder));
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mode is final, so this switch and the one in onBindViewHolder always take the same
        // branch.
        int mode = this.mode;
        int h = this.columnHeight;
        int w = this.columnWidth;

        // Every mode inflates row_list_movie without attaching it to parent; only the holder class
        // differs, and modes 2 and 3 also receive the column size.
        switch (mode) {
            case 0: {
                View rootView = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardHolder(rootView);
            }
            case 1: {
                View rootView = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieRatingHolder(rootView);
            }
            case 2: {
                View rootView = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardViewHolder(rootView, w, h);
            }
            default: {
                View rootView = ViewInflater.inflate(parent, R.layout.row_list_movie, parent, false);
                return new RatingCardViewHolder(rootView, w, h);
            }
        }
    }
}
