/*
 * Opens the app's four pages from the start screen. The movie and playlist buttons both open
 * MovieActivity. Only the playlist button adds the pageType extra "playlist"; the movie button
 * sends no pageType at all.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.os.Bundle;

import base.AppContext;

import poncheratv.appcom.R;

/** The start screen: one button per page. */
public class LauncherActivity extends AppContext {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_movies).setOnClickListener(v -> startActivity(new Intent(this, MovieActivity.class)));
        findViewById(R.id.btn_playlist).setOnClickListener(v -> startActivity(new Intent(this, MovieActivity.class).putExtra("pageType", "playlist")));
        findViewById(R.id.btn_events).setOnClickListener(v -> startActivity(new Intent(this, EventosDelDiaActivity.class)));
        findViewById(R.id.btn_epg).setOnClickListener(v -> startActivity(new Intent(this, EPGTwoActivity.class)));
    }
}
