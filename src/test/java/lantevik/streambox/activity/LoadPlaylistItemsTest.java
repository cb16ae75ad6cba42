/*
 * Loads MovieActivity in playlist mode so the playlist is stored, then reads the movies back
 * through DatabaseHelper. It checks their count, order and fields, that no Live group is kept, the
 * total with no category filter, and what loadEvents returns for another playlist URL.
 */
package lantevik.streambox.activity;

import android.content.Intent;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.DatabaseHelper;
import model.MovieItem;

import org.junit.Test;

import support.AppTestBase;

import static org.junit.Assert.*;

public class LoadPlaylistItemsTest extends AppTestBase {

    @Test
    public void keepsMovieEntriesWithNameLogoGroupAndCountsPerGroup() throws Exception {
        MovieActivity a = MovieActivityTest.page(new Intent().putExtra("pageType", "playlist"));
        ArrayList<MovieItem> all = new DatabaseHelper(a, 0).getPlaylistMovies();
        assertEquals(36, all.size());
        MovieItem m = all.get(2);
        assertEquals("The Long Letter Drama", m.title + " " + m.catId);
        // For playlist entries, streamId holds the full stream URL rather than an id.
        assertEquals(panel.url() + "images/455a64.png " + panel.url() + "movie/demo/demo/303.mp4", m.image + " " + m.streamId);
        assertEquals("Ocean Drift", all.get(0).title);
        for (MovieItem item : all) assertNotEquals("Live", item.catId);
        // An empty categoryId counts every stored playlist movie, giving all 36.
        a.categoryId = "";
        a.updateTotalCount();
        assertEquals(36, a.totalCount);
        a.settingsHelper.setString("playlist_url", panel.url() + "get.php?username=x&password=y");
        // loadEvents reports its result as a string, "0" for this URL.
        assertEquals("0", new LoadPlaylistItems(a).loadEvents());
    }
}
