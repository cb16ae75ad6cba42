// Stand-in for the UI library's progress dialog: a dialog holding a spinning progress bar.
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
