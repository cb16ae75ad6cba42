/*
 * Pulls the movie catalogue from player_api.php in two requests, categories and then streams. Both
 * tables are replaced only after both responses parse. Any network or JSON error, including a
 * category without category_id or category_name or a stream without stream_id, returns "0" before
 * the database is touched, so the old catalogue stays. The result decides between notifying the
 * SettingsHelper callback and showing the empty state, and LoadPlaylistItems reuses this path.
 */
package lantevik.streambox.utils.helper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util.BaseTask;
import app.util.MediaUtils;

import lantevik.streambox.activity.MovieActivity;

import model.FilterCategory;
import model.MovieItem;

/** Syncs the server's movie categories and movies into the database, then reloads the page. */
public class LoadOnlineItems extends BaseTask {
    public final MovieActivity activity;

    public LoadOnlineItems(MovieActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public String loadEvents() {
        try {
            SettingsHelper settings = activity.settingsHelper;
            String api = settings.getServerUrl() + "player_api.php";
            JSONArray cats = new JSONArray(MediaUtils.fetchWithFallback(api,
                    MediaUtils.buildLoginBody("get_vod_categories", settings.getUserName(), settings.getPassword())));
            JSONArray streams = new JSONArray(MediaUtils.fetchWithFallback(api,
                    MediaUtils.buildLoginBody("get_vod_streams", settings.getUserName(), settings.getPassword())));
            ArrayList<FilterCategory> categories = new ArrayList<>();
            for (int i = 0; i < cats.length(); i++) {
                JSONObject o = cats.getJSONObject(i);
                // Categories keep the server's order, which getCategories later returns by rowid.
                categories.add(new FilterCategory(o.getString("category_id"), o.getString("category_name")));
            }
            ArrayList<MovieItem> movies = new ArrayList<>();
            for (int i = 0; i < streams.length(); i++) {
                JSONObject o = streams.getJSONObject(i);
                movies.add(new MovieItem(o.getString("stream_id"), o.optString("name"), o.optString("stream_icon"),
                        o.optString("rating_5based", "0"), o.optString("category_id")));
            }
            DatabaseHelper db = new DatabaseHelper(activity, 0);
            // Categories and movies are written in two separate transactions, each replacing its
            // whole table.
            db.addCategories(categories);
            db.addOnlineMovies(movies);
            // An empty stream list still empties the online movie table but reports "0".
            return movies.isEmpty() ? "0" : "1";
        } catch (Exception e) {
            return "0";
        }
    }

    // Only a sync that stored movies reloads the page; otherwise the empty view shows.
    @Override
    public void showResults(Object result) {
        if ("1".equals(String.valueOf(result))) {
            // Reaches the page only through the callback given to the activity's SettingsHelper.
            // If it has none, nothing happens.
            activity.settingsHelper.notifyResult(result);
        } else {
            activity.updateEmptyState();
        }
    }
}
