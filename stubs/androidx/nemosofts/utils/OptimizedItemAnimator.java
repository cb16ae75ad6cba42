// Stand-in for the UI library's item animator factory.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class OptimizedItemAnimator {

    public static DefaultItemAnimator create() {
        return new DefaultItemAnimator();
    }
}
