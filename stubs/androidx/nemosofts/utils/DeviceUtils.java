// Stand-in for the UI library's device helpers: TV detection and grid column width.
package androidx.nemosofts.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean isTvBox(Context context) {
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // Screen width shared by the columns, less a spacing before, between and after them.
    public static int getColumnWidth(Context context, int columns, int spacingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return (int) ((width - spacingDp * density * (columns + 1)) / columns);
    }
}
