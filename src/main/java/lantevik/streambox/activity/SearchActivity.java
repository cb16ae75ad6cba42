/*
 * Loads every movie of one category once in onCreate, from the playlist or the online table
 * depending on the pageType extra, then filters that in-memory list on every keystroke. results is
 * the list MultiCardAdapter draws, and search clears and refills it in place. A tap position
 * therefore indexes the current matches, which are passed with it to MediaUtils.openDetails.
 */
package lantevik.streambox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.home.adapter.MultiCardAdapter;
import app.util.MediaUtils;

import base.AppContext;

import lantevik.streambox.utils.helper.DatabaseHelper;

import model.MovieItem;

import poncheratv.appcom.R;

import result.ResultLauncher;

/** Searches the movies of the category a page shows by title; a tap opens the details. */
public class SearchActivity extends AppContext {

    public String pageType;
    /**
     * movies holds the whole category and is not changed after onCreate. results holds the shown
     * subset and starts empty, so nothing is listed before the first keystroke.
     */
    public ArrayList<MovieItem> movies, results = new ArrayList<>();
    public MultiCardAdapter adapter;

    public static void openSearchActivity(Activity activity, int type, String catId, int ageGroup, String pageType, ResultLauncher launcher) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cat_id", catId);
        intent.putExtra("age_group", ageGroup);
        intent.putExtra("pageType", pageType);
        launcher.launch(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getStringExtra("pageType");
        String catId = getIntent().getStringExtra("cat_id");
        DatabaseHelper db = new DatabaseHelper(this, 0);
        // Page size 0 reads the whole category.
        movies = "playlist".equals(pageType) ? db.getPlaylistMovies(catId, 1, 0) : db.getOnlineMovies(catId, 1, 0);

        RecyclerView recyclerView = findViewById(R.id.rv_search);
        // Five cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The click passes results, not movies, so the position matches the card on screen.
        adapter = new MultiCardAdapter(this, results, position -> MediaUtils.openDetails(this, "movie", null, position, results, pageType));
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, so each keystroke rescans the whole category.
                search(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    // A title matches when it holds the query or is close to it (see MediaUtils.isFuzzyMatch).
    public final void search(String text) {
        // The query and each title both go through normalizeText, so they are compared in the same
        // form.
        String query = MediaUtils.normalizeText(text);
        results.clear();
        // An empty query, after normalization, shows no cards rather than the whole category.
        if (!query.isEmpty()) {
            for (MovieItem movie : movies) {
                String title = MediaUtils.normalizeText(movie.title);
                if (title.contains(query) || MediaUtils.isFuzzyMatch(query, title)) results.add(movie);
            }
        }
        // Runs even when nothing matched, so that clearing to an empty list is also drawn.
        adapter.notifyDataSetChanged();
    }
}
