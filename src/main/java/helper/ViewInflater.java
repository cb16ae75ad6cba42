/*
 * Uses parent only for its context; root and attach go straight to LayoutInflater, so pass false
 * when RecyclerView attaches the row itself.
 */
package helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a row layout with its parent's context.
 */
public final class ViewInflater {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
