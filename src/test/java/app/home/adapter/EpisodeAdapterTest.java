package app.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import callback.EpisodeListener;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import model.DownloadJob;
import model.EpisodeItem;

import org.junit.Test;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests EpisodeAdapter inside DetailsSeriesActivity's episode list: star ratings, placeholder
 * thumbnails, resume text from stored seek rows, download status from progress jobs and stored
 * downloads, and the four listener callbacks. The listener is a dynamic proxy that records each
 * call as its method name plus its first argument, so the taps compare as one list. Rows are
 * written straight into the database, then the adapter is refreshed or updated so it reads them.
 */
public class EpisodeAdapterTest extends AppTestBase {
    final ArrayList<String> taps = new ArrayList<>();
    RecyclerView rv;
    DatabaseHelper db;

    EpisodeAdapter show(EpisodeItem... items) throws Exception {
        DetailsSeriesActivity a = open(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "0"));
        // Opened on the same activity, so rows inserted here are the ones the adapter reads.
        db = new DatabaseHelper(a, 0);
        EpisodeAdapter ad = new EpisodeAdapter(a, new ArrayList<>(List.of(items)), "0", true, (EpisodeListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{EpisodeListener.class}, (p, m, args) -> taps.add(m.getName() + args[0])));
        rv = a.findViewById(R.id.rv_episodes);
        rv.setAdapter(ad);
        return ad;
    }

    /**
     * Title is "T" plus the id, and the empty image makes the placeholder show.
     */
    static EpisodeItem ep(String id, String rating, String duration) {
        return new EpisodeItem(id, "T" + id, "", rating, duration, "mkv");
    }

    View v(int row, int id) {
        return rv.getChildAt(row).findViewById(id);
    }

    String text(int row, int id) {
        return ((TextView) v(row, id)).getText().toString();
    }

    @Test
    public void ratingThumbnailAndResume() throws Exception {
        show(ep("1", "10", "2712"), ep("2", "5.5", "60"), ep("3", "1", "60"), ep("4", "", "60"), ep("5", "x", "60"));
        // A seek row for episode 1 at 1200; notifyDataSetChanged makes the rows bind again and
        // read it.
        db.getWritableDatabase().execSQL("INSERT INTO seek VALUES ('epi_seek', '1', 'T1', 1200)");
        rv.getAdapter().notifyDataSetChanged();
        float[] stars = {5, 3, 1, 0, 0};
        // Ratings 10, 5.5 and 1 give 5, 3 and 1 stars; empty and non-numeric ratings give 0.
        for (int i = 0; i < 5; i++) assertEquals(stars[i], ((RatingBar) v(i, R.id.rb_episodes_list)).getRating(), 0.01);
        assertEquals(R.drawable.placeholder_horizontal, shadowOf(((ImageView) v(0, R.id.iv_episodes)).getDrawable()).getCreatedFromResId());
        // 2712 seconds is 45 minutes after truncation (2712 / 60 = 45.2), prefixed with "Resume"
        // because a seek row exists.
        assertEquals("Resume \u00b7 45m", text(0, R.id.tv_duration));
        assertEquals(View.VISIBLE, v(0, R.id.pr_episodes).getVisibility());
        assertEquals("1m", text(1, R.id.tv_duration));
        // Episode 2 has no seek row, so it shows plain "1m" and no progress bar.
        assertEquals(View.GONE, v(1, R.id.pr_episodes).getVisibility());
    }

    @Test
    public void downloadStatesAndTaps() throws Exception {
        EpisodeAdapter ad = show(ep("1", "", "60"), ep("2", "", "60"), ep("3", "", "60"));
        // Episode 2 is recorded as already downloaded.
        db.getWritableDatabase().execSQL("INSERT INTO download VALUES ('download_episode', '2', '.mkv')");
        // Progress 120 shows as 100% and -5 as 0%, so values are clamped to 0..100; the job of
        // another type is ignored and episode 2 stays "Downloaded".
        ad.updateDownloadProgress(new ArrayList<>(List.of(new DownloadJob("1", "download_episode", 120),
                new DownloadJob("3", "download_episode", -5), new DownloadJob("2", "other", 50))));
        assertEquals("Downloading 100%", text(0, R.id.tv_download_status));
        assertEquals("Downloading 0%", text(2, R.id.tv_download_status));
        assertEquals("Downloaded", text(1, R.id.tv_download_status));
        // A finished download has no cancel button.
        assertEquals(View.GONE, v(1, R.id.iv_episode_cancel).getVisibility());
        v(0, R.id.iv_episode_cancel).performClick();
        // After the cancel tap and an update listing only episode 3, row 0 returns to "Download"
        // with cancel hidden.
        ad.updateDownloadProgress(new ArrayList<>(List.of(new DownloadJob("3", "download_episode", 50))));
        assertEquals("Download", text(0, R.id.tv_download_status));
        assertEquals(View.GONE, v(0, R.id.iv_episode_cancel).getVisibility());
        assertEquals("Downloading 50%", text(2, R.id.tv_download_status));
        assertEquals(View.VISIBLE, v(2, R.id.iv_episode_cancel).getVisibility());
        v(0, R.id.iv_episode_download).performClick();
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performLongClick();
        // The download icon, a row click and a long click report positions 0, 1 and 2, in the
        // order tapped.
        assertEquals(List.of("onCancelClick0", "onDownloadClick0", "onEpisodeClick1", "onEpisodeLongClick2"), taps);
    }
}
