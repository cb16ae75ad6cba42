package app.home.adapter;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Base64;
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
    public void rowTypesAndTimes() {
        CategoryItem listings = new CategoryItem("News", "listings");
        listings.items.add(new EpgItem(Base64.getEncoder().encodeToString("Quiz".getBytes()), "2024-01-01 13:30:00", "2024-01-01 15:05:00", 0));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(new EpgAdapter(null, false, new ArrayList<>(List.of(new CategoryItem("News", "logo"), listings,
                new CategoryItem("x", "other"), new CategoryItem("y", null)))));
        assertEquals("News", ((TextView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString());
        ViewGroup show = (ViewGroup) ((ViewGroup) rv.getChildAt(1)).getChildAt(0);
        assertEquals("Quiz", ((TextView) show.findViewById(R.id.iv_epg_test)).getText().toString());
        assertEquals("1:30 PM - 3:05 PM", ((TextView) show.findViewById(R.id.iv_epg_start_time)).getText().toString());
        assertTrue(rv.getChildAt(2) instanceof ProgressBar);
        assertTrue(rv.getChildAt(3) instanceof ProgressBar);
    }
}
