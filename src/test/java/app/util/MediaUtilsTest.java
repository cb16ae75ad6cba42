/*
 * Exercises the static helpers in MediaUtils under Robolectric: HTTP requests with a GET fallback,
 * title and text normalisation with fuzzy matching, the greeting by local hour, battery,
 * rating-star and network icons, player format descriptions and aspect ratios, text highlighting,
 * and file deletion with its toast. Each test builds its inputs directly. The network case uses a
 * local HttpServer, and shadows stand in for connectivity, drawables and toasts, so the assertions
 * compare exact strings or resource ids.
 */
package app.util;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import lantevik.streambox.activity.LauncherActivity;
import media.VideoSize;
import player.Format;
import player.PlayerFormat;
import poncheratv.appcom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static app.util.MediaUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MediaUtilsTest {

    @Test
    public void postFallsBackToGetWithFieldsInQuery() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler echoes how each request arrived. A POST to /drop closes with no response and
        // a POST to /refuse gets 405, the two cases that make fetchWithFallback retry as GET. Any
        // other request gets the method plus either the raw query with the Accept and
        // Authorization headers (GET) or the posted body (POST).
        s.createContext("/", x -> {
            String m = x.getRequestMethod(), p = x.getRequestURI().getPath();
            if (m.equals("POST") && p.equals("/drop")) { x.close(); return; }
            byte[] b = (m + " " + (m.equals("GET") ? x.getRequestURI().getRawQuery() + " " + x.getRequestHeaders().getFirst("accept")
                    + " " + x.getRequestHeaders().getFirst("Authorization") : new String(x.getRequestBody().readAllBytes()))).getBytes();
            x.sendResponseHeaders(m.equals("POST") && p.equals("/refuse") ? 405 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        try {
            // A POST answered with 200 is returned as is. The body carries a name="action" part
            // and, with a null password, no password part.
            String ok = fetchWithFallback(url + "ok", buildLoginBody("get_vod", "u", null));
            assertTrue(ok, ok.startsWith("POST ") && ok.contains("name=\"action\"") && !ok.contains("name=\"password\""));
            // After the 405, the fields move into the query percent-encoded (& as %26, space as
            // %20, = as %3D, + as %2B). The null username is sent as empty, and the two trailing
            // nulls show that neither Accept nor Authorization was sent.
            assertEquals("GET password=a%26b%20%3D%2B&username= null null", fetchWithFallback(url + "refuse", buildCredentialsBody(null, "a&b =+")));
            // A dropped connection triggers the same GET retry, and the extra stream_id field
            // survives into the query.
            assertTrue(fetchWithFallback(url + "drop", buildFormBodyWithExtra("act", "stream_id", "7", "u", "p")).matches("GET .*stream_id=7.*"));
            // fetchJsonWithToken goes straight to GET, keeps the URL's own query, and sends a JSON
            // Accept header and a Bearer token.
            assertEquals("GET x=1 application/json Bearer tok", fetchJsonWithToken(url + "json?x=1", "tok"));
        } finally {
            s.stop(0);
        }
    }

    @Test
    public void textMatching() {
        // The bracketed year, accents, punctuation and spaces are removed and the result is
        // lowercased. Digits stay, as the next case shows.
        assertEquals("amelie", normalizeTitle("Amélie (2001)"));
        assertEquals("2001aspaceodyssey", normalizeTitle("2001: A Space Odyssey"));
        // normalizeText trims and strips accents but keeps the inner space.
        assertEquals("nandu ex", normalizeText(" Ñandú ÉX "));
        // Worked case: flaw to lawn takes two edits, deleting the leading f and appending n.
        assertEquals(2, levenshteinDistance("flaw", "lawn"));
        assertEquals(3, levenshteinDistance("ccaa", "baaccc"));
        // Expected outcomes: a missing letter still matches, and a query close to one word inside
        // a longer title matches. Unrelated words and "upx" against "up" do not.
        assertTrue(isFuzzyMatch("matrx", "matrix"));
        assertTrue(isFuzzyMatch("avenger", "the avengers endgame"));
        assertFalse(isFuzzyMatch("batmen", "superman"));
        assertFalse(isFuzzyMatch("upx", "up"));
        assertTrue(isAdultContent("Canal XXX"));
        assertFalse(isAdultContent("Kids"));
        // A null extension defaults to ".mp4", a missing dot is added, and an existing dot is
        // kept.
        assertEquals(".mp4", normalizeExtension(null));
        assertEquals(".mkv", normalizeExtension("mkv"));
        assertEquals(".avi", normalizeExtension(".avi"));
        // The fallback is used only when the builder is empty.
        assertEquals("x", nonEmptyBuilderOr(new StringBuilder(), "x"));
        assertEquals("ab", nonEmptyBuilderOr(new StringBuilder("ab"), "x"));
    }

    @Test
    public void greetingByHour() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TimeZone tz = TimeZone.getDefault();
        int[] hours = {5, 6, 11, 12, 15, 16, 19, 20};
        // The hours sit on both sides of each boundary: morning from 6, afternoon from 12, evening
        // from 16, night from 20 and through 5.
        String[] want = {"night", "morning", "morning", "afternoon", "afternoon", "evening", "evening", "night"};
        try {
            for (int i = 0; i < hours.length; i++) {
                // now is the milliseconds since UTC midnight. An offset of (hour*60+30) minutes
                // minus now sets the local clock to hour:30. For example, hour 5 gives 05:30,
                // which keeps each check half an hour from a boundary.
                long now = System.currentTimeMillis() % 86_400_000L;
                TimeZone.setDefault(new SimpleTimeZone((int) ((hours[i] * 60 + 30) * 60_000L - now), "t"));
                // Confirms that the zone really produced the intended hour before the greeting is
                // judged.
                assertEquals(hours[i], Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                assertEquals("Good " + want[i], getGreeting(a));
            }
        } finally {
            // Restores the default zone so that later tests in the same JVM see the real one.
            TimeZone.setDefault(tz);
        }
    }

    @Test
    public void iconsAndStars() {
        // Levels are doubled over a scale of 200, so the percentage equals the listed value. The
        // expected icons change at 10, 20, 30 and 50 percent; for example, 19% (38/200) is still
        // empty and 20% shows one bar.
        int[] levels = {9, 10, 19, 20, 29, 30, 49, 50};
        int[] icons = {R.drawable.ic_battery_disable, R.drawable.ic_battery_empty, R.drawable.ic_battery_empty, R.drawable.ic_battery_one,
                R.drawable.ic_battery_one, R.drawable.ic_battery_two, R.drawable.ic_battery_two, R.drawable.ic_battery_full};
        for (int i = 0; i < levels.length; i++) assertEquals(icons[i], getBatteryIcon(3, levels[i] * 2, 200));
        // Status 2 is BatteryManager's charging value and gives the charging icon even at 1%.
        assertEquals(R.drawable.ic_battery_charging, getBatteryIcon(2, 1, 100));

        ImageView[] v = new ImageView[5];
        for (int i = 0; i < 5; i++) v[i] = new ImageView(RuntimeEnvironment.getApplication());
        String[] ratings = {"3.7", "9", "bad"};
        // "3.7" fills three stars, so fractions round down. "9" fills all five, and an unparsable
        // rating fills none.
        int[] full = {3, 5, 0};
        for (int r = 0; r < 3; r++) {
            setRatingStars(ratings[r], v[0], v[1], v[2], v[3], v[4]);
            for (int i = 0; i < 5; i++)
                assertEquals(i < full[r] ? R.drawable.ic_star : R.drawable.ic_star_border, shadowOf(v[i].getDrawable()).getCreatedFromResId());
        }

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        int[] types = {-1, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET};
        int[] net = {R.drawable.ic_wifi_off, R.drawable.selector_none, R.drawable.ic_wifi, R.drawable.ic_ethernet};
        for (int i = 0; i < 4; i++) {
            // A null active network expects wifi-off, mobile expects selector_none, and wifi and
            // ethernet expect their own icons.
            shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            setNetworkIcon(v[0], RuntimeEnvironment.getApplication());
            assertEquals(net[i], shadowOf(v[0].getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void playerInfoAndAspect() {
        PlayerFormat f = new PlayerFormat();
        // A PlayerFormat with no audio or video format yields the "no info" lines.
        assertEquals("Audio: no info", getAudioInfo(f));
        assertEquals("Video: no info", getVideoInfo(f, false));
        f.audioFormat = new Format();
        f.audioFormat.sampleMimeType = "audio/mp4a-latm";
        f.audioFormat.channelCount = 6;
        f.audioFormat.sampleRate = 48000;
        // The MIME type maps to a codec name, and 48000 Hz is shown as 48 kHz.
        assertEquals("Codec: AAC\nChannels: 6\nFrecuencia: 48 kHz", getAudioInfo(f));
        f.audioFormat = new Format();
        f.audioFormat.sampleMimeType = "audio/3gpp";
        // A fresh Format with only a MIME type gives just the codec line.
        assertEquals("Codec: AMR-NB", getAudioInfo(f));
        f.audioFormat.sampleMimeType = "audio/x-unknown";
        // An unmapped MIME type is shown as is.
        assertEquals("Codec: audio/x-unknown", getAudioInfo(f));
        f.videoFormat = new Format();
        f.videoFormat.width = 1920;
        f.videoFormat.height = 1080;
        f.videoFormat.frameRate = 25.9f;
        f.videoFormat.bitrate = 4_500_000;
        // 25.9 fps is truncated to 25, and 4 500 000 bps becomes 4.50 Mbps with two decimals.
        assertEquals("Resolution: 1920 x 1080p\nCuadros: 25 fps\nBitrate: 4.50 Mbps", getVideoInfo(f, false));
        f.videoFormat.width = -1;
        // With width -1 and the flag true, the resolution shows only the height and the bitrate
        // line is left out.
        assertEquals("Resolution: 1080p\nCuadros: 25 fps", getVideoInfo(f, true));

        // Rotations of 90 and 270 swap width and height to 9:16, and 180 keeps 16:9. A 0x0 size
        // falls back to 16:9.
        assertEquals(new Rational(16, 9), getAspectRatio(new VideoSize(1920, 1080, 180)));
        assertEquals(new Rational(9, 16), getAspectRatio(new VideoSize(1920, 1080, 90)));
        assertEquals(new Rational(9, 16), getAspectRatio(new VideoSize(1920, 1080, 270)));
        assertEquals(new Rational(16, 9), getAspectRatio(new VideoSize(0, 0, 90)));
    }

    @Test
    public void highlightAndDelete() throws Exception {
        SpannableStringBuilder s = (SpannableStringBuilder) highlightText("Disponible: nuevo contenido hoy");
        ForegroundColorSpan span = s.getSpans(0, s.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, span.getForegroundColor());
        // The red span starts at offset 12, right after "Disponible: ", and ends at 28.
        assertEquals(12, s.getSpanStart(span));
        assertEquals(28, s.getSpanEnd(span));
        // Short text comes back as a value equal to the plain String, with no span wrapper.
        assertEquals("short", highlightText("short"));

        File f = File.createTempFile("dl_", ".mp4");
        deleteFile(RuntimeEnvironment.getApplication(), f.getPath());
        assertFalse(f.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // The second delete finds no file and shows no toast, so the count stays at 1.
        deleteFile(RuntimeEnvironment.getApplication(), f.getPath());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
