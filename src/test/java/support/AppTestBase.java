/*
 * Base for the activity tests. It starts the panel and events servers once, keeps them in static
 * fields, and before every test points SettingsHelper at them with the panel's own credentials.
 * open builds an activity through its full lifecycle and then settles; settle lets background
 * threads and posted main-looper work finish, so assertions run on the loaded screen.
 */
package support;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import lantevik.streambox.utils.helper.SettingsHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import panel.PanelServer;
import sportsapi.EventsServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs a test against the stand-in servers, with the settings pointed at them as the start does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w960dp-h540dp-land")
public abstract class AppTestBase {
    /**
     * Started by the first test that runs and reused by all later ones; never stopped here.
     */
    public static PanelServer panel;
    public static EventsServer events;

    @Before
    public void pointSettings() throws Exception {
        if (panel == null) {
            panel = PanelServer.start();
            events = EventsServer.start();
        }
        // The credentials come from panel.data, so the settings always match what the panel
        // accepts.
        String user = panel.data.getString("username"), pass = panel.data.getString("password");
        SettingsHelper settings = new SettingsHelper(RuntimeEnvironment.getApplication());
        settings.setString("server_url", panel.url());
        settings.setString("username", user);
        settings.setString("password", pass);
        // The playlist URL is the panel's get.php with the same user and password and type
        // m3u_plus.
        settings.setString("playlist_url", panel.url() + "get.php?username=" + user + "&password=" + pass + "&type=m3u_plus");
        settings.setString("events_url", events.url() + "api/v1/json/123/");
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() runs create, start and resume before settle.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until it has been idle for 1.5 s (at most 15 s), so background work lands. */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idleFor advances the looper clock so that delayed posts run too. The real sleep gives
        // background threads time to post their results. quiet resets whenever a round finds work.
        for (int i = 0, quiet = 0; i < 300 && quiet < 30; i++) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
