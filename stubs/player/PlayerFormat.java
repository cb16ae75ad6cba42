// Stand-in for a media player's current track formats, read on the player's (main) thread.
package player;

import android.os.Looper;

public class PlayerFormat {
    public Format audioFormat, videoFormat;

    public void verifyApplicationThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Player accessed on the wrong thread");
    }
}
