/*
 * Shows a landscape, paged grid of movies for one category, taken from a playlist store or an
 * online cache depending on the pageType extra. onCreate wires the views and posts loadData, which
 * either starts a sync when the local store is empty or fills the category list and requests the
 * first page. Choosing a category stops the current loaders, clears the list and, on a later
 * main-loop turn, resets paging and recomputes totalCount before calling loadPage. Each loader
 * reports to setPageData, which appends the rows, builds the grid adapter on the first non-empty
 * page and refreshes the load-more footer through updateFooter.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import result.ActivityResultContract;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MediaUtils;

import recycler.AdapterConfig;

import display.SystemBars;

import result.ResultLauncher;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.CategoryMoviesQuery;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.SettingsHelper;

import poncheratv.appcom.R;

import listener.GridSpanLookup;
import listener.WindowInsetsListener;

import theme.ThemeHelper;

import compat.ViewInsets;

import app.home.adapter.MultiCardAdapter;
import app.home.adapter.LoadMoreAdapter;
import app.home.adapter.ChannelRowAdapter;
import app.home.adapter.CategoryAdapter;

import base.AppContext;

import dialog.ParentalLockDialog;

import loader.OnlineMovieLoader;
import loader.PlaylistMovieLoader;

import model.FilterCategory;
import model.MovieItem;

import screen.WindowSetup;

public class MovieActivity extends AppContext {

    public static final int FIRST_POSITION = 0;

    /**
     * categoryId stays "0" unless the cat_id extra or a category selection replaces it. In
     * playlist mode it holds the category name, otherwise the id. Only the exact value "playlist"
     * for pageType picks the playlist path.
     */
    public String categoryId = "0", pageType = "online";
    /**
     * Advanced only after a non-empty page arrives, and reset to 1 whenever a category is
     * selected.
     */
    public int currentPage = 1;
    public final ResultLauncher resultLauncher;

    public MultiCardAdapter movieGridAdapter;
    public LoadMoreAdapter footerAdapter;
    public ChannelRowAdapter concatAdapter;
    public CategoryAdapter categoryAdapter;
    public RecyclerView movieRecycler, categoryRecycler;
    public ProgressDialog progressDialog;
    /**
     * endReached also acts as a gate: while it is true, setPageData drops any incoming result.
     * These are boxed values, so they are compared through Boolean.TRUE/FALSE.equals.
     */
    public Boolean endReached = false, adapterCreated = false, loadingInProgress = false;
    /**
     * The same list instance is handed to the grid adapter and to the details screen, so it is
     * cleared and appended in place rather than replaced.
     */
    public ArrayList movieList;
    public ArrayList<FilterCategory> items;
    public SettingsHelper settingsHelper;
    public OnlineMovieLoader onlineLoader;
    public PlaylistMovieLoader playlistLoader;
    public ProgressBar progressBar, categoryProgressBar;
    public FrameLayout emptyContainer;
    /**
     * A non-zero ageGroup hides the footer and leaves totalCount at 0. Because selectedIndex
     * starts at 1, the second category is chosen unless cat_id matches another one.
     */
    public int ageGroup = 0, selectedIndex = 1, totalCount = 0;
    /**
     * Set by the footer click and consumed once by setPageData to scroll to the first newly added
     * item.
     */
    public boolean scrollPending = false;

    public MovieActivity() {
        // Registration happens in the constructor because AndroidX requires it before the activity
        // reaches CREATED. The callback is empty, so whatever the search screen returns is
        // ignored.
        resultLauncher = registerForActivityResult(new ActivityResultContract(3), result -> {
        });
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, so the layout is inflated in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        SystemBars.enable(this);

        View rootView = findViewById(R.id.theme_bg);
        ViewInsets.setListener(rootView, new WindowInsetsListener(23));

        Intent intent = getIntent();
        pageType = "online";
        if (intent != null) {
            String extra = intent.getStringExtra("pageType");
            if (extra != null) {
                pageType = extra;
            }
            String catIdExtra = intent.getStringExtra("cat_id");
            if (catIdExtra != null) {
                categoryId = catIdExtra;
            }
        }
        WindowSetup.prepare(this);
        WindowSetup.prepareBars(this);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> onBackPressed());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        movieRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(this);
        // The settings callback reruns loadData, which reloads the categories and the first page.
        settingsHelper = new SettingsHelper(this, result -> loadData());

        movieList = new ArrayList<>();
        items = new ArrayList<>();

        // A footer click asks for the page at the current currentPage and marks the result for
        // scrolling.
        footerAdapter = new LoadMoreAdapter(this, v -> { scrollPending = true; loadPage(); });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // The span count of 1 passed to the constructor is replaced here: 6 columns on TV boxes, 5
        // elsewhere.
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        movieRecycler.setLayoutManager(gridLayoutManager);
        movieRecycler.setItemAnimator(OptimizedItemAnimator.create());
        movieRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager catLayoutManager = new LinearLayoutManager(getApplicationContext());
        categoryRecycler.setLayoutManager(catLayoutManager);
        categoryRecycler.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(v -> categoryRecycler.setVisibility(
                categoryRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.iv_search).setOnClickListener(v -> SearchActivity.openSearchActivity(MovieActivity.this, 2, categoryId, ageGroup, pageType, resultLauncher));
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(v -> openSelectedCategory());
        }
        // A zero delay still defers loadData to a later main-loop turn, after onCreate and the
        // first layout pass.
        new Handler(Looper.getMainLooper()).postDelayed(this::loadData, 0);
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. Back finishes this screen directly and Home opens the home
        // screen, and both keys are consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.openHomeScreen(MovieActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty store shows a toast and starts a sync task. Otherwise the categories are loaded and
     * the first page is requested right away; if a category gets selected, its posted
     * selectCategory later stops this loader and restarts paging.
     */
    private void loadData() {
        if (pageType.equals("playlist")) {
            if (new DatabaseHelper(this, 0).getPlaylistMovies().isEmpty()) {
                showToast(getString(R.string.err_no_items));
                showProgress(); // Show progress before syncing
                video_playlist_items();
            } else {
                // The type code (2 here, 3 below) is used only by the online branch of
                // loadCategories.
                loadCategories(2, settingsHelper.is_playlist_cat());
                loadPage();
            }
        } else {
            if (isCacheEmpty()) {
                showToast(getString(R.string.err_no_items));
                showProgress(); // Show progress before syncing
                video_items();
            } else {
                loadCategories(3, settingsHelper.is_online_cat());
                loadPage();
            }
        }
    }

    /**
     * When showAll is true, the categories are read from the database and a selection is opened at
     * once. Otherwise a LoadMovePlaylist or LoadMoveOnline task runs instead.
     */
    private void loadCategories(int type, boolean showAll) {
        if (showAll) {
            if (pageType.equals("playlist")) {
                items = new DatabaseHelper(this, 0).getPlaylistCategories();
                openSelectedCategory();
            } else {
                items = new DatabaseHelper(this, 0).getCategories(type);
                openSelectedCategory();
            }
        } else {
            if (pageType.equals("playlist")) {
                new LoadMovePlaylist(this).runTaskExecutor(Integer::parseInt);
            } else {
                new lantevik.streambox.utils.helper.LoadMoveOnline(this).runTaskExecutor(Integer::parseInt);
            }
        }
    }

    public final void openSelectedCategory() {
        // With the default selectedIndex of 1, items must hold at least two entries. Adult or
        // blocked categories are selected only from the parental dialog callback. The category list
        // is built once per loaded items list, and a tapped row comes back through here. A
        // categoryId found in it (the cat_id extra) becomes the selected index.
        if (categoryAdapter == null || categoryAdapter.originalItems != items) {
            // A tapped row stores its position and re-enters this method. Since items is the same
            // object, the adapter is not rebuilt.
            categoryAdapter = new CategoryAdapter(this, items, position -> { selectedIndex = position; openSelectedCategory(); });
            categoryRecycler.setAdapter(categoryAdapter);
            categoryAdapter.selectCategory(categoryId);
            if (categoryAdapter.selectedPosition >= 0) selectedIndex = categoryAdapter.selectedPosition;
        }
        // If the chosen category has an adult name or is blocked under parental_movie, the
        // parental dialog must call back before selectCategory runs. If it does not, the selection
        // does not change.
        if (MediaUtils.isAdultContent(items.get(selectedIndex).name) || new DatabaseHelper(this, 0).isBlocked("parental_movie", items.get(selectedIndex).id)) {
            ParentalLockDialog.show(this, selectedIndex, (result, index) -> selectCategory((Integer) index));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> selectCategory(selectedIndex), 0);
        }
    }

    public final void selectCategory(int index) {
        // An out-of-range index is ignored and the previous selection and list stay as they were.
        if (index < 0 || index >= items.size()) return;
        selectedIndex = index;

        if (pageType.equals("playlist")) {
            categoryId = items.get(index).name;
        } else {
            categoryId = items.get(index).id;
        }

        categoryAdapter.setSelectedPosition(index);
        // The old loaders are shut down so they stop producing results for the previous category.
        if (playlistLoader != null) playlistLoader.shutDown();
        if (onlineLoader != null) onlineLoader.shutDown();

        // endReached is set before the list is cleared, so setPageData discards any late result
        // from a loader that already finished. The posted step below turns it back off.
        endReached = true;
        updateFooter(false);
        if (!movieList.isEmpty()) movieList.clear();
        if (movieGridAdapter != null) movieGridAdapter.notifyDataSetChanged();
        showProgress();
        // Sync ageGroup with current selection
        if (!pageType.equals("playlist")) {
            String catId = items.get(index).id;
            // For example, category id "03" gives ageGroup 3, which is passed to the online loader
            // and disables the footer. Any id other than "01" to "04" resets it to 0.
            switch (catId) {
                case "01": ageGroup = 1; break;
                case "02": ageGroup = 2; break;
                case "03": ageGroup = 3; break;
                case "04": ageGroup = 4; break;
                default: ageGroup = 0; break;
            }
        }
        // The new category starts again at page 1, with its own total for load-more.
        new Handler(Looper.getMainLooper()).postDelayed(() -> { endReached = false; currentPage = 1; updateTotalCount(); loadPage(); }, 0);
    }

    /**
     * Runs the playlist sync task behind the progress bar.
     */
    private void video_playlist_items() {
        showProgress();
        new LoadPlaylistItems(MovieActivity.this).runTaskExecutor(Integer::parseInt);
    }

    /**
     * Runs the online sync task behind the progress bar.
     */
    private void video_items() {
        showProgress();
        new lantevik.streambox.utils.helper.LoadOnlineItems(MovieActivity.this).runTaskExecutor(Integer::parseInt);
    }

    /**
     * Reads currentPage, categoryId and ageGroup at call time. The new loader replaces the stored
     * reference, and its callback goes to setPageData.
     */
    public final void loadPage() {
        if (pageType.equals("playlist")) {
            playlistLoader = new PlaylistMovieLoader(this, currentPage, categoryId, (status, list) -> setPageData(this, status, list));
            playlistLoader.execute();

        } else {

            onlineLoader = new OnlineMovieLoader(this, currentPage, categoryId, ageGroup, (status, list) -> setPageData(this, status, list));
            onlineLoader.execute();

        }
    }

    /**
     * A status of "1" with an empty list marks the end of paging. A non-empty list advances
     * currentPage. Any other status only refreshes the empty state, which also hides the progress
     * bar.
     */
    public static void setPageData(MovieActivity activity, String status, ArrayList list) {
        if (Boolean.TRUE.equals(activity.endReached)) return;
        if (status.equals("1")) {
            if (list.isEmpty()) {
                activity.endReached = true;
                activity.updateEmptyState();
            } else {
                activity.currentPage++;
                int addedCount = list.size();
                activity.movieList.addAll(list);
                // While adapterCreated is false, the grid and footer adapters are built and
                // attached here. Later pages notify the inserted range.
                if (Boolean.FALSE.equals(activity.adapterCreated)) {
                    activity.adapterCreated = true;
                    activity.movieGridAdapter = new MultiCardAdapter(activity, activity.movieList, position -> activity.changeFragment(null, position));
                    activity.concatAdapter = new ChannelRowAdapter(
                            new AdapterConfig(false),
                            activity.movieGridAdapter,
                            activity.footerAdapter
                    );
                    activity.movieRecycler.setAdapter(activity.concatAdapter);
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) activity.movieRecycler.getLayoutManager();
                    if (gridLayoutManager != null) {
                        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(activity, gridLayoutManager, 1));
                    }
                    activity.movieRecycler.requestFocus();
                } else if (activity.movieGridAdapter != null && addedCount > 0) {
                    // These are positions in the grid adapter. For example, with 20 rows already
                    // loaded and 20 added, the size is 40 and the insert starts at 20.
                    int startPos = Math.max(0, activity.movieList.size() - addedCount);
                    activity.movieGridAdapter.notifyItemRangeInserted(startPos, addedCount);
                }
                activity.updateEmptyState();
                if (activity.scrollPending) {
                    activity.scrollPending = false;
                    // Scrolls to the same first new row as the insert. The scroll is posted so it
                    // runs after this pass has handled the notify.
                    int targetPos = Math.max(0, activity.movieList.size() - addedCount);
                    if (activity.movieRecycler != null) {
                        activity.movieRecycler.post(() -> activity.movieRecycler.smoothScrollToPosition(targetPos));
                    }
                }
            }
        } else {
            activity.updateEmptyState();
        }
        activity.loadingInProgress = false;
    }

    private void changeFragment(View view, int position) {
        // The whole loaded list and the tapped position go to the details screen, together with
        // pageType.
        MediaUtils.openDetails(MovieActivity.this, "movie", null, position, movieList, pageType);
    }

    /**
     * Both branches hide the progress bar. removeAllViews keeps the re-inflated empty row from
     * stacking when this method runs repeatedly.
     */
    public final void updateEmptyState() {
        progressBar.setVisibility(View.GONE);
        if (!movieList.isEmpty()) {
            movieRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            movieRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View noItemView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyContainer.addView(noItemView);
        }
        updateFooter(false);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE); // Show progressBar
        movieRecycler.setVisibility(View.GONE);  // Hide RecyclerView
        emptyContainer.setVisibility(View.GONE); // Hide emptyView
    }

    public final void updateFooter(boolean showfooter) {
        // For example, with totalCount 45 and 40 rows loaded, the load-more footer shows. At 45
        // loaded, or once endReached is set, it hides. The showfooter flag is passed through
        // unchanged.
        boolean showLoadMore;
        if (ageGroup != 0) {
            showLoadMore = false;
        } else {
            int totalAvailable = totalCount;
            int currentLoaded = movieList.size();
            showLoadMore = Boolean.FALSE.equals(endReached) && !movieList.isEmpty() && totalAvailable > currentLoaded;
        }
        if (footerAdapter != null) {
            footerAdapter.setPagination(showLoadMore, showfooter, movieList.size(), totalCount);
        }
    }

    public final void updateTotalCount() {
        // totalCount is reset first, so with a non-zero ageGroup it stays 0 and updateFooter never
        // offers load-more.
        totalCount = 0;
        if (ageGroup != 0) {
            return;
        }
        DatabaseHelper offlineDB = new DatabaseHelper(this, 0);
        if (pageType.equals("playlist")) {
            // In playlist mode categoryId holds the category name, and it is compared with each
            // movie's catId. A null or empty id counts every playlist movie.
            if (categoryId == null || categoryId.isEmpty()) {
                totalCount = offlineDB.getPlaylistMovies().size();
            } else {
                int count = 0;
                for (MovieItem movie : offlineDB.getPlaylistMovies()) {
                    if (categoryId.equals(movie.catId)) {
                        count++;
                    }
                }
                totalCount = count;
            }
            return;
        }
        ArrayList<MovieItem> arrayList = new ArrayList<>();
        if (categoryId != null && !categoryId.isEmpty()) {
            try {
                // The query fills arrayList, and its size becomes the total. If categoryId is null
                // or empty, the total stays 0.
                offlineDB.runQuery(new CategoryMoviesQuery(0, categoryId, arrayList));
            } catch (Exception e) {
                // the count falls back to the items read so far
            }
        }
        totalCount = arrayList.size();
    }
}
