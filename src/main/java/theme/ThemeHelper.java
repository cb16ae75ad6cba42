/*
 * Static helpers shared by screens: a fixed background colour and the way back to
 * LauncherActivity.
 */
package theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import lantevik.streambox.activity.LauncherActivity;

/** The page background and the way back to the start screen. */
public final class ThemeHelper {

    /**
     * The context is ignored; every caller gets the platform black colour resource id.
     */
    public static int getThemeBackground(Context context) {
        return android.R.color.black;
    }

    // Pages above the launcher are closed on the way back.
    public static void openHomeScreen(Activity activity) {
        activity.startActivity(new Intent(activity, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The calling page is finished as well, even when it is not above the launcher.
        activity.finish();
    }
}
