/*
 * Downloads the M3U playlist with the shared OkHttp client and pairs each #EXTINF line with the
 * next URL line. It keeps the movie URLs and replaces the playlist table with them. The inherited
 * LoadOnlineItems.showResults handles the result: a non-empty sync reloads the page, while an
 * empty or failed one shows the empty view.
 */
package lantevik.streambox.activity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.MediaUtils;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LoadOnlineItems;

import model.MovieItem;

import okhttp3.Request;
import okhttp3.Response;

/** Syncs the M3U playlist's movie entries into the database, then reloads the page. */
public class LoadPlaylistItems extends LoadOnlineItems {

    public LoadPlaylistItems(MovieActivity activity) {
        super(activity);
    }

    @Override
    public String loadEvents() {
        Request request = new Request.Builder().url(activity.settingsHelper.getPlaylistUrl()).build();
        try (Response response = MediaUtils.httpClient.newCall(request).execute()) {
            ArrayList<MovieItem> movies = new ArrayList<>();
            // name doubles as parser state: non-null means an #EXTINF line is waiting for its URL
            // line. logo and group carry that entry's attributes.
            String name = null, logo = "", group = "";
            for (String line : response.body().string().split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    name = attr(line, "tvg-name");
                    // Without tvg-name the title follows the first comma after the attributes.
                    if (name.isEmpty()) name = line.substring(line.indexOf(',', line.lastIndexOf('"')) + 1).trim();
                    logo = attr(line, "tvg-logo");
                    group = attr(line, "group-title");
                } else if (name != null && !line.isEmpty() && !line.startsWith("#")) {
                    // Panels serve on-demand movies under /movie/ (live under /live/, series under
                    // /series/), so only those entries are kept.
                    if (line.contains("/movie/")) movies.add(new MovieItem(line, name, logo, "0", group));
                    // Reset after every URL line, kept or not, so a second URL without its own
                    // #EXTINF line is skipped.
                    name = null;
                }
            }
            // Runs even when no movie was found. In that case replace leaves the playlist table
            // empty.
            new DatabaseHelper(activity, 0).addPlaylistMovies(movies);
            return movies.isEmpty() ? "0" : "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The key goes into the pattern unescaped, so callers pass plain attribute names. The first
     * match wins, and a missing attribute gives an empty string.
     */
    public static String attr(String line, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : "";
    }
}
