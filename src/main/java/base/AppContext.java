/*
 * Subclasses supply a layout id, and onCreate sets it as the content view before the subclass's
 * own onCreate body runs. So getLayoutResId can't depend on state that the subclass sets in
 * onCreate. Result launchers are kept in registration order, and every one is offered each
 * onActivityResult.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.DatabaseHelper;

import result.ActivityResultContract;
import result.ResultLauncher;

/** Base of the app's screens: the layout comes from getLayoutResId. */
public abstract class AppContext extends Activity {

    public final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // True while no online movie is cached.
    public boolean isCacheEmpty() {
        // A new DatabaseHelper is created on every call.
        return new DatabaseHelper(this, 0).isOnlineEmpty();
    }

    // Each launcher gets its own request code, so a result reaches only its callback.
    public ResultLauncher registerForActivityResult(ActivityResultContract contract, ResultLauncher.Callback callback) {
        // Codes start at 100 and count up, so the third launcher registered gets 102.
        ResultLauncher launcher = new ResultLauncher(this, 100 + launchers.size(), callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ResultLauncher launcher : launchers) launcher.dispatch(requestCode, resultCode, data);
    }
}
