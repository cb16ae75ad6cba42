/*
 * runTaskExecutor calls showLoading at once, runs loadEvents on a new plain Thread, then posts the
 * parsed result to the main-looper handler for showResults. Each call starts its own thread, so
 * two calls run their loads at the same time.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

/**
 * A background job: showLoading and showResults run on the main thread, loadEvents on a worker
 * thread in between. execute and runTaskExecutor must be called on the main thread.
 */
public abstract class BaseTask {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BaseTask(int kind) {
    }

    public void showLoading() {
    }

    public abstract String loadEvents();

    public void showResults(Object result) {
    }

    public final void execute() {
        runTaskExecutor(result -> result);
    }

    // showResults gets the background result passed through parser.
    public final void runTaskExecutor(Function<String, ?> parser) {
        showLoading();
        new Thread(() -> {
            String result = loadEvents();
            // parser runs on the main thread inside the posted runnable, not on the worker.
            handler.post(() -> showResults(parser.apply(result)));
        }).start();
    }
}
