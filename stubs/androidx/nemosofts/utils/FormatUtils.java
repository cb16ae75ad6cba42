// Stand-in for the UI library's formatting helpers: durations, video heights and programme times.
package androidx.nemosofts.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormatUtils {

    // Seconds as "1h 05m", or "45m" under an hour.
    public static String formatTimeDuration(String seconds) {
        long s = Long.parseLong(seconds.trim()), h = s / 3600, m = s % 3600 / 60;
        return h > 0 ? String.format(Locale.US, "%dh %02dm", h, m) : m + "m";
    }

    public static String formatVideoResolution(int height) {
        return height + "p";
    }

    // "yyyy-MM-dd HH:mm:ss" as "HH:mm" or "h:mm a"; "" when it can't be read.
    public static String getTimestamp(String dateTime, Boolean is24h) {
        try {
            return new SimpleDateFormat(Boolean.TRUE.equals(is24h) ? "HH:mm" : "h:mm a", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime));
        } catch (Exception e) {
            return "";
        }
    }
}
