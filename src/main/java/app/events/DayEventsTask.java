/*
 * Fetches the day's sport events from a configured events URL, one request per entry in SPORTS,
 * and shows them in an EventosDelDiaActivity. loadEvents builds an HTTP client, gets each response
 * through fetchBody and hands it to parseEvents, which appends to the shared events list; the list
 * is then sorted by timestamp and "1" or "0" is returned. showResults takes that result string and
 * copies events into the activity's list or shows an empty message, while showLoading switches the
 * screen to the progress bar. Both UI methods cast holder.host to EventosDelDiaActivity, so the
 * host must be one.
 */
package app.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import callback.HostHolder;

import lantevik.streambox.activity.EventosDelDiaActivity;
import lantevik.streambox.utils.helper.SettingsHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import poncheratv.appcom.R;

import model.EventItem;

import app.util.BaseTask;

public final class DayEventsTask extends BaseTask {

    /**
     * Pairs of display label and time zone id; their order sets the order of the segments built by
     * formatTimesAcrossZones.
     */
    public static final String[][] TIMEZONES = {
            {"MEX", "America/Mexico_City"},
            {"COL", "America/Bogota"},
            {"VEN", "America/Caracas"},
            {"ARG", "America/Argentina/Buenos_Aires"},
            {"MIA", "America/New_York"}
    };

    /**
     * Each entry is sent as the s query parameter of its own request.
     */
    public static final String[] SPORTS = {"Soccer", "Baseball", "Basketball", "Fighting"};
    public final HostHolder holder;
    /**
     * Collects the items parsed from every sport response; parseEvents appends to it and
     * loadEvents sorts it before showResults copies it.
     */
    public final ArrayList<EventItem> events = new ArrayList<>();

    public DayEventsTask(HostHolder holder) {
        super(0);
        this.holder = holder;
    }

    /**
     * Returns "1" once every sport has been tried, even if some requests failed, because fetchBody
     * then yields null and that sport is skipped; "0" only when an exception escapes this method.
     */
    @Override
    public final String loadEvents() {
        try {
            // connect and read timeouts of 15 seconds
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(15L, unit);
            builder.readTimeout(15L, unit);
            final OkHttpClient client = builder.build();

            final SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // The date uses the device's default time zone, so d is the local calendar day in
            // yyyy-MM-dd form.
            final String today = dateFmt.format(Calendar.getInstance().getTime());

            for (final String sport : SPORTS) {
                // The configured base is joined directly to eventsday.php, so it must already end
                // with its own path separator.
                final String url = new SettingsHelper((Context) holder.host).getEventsUrl() + "eventsday.php?d=" + today + "&s=" + sport;
                final String body = fetchBody(client, url);
                if (body != null && !body.isEmpty()) {
                    parseEvents(body);
                }
            }

            // Items with no parseable timestamp carry Long.MAX_VALUE, so they sort after all timed
            // items.
            events.sort(Comparator.comparingLong(EventItem::timestamp));

            return "1";

        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * Does nothing when the activity is finishing or destroyed; rows is cleared first, so a "0"
     * result leaves it empty and falls into the empty-state branch.
     */
    @Override
    public final void showResults(final Object obj) {
        final String result = (String) obj;
        final EventosDelDiaActivity act = (EventosDelDiaActivity) holder.host;
        if (!act.isFinishing() && !act.isDestroyed()) {
            act.progressBar.setVisibility(View.GONE);
            final ArrayList<EventItem> rows = act.eventList;
            rows.clear();
            if ("1".equals(result) && this.events != null) rows.addAll(this.events);
            act.adapter.notifyDataSetChanged();
            if (!rows.isEmpty()) {
                act.recyclerView.setVisibility(View.VISIBLE);
                act.frameEmpty.setVisibility(View.GONE);
                // On TV boxes focus moves to the list so remote navigation starts there.
                if (DeviceUtils.isTvBox(act)) act.recyclerView.requestFocus();
            } else {
                act.recyclerView.setVisibility(View.GONE);
                act.frameEmpty.setVisibility(View.VISIBLE);
                // Cleared before inflating so repeated calls do not stack several empty views.
                act.frameEmpty.removeAllViews();
                final LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View v = inflater.inflate(R.layout.row_empty, null);
                final TextView tvTitle = v.findViewById(R.id.tv_empty_msg_title);
                final TextView tvSub   = v.findViewById(R.id.tv_empty_msg_sub);
                if (tvTitle != null) tvTitle.setText(act.getString(R.string.events_empty));
                if (tvSub   != null) tvSub.setVisibility(View.GONE);
                act.frameEmpty.addView(v);
            }
        }
    }

    @Override
    public final void showLoading() {
        final EventosDelDiaActivity act = (EventosDelDiaActivity) holder.host;
        act.recyclerView.setVisibility(View.GONE);
        act.frameEmpty.setVisibility(View.GONE);
        act.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the body text only for a successful status with a body; a non-success status or any
     * exception gives null. try-with-resources closes the response either way.
     */
    public static String fetchBody(final OkHttpClient client, final String url) {
        final Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.method("GET", null);
        final Request req = reqBuilder.build();

        try (Response resp = client.newCall(req).execute()) {
            if (resp.isSuccessful() && resp.body() != null)
                return resp.body().string();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Expects an object with an "events" array; a null or missing array ends quietly. The catch
     * wraps the whole loop, so one malformed item stops the rest, while items added before it stay
     * in events.
     */
    public final void parseEvents(final String json) {
        try {
            final JSONObject root = new JSONObject(json);

            if (root.isNull("events")) return;

            final JSONArray eventsArr = root.optJSONArray("events");
            if (eventsArr == null) return;

            for (int i = 0; i < eventsArr.length(); i++) {
                final JSONObject ev = eventsArr.getJSONObject(i);

                String eventName = ev.optString("strEvent", "");
                // With no event name, falls back to "Home vs Away" when both teams are present;
                // otherwise the item is skipped.
                if (eventName.isEmpty()) {
                    final String home = ev.optString("strHomeTeam", "");
                    final String away = ev.optString("strAwayTeam", "");
                    eventName = (!home.isEmpty() && !away.isEmpty()) ? home + " vs " + away : "";
                }
                if (eventName.isEmpty()) continue;

                final String leagueName  = ev.optString("strLeague", "");
                final String sport       = normalizeSport(ev.optString("strSport", ""));
                ev.optString("dateEvent", "");
                ev.optString("strStatus", "");

                // Image for the item: the league badge, else the thumbnail, with the literal text
                // "null" treated as absent.
                String league = ev.optString("strLeagueBadge", "");
                if (league.isEmpty() || "null".equalsIgnoreCase(league)) league = ev.optString("strThumb", "");
                if ("null".equalsIgnoreCase(league)) league = "";

                final String timestampStr = ev.optString("strTimestamp", "");
                Date evDate = parseTimestamp(timestampStr);

                final long dateInMillis;
                final String timeDisplay;
                if (evDate != null) {
                    dateInMillis = evDate.getTime();
                    timeDisplay  = formatTimesAcrossZones(evDate);
                } else {
                    String timeStr = ev.optString("strTime", "");
                    // Fallback when strTimestamp fails: strTime shorter than five characters or
                    // "null" gives empty text. Otherwise it is read as UTC on the epoch day, so
                    // zone rules of that date apply; e.g. "18:30:00" gives a COL segment of 1:30
                    // PM.
                    if (timeStr == null || timeStr.length() < 5 || "null".equalsIgnoreCase(timeStr)) {
                        timeStr = "";
                    } else {
                        try {
                            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                            final Date t = sdf.parse(timeStr);
                            timeStr = t != null ? formatTimesAcrossZones(t) : timeStr.substring(0, 5);
                        } catch (Exception ignored) {
                            // If parsing fails, the first five characters are kept, e.g.
                            // "18:30:00" becomes "18:30".
                            timeStr = timeStr.substring(0, 5);
                        }
                    }
                    timeDisplay = timeStr;
                    dateInMillis = Long.MAX_VALUE;
                }

                events.add(new EventItem(
                        eventName, leagueName, sport, dateInMillis,
                        timeDisplay, league
                ));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Strips a "+00:00" suffix, then tries the T-separated form and then the space-separated form,
     * both as UTC; returns null if neither matches. parse reads from the start and does not need
     * to consume the whole string, so trailing text after the seconds is ignored.
     */
    public static Date parseTimestamp(final String raw) {
        if (raw == null || raw.isEmpty() || "null".equalsIgnoreCase(raw)) return null;
        final String cleaned = raw.replace("+00:00", "").trim();

        final String[] formats = {
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"
        };
        for (final String fmt : formats) {
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(cleaned);
            } catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Builds one "LABEL h:mm a" segment per TIMEZONES entry, joined by "  ·  "; e.g. an instant at
     * 18:00 UTC gives a COL segment of "COL 1:00 PM". The single formatter is re-zoned for each
     * pair.
     */
    public static String formatTimesAcrossZones(final Date date) {
        final SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
        final StringBuilder sb = new StringBuilder();
        for (final String[] tz : TIMEZONES) {
            sdf.setTimeZone(TimeZone.getTimeZone(tz[1]));
            if (sb.length() > 0) sb.append("  ·  ");
            sb.append(tz[0]).append(" ").append(sdf.format(date));
        }
        return sb.toString();
    }

    /**
     * Matches case-insensitively to a fixed capitalization, e.g. "SOCCER" gives "Soccer"; unknown
     * values come back unchanged and null becomes "".
     */
    public static String normalizeSport(final String sport) {
        if (sport == null || sport.isEmpty()) return "";
        return switch (sport.toLowerCase(Locale.US)) {
            case "soccer"      -> "Soccer";
            case "baseball"    -> "Baseball";
            case "basketball"  -> "Basketball";
            case "fighting"    -> "Fighting";
            case "ice hockey"  -> "Ice Hockey";
            case "volleyball"  -> "Volleyball";
            case "tennis"      -> "Tennis";
            case "cricket"     -> "Cricket";
            case "motorsport"  -> "Motorsport";
            case "boxing"      -> "Boxing";
            case "rugby"       -> "Rugby";
            case "golf"        -> "Golf";
            case "cycling"     -> "Cycling";
            case "american football" -> "American Football";
            default -> sport;
        };
    }
}
