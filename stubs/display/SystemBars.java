// Stand-in for the edge-to-edge helper: content drawn behind transparent system bars.
package display;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class SystemBars {

    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
