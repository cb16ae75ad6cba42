import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import lantevik.streambox.utils.helper.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import panel.PanelServer;
import sportsapi.EventsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the stand-in servers: -Dscreen=NAME opens that activity (default the launcher)
 * with -Dextras=key=value,..; -Dclick=id,.. taps views in turn. Prints the visible views, saves target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w960dp-h540dp-land")
public class AppStart {

    @Test
    public void start() throws Exception {
        PanelServer panel = PanelServer.start();
        EventsServer events = EventsServer.start();
        try {
            String user = panel.data.getString("username"), pass = panel.data.getString("password");
            SettingsHelper settings = new SettingsHelper(RuntimeEnvironment.getApplication());
            settings.setString("server_url", panel.url());
            settings.setString("username", user);
            settings.setString("password", pass);
            settings.setString("playlist_url", panel.url() + "get.php?username=" + user + "&password=" + pass + "&type=m3u_plus");
            settings.setString("events_url", events.url() + "api/v1/json/123/");

            Intent intent = new Intent();
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
            Activity activity = open(Class.forName("lantevik.streambox.activity." + System.getProperty("screen", "LauncherActivity")), intent);
            for (String id : System.getProperty("click", "").split(",")) {
                if (id.isEmpty()) continue;
                System.out.println("click " + id);
                activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
                settle();
                // A started activity becomes the screen shown.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) activity = open(Class.forName(next.getComponent().getClassName()), next);
            }

            View root = activity.getWindow().getDecorView();
            print(root, "");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        } finally {
            panel.stop();
            events.stop();
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(Class<?> cls, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        settle();
        return activity;
    }

    // Runs the main looper until it has had nothing to do for 3 s (at most 15 s), so background tasks finish.
    static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0, quiet = 0; i < 150 && quiet < 30; i++) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        try {
            if (view.getId() != View.NO_ID) line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        } catch (Exception ignored) {
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
