/*
 * Static helpers for a media app: HTTP form requests through a shared OkHttp client, fuzzy title
 * matching, text summaries of player formats, and small setters for star, battery and network
 * icons. fetchWithFallback posts a multipart form built by buildFormBody or one of its login and
 * credential wrappers. On a non-2xx status or an I/O error it resends the same fields as a GET
 * query through postMultipartForm. isFuzzyMatch depends on levenshteinDistance, which caps its
 * result at 3, so it is only meaningful against thresholds of 2 or less. Most methods catch errors
 * and return "" or a fallback value instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import base.AppContext;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;

import media.VideoSize;

import model.MovieItem;
import model.SeriesItem;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import player.PlayerFormat;

import poncheratv.appcom.R;

public abstract class MediaUtils {
    public static final Random random = new Random();
    /**
     * Built once in the static block and reused by fetchWithFallback, so its connection pool,
     * dispatcher and timeouts apply to every call made through it.
     */
    public static final OkHttpClient httpClient;

    static {
        // Keeps up to 8 idle connections alive for up to 7 minutes each so repeated requests can
        // reuse them.
        ConnectionPool coolPool = new ConnectionPool(8, 7, TimeUnit.MINUTES);

        Dispatcher megaDispatcher = new Dispatcher();
        synchronized (megaDispatcher) {
            // The 64-request limit governs calls queued through the dispatcher; synchronous
            // execute() calls, which this class uses, bypass it.
            megaDispatcher.setMaxRequests(64);
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);

        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);

        clientBuilder.dispatcher(megaDispatcher);
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.connectionPool(coolPool);
        // With no cache, every request goes to the network and no response is stored.
        clientBuilder.cache(null);

        httpClient = clientBuilder.build();
    }

    /**
     * Null or empty input gives ".mp4", and "mkv" gives ".mkv". Any value that already contains a
     * dot anywhere, such as "a.b", is returned unchanged.
     */
    public static String normalizeExtension(String ext) {
        if (ext == null || ext.isEmpty()) {
            return ".mp4";
        }
        return ext.contains(".") ? ext : "." + ext;
    }

    /**
     * Entries with null values are skipped, so no part is added for them. Keys and values are cast
     * to String, so a non-String entry throws ClassCastException. Part order follows HashMap
     * iteration order, not insertion order.
     */
    public static MultipartBody buildFormBody(HashMap params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (entry.getValue() != null)
                builder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
        }
        return builder.build();
    }

    /**
     * Removes a trailing year in parentheses, then accents, then anything outside a-z0-9. Trace
     * for "Amélie (2001)": "(2001)" becomes " ", NFD splits é into e plus a combining mark, \p{Mn}
     * drops the mark, and after lower-casing and removing the space the result is "amelie".
     */
    public static String normalizeTitle(String input) {
        if (input == null) return "";

        String cleaned = input.replaceAll("\\(\\s*(19|20)\\d{2}\\s*\\)\\s*$", " ");
        cleaned = Normalizer.normalize(cleaned, Normalizer.Form.NFD);
        cleaned = cleaned.replaceAll("\\p{Mn}+", "");

        return cleaned.toLowerCase()
                .replaceAll("[^a-z0-9]", "");
    }

    public static void deleteFile(Context context, String filePath) {
        if (filePath == null) return;
        try {
            // On API 26 and later, Files.delete throws IOException for a missing file, which is
            // caught silently. Older versions check existence first. In both cases the toast
            // appears only after a successful delete.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.nio.file.Path path = java.nio.file.Paths.get(filePath);
                java.nio.file.Files.delete(path);
                Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            } else {
                java.io.File file = new java.io.File(filePath);
                if (file.exists() && file.delete()) {
                    Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Despite taking a request body, this sends a GET. Each multipart part's Content-Disposition
     * name becomes a query key, and the part's bytes, read as UTF-8, become its value. Parts with
     * no name, or whose body fails to write, are left out. Any body that is not a MultipartBody
     * adds no parameters. Returns the response text, or "" on an I/O error.
     */
    public static String postMultipartForm(String url, RequestBody body, OkHttpClient client) {
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(url);
        } catch (IllegalArgumentException ignored) {
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        if (body instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) body;
            for (MultipartBody.Part part : multipartBody.parts()) {
                RequestBody contentBody = part.body();
                String disposition = part.headers().get("Content-Disposition");
                if (disposition != null) {
                    // Takes the first name="..." in the header, so form-data; name="username"
                    // gives the key username.
                    Pattern pattern = Pattern.compile("name=\"([^\"]*)\"");
                    Matcher matcher = pattern.matcher(disposition);
                    if (matcher.find()) {
                        String key = matcher.group(1);
                        try {
                            Buffer buffer = new Buffer();
                            contentBody.writeTo(buffer);
                            String value = buffer.readUtf8();
                            urlBuilder.addQueryParameter(key, value);
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        try {
            try (Response response = client.newCall(request).execute()) {
                return response.body().string();
            }
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Builds a new default client on every call instead of using httpClient, so the shared pool
     * and timeouts do not apply here. Any exception thrown during the request or while reading the
     * body returns "".
     */
    public static String fetchJsonWithToken(String url, String accessToken) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = clientBuilder.build();
        
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        requestBuilder.header("accept", "application/json");
        String authorization = "Bearer ".concat(accessToken);
        requestBuilder.header("Authorization", authorization);

        try {
            return client.newCall(requestBuilder.build()).execute().body().string();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A search term shorter than 4 characters never matches. The whole title is compared first,
     * then each space-separated word whose length is within 2 of the search term. The comparison
     * is case-sensitive: "matrx" matches the title "the matrix" through the word "matrix" at
     * distance 1, but "Matrx" does not.
     */
    public static boolean isFuzzyMatch(String search, String title) {
        if (search.length() < 4 || title.isEmpty()) return false;
        if (levenshteinDistance(search, title) <= 2) return true;
        int start = 0;
        // The loop runs to j == title.length() so the last word is still checked. Consecutive
        // spaces produce empty ranges, which the j > start test skips.
        for (int j = 0; j <= title.length(); j++) {
            if (j == title.length() || title.charAt(j) == ' ') {
                if (j > start) {
                    String word = title.substring(start, j);
                    if (Math.abs(word.length() - search.length()) <= 2 && levenshteinDistance(search, word) <= 2) {
                        return true;
                    }
                }
                start = j + 1;
            }
        }
        return false;
    }

    /**
     * A null username or password is dropped from the form, because buildFormBody skips null
     * values. buildCredentialsBody substitutes "" instead.
     */
    public static MultipartBody buildLoginBody(String action, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("action", action);
        return buildFormBody(params);
    }

    public static MultipartBody buildFormBodyWithExtra(String action, String key, String value, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("action", action);
        // If key is "username", "password" or "action", this put overwrites the value set above
        // it.
        params.put(key, value);
        return buildFormBody(params);
    }

    public static MultipartBody buildCredentialsBody(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username != null ? username : "");
        params.put("password", password != null ? password : "");
        return buildFormBody(params);
    }

    /**
     * Charging always wins whatever the level. Otherwise, with scale 100: level 9 gives disable,
     * 15 empty, 25 one, 49 two, and 50 or more full.
     */
    public static int getBatteryIcon(int status, int level, int scale) {
        float percent = ((float) level / scale) * 100;

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) return R.drawable.ic_battery_charging;
        if (percent < 10) return R.drawable.ic_battery_disable;
        if (percent < 20) return R.drawable.ic_battery_empty;
        if (percent < 30) return R.drawable.ic_battery_one;
        if (percent < 50) return R.drawable.ic_battery_two;
        return R.drawable.ic_battery_full;
    }

    /**
     * A value of -1 means unknown, and the channels or sample-rate line is then left out. The
     * sample rate is divided as an integer, so 44100 shows as "44 kHz".
     */
    public static String getAudioInfo(PlayerFormat format) {
        if (format == null) return "Audio: no info";
        format.verifyApplicationThread();
        if (format.audioFormat == null) return "Audio: no info";

        format.verifyApplicationThread();
        int sampleRate = format.audioFormat.sampleRate;
        format.verifyApplicationThread();
        int channels = format.audioFormat.channelCount;
        format.verifyApplicationThread();
        String codecRaw = format.audioFormat.sampleMimeType;

        StringBuilder sb = new StringBuilder();
        sb.append("Codec: ").append(resolveAudioCodecName(codecRaw));
        if (channels != -1) sb.append("\nChannels: ").append(channels);
        if (sampleRate != -1) sb.append("\nFrecuencia: ").append(sampleRate / 1000).append(" kHz");
        return sb.toString();
    }

    // Maps a MIME type to a short codec label; unknown types are shown as they are.
    private static String resolveAudioCodecName(String mimeType) {
        // Null or empty MIME types show as "N/A" rather than as an empty label.
        if (mimeType == null || mimeType.isEmpty()) return "N/A";
        switch (mimeType) {
            case "audio/eac3-joc":
                return "E-AC-3-JOC";
            case "audio/amr-wb":
                return "AMR-WB";
            case "audio/vnd.dts.hd;profile=lbr":
                return "DTS Express";
            case "application/dvbsubs":
                return "DVB";
            case "application/pgs":
                return "PGS";
            case "audio/vnd.dts":
                return "DTS";
            case "text/vtt":
                return "VTT";
            case "audio/vorbis":
                return "Vorbis";
            case "audio/mpeg-L2":
                return "MP2";
            case "audio/mp4a-latm":
                return "AAC";
            case "audio/ac3":
                return "AC-3";
            case "audio/ac4":
                return "AC-4";
            case "audio/amr":
                return "AMR";
            case "audio/wav":
                return "WAV";
            case "application/x-quicktime-tx3g":
                return "TX3G";
            case "text/x-ssa":
                return "SSA";
            case "audio/3gpp":
                return "AMR-NB";
            case "audio/alac":
                return "ALAC";
            case "audio/eac3":
                return "E-AC-3";
            case "audio/flac":
                return "FLAC";
            case "audio/iamf":
                return "IAMF";
            case "audio/mha1":
            case "audio/mhm1":
                return "MPEG-H";
            case "audio/mpeg":
                return "MP3";
            case "audio/opus":
                return "Opus";
            case "audio/vnd.dts.hd":
                return "DTS-HD";
            case "audio/true-hd":
                return "TrueHD";
            case "application/x-subrip":
                return "SRT";
            case "application/ttml+xml":
                return "TTML";
            default:
                return mimeType;
        }
    }

    /**
     * Setting codec to true only suppresses the bitrate line. With width and height known the text
     * reads "1920 x 1080p". With only the height known, FormatUtils supplies the label. fps is
     * truncated, so 23.976 shows as 23. A bitrate of 2500000 shows as "2.50 Mbps".
     */
    public static String getVideoInfo(PlayerFormat format, boolean codec) {
        if (format == null) return "Video: no info";
        format.verifyApplicationThread();
        if (format.videoFormat == null) return "Video: no info";

        format.verifyApplicationThread();
        int width = format.videoFormat.width;
        format.verifyApplicationThread();
        int height = format.videoFormat.height;
        format.verifyApplicationThread();
        int bitrate = format.videoFormat.bitrate;
        format.verifyApplicationThread();
        float fps = format.videoFormat.frameRate;

        StringBuilder sb = new StringBuilder();
        if (width != -1 && height != -1) {
            sb.append("Resolution: ").append(width)
                    .append(" x ").append(height).append("p");
        } else if (height != -1) {
            sb.append("Resolution: ").append(FormatUtils.formatVideoResolution(height));
        } else {
            sb.append("Resolution: N/A");
        }
        if (fps > 0) sb.append("\nCuadros: ").append((int) fps).append(" fps");
        if (!codec && bitrate != -1 && bitrate > 0)
            sb.append("\nBitrate: ").append(String.format(Locale.US, "%.2f Mbps", bitrate / 1_000_000f));
        return sb.toString();
    }

    /**
     * Falls back to 16:9 for a null size or a non-positive dimension. A rotation of 90 or 270
     * swaps the sides, so 1920x1080 rotated 90 degrees gives 1080:1920.
     */
    public static Rational getAspectRatio(VideoSize format) {
        if (format == null || format.height <= 0 || format.width <= 0) return new Rational(16, 9);
        boolean isPortrait = (format.unappliedRotationDegrees == 90 || format.unappliedRotationDegrees == 270);
        return isPortrait ? new Rational(format.height, format.width) : new Rational(format.width, format.height);
    }

    public static String getGreeting(AppContext context) {
        // Uses the device's default time zone. Hours 0 to 5 and 20 to 23 give night, 6 to 11
        // morning, 12 to 15 afternoon, and 16 to 19 evening.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return context.getString(R.string.title_good_night);
        } else if (hour < 12) {
            return context.getString(R.string.title_good_morning);
        } else if (hour < 16) {
            return context.getString(R.string.title_good_afternoon);
        } else if (hour < 20) {
            return context.getString(R.string.title_good_evening);
        } else {
            return context.getString(R.string.title_good_night);
        }
    }

    /**
     * Tests for each keyword as a plain substring of the lower-cased title, so a keyword anywhere
     * inside a longer word also counts. The result is a boxed Boolean that is never null.
     */
    public static Boolean isAdultContent(String title) {
        String lower = title.toLowerCase();
        String[] keywords = {
                "18+", "+18", "[18+]",
                "adults", "adult", "xxx",
                "pron", "porn", "porno",
                "erotic", "erotico", "erótico",
                "sex"
        };
        for (String key : keywords) {
            if (lower.contains(key)) return true;
        }

        return false;
    }

    /**
     * Colours characters 12 through 27 red, since the end index is exclusive. If the text is
     * shorter than 28 characters, setSpan throws and the plain text is returned.
     */
    public static CharSequence highlightText(String text) {
        try {
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            int start = 12;
            int end = 28;
            spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The rating is floored and clamped to 0 to 5, so "3.7" fills 3 stars and "7.5" fills 5. An
     * empty or unparsable string shows all borders. A null rating leaves the stars untouched, and
     * null ImageViews are skipped.
     */
    public static void setRatingStars(String ratingStr, ImageView star1, ImageView star2, ImageView star3,
                                      ImageView star4, ImageView star5) {
        if (ratingStr == null) return;
        try {
            String ratingValue = "0";
            if (!ratingStr.isEmpty()) {
                try {
                    float parsed = Float.parseFloat(ratingStr);
                    int stars5 = (int) Math.floor(parsed);
                    stars5 = Math.max(0, Math.min(5, stars5));
                    ratingValue = String.valueOf(stars5);
                } catch (NumberFormatException ignored) {
                }
            }
            int rating = Integer.parseInt(ratingValue);
            ImageView[] stars = {star1, star2, star3, star4, star5};
            for (int i = 0; i < 5; i++) {
                ImageView star = stars[i];
                if (star == null) continue;
                star.setImageResource(i < rating ? R.drawable.ic_star : R.drawable.ic_star_border);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks run in order. A mobile connection shows selector_none. A connection that is none of
     * mobile, Wi-Fi or Ethernet leaves the icon unchanged.
     */
    public static void setNetworkIcon(ImageView imageView, Context context) {
        if (imageView == null || context == null) return;
        if (!NetworkUtils.isConnected(context)) {
            imageView.setImageResource(R.drawable.ic_wifi_off);
        } else if (NetworkUtils.isConnectedMobile(context)) {
            imageView.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(context)) {
            imageView.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(context)) {
            imageView.setImageResource(R.drawable.ic_ethernet);
        }
    }

    /**
     * Bounded edit distance: returns the exact distance when it is 2 or less, and 3 otherwise. It
     * exits early when the lengths differ by more than 2, or when the smallest value in a row
     * exceeds 2, because later rows can never fall below that. Two rolling rows keep memory at
     * O(n). Example: "kitten" and "sitting" give 3.
     */
    public static int levenshteinDistance(String s, String t) {
        int m = s.length();
        int n = t.length();
        if (Math.abs(m - n) > 2) return 3;

        int[] prev = new int[n + 1];
        int[] curr = new int[n + 1];
        for (int j = 0; j <= n; j++) prev[j] = j;

        for (int i = 1; i <= m; i++) {
            curr[0] = i;
            char si = s.charAt(i - 1);
            int minInRow = i;
            for (int j = 1; j <= n; j++) {
                int cost = (si == t.charAt(j - 1)) ? 0 : 1;
                curr[j] = Math.min(Math.min(curr[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
                if (curr[j] < minInRow) minInRow = curr[j];
            }
            if (minInRow > 2) return 3;

            // Swapping reuses the arrays without allocating new ones. Every index of curr is
            // rewritten in the next row, and after the last swap prev holds the final row, so the
            // answer is prev[n].
            int[] temp = prev;
            prev = curr;
            curr = temp;
        }
        return Math.min(prev[n], 3);
    }

    /**
     * Unlike normalizeTitle, this keeps spaces, digits, punctuation and years. It only strips
     * accents, lower-cases with the default locale and trims.
     */
    public static String normalizeText(String text) {
        if (text == null) return "";
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        normalized = normalized.replaceAll("\\p{Mn}+", "");
        return normalized.toLowerCase().trim();
    }

    /**
     * The form is POSTed first. A non-2xx status or an IOException falls back to
     * postMultipartForm, which resends the fields as a GET query. That query only carries fields
     * when body is a MultipartBody.
     */
    public static String fetchWithFallback(String url, RequestBody body) {
        OkHttpClient client = MediaUtils.httpClient;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        Request request = requestBuilder.build();

        try {
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return response.body().string();
                } else {
                    // Retry as a GET request with the form fields in the query
                    return postMultipartForm(url, body, client);
                }
            }
        } catch (IOException e) {
            return postMultipartForm(url, body, client);
        }
    }

    /**
     * Any type other than "movie" is treated as a series. The element at position must be a
     * MovieItem or SeriesItem to match, or the cast throws ClassCastException.
     */
    public static void openDetails(Activity activity, String type, View view, int position, ArrayList list, String pageType) {
        Intent intent;
        if ("movie".equals(type)) {
            MovieItem movie = (MovieItem) list.get(position);
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.streamId);
            intent.putExtra("stream_name", movie.title);
            intent.putExtra("stream_icon", movie.image);
            intent.putExtra("stream_rating", movie.rating);
            intent.putExtra("cat_id", movie.catId);
        } else {
            SeriesItem series = (SeriesItem) list.get(position);
            intent = new Intent(activity, DetailsSeriesActivity.class);
            intent.putExtra("series_id", series.seriesId);
            intent.putExtra("series_name", series.title);
            intent.putExtra("series_rating", series.rating);
            intent.putExtra("series_cover", series.image);
            intent.putExtra("cat_id", series.catId);
        }
        intent.putExtra("pageType", pageType);
        activity.startActivity(intent);
    }

    /**
     * Returns the builder's text, or or when it is empty. On API 35 and later it uses
     * StringBuilder.isEmpty, and earlier versions go through toString. A null builder is caught
     * and also returns or.
     */
    public static String nonEmptyBuilderOr(StringBuilder builder, String or) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                return !builder.isEmpty() ? builder.toString() : or;
            } else {
                return !builder.toString().isEmpty() ? builder.toString() : or;
            }
        } catch (Exception e) {
            return or;
        }
    }
}
