// Stand-in for the image loading library's request: fetches a URL off the main thread into an ImageView.
package gf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import callback.ImageLoadCallback;

public final class g0_2 {
    public final Size b = new Size();
    // No-fade flag; this loader never fades, so it changes nothing.
    public boolean d;
    final a0_2 loader;
    final String url;
    int mode, placeholder, error;

    g0_2(a0_2 loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    // Centre crop to the resize.
    public void a() {
        mode = 1;
    }

    // Centre inside the resize.
    public void b() {
        mode = 2;
    }

    public void d(int errorRes) {
        error = errorRes;
    }

    public void h(int placeholderRes) {
        placeholder = placeholderRes;
    }

    // Shows the placeholder at once, then the image, or the error drawable if it can't be had.
    public void f(ImageView view, ImageLoadCallback callback) {
        loader.targets.put(view, this);
        if (b.f != 0) view.setImageDrawable(new ColorDrawable(b.f));
        else if (placeholder != 0) view.setImageResource(placeholder);
        loader.pool.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = fit(BitmapFactory.decodeStream(in));
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            loader.main.post(() -> {
                if (loader.targets.get(view) != this) return;
                loader.targets.remove(view);
                if (result != null) {
                    view.setImageBitmap(result);
                    if (callback != null) callback.onSuccess();
                } else {
                    if (error != 0) view.setImageResource(error);
                    if (callback != null) callback.onError();
                }
            });
        });
    }

    Bitmap fit(Bitmap s) {
        if (s == null || b.w <= 0 || b.h <= 0) return s;
        int sw = s.getWidth(), sh = s.getHeight();
        if (mode == 1) {
            float k = Math.max((float) b.w / sw, (float) b.h / sh);
            int cw = Math.min(sw, Math.round(b.w / k)), ch = Math.min(sh, Math.round(b.h / k));
            s = Bitmap.createBitmap(s, (sw - cw) / 2, (sh - ch) / 2, cw, ch);
        }
        float k = Math.min((float) b.w / sw, (float) b.h / sh);
        return Bitmap.createScaledBitmap(s, mode == 2 ? Math.max(1, Math.round(sw * k)) : b.w,
                mode == 2 ? Math.max(1, Math.round(sh * k)) : b.h, true);
    }

    // The requested size, and a placeholder colour shown instead of the placeholder drawable.
    public static final class Size {
        public int w, h, f;

        public void a(int width, int height) {
            w = width;
            h = height;
        }
    }
}
