/*
 * Carries the arguments of DatabaseHelper.runQuery and receives its answer. runQuery appends to
 * out instead of returning a list, so the caller keeps its own reference, and any items already in
 * out are kept.
 */
package lantevik.streambox.utils.helper;

import java.util.ArrayList;

import model.MovieItem;

/** A query for DatabaseHelper.runQuery: all movies of a category into out (mode 0 online, else playlist). */
public class CategoryMoviesQuery {
    public final int mode;
    public final String catId;
    public final ArrayList<MovieItem> out;

    public CategoryMoviesQuery(int mode, String catId, ArrayList<MovieItem> out) {
        this.mode = mode;
        this.catId = catId;
        this.out = out;
    }
}
