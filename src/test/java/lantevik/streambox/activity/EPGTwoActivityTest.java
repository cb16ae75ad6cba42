/*
 * Checks the EPG screen's list after the background load. Six rows are laid out; row 2 carries the
 * channel name and row 3 that channel's programme listings, each listing with a title and a
 * start-end time.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.streambox.utils.helper.SettingsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import poncheratv.appcom.R;
import support.AppTestBase;

import static org.junit.Assert.assertEquals;

public class EPGTwoActivityTest extends AppTestBase {

    @Test
    public void listsChannelsWithProgrammes() throws Exception {
        // is_24h is set before the activity is built, so the expected times are in 24-hour form.
        new SettingsHelper(RuntimeEnvironment.getApplication()).sp.edit().putBoolean("is_24h", true).commit();
        RecyclerView rv = open(EPGTwoActivity.class, new Intent()).findViewById(R.id.rv);
        assertEquals(6, rv.getChildCount());
        assertEquals("Sport One", ((TextView) ((ViewGroup) rv.getChildAt(2)).getChildAt(0)).getText().toString());
        ViewGroup listings = (ViewGroup) rv.getChildAt(3);
        assertEquals(4, listings.getChildCount());
        assertEquals("Match Day Live", ((TextView) listings.getChildAt(1).findViewById(R.id.iv_epg_test)).getText().toString());
        // The expected time range is "08:00 - 14:00", start and end joined by " - ".
        assertEquals("08:00 - 14:00", ((TextView) listings.getChildAt(1).findViewById(R.id.iv_epg_start_time)).getText().toString());
    }
}
