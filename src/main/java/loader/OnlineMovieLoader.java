/*
 * Runs one page read for MovieActivity. loadEvents reads page page of category catId with
 * PAGE_SIZE rows, or the whole category when ageGroup is non-zero. showResults hands the status
 * and the list to the PageListener unless shutDown was called first. load is the step a subclass
 * can replace to read another table.
 */
package loader;

import java.util.ArrayList;

import app.util.BaseTask;

import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

import model.MovieItem;

/** Reads one page of a category's online movies from the database; status "1" on success. */
public class OnlineMovieLoader extends BaseTask {
    /**
     * With 20 rows per page, page 2 starts at offset 20 and page 3 at offset 40.
     */
    public static final int PAGE_SIZE = 20;

    public final MovieActivity activity;
    public final int page, ageGroup;
    public final String catId;
    public final PageListener listener;
    /**
     * Starts empty, so a failed read hands the listener an empty list.
     */
    public ArrayList<MovieItem> list = new ArrayList<>();
    public boolean stopped = false;

    public OnlineMovieLoader(MovieActivity activity, int page, String catId, int ageGroup, PageListener listener) {
        super(0);
        this.activity = activity;
        this.page = page;
        this.catId = catId;
        this.ageGroup = ageGroup;
        this.listener = listener;
    }

    public ArrayList<MovieItem> load(DatabaseHelper db, int pageSize) {
        return db.getOnlineMovies(catId, page, pageSize);
    }

    @Override
    public String loadEvents() {
        try {
            // An age group's category comes whole, in one page.
            list = load(new DatabaseHelper(activity, 0), ageGroup != 0 ? 0 : PAGE_SIZE);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void showResults(Object result) {
        // The status is the "1" or "0" returned by loadEvents. stopped is checked only here, so
        // the read itself still runs to the end.
        if (!stopped) listener.onPage((String) result, list);
    }

    // A result that arrives after this is dropped.
    public void shutDown() {
        stopped = true;
    }
}
