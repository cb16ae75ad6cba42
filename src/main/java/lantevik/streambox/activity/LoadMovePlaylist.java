/*
 * Changes only where LoadMoveOnline gets its categories. The spinner and the hand-off to
 * MovieActivity.openSelectedCategory stay the same, while the list comes from the groups stored in
 * the playlist table.
 */
package lantevik.streambox.activity;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LoadMoveOnline;

/** Reads the playlist groups in the background, then opens the selected one. */
public class LoadMovePlaylist extends LoadMoveOnline {

    public LoadMovePlaylist(MovieActivity activity) {
        super(activity);
    }

    @Override
    public String loadEvents() {
        list = new DatabaseHelper(activity, 0).getPlaylistCategories();
        return "1";
    }
}
