/*
 * Shared fixture for adapter tests: each test opens a LauncherActivity as host, show mounts an
 * adapter in a vertical RecyclerView that becomes the content view, and the static helpers read
 * views of laid-out rows by child index and view id.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.*;
import java.util.*;
import lantevik.streambox.activity.LauncherActivity;
import org.junit.Before;
import support.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

public abstract class AdapterTestBase extends AppTestBase {
    /**
     * Static so the static helpers can reach it; host replaces it before every test.
     */
    static Activity a;
    static RecyclerView rv;

    @Before
    public void host() throws Exception {
        a = open(LauncherActivity.class, new Intent());
    }

    static <T> ArrayList<T> list(T... t) {
        return new ArrayList<>(List.of(t));
    }

    static void show(RecyclerView.Adapter ad) {
        rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        a.setContentView(rv);
        rv.setAdapter(ad);
    }

    /**
     * The index counts attached children, so only rows already laid out can be read.
     */
    static View row(int i, int id) {
        return rv.getChildAt(i).findViewById(id);
    }

    static int vis(int i, int id) {
        return row(i, id).getVisibility();
    }

    static String text(int i, int id) {
        return ((TextView) row(i, id)).getText().toString();
    }

    /**
     * The resource id that Robolectric records as the source of the ImageView's drawable.
     */
    static int res(int i, int id) {
        return shadowOf(((ImageView) row(i, id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True once a loaded bitmap has replaced the resource placeholder.
     */
    static boolean bitmap(int i, int id) {
        return ((ImageView) row(i, id)).getDrawable() instanceof BitmapDrawable;
    }

    /**
     * Consumes the most recently started intent, so repeated calls read launches newest first.
     */
    static Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }
}
