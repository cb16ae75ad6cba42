/*
 * Static helpers that each add one window flag to an activity; flags are only added here, so they
 * stay set unless other code clears them.
 */
package screen;

import android.app.Activity;
import android.view.WindowManager;

/** Window flags of a TV-style screen. */
public final class WindowSetup {

    // The screen stays on while the page is shown.
    public static void prepare(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // The page uses the full screen.
    public static void prepareBars(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
