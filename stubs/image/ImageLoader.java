// Stand-in for the image loading library's entry point: one shared loader that makes URL requests.
package image;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    static final ImageLoader shared = new ImageLoader();
    final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    final Handler main = new Handler(Looper.getMainLooper());
    // The latest request of each view: an older one that ends later leaves the view alone.
    final WeakHashMap<ImageView, ImageRequest> targets = new WeakHashMap<>();

    public static ImageLoader get() {
        return shared;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }
}
