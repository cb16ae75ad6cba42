/*
 * Builds a TV guide for every live channel. loadEvents makes one get_live_streams request and then
 * one get_simple_data_table request per channel, so nothing is shown until every channel has been
 * fetched. Rows go into the list in pairs: a "logo" row with the channel name, followed by a
 * "listings" row holding that channel's programmes. showResults gives the finished list to a new
 * EpgAdapter, together with the 12/24-hour setting.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.home.adapter.EpgAdapter;
import app.util.BaseTask;
import app.util.MediaUtils;

import base.AppContext;

import lantevik.streambox.utils.helper.SettingsHelper;

import model.CategoryItem;
import model.EpgItem;

import poncheratv.appcom.R;

/** TV guide: for each live channel a title row, then a row of its programmes. */
public class EPGTwoActivity extends AppContext {

    public SettingsHelper settings;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_epg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new SettingsHelper(this);
        progressBar = findViewById(R.id.pb);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new BaseTask(0) {
            final ArrayList<CategoryItem> rows = new ArrayList<>();

            @Override
            public String loadEvents() {
                try {
                    // Both request kinds use the same endpoint and the same credentials, read once
                    // before the loop.
                    String url = settings.getServerUrl() + "player_api.php", user = settings.getUserName(), pass = settings.getPassword();
                    JSONArray channels = new JSONArray(MediaUtils.fetchWithFallback(url, MediaUtils.buildLoginBody("get_live_streams", user, pass)));
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject channel = channels.getJSONObject(i);
                        // Created before its programmes are fetched, so each programme can go
                        // straight into its items.
                        CategoryItem listings = new CategoryItem(channel.optString("name"), "listings");
                        // Titles stay Base64 as the server sends them; EpgAdapter decodes them.
                        JSONArray epg = new JSONObject(MediaUtils.fetchWithFallback(url, MediaUtils.buildFormBodyWithExtra("get_simple_data_table",
                                "stream_id", channel.optString("stream_id"), user, pass))).getJSONArray("epg_listings");
                        for (int j = 0; j < epg.length(); j++) {
                            JSONObject p = epg.getJSONObject(j);
                            // Start and end are kept as the raw strings the server sent. A missing
                            // now_playing becomes 0 through optInt.
                            listings.items.add(new EpgItem(p.optString("title"), p.optString("start"), p.optString("end"), p.optInt("now_playing")));
                        }
                        // Both rows of a channel are added only after its listings are fetched. If
                        // a fetch throws, the pair is skipped, so rows always alternates title
                        // row, programme row.
                        rows.add(new CategoryItem(listings.title, "logo"));
                        rows.add(listings);
                    }
                    return "1";
                } catch (Exception e) {
                    // One failing channel stops the walk. Channels already paired stay in rows and
                    // are still shown, because showResults ignores the status.
                    return "0";
                }
            }

            @Override
            public void showResults(Object result) {
                progressBar.setVisibility(View.GONE);
                // The adapter is created only once the data is ready, so the list has no adapter
                // while loading.
                recyclerView.setAdapter(new EpgAdapter(EPGTwoActivity.this, settings.is24h(), rows));
            }
        }.execute();
    }
}
