// Stand-in for the image loading library's entry point: one shared loader that makes URL requests.
package gf;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a0_2 {
    static final a0_2 shared = new a0_2();
    final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    final Handler main = new Handler(Looper.getMainLooper());
    // The latest request of each view: an older one that ends later leaves the view alone.
    final WeakHashMap<ImageView, g0_2> targets = new WeakHashMap<>();

    public static a0_2 d() {
        return shared;
    }

    public g0_2 e(String url) {
        return new g0_2(this, url);
    }
}
