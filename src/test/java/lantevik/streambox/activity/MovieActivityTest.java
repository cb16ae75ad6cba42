/*
 * Drives MovieActivity in its online and playlist modes against the panel server: the category
 * list, the paged movie grid with its load-more footer, details, search, the parental PIN, age
 * groups and background category loading. The static helpers are shared with other tests: page
 * opens and waits for movies, tap selects a category row, pin answers the latest PIN dialog, text
 * reads a TextView or null, and key sends a key-down. Each interaction is followed by settle so
 * that background loads and posted UI updates finish before the assertions.
 */
package lantevik.streambox.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.SettingsHelper;
import loader.OnlineMovieLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MovieActivityTest extends AppTestBase {

    // Opens the page and waits for the sync and the first page.
    static MovieActivity page(Intent intent) throws Exception {
        MovieActivity a = open(MovieActivity.class, intent);
        // Stops early once movieList is filled. After 20 rounds the activity is returned even if
        // it is still empty.
        for (int i = 0; i < 20 && a.movieList.isEmpty(); i++) settle();
        return a;
    }

    static void tap(MovieActivity a, int row) throws Exception {
        // Clicks the title view inside the given visible row, not the row itself.
        a.categoryRecycler.getChildAt(row).findViewById(R.id.tv_cat_title).performClick();
        settle();
    }

    static void pin(String pin) throws Exception {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(pin);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // Gives null when the view has no such id, which the tests use to check that a footer is
        // gone.
        return t == null ? null : t.getText().toString();
    }

    static void key(MovieActivity a, int code) {
        // Calls onKeyDown directly, so only the activity's own key handling runs.
        a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void onlinePageSyncsPagesOpensDetailsAndSearch() throws Exception {
        MovieActivity a = page(new Intent());
        // Expects the err_no_items toast, yet row 1 is the selected category.
        assertEquals(a.getString(R.string.err_no_items), ShadowToast.getTextOfLatestToast());
        assertEquals(4, a.categoryRecycler.getChildCount());
        assertEquals(View.VISIBLE, a.categoryRecycler.getChildAt(1).findViewById(R.id.vw_cat_selected).getVisibility());
        assertEquals("Steel Horizon", text(a.movieRecycler.getChildAt(0), R.id.tv_movie_title));
        // The first page holds 20 of the category's 25 movies, and the footer shows the count.
        assertEquals("20 of 25", text(a.movieRecycler, R.id.tv_load_more_count));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        Object grid = a.movieGridAdapter;
        a.movieRecycler.findViewById(R.id.btn_load_more).performClick();
        settle();
        // Load more appends to the same adapter instead of replacing it, and the grid scrolls
        // down.
        assertSame(grid, a.movieGridAdapter);
        assertEquals("Point of Impact", text(a.movieRecycler.getChildAt(24), R.id.tv_movie_title));
        assertTrue(a.movieRecycler.getScrollY() > 0);
        // With all 25 loaded, the footer count view is gone.
        assertNull(text(a.movieRecycler, R.id.tv_load_more_count));
        // The filter button toggles the category list between GONE and VISIBLE.
        a.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.GONE, a.categoryRecycler.getVisibility());
        a.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.VISIBLE, a.categoryRecycler.getVisibility());

        a.movieRecycler.getChildAt(2).findViewById(R.id.fd_movie_card).performClick();
        DetailsMovieActivity d = open(DetailsMovieActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("Iron Delta", text(d.getWindow().getDecorView(), R.id.tv_details_title));
        assertTrue(((ImageView) d.findViewById(R.id.iv_details_poster)).getDrawable() instanceof BitmapDrawable);
        // Two stars are filled and the third is a border for this movie's rating.
        assertEquals(R.drawable.ic_star, shadowOf(((ImageView) d.findViewById(R.id.iv_star_2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_border, shadowOf(((ImageView) d.findViewById(R.id.iv_star_3)).getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.iv_search).performClick();
        Intent s = shadowOf(a).getNextStartedActivity();
        // Search receives the current category "10", pageType "online" and age group 0.
        assertEquals("10 online 0", s.getStringExtra("cat_id") + " " + s.getStringExtra("pageType") + " " + s.getIntExtra("age_group", -1));
        SearchActivity search = open(SearchActivity.class, s);
        RecyclerView found = search.findViewById(R.id.rv_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("Steel Horizon");
        assertEquals("1 Steel Horizon", found.getChildCount() + " " + text(found.getChildAt(0), R.id.tv_movie_title));
        ((EditText) search.findViewById(R.id.et_search)).setText("fortres");
        assertEquals(1, found.getChildCount());
        found.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        assertEquals("Glass Fortress", shadowOf(search).getNextStartedActivity().getStringExtra("stream_name"));

        // HOME starts the launcher and finishes this activity.
        key(a, KeyEvent.KEYCODE_HOME);
        assertEquals(LauncherActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void playlistPageShowsGroupsPagesAndDetails() throws Exception {
        MovieActivity a = page(new Intent().putExtra("pageType", "playlist"));
        assertEquals(a.getString(R.string.err_no_items), ShadowToast.getTextOfLatestToast());
        // Playlist mode hides the category filter button. The groups start at Drama, but Comedy
        // ends up selected.
        assertEquals(View.GONE, a.findViewById(R.id.btn_cat_filter).getVisibility());
        assertEquals("Drama", text(a.categoryRecycler.getChildAt(0), R.id.tv_cat_title));
        assertEquals(5, a.categoryRecycler.getChildCount());
        assertEquals("Comedy", a.categoryId);
        assertEquals("Pizza Wars", text(a.movieRecycler.getChildAt(0), R.id.tv_movie_title));
        // Comedy fits on one page, so no count footer is shown.
        assertNull(text(a.movieRecycler, R.id.tv_load_more_count));
        tap(a, 3);
        assertEquals("20 of 25", text(a.movieRecycler, R.id.tv_load_more_count));
        a.movieRecycler.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        Intent d = shadowOf(a).getNextStartedActivity();
        // In playlist mode the stream_id extra carries the full stream URL.
        assertEquals("Steel Horizon " + panel.url() + "movie/demo/demo/110.mp4", d.getStringExtra("stream_name") + " " + d.getStringExtra("stream_id"));
        // BACK finishes the activity without starting another one.
        key(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pageCounterEndOfListAndEmptyCategory() throws Exception {
        MovieActivity a = page(new Intent());
        // After the first page currentPage is 2, and it becomes 3 after the second. The footer has
        // one item while more remain and none once all 25 are shown.
        assertEquals(2, a.currentPage);
        assertEquals(1, a.footerAdapter.getItemCount());
        a.loadPage();
        settle();
        assertEquals(3, a.currentPage);
        assertEquals(0, a.footerAdapter.getItemCount());
        a.loadPage();
        settle();
        // A third load finds nothing: endReached is set and currentPage stays at 3.
        assertTrue(a.endReached);
        assertEquals(3, a.currentPage);
        // Page "1" with the same 25 items leaves 25, not 50, so a first page replaces the list
        // instead of appending to it.
        MovieActivity.setPageData(a, "1", new ArrayList<>(a.movieList));
        assertEquals(25, a.movieList.size());
        a.categoryId = "";
        a.updateTotalCount();
        // In online mode an empty categoryId gives a total of 0, unlike playlist mode.
        assertEquals(0, a.totalCount);
        // Row 3 is an empty category: the grid is hidden, the empty message is shown and the
        // footer is removed.
        tap(a, 3);
        assertEquals(View.GONE, a.movieRecycler.getVisibility());
        assertNotNull(a.emptyContainer.findViewById(R.id.tv_empty_msg_title));
        assertEquals(0, a.footerAdapter.getItemCount());
    }

    @Test
    public void parentalLockByNameOrBlockedIdOpensOnlyWithThePin() throws Exception {
        new SettingsHelper(RuntimeEnvironment.getApplication()).setString("parental_pin", "2468");
        MovieActivity a = page(new Intent());
        // Row 2 asks for the PIN. A wrong PIN shows the toast and keeps category "10"; the right
        // one switches to "12" with its two movies.
        tap(a, 2);
        pin("0000");
        assertEquals(a.getString(R.string.parental_pin_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("10", a.categoryId);
        tap(a, 2);
        pin("2468");
        assertEquals("12 2", a.categoryId + " " + a.movieList.size());
        // A row in table blocked with type parental_movie and id "20" locks category 20 as well.
        // It stays on "12" until the PIN is entered.
        new DatabaseHelper(a, 0).getWritableDatabase().execSQL("INSERT INTO blocked VALUES ('parental_movie', '20')");
        tap(a, 3);
        assertEquals("12", a.categoryId);
        pin("2468");
        assertEquals("20", a.categoryId);
    }

    @Test
    public void ageGroupGetsWholeCategoryWithoutLoadMore() throws Exception {
        // cat_id "01" sets age group 1. All three movies arrive at once with totalCount 0 and no
        // footer.
        MovieActivity a = page(new Intent().putExtra("cat_id", "01"));
        assertEquals("01 1 3 0", a.categoryId + " " + a.ageGroup + " " + a.movieList.size() + " " + a.totalCount);
        assertEquals(0, a.footerAdapter.getItemCount());
        ArrayList<Object> got = new ArrayList<>();
        // Calling OnlineMovieLoader directly with these arguments for category "10" returns all 25
        // movies in one list.
        new OnlineMovieLoader(a, 1, "10", 1, (status, list) -> got.addAll(list)).execute();
        settle();
        assertEquals(25, got.size());
        // Tapping a category row resets ageGroup to 0 and restores 20-item pages.
        tap(a, 1);
        assertEquals("0 20", a.ageGroup + " " + a.movieList.size());
    }

    static String shown(MovieActivity a) {
        // The category progress bar visibility is given as its int, so 8 means View.GONE.
        return a.categoryRecycler.getChildCount() + " " + a.categoryId + " " + a.categoryProgressBar.getVisibility() + " " + text(a.movieRecycler.getChildAt(0), R.id.tv_movie_title);
    }

    @Test
    public void categoriesLoadInTheBackgroundWhenTheFlagsAreOff() throws Exception {
        // With both flags off, categories load in the background, and the same first category and
        // movie are still expected once the progress bar is gone.
        new SettingsHelper(RuntimeEnvironment.getApplication()).sp.edit().putBoolean("is_online_cat", false).putBoolean("is_playlist_cat", false).commit();
        assertEquals("4 10 8 Steel Horizon", shown(page(new Intent())));
        assertEquals("5 Comedy 8 Pizza Wars", shown(page(new Intent().putExtra("pageType", "playlist"))));
    }
}
