/*
 * Subclass of OnlineMovieLoader whose only change is the source of each page: load reads it from
 * the database's playlist movies.
 */
package loader;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

import model.MovieItem;

/** Reads one page of a playlist group's movies from the database; status "1" on success. */
public class PlaylistMovieLoader extends OnlineMovieLoader {

    public PlaylistMovieLoader(MovieActivity activity, int page, String group, PageListener listener) {
        super(activity, page, group, 0, listener);
    }

    @Override
    public ArrayList<MovieItem> load(DatabaseHelper db, int pageSize) {
        // catId and page are inherited fields; pageSize comes from the caller.
        return db.getPlaylistMovies(catId, page, pageSize);
    }
}
