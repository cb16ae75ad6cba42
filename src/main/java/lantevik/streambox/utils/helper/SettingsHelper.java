/*
 * Reads connection and display settings from one private SharedPreferences file, each getter with
 * a fixed default. It also relays a sync result to the optional Callback given at construction.
 * Instances built with the one-argument constructor have no callback, so notifyResult on them does
 * nothing.
 */
package lantevik.streambox.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, and a callback that screens hand in to hear when a sync is done. */
public class SettingsHelper {

    public interface Callback {
        void onResult(Object result);
    }

    public final SharedPreferences sp;
    public final Callback callback;

    public SettingsHelper(Context context) {
        this(context, null);
    }

    public SettingsHelper(Context context, Callback callback) {
        this.sp = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.callback = callback;
    }

    public void notifyResult(Object result) {
        if (callback != null) callback.onResult(result);
    }

    public String getServerUrl() {
        // Defaults to empty. Callers append player_api.php or series/ directly, so a stored URL
        // must end with a slash.
        return sp.getString("server_url", "");
    }

    public String getUserName() {
        return sp.getString("username", "");
    }

    public String getPassword() {
        return sp.getString("password", "");
    }

    public String getPlaylistUrl() {
        return sp.getString("playlist_url", "");
    }

    public String getEventsUrl() {
        return sp.getString("events_url", "https://www.thesportsdb.com/api/v1/json/123/");
    }

    public String getParentalPin() {
        return sp.getString("parental_pin", "0000");
    }

    /**
     * Both category flags read as true until a value is stored.
     */
    public boolean is_online_cat() {
        return sp.getBoolean("is_online_cat", true);
    }

    public boolean is_playlist_cat() {
        return sp.getBoolean("is_playlist_cat", true);
    }

    public boolean is24h() {
        return sp.getBoolean("is_24h", false);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once.
        sp.edit().putString(key, value).apply();
    }
}
