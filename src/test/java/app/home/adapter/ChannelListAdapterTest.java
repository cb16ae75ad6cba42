/*
 * Tests ChannelListAdapter's two forms: a grid of live channels with name, logo or placeholder and
 * a tap callback, and a radio list of options that starts with the stored id checked and focuses
 * that row only on a TV device.
 */
package app.home.adapter;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import model.*;
import org.junit.Test;
import poncheratv.appcom.R;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChannelListAdapterTest extends AdapterTestBase {
    /**
     * Stays -1 until a tap reports a position.
     */
    int got = -1;

    @Test
    public void gridShowsNameOrHidesTitleLogoOrPlaceholderAndReportsTap() throws Exception {
        // Item 0 has a name and no logo; item 1 has no name and a logo served by the panel
        // fixture.
        ChannelListAdapter ad = new ChannelListAdapter(a, list(new LiveItem("1", "One", ""), new LiveItem("2", "", panel.url() + "images/cc3333.png")), p -> got = p);
        show(ad);
        settle();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
        // A spare holder bound to the nameless item and then to the named one must show the title
        // again, so binding sets visibility both ways.
        ad.bindViewHolder(h, 1);
        ad.bindViewHolder(h, 0);
        assertEquals(VISIBLE, h.itemView.findViewById(R.id.tv_movie_title).getVisibility());
        // The card begins at the row's left padding and the image at the card's own left edge.
        assertEquals(rv.getChildAt(0).getPaddingLeft() + " 0", row(0, R.id.fd_movie_card).getLeft() + " " + row(0, R.id.iv_movie).getLeft());
        assertEquals("One", text(0, R.id.tv_movie_title));
        assertArrayEquals(new int[]{VISIBLE, GONE}, new int[]{vis(0, R.id.tv_movie_title), vis(1, R.id.tv_movie_title)});
        assertEquals(R.drawable.placeholder_live, res(0, R.id.iv_movie));
        assertNotEquals(R.drawable.placeholder_live, res(1, R.id.iv_movie));
        // The served logo replaced the placeholder with a bitmap.
        assertTrue(bitmap(1, R.id.iv_movie));
        row(1, R.id.fd_movie_card).performClick();
        assertEquals(1, got);
    }

    /**
     * One digit per radio (1 checked, 0 not) for three rows, then whether row 1 has focus.
     */
    String checks() {
        String s = "";
        for (int i = 0; i < 3; i++) s += ((RadioButton) row(i, R.id.rb_option)).isChecked() ? 1 : 0;
        return s + row(1, R.id.rb_option).isFocused();
    }

    @Test
    public void radioListChecksStoredIdFocusesItOnTvBoxAndTapSelectsAnother() {
        var l = list(new CategoryOption(4, "A"), new CategoryOption(9, "B"), new CategoryOption(2, "C"));
        // 9 is the stored id, so the second option starts checked.
        show(new ChannelListAdapter(a, l, 9));
        assertEquals("A010false", text(0, R.id.rb_option) + checks());
        // Tapping another option moves the single check to it.
        row(2, R.id.rb_option).performClick();
        assertEquals("001false", checks());
        // The same list built again in TV mode: only now does the checked row take focus.
        shadowOf((UiModeManager) a.getSystemService("uimode")).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        show(new ChannelListAdapter(a, l, 9));
        assertEquals("010true", checks());
    }
}
