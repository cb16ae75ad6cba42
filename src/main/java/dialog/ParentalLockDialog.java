/*
 * show builds a numeric password field inside an AlertDialog. On OK it compares the typed text
 * with the PIN read fresh from SettingsHelper, calling the listener with true on a match and
 * showing a toast otherwise. The dialog closes either way. Cancel, back and a wrong PIN never
 * reach the listener, so callers never receive a false result.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import lantevik.streambox.utils.helper.SettingsHelper;

import poncheratv.appcom.R;

/** Asks for the parental PIN; only the right PIN calls back, with the index it was shown for. */
public final class ParentalLockDialog {

    public interface Listener {
        void onResult(Boolean result, Integer index);
    }

    public static void show(Activity activity, int index, Listener listener) {
        EditText pin = new EditText(activity);
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.parental_pin_title)
                .setView(pin)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The strings must match exactly, so leading zeros and spaces count.
                    if (pin.getText().toString().equals(new SettingsHelper(activity).getParentalPin())) {
                        listener.onResult(true, index);
                    } else {
                        Toast.makeText(activity, R.string.parental_pin_wrong, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
