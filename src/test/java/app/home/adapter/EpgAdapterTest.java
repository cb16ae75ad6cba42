/*
 * Tests EpgAdapter with three rows: a listings row whose programme times show in 12-hour form, and
 * rows whose type is unknown or null, which render as a bare ProgressBar.
 */
package app.home.adapter;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.CategoryItem;
import model.EpgItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EpgAdapterTest extends AppTestBase {

    @Test
    public void twelveHourTimesAndUnknownRowTypes() {
        CategoryItem listings = new CategoryItem("News", "listings");
        listings.items.add(new EpgItem("", "2024-01-01 13:30:00", "2024-01-01 15:05:00", 0));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // The first constructor argument is null and the flag false; the rows of unknown and null
        // type must still bind without error.
        rv.setAdapter(new EpgAdapter(null, false, new ArrayList<>(List.of(listings, new CategoryItem("x", "other"), new CategoryItem("y", null)))));
        // The listings row's first child holds the programme's views.
        ViewGroup show = (ViewGroup) ((ViewGroup) rv.getChildAt(0)).getChildAt(0);
        // 13:30 to 15:05 is shown as "1:30 PM - 3:05 PM".
        assertEquals("1:30 PM - 3:05 PM", ((TextView) show.findViewById(R.id.iv_epg_start_time)).getText().toString());
        assertTrue(rv.getChildAt(1) instanceof ProgressBar);
        assertTrue(rv.getChildAt(2) instanceof ProgressBar);
    }
}
