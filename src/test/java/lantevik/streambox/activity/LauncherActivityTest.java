package lantevik.streambox.activity;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends AppTestBase {

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        LauncherActivity launcher = open(LauncherActivity.class, new Intent());
        assertEquals("Movies", ((Button) launcher.findViewById(R.id.btn_movies)).getText().toString());
        launcher.findViewById(R.id.btn_playlist).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("playlist", next.getStringExtra("pageType"));
        launcher.findViewById(R.id.btn_events).performClick();
        assertEquals(EventosDelDiaActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.btn_epg).performClick();
        assertEquals(EPGTwoActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
