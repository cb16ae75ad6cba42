/*
 * Opens the series details screen with id, name, rating and cover extras whose cover URL points at
 * the panel server. It then checks the title, that the poster loaded as a bitmap, the star row and
 * the episode list. Finally it clicks an episode row and checks that this starts an ACTION_VIEW
 * intent carrying that episode's stream URL on the panel.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DetailsSeriesActivityTest extends AppTestBase {

    @Test
    public void showsSeriesAndPlaysEpisode() throws Exception {
        DetailsSeriesActivity a = open(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "501")
                .putExtra("series_name", "Harbor Lights").putExtra("series_rating", "3.5").putExtra("series_cover", panel.url() + "images/1e88e5.png"));
        assertEquals("Harbor Lights", ((TextView) a.findViewById(R.id.tv_details_title)).getText().toString());
        assertTrue(((ImageView) a.findViewById(R.id.iv_details_poster)).getDrawable() instanceof BitmapDrawable);
        // A rating of "3.5" fills stars up to the third and leaves the fourth as a border.
        assertEquals(R.drawable.ic_star, shadowOf(((ImageView) a.findViewById(R.id.iv_star_3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_border, shadowOf(((ImageView) a.findViewById(R.id.iv_star_4)).getDrawable()).getCreatedFromResId());
        RecyclerView rv = a.findViewById(R.id.rv_episodes);
        // Five episode rows are expected to be laid out on the landscape test screen.
        assertEquals(5, rv.getChildCount());
        View row = rv.getChildAt(1);
        assertEquals("Low Tide", ((TextView) row.findViewById(R.id.tv_episodes)).getText().toString());
        assertEquals("43m", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        // An episode that has not been downloaded hides its download status.
        assertEquals(View.GONE, row.findViewById(R.id.ll_download_status).getVisibility());
        row.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The episode id 5012 with its .mkv extension ends the series path on the panel.
        assertEquals(panel.url() + "series/demo/demo/5012.mkv", play.getDataString());
    }
}
