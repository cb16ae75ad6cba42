/*
 * Tests the four constructor forms of MixedContentAdapter: programme rows with encoded titles and
 * an active marker, a category checklist driven by a comma-separated id string, home rows of split
 * banners and carousels that open detail screens, and thumbnails whose height follows their
 * clamped aspect ratio. Taps land in got or ids, and opened reads the launched intents newest
 * first.
 */
package app.home.adapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import lantevik.streambox.activity.*;
import model.*;
import org.junit.Test;
import poncheratv.appcom.R;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MixedContentAdapterTest extends AdapterTestBase {
    int got = -1;
    String ids;

    @Test
    public void programmesShowDecodedTitleTimesActiveTabAndReportTap() {
        // The titles are Base64; the rows show the decoded text the assertion lists, with start
        // and end as HH:mm.
        show(new MixedContentAdapter(true, list(new EpgItem("TmV3cw==", "2024-01-01 13:05:00", "2024-01-01 14:00:00", 1),
                new EpgItem("RmlsbQ==", "2024-01-01 14:00:00", "2024-01-01 15:30:00", 0)), p -> got = p));
        assertEquals("News 13:05 - 14:00 Film", text(0, R.id.tv_epg_title) + " " + text(0, R.id.tv_epg_date) + " " + text(1, R.id.tv_epg_title));
        // State 1 shows the active marker and hides tv_none; state 0 does the reverse.
        assertArrayEquals(new int[]{VISIBLE, GONE, GONE, VISIBLE}, new int[]{vis(0, R.id.tv_active), vis(0, R.id.tv_none), vis(1, R.id.tv_active), vis(1, R.id.tv_none)});
        row(1, R.id.rl_tab_epg_full).performClick();
        assertEquals(1, got);
    }

    /**
     * 1 for each of four rows whose filter icon is the checked checkbox.
     */
    String checks() {
        String s = "";
        for (int i = 0; i < 4; i++) s += res(i, R.id.iv_cat_filter) == R.drawable.ic_checkbox ? 1 : 0;
        return s;
    }

    @Test
    public void categoriesCheckedFromIdStringStayCheckedAndToggle() {
        // A and B start checked (" 7" matches 7 once trimmed), while C stays unchecked even though
        // "x" is in the string.
        show(new MixedContentAdapter(list(new FilterCategory("3", "A"), new FilterCategory(" 7", "B"), new FilterCategory("x", "C"),
                new FilterCategory("9", "D")), "3, 7,,x", s -> ids = s));
        assertEquals("A1100", text(0, R.id.tv_cat_filter) + checks());
        row(3, R.id.ll_cat_filter).performClick();
        // Checking D reports the checked ids trimmed and joined in row order: "3,7,9".
        assertEquals("3,7,9", ids);
        row(0, R.id.ll_cat_filter).performClick();
        // Binding again shows the toggles were kept: A off, B on, C off, D on.
        rv.getAdapter().notifyDataSetChanged();
        assertEquals("7,9 0101", ids + " " + checks());
    }

    /**
     * Clicks one card inside a row's nested carousel.
     */
    void tap(int row, int id, int card) {
        ((RecyclerView) row(row, id)).getChildAt(card).findViewById(R.id.fd_movie_card).performClick();
    }

    /**
     * Short class name, then the stream_id, series_id and cat_id extras joined, with null for each
     * one missing.
     */
    String opened() {
        Intent i = next();
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("stream_id") + i.getStringExtra("series_id") + i.getStringExtra("cat_id");
    }

    @Test
    public void homeRowsSplitBannerSlideAndOpenTheTappedItem() throws Exception {
        // 21 slider movies, 7 in Drama and 1 in Few.
        CategoryItem s = new CategoryItem("Top", "slider"), d = new CategoryItem("Drama", "data"), f = new CategoryItem("Few", "data");
        for (int i = 0; i < 21; i++) s.movies.add(new MovieItem("m" + i, "M", "", "5", "c"));
        for (int i = 0; i < 7; i++) d.movies.add(new MovieItem("d" + i, "D", "", "5", "c2"));
        f.movies.add(new MovieItem("f", "F", "", "5", "c3"));
        show(new MixedContentAdapter((base.AppContext) a, list(s, d, f), "date_movies"));
        RecyclerView r1 = (RecyclerView) row(0, R.id.rv_banner_first);
        // The 21 slider items split into 11 for the first banner and 10 for the second.
        assertEquals("11 10", r1.getChildCount() + " " + ((RecyclerView) row(0, R.id.rv_banner_second)).getChildCount());
        tap(0, R.id.rv_banner_second, 2);
        tap(0, R.id.rv_banner_first, 2);
        tap(1, R.id.rv_home_cat, 4);
        row(1, R.id.btn_view_all).performClick();
        // Newest first: view all opens MovieActivity with cat_id c2, Drama card 4 is d4,
        // first-banner card 2 is m2, and second-banner card 2 is m13 (11 + 2).
        assertEquals("MovieActivity nullnullc2 DetailsMovieActivity d4nullc2 DetailsMovieActivity m2nullc DetailsMovieActivity m13nullc Drama",
                opened() + " " + opened() + " " + opened() + " " + opened() + " " + text(1, R.id.tv_home_title));
        // The row holding one movie shows no view-all button.
        assertEquals(GONE, vis(2, R.id.btn_view_all));
        settle();
        // After five seconds of virtual time the first banner has scrolled by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(r1.getScrollX() > 0);
        rv.setAdapter(null);
        settle();
        // Removing the adapter must cancel the scroll timer, so nothing is left scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // With date_series the banners hold series: three split into 2 and 1, so second-banner
        // card 0 is s2.
        s.series = list(new SeriesItem("s0", "S", "", "5", "c"), new SeriesItem("s1", "S", "", "5", "c"), new SeriesItem("s2", "S", "", "5", "c"));
        show(new MixedContentAdapter((base.AppContext) a, list(s), "date_series"));
        tap(0, R.id.rv_banner_second, 0);
        assertEquals("DetailsSeriesActivity nulls2c", opened());
    }

    /**
     * Height set on a row's thumbnail container.
     */
    int h(int i) {
        return row(i, R.id.fl_thumb_container).getLayoutParams().height;
    }

    @Test
    public void thumbnailsSizedFromClampedRatioWithPlaceholderAndTap() {
        show(new MixedContentAdapter(list(new VideoItem("", 100, 100, 0, false), new VideoItem("", 1000, 100, 0, false), new VideoItem("", 0, 0, 0, true),
                new VideoItem("", 100, 1000, 0, false), new VideoItem("http://127.0.0.1:9/x.png", 0, 0, 0xff00ff00, false)), p -> got = p));
        // Row 0 is square (100x100), so its height equals the available width, used as w.
        int w = h(0);
        assertTrue(w > 100);
        // Ratios are clamped to 0.45..1.1: 1000x100 gives 0.45w and 100x1000 gives 1.1w; with no
        // size, portrait uses 1.1w and landscape 0.6w; the image matches its container.
        assertArrayEquals(new int[]{(int) (w * 0.45f), (int) (w * 1.1f), (int) (w * 1.1f), (int) (w * 0.6f), h(3)},
                new int[]{h(1), h(2), h(3), h(4), row(3, R.id.iv_thumb).getLayoutParams().height});
        // An empty URL shows the loading card drawable, while the unreachable URL row shows its
        // placeholder colour.
        assertEquals(R.drawable.bg_card_item_load, res(0, R.id.iv_thumb));
        assertEquals(0xff00ff00, ((ColorDrawable) ((ImageView) row(4, R.id.iv_thumb)).getDrawable()).getColor());
        row(3, R.id.ll_item_root).performClick();
        assertEquals(3, got);
    }
}
