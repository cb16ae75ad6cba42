/*
 * Runs as a single JUnit test, so it inherits AppTestBase's Robolectric config, servers and
 * settings. start turns system properties into an Intent and an activity class, applies the clicks
 * one by one with a settle after each, and switches to any activity a click starts. Only the last
 * activity reached has its decor view printed by print and drawn into the saved bitmap.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import support.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the stand-in servers, set up as for the tests (AppTestBase): -Dscreen=NAME opens that
 * activity (default the launcher) with -Dextras=key=value,..; -Dclick=id,.. taps views in turn. Prints the visible
 * views, saves target/NAME.png.
 */
public class AppStart extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent intent = new Intent();
        // Pairs with no '=' or a leading '=' are skipped, and the value keeps any later '=' signs.
        // Every extra is a String, and an empty property gives one empty pair, which is skipped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // The name is looked up in the activity package. An unknown name throws
        // ClassNotFoundException and ends the run.
        Activity activity = open((Class<Activity>) Class.forName("lantevik.streambox.activity." + System.getProperty("screen", "LauncherActivity")), intent);
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            System.out.println("click " + id);
            // The id is resolved by resource entry name in the app's package, as given in -Dclick.
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            settle();
            // A started activity becomes the screen shown.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only intents with an explicit component are followed. The new activity is built from
            // that same intent and then settled by open.
            if (next != null && next.getComponent() != null) activity = open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        }

        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out view still gets a
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is written into target under the working directory. FileOutputStream does not
        // create that folder.
        File png = new File("target", activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // getResourceEntryName throws for ids that are not resources, such as generated ones, and
        // then the id is left out.
        try {
            if (view.getId() != View.NO_ID) line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        } catch (Exception ignored) {
        }
        // Buttons and EditTexts are TextViews, so their text is printed as well.
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
