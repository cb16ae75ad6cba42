/*
 * Tests two category list adapters: CatchUpCategoryAdapter's names, optional folder icon and tap
 * callback, and CategoryAdapter's name filter with the position its taps report.
 */
package app.home.adapter;

import android.widget.ImageView;
import model.*;
import org.junit.Test;
import poncheratv.appcom.R;

import static org.junit.Assert.*;

public class CategoryAdapterTest extends AdapterTestBase {
    /**
     * Last value delivered by a tap callback.
     */
    Object got;

    @Test
    public void catchUpShowsNamesFolderIconWhenEnabledAndReportsTap() {
        FilterCategory c = new FilterCategory("1", "News");
        show(new CatchUpCategoryAdapter(true, list(c), x -> got = x));
        assertEquals("News", text(0, R.id.tv_cat));
        assertEquals(R.drawable.ic_folders, res(0, R.id.iv_catch_up));
        row(0, R.id.rl_cat).performClick();
        assertSame(c, got);
        // With the flag off the icon has no drawable; a null listener is accepted as long as
        // nothing is tapped.
        show(new CatchUpCategoryAdapter(false, list(c), null));
        assertNull(((ImageView) row(0, R.id.iv_catch_up)).getDrawable());
    }

    @Test
    public void filterNarrowsRowsByNameAndTapReportsFullListPlace() throws Exception {
        CategoryAdapter ad = new CategoryAdapter(a, list(new FilterCategory("1", "Action"), new FilterCategory("2", "Drama"),
                new FilterCategory("3", "Dráma Kids")), p -> got = p);
        show(ad);
        // Matching ignores case and accents: "DRA" keeps Drama and Dráma Kids and drops Action.
        ad.getFilter().filter("DRA");
        // Filter results are published later, so settle lets them reach the list.
        settle();
        assertEquals("2 Dráma Kids", rv.getChildCount() + " " + text(1, R.id.tv_cat_title));
        row(1, R.id.tv_cat_title).performClick();
        // Filtered row 1 reports 2, its index in the unfiltered list.
        assertEquals(2, got);
        // An empty query brings back all three rows.
        ad.getFilter().filter("");
        settle();
        assertEquals(3, rv.getChildCount());
    }
}
