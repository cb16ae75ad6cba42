// Stand-in for the image loading library's request: fetches a URL off the main thread into an ImageView.
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import callback.ImageLoadCallback;

public final class ImageRequest {
    // No-fade flag; this loader never fades, so it changes nothing.
    public boolean noFade;
    // A colour shown instead of the placeholder drawable.
    public int placeholderColor;
    final ImageLoader loader;
    final String url;
    int mode, placeholder, error, width, height;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Centre crop to the resize.
    public void centerCrop() {
        mode = 1;
    }

    // Centre inside the resize.
    public void centerInside() {
        mode = 2;
    }

    public void error(int errorRes) {
        error = errorRes;
    }

    public void placeholder(int placeholderRes) {
        placeholder = placeholderRes;
    }

    // Shows the placeholder at once, then the image, or the error drawable if it can't be had.
    public void into(ImageView view, ImageLoadCallback callback) {
        loader.targets.put(view, this);
        if (placeholderColor != 0) view.setImageDrawable(new ColorDrawable(placeholderColor));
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
        if (s == null || width <= 0 || height <= 0) return s;
        int sw = s.getWidth(), sh = s.getHeight();
        if (mode == 1) {
            float k = Math.max((float) width / sw, (float) height / sh);
            int cw = Math.min(sw, Math.round(width / k)), ch = Math.min(sh, Math.round(height / k));
            s = Bitmap.createBitmap(s, (sw - cw) / 2, (sh - ch) / 2, cw, ch);
        }
        float k = Math.min((float) width / sw, (float) height / sh);
        return Bitmap.createScaledBitmap(s, mode == 2 ? Math.max(1, Math.round(sw * k)) : width,
                mode == 2 ? Math.max(1, Math.round(sh * k)) : height, true);
    }
}
