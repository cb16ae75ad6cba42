// Stand-in for the activity-result launcher: starts an activity for a result and hands the result to its callback.
package result;

import android.app.Activity;
import android.content.Intent;

public final class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final Callback callback;

    public ResultLauncher(Activity activity, int requestCode, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Results arrive only through this call, and resultCode is dropped, while the library's
     * launcher delivers results itself.
     */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) return false;
        callback.onActivityResult(data);
        return true;
    }

    public interface Callback {
        void onActivityResult(Intent data);
    }
}
