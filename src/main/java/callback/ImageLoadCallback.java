/*
 * onSuccess leaves the loaded image in place; onError runs the stored PlaceholderTask directly, on
 * whatever thread the loader calls it from.
 */
package callback;

import app.home.adapter.PlaceholderTask;

/**
 * Told by the image loader how a load ended. A failed load shows the placeholder.
 */
public final class ImageLoadCallback {

    public final PlaceholderTask task;

    public ImageLoadCallback(PlaceholderTask task, int kind) {
        this.task = task;
    }

    public void onSuccess() {
    }

    public void onError() {
        task.run();
    }
}
