/*
 * Robolectric tests for DayEventsTask and the screen that shows it: JSON parsing into EventItem
 * rows, timestamp parsing, formatting one instant for several zones, and fetching the local day's
 * events from a server while tolerating failed or empty sports. The helpers build a task hosted by
 * the application and flatten event lists into '|'-joined strings, so a whole list is checked in
 * one assertion. The screen tests open EventosDelDiaActivity through AppTestBase, and the last
 * test also drives showLoading and showResults on a task bound to that activity.
 */
package app.events;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.Function;

import callback.HostHolder;
import lantevik.streambox.activity.EventosDelDiaActivity;
import lantevik.streambox.utils.helper.SettingsHelper;
import model.EventItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DayEventsTaskTest extends AppTestBase {
    /**
     * One 18:00 UTC instant written for five zones; for example MEX reads 12:00 PM, six hours
     * behind.
     */
    static final String T18 = "MEX 12:00 PM  ·  COL 1:00 PM  ·  VEN 2:00 PM  ·  ARG 3:00 PM  ·  MIA 1:00 PM";

    /**
     * Each call makes a fresh task whose host is the application, so no screen is involved.
     */
    static DayEventsTask task() {
        return new DayEventsTask(new HostHolder(RuntimeEnvironment.getApplication()));
    }

    static String names(ArrayList<EventItem> list) {
        return join(list, EventItem::name);
    }

    /**
     * Every item, the last one included, is followed by '|'.
     */
    static String join(ArrayList<EventItem> list, Function<EventItem, String> f) {
        StringBuilder sb = new StringBuilder();
        for (EventItem e : list) sb.append(f.apply(e)).append('|');
        return sb.toString();
    }

    @Test
    public void screenListsTheDaySortedAndFocusedOnTv() throws Exception {
        // TV mode is set before the activity opens, since the test expects the first row to have
        // focus once the list appears.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // The progress bar being gone when open returns shows that loading and binding have
        // already finished.
        EventosDelDiaActivity a = open(EventosDelDiaActivity.class, new Intent());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals("Title Night: Ortega vs Lindqvist|Rivertown FC vs Hill United|Lakeside vs Northgate|"
                + "Pine City vs Bay Mariners|Harbor Hawks vs Valley Suns|", names(a.eventList));
        // Row 1 is the second event in sorted order.
        View row = a.recyclerView.getChildAt(1);
        assertTrue(a.recyclerView.getChildAt(0).isFocused());
        assertEquals("Coastal League · Soccer", ((TextView) row.findViewById(R.id.tv_event_league)).getText().toString());
        // The expected time is built with the task's own helpers from today's 18:00, so it tracks
        // the current date instead of a fixed string.
        assertEquals(DayEventsTask.formatTimesAcrossZones(DayEventsTask.parseTimestamp(LocalDate.now() + "T18:00:00")),
                ((TextView) row.findViewById(R.id.tv_event_time)).getText().toString());
    }

    @Test
    public void parsingNamesNullTextsBadgesAndSports() {
        DayEventsTask t = task();
        // An events value of null must be accepted without error.
        t.parseEvents("{\"events\":null}");
        // Cases: no strEvent gives "home vs away"; an empty strEvent with only a home team is
        // dropped; the bare 7 is not an object, and the entry after it is not listed either.
        t.parseEvents("{\"events\":[{\"strHomeTeam\":\"A\",\"strAwayTeam\":\"B\",\"strSport\":\"ICE HOCKEY\",\"strLeagueBadge\":null,\"strThumb\":\"th\"},"
                + "{\"strEvent\":\"\",\"strHomeTeam\":\"Solo\"},"
                + "{\"strEvent\":\"E\",\"strSport\":\"Curling\",\"strLeagueBadge\":\"null\",\"strThumb\":\"null\"},"
                + "{\"strEvent\":\"F\",\"strLeagueBadge\":\"\",\"strThumb\":\"th2\"},"
                + "{\"strEvent\":\"G\",\"strLeague\":\"L\",\"strSport\":\"soccer\",\"strLeagueBadge\":\"b\",\"strThumb\":\"th3\"},7,"
                + "{\"strEvent\":\"never\"}]}");
        assertEquals("A vs B|E|F|G|", names(t.events));
        // Worked results: a null badge falls back to the thumb (th); the text "null" counts as
        // empty for both badge and thumb; an empty badge also takes the thumb (th2); "ICE HOCKEY"
        // becomes "Ice Hockey" and "soccer" becomes "Soccer"; a missing sport or league gives "".
        assertEquals("/Ice Hockey/th|/Curling/|//th2|L/Soccer/b|", join(t.events, e -> e.league() + "/" + e.sport() + "/" + e.badge()));
        // Null sport text normalizes to an empty string.
        assertEquals("", DayEventsTask.normalizeSport(null));
    }

    @Test
    public void timestampsBareTimesAndZones() {
        // ms is the reference instant; the space-separated form and the +00:00 form must match it,
        // so a timestamp without a zone is read as UTC.
        long ms = DayEventsTask.parseTimestamp("2025-01-18T18:00:00").getTime();
        assertEquals(ms, DayEventsTask.parseTimestamp("2025-01-18 18:00:00").getTime());
        assertEquals(ms, DayEventsTask.parseTimestamp("2025-01-18T18:00:00+00:00").getTime());
        // The literal text "null" and a time with no date both give null.
        assertNull(DayEventsTask.parseTimestamp("null"));
        assertNull(DayEventsTask.parseTimestamp("18:00"));
        assertEquals(T18, DayEventsTask.formatTimesAcrossZones(new Date(ms)));
        DayEventsTask t = task();
        // Event a has a timestamp, so its time comes from that instant and strTime 01:00:00 is
        // ignored; b has no timestamp but strTime 18:00:00; c, d and e test the other strTime
        // forms.
        t.parseEvents("{\"events\":[{\"strEvent\":\"a\",\"strTimestamp\":\"2025-01-18T18:00:00\",\"strTime\":\"01:00:00\"},"
                + "{\"strEvent\":\"b\",\"strTimestamp\":null,\"strTime\":\"18:00:00\"},"
                + "{\"strEvent\":\"c\",\"strTime\":\"18:00\"},{\"strEvent\":\"d\",\"strTime\":\"9:00\"},{\"strEvent\":\"e\",\"strTime\":null}]}");
        assertEquals(ms, t.events.get(0).timestamp());
        // With no usable timestamp the sort key is Long.MAX_VALUE, so such events sort last.
        assertEquals(Long.MAX_VALUE, t.events.get(1).timestamp());
        // 18:00:00 is formatted across zones like a timestamp, "18:00" is kept as written, and
        // "9:00" or null give an empty time.
        assertEquals(T18 + "|" + T18 + "|18:00|||", join(t.events, EventItem::time));
    }

    @Test
    public void failedAndEmptySportsSkippedForTheLocalDay() throws Exception {
        // Array holder so the server thread can record the requested date.
        String[] day = {null};
        // Port 0 lets the system choose a free port, which is read back with getAddress.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            // Queries ending in Soccer get an empty body and status 500, Fighting gets one event
            // "f", and every other sport gets null events.
            String q = ex.getRequestURI().getQuery(), body = q.endsWith("Soccer") ? ""
                    : q.endsWith("Fighting") ? "{\"events\":[{\"strEvent\":\"f\"}]}" : "{\"events\":null}";
            // The ten characters after the first two of the query are taken as the requested date.
            day[0] = q.substring(2, 12);
            // A length of -1 sends the 500 with no body at all.
            ex.sendResponseHeaders(body.isEmpty() ? 500 : 200, body.isEmpty() ? -1 : body.length());
            if (!body.isEmpty()) ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        // The default zone is saved so the finally block can restore it for later tests.
        TimeZone tz = TimeZone.getDefault();
        try {
            s.start();
            // The zone is chosen so the local date differs from the UTC date right now: at 05:00
            // UTC, Etc/GMT+12 is 17:00 the previous day; at 14:00 UTC, Kiritimati is 04:00 the
            // next day.
            TimeZone.setDefault(TimeZone.getTimeZone(Instant.now().atZone(ZoneOffset.UTC).getHour() < 12 ? "Etc/GMT+12" : "Pacific/Kiritimati"));
            new SettingsHelper(RuntimeEnvironment.getApplication()).setString("events_url", "http://127.0.0.1:" + s.getAddress().getPort() + "/");
            DayEventsTask t = task();
            // "1" is returned even though the Soccer request failed.
            assertEquals("1", t.loadEvents());
            assertEquals("f|", names(t.events));
            // LocalDate.now() uses the changed zone, so this proves the task asked for the local
            // day rather than the UTC day.
            assertEquals(LocalDate.now().toString(), day[0]);
        } finally {
            // Runs even if an assertion fails, so the server is stopped and the zone restored.
            s.stop(0);
            TimeZone.setDefault(tz);
        }

        // A path under the shared events fixture that yields no events, as the assertions below
        // show.
        new SettingsHelper(RuntimeEnvironment.getApplication()).setString("events_url", events.url() + "none/");
        EventosDelDiaActivity a = open(EventosDelDiaActivity.class, new Intent());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        View empty = a.frameEmpty.getChildAt(0);
        assertEquals("No events today", ((TextView) empty.findViewById(R.id.tv_empty_msg_title)).getText().toString());
        // The empty view shows only its title; the subtitle line is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.tv_empty_msg_sub).getVisibility());

        DayEventsTask t = new DayEventsTask(new HostHolder(a));
        // Made visible first, so the check can see showLoading hide it.
        a.recyclerView.setVisibility(View.VISIBLE);
        t.showLoading();
        a.finish();
        // Results arrive after the activity has finished.
        t.showResults("0");
        // 0 is VISIBLE and 8 is GONE: the views keep what showLoading set, so showResults changes
        // nothing once the activity is finishing.
        assertEquals("0 8 8", a.progressBar.getVisibility() + " " + a.recyclerView.getVisibility() + " " + a.frameEmpty.getVisibility());
    }
}
