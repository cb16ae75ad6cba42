// Stand-in for the view compatibility helper that sets a window insets listener.
package compat;

import android.view.View;

public final class ViewInsets {

    public static void setListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
