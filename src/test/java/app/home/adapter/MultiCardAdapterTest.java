/*
 * Tests MultiCardAdapter's four forms (movies or series, with an ItemPair or with index or view
 * listeners) and MovieListAdapter's sized cards. Every MultiCardAdapter form runs with the
 * ui_card_title preference on and off: the title shows only when it is on, the star is hidden for
 * rating "0", an empty image shows the placeholder and a served one a bitmap.
 */
package app.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import java.util.*;
import model.*;
import org.junit.Test;
import poncheratv.appcom.R;

import static android.view.View.*;
import static org.junit.Assert.*;

public class MultiCardAdapterTest extends AdapterTestBase {
    /**
     * Stays -1 until a listener reports.
     */
    int got = -1;
    /**
     * Log of click (c) and long-click (l) positions.
     */
    String taps = "";

    @Test
    public void cardsShowTitlePerSettingStarUnlessZeroPosterOrPlaceholderAndReportTaps() throws Exception {
        String img = panel.url() + "images/3366cc.png";
        ArrayList<MovieItem> m = list(new MovieItem("1", "A", "", "0", "c"), new MovieItem("2", "B", img, "7", "c"));
        ArrayList<SeriesItem> s = list(new SeriesItem("1", "A", "", "0", "c"), new SeriesItem("2", "B", img, "7", "c"));
        ItemPair p = new ItemPair(null, null);
        for (boolean on : new boolean[]{true, false}) {
            // commit writes the preference before the adapters below are built.
            a.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).edit().putBoolean("ui_card_title", on).commit();
            for (MultiCardAdapter ad : List.of(new MultiCardAdapter(a, m, p), new MultiCardAdapter(a, s, p, (byte) 0),
                    new MultiCardAdapter(a, m, (OnIndexSelectedListener) i -> got = 20 + i), new MultiCardAdapter(a, s, (v, i) -> got = 30 + i))) {
                show(ad);
                settle();
                assertEquals("A 7", text(0, R.id.tv_movie_title) + " " + text(1, R.id.tv_movie_rating));
                assertArrayEquals(new int[]{on ? VISIBLE : GONE, GONE, VISIBLE}, new int[]{vis(0, R.id.tv_movie_title), vis(0, R.id.ll_card_star), vis(1, R.id.ll_card_star)});
                assertEquals(R.drawable.placeholder_vertical, res(0, R.id.iv_movie));
                assertNotEquals(R.drawable.placeholder_vertical, res(1, R.id.iv_movie));
                assertTrue(bitmap(1, R.id.iv_movie));
                // Only the listener forms are tapped; the expected 21 or 31 needs their mode to be
                // 2 and 3, matching the 20 and 30 offsets.
                if (ad.mode > 1) {
                    got = -1;
                    row(1, R.id.fd_movie_card).performClick();
                    assertEquals(ad.mode * 10 + 1, got);
                }
            }
        }
    }

    @Test
    public void reboundCardShowsItsStarAndCardSitsInsideThePadding() throws Exception {
        ArrayList<MovieItem> m = list(new MovieItem("1", "A", "", "0", "c"), new MovieItem("2", "B", "", "7", "c"));
        ArrayList<SeriesItem> s = list(new SeriesItem("1", "A", "", "0", "c"), new SeriesItem("2", "B", "", "7", "c"));
        ItemPair p = new ItemPair(null, null);
        for (MultiCardAdapter ad : List.of(new MultiCardAdapter(a, m, p), new MultiCardAdapter(a, s, p, (byte) 0),
                new MultiCardAdapter(a, m, (OnIndexSelectedListener) i -> got = i), new MultiCardAdapter(a, s, (v, i) -> got = i))) {
            show(ad);
            settle();
            // The card begins at the row's left padding and the poster at the card's left edge.
            assertEquals(rv.getChildAt(0).getPaddingLeft() + " 0", row(0, R.id.fd_movie_card).getLeft() + " " + row(0, R.id.iv_movie).getLeft());
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
            ad.bindViewHolder(h, 0);
            // A holder bound first to the zero-rated item and then to the rated one must show the
            // star again, so binding sets it both ways.
            ad.bindViewHolder(h, 1);
            assertEquals(VISIBLE, h.itemView.findViewById(R.id.ll_card_star).getVisibility());
        }
    }

    @Test
    public void movieListCardsWithoutStarSizedPerColumnReportTapAndLongPress() {
        show(new MovieListAdapter(a, list(new MovieItem("1", "A", "", "8", "c"), new MovieItem("2", "B", "", "8", "c")), new callback.HostHolder(a) {
            public void onItemClick(int p) {
                taps += "c" + p;
            }

            public void onItemLongClick(int p) {
                taps += "l" + p;
            }
        }));
        // Card width is one eighth of the screen width and the poster 1.5 times that, so an 800px
        // screen gives 100x150.
        int w = a.getResources().getDisplayMetrics().widthPixels / 8;
        assertEquals("B " + w + "x" + (int) (w * 1.5), text(1, R.id.tv_movie_title) + " " + row(1, R.id.fd_movie_card).getLayoutParams().width + "x" + row(1, R.id.iv_movie).getLayoutParams().height);
        // This list hides the star even for a rating of 8.
        assertEquals(GONE, vis(1, R.id.ll_card_star));
        row(1, R.id.fd_movie_card).performClick();
        row(1, R.id.fd_movie_card).performLongClick();
        // The click and long click on row 1 reach the HostHolder overrides in order.
        assertEquals("c1l1", taps);
    }
}
