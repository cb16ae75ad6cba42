// Stand-in for the UI library's network helpers: is the active network up, and of which kind.
package androidx.nemosofts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Each check looks only at the active network, and a type below zero accepts any connected
 * network.
 */
public class NetworkUtils {

    static boolean connected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && (type < 0 || info.getType() == type);
    }

    public static boolean isConnected(Context context) {
        return connected(context, -1);
    }

    public static boolean isConnectedMobile(Context context) {
        return connected(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isConnectedWifi(Context context) {
        return connected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedEthernet(Context context) {
        return connected(context, ConnectivityManager.TYPE_ETHERNET);
    }
}
