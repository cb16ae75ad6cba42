/*
 * Shows one series and lists its episodes. onCreate reads the series extras, fills the header
 * through DetailsMovieActivity.showDetails, and binds an EpisodeAdapter to the still-empty
 * episodes list. A BaseTask's loadEvents then asks player_api.php for get_series_info and flattens
 * every season into one list, which showResults appends before refreshing the adapter. A tap on an
 * episode builds a stream URL from the stored server settings and hands it to the device's video
 * player, while the other listener callbacks do nothing.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.home.adapter.EpisodeAdapter;
import app.util.BaseTask;
import app.util.MediaUtils;

import base.AppContext;

import callback.EpisodeListener;

import lantevik.streambox.utils.helper.SettingsHelper;

import model.EpisodeItem;

import poncheratv.appcom.R;

/** One series from the extras of MediaUtils.openDetails, with its episodes from the server. */
public class DetailsSeriesActivity extends AppContext implements EpisodeListener {

    public String seriesId;
    public SettingsHelper settings;
    public ProgressBar progressBar;
    /**
     * Handed to EpisodeAdapter in onCreate and filled in place by showResults. onEpisodeClick
     * indexes into it, so a tap position follows the order in which episodes were added.
     */
    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    public EpisodeAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_details_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        seriesId = intent.getStringExtra("series_id");
        DetailsMovieActivity.showDetails(this, intent.getStringExtra("series_name"), intent.getStringExtra("series_cover"), intent.getStringExtra("series_rating"));
        settings = new SettingsHelper(this);
        progressBar = findViewById(R.id.pb);
        RecyclerView recyclerView = findViewById(R.id.rv_episodes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built over the empty list. The last argument makes this activity the EpisodeListener
        // that receives the card clicks.
        adapter = new EpisodeAdapter(this, episodes, seriesId, false, this);
        recyclerView.setAdapter(adapter);

        new BaseTask(0) {
            // Episodes are collected here during loadEvents and copied into episodes only in
            // showResults, so the list the adapter draws is changed only from the result callback.
            final ArrayList<EpisodeItem> found = new ArrayList<>();

            @Override
            public String loadEvents() {
                try {
                    String json = MediaUtils.fetchWithFallback(settings.getServerUrl() + "player_api.php", MediaUtils.buildFormBodyWithExtra(
                            "get_series_info", "series_id", seriesId, settings.getUserName(), settings.getPassword()));
                    // "episodes" maps each season number to its episode list.
                    JSONObject seasons = new JSONObject(json).getJSONObject("episodes");
                    // Seasons are appended in the order keys() yields them. Episodes keep the
                    // server's order within each season.
                    for (Iterator<String> it = seasons.keys(); it.hasNext(); ) {
                        JSONArray list = seasons.getJSONArray(it.next());
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject e = list.getJSONObject(i);
                            // An episode without an info object still gets an item, with empty
                            // image, rating and duration, because optString on an empty object
                            // falls back to its default.
                            JSONObject info = e.optJSONObject("info") != null ? e.optJSONObject("info") : new JSONObject();
                            found.add(new EpisodeItem(e.optString("id"), e.optString("title"), info.optString("movie_image"),
                                    info.optString("rating"), info.optString("duration_secs"), e.optString("container_extension")));
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    // Any network or parse error ends the walk and returns "0". Items already
                    // added to found before the error stay in it.
                    return "0";
                }
            }

            @Override
            public void showResults(Object result) {
                // The status is not checked here: the spinner is hidden, and whatever found holds
                // is added and shown.
                progressBar.setVisibility(View.GONE);
                episodes.addAll(found);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    // The episode plays in the device's video player: serverUrl/series/user/pass/ID.ext.
    @Override
    public void onEpisodeClick(int position) {
        EpisodeItem episode = episodes.get(position);
        // With server S, user u, pass p and id 42, the URL is S + series/u/p/42 followed by the
        // normalized extension. Nothing is inserted before series/, so the stored server URL must
        // end with a slash.
        String url = settings.getServerUrl() + "series/" + settings.getUserName() + "/" + settings.getPassword() + "/"
                + episode.id + MediaUtils.normalizeExtension(episode.containerExtension);
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }

    // Downloads are hidden on this screen and a long press has no action here.
    @Override
    public void onDownloadClick(int position) {
    }

    @Override
    public void onCancelClick(int position) {
    }

    @Override
    public void onEpisodeLongClick(int position) {
    }
}
