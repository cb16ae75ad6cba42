/*
 * Applies the system bar insets to a view as padding each time insets are dispatched, replacing
 * any padding the view had. The insets are returned unchanged, so child views still receive them.
 */
package listener;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Pads a page's root view by the system bars, so no content sits under them. */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    // kind names the caller (23: a page root); every kind pads the same way.
    public WindowInsetsListener(int kind) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // systemBars covers the status bar and the navigation bar together.
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
