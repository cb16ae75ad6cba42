/*
 * Checks that each launcher button starts the expected activity. tap clicks a view, takes the next
 * started intent and reports its class name with the pageType extra, which is "null" when absent.
 * Movies and playlist therefore open the same activity and differ only in that extra.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends AppTestBase {
    /**
     * Assigned at the start of the test before tap reads it.
     */
    LauncherActivity launcher;

    String tap(int id) {
        launcher.findViewById(id).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Throws if the click started nothing, which fails the test.
        return next.getComponent().getClassName() + " " + next.getStringExtra("pageType");
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        launcher = open(LauncherActivity.class, new Intent());
        assertEquals("Movies", ((Button) launcher.findViewById(R.id.btn_movies)).getText().toString());
        assertEquals(MovieActivity.class.getName() + " null", tap(R.id.btn_movies));
        assertEquals(MovieActivity.class.getName() + " playlist", tap(R.id.btn_playlist));
        assertEquals(EventosDelDiaActivity.class.getName() + " null", tap(R.id.btn_events));
        assertEquals(EPGTwoActivity.class.getName() + " null", tap(R.id.btn_epg));
    }
}
