/*
 * Wraps one SQLite file and opens and closes it around every call through use, so no method holds
 * a connection between calls. Writes go through replace, which clears a table and inserts the new
 * rows in one transaction, so a sync swaps a table's whole contents at once. Reads join table
 * names into the SQL but bind values as arguments. Movie pages use LIMIT and OFFSET over rowid,
 * which returns rows in the order the last sync wrote them.
 */
package lantevik.streambox.utils.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.function.Function;

import model.FilterCategory;
import model.MovieItem;

/**
 * The app's one SQLite store: synced categories and movies, blocked category ids, episode seek
 * positions and downloads. The flag tables keep the caller's table name in their kind column.
 * Every caller opens it in mode 0, the one mode there is.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Both movie tables have one shape; a playlist movie's stream_id is its URL and cat_id its group.
    public static final String ONLINE = "online_movie", PLAYLIST = "playlist_movie";

    public DatabaseHelper(Context context, int mode) {
        // Every instance opens the same app.db file, so a new DatabaseHelper in any task sees the
        // same tables.
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // online_cat and the movie tables have no key, so duplicates from a source are stored as
        // sent. The blocked, seek and download tables use composite primary keys, so each
        // combination is stored at most once.
        db.execSQL("CREATE TABLE online_cat (id TEXT, name TEXT)");
        db.execSQL("CREATE TABLE " + ONLINE + " (stream_id TEXT, title TEXT, image TEXT, rating TEXT, cat_id TEXT)");
        db.execSQL("CREATE TABLE " + PLAYLIST + " (stream_id TEXT, title TEXT, image TEXT, rating TEXT, cat_id TEXT)");
        db.execSQL("CREATE TABLE blocked (kind TEXT, id TEXT, PRIMARY KEY (kind, id))");
        db.execSQL("CREATE TABLE seek (kind TEXT, id TEXT, title TEXT, pos INTEGER, PRIMARY KEY (kind, id, title))");
        db.execSQL("CREATE TABLE download (kind TEXT, id TEXT, ext TEXT, PRIMARY KEY (kind, id, ext))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addCategories(ArrayList<FilterCategory> list) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (FilterCategory c : list) rows.add(new Object[]{c.id, c.name});
        replace("online_cat", "(?, ?)", rows);
    }

    public void addOnlineMovies(ArrayList<MovieItem> list) {
        addMovies(ONLINE, list);
    }

    public void addPlaylistMovies(ArrayList<MovieItem> list) {
        addMovies(PLAYLIST, list);
    }

    private void addMovies(String table, ArrayList<MovieItem> list) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (MovieItem m : list) rows.add(new Object[]{m.streamId, m.title, m.image, m.rating, m.catId});
        replace(table, "(?, ?, ?, ?, ?)", rows);
    }

    /**
     * values is the placeholder tuple and must hold one ? per array element. Each row becomes the
     * bind arguments of one INSERT.
     */
    private void replace(String table, String values, ArrayList<Object[]> rows) {
        use(db -> {
            db.beginTransaction();
            try {
                // The delete and the inserts share one transaction. If an insert throws,
                // endTransaction rolls everything back and the old rows remain.
                db.delete(table, null, null);
                for (Object[] row : rows) db.execSQL("INSERT INTO " + table + " VALUES " + values, row);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // null is returned only to satisfy Function.
            return null;
        });
    }

    // Each call opens the database and closes it when done, so no connection is left behind.
    private <T> T use(Function<SQLiteDatabase, T> call) {
        try {
            // The first call creates the file and runs onCreate.
            return call.apply(getWritableDatabase());
        } finally {
            // close runs even if call throws. A Cursor must therefore be used up inside call, as
            // the readers do with try-with-resources.
            close();
        }
    }

    // The online movie categories (type 3).
    public ArrayList<FilterCategory> getCategories(int type) {
        // Ordering by rowid returns categories in the order the last sync wrote them.
        return categories("SELECT id, name FROM online_cat ORDER BY rowid");
    }

    public ArrayList<FilterCategory> getPlaylistCategories() {
        // Groups exist only as the cat_id values of playlist rows, so the group name serves as
        // both id and name. ORDER BY MIN(rowid) lists groups in the order of their first movie:
        // rows in groups B, A, B give B, then A.
        return categories("SELECT cat_id, cat_id FROM " + PLAYLIST + " GROUP BY cat_id ORDER BY MIN(rowid)");
    }

    private ArrayList<FilterCategory> categories(String sql) {
        return use(db -> {
            ArrayList<FilterCategory> list = new ArrayList<>();
            try (Cursor c = db.rawQuery(sql, null)) {
                while (c.moveToNext()) list.add(new FilterCategory(c.getString(0), c.getString(1)));
            }
            return list;
        });
    }

    public boolean isOnlineEmpty() {
        return use(db -> DatabaseUtils.queryNumEntries(db, ONLINE) == 0);
    }

    public ArrayList<MovieItem> getOnlineMovies(String catId, int page, int pageSize) {
        return movies(ONLINE, catId, page, pageSize);
    }

    public ArrayList<MovieItem> getPlaylistMovies() {
        // A null catId drops the WHERE clause, so this reads every playlist movie in one page.
        return movies(PLAYLIST, null, 1, 0);
    }

    public ArrayList<MovieItem> getPlaylistMovies(String group, int page, int pageSize) {
        return movies(PLAYLIST, group, page, pageSize);
    }

    // Pages count from 1. pageSize 0 gives the whole category as page 1 and nothing after it.
    private ArrayList<MovieItem> movies(String table, String catId, int page, int pageSize) {
        ArrayList<String> args = new ArrayList<>();
        if (catId != null) args.add(catId);
        // LIMIT: pageSize 20 gives 20. pageSize 0 on page 1 gives -1, which SQLite treats as no
        // limit. pageSize 0 on any later page gives 0, so no rows.
        args.add(String.valueOf(pageSize > 0 ? pageSize : page > 1 ? 0 : -1));
        // OFFSET: page 3 with size 20 skips 40 rows. It is 0 when pageSize is 0, and it is clamped
        // to 0 for page 0 or below.
        args.add(String.valueOf(Math.max(0, (page - 1) * pageSize)));
        String sql = "SELECT stream_id, title, image, rating, cat_id FROM " + table
                + (catId != null ? " WHERE cat_id = ?" : "") + " ORDER BY rowid LIMIT ? OFFSET ?";
        return use(db -> {
            ArrayList<MovieItem> list = new ArrayList<>();
            try (Cursor c = db.rawQuery(sql, args.toArray(new String[0]))) {
                while (c.moveToNext()) {
                    list.add(new MovieItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
                }
            }
            return list;
        });
    }

    public void runQuery(CategoryMoviesQuery query) throws Exception {
        // Reads the whole category through pageSize 0 and appends it to out, which is never
        // cleared.
        query.out.addAll(query.mode == 0 ? getOnlineMovies(query.catId, 1, 0) : getPlaylistMovies(query.catId, 1, 0));
    }

    public boolean isBlocked(String table, String id) {
        // The caller's table name is stored as the kind, so the same id can be blocked for one
        // table and not for another.
        return use(db -> DatabaseUtils.queryNumEntries(db, "blocked", "kind = ? AND id = ?", new String[]{table, id}) > 0);
    }

    public long getSeek(String table, String id, String title) {
        // IFNULL(MAX(pos), 0) gives 0 when no position is stored, so a missing entry reads as the
        // start.
        return use(db -> DatabaseUtils.longForQuery(db,
                "SELECT IFNULL(MAX(pos), 0) FROM seek WHERE kind = ? AND id = ? AND title = ?", new String[]{table, id, title}));
    }

    public boolean checkDownload(String table, String id, String ext) {
        return use(db -> DatabaseUtils.queryNumEntries(db, "download", "kind = ? AND id = ? AND ext = ?", new String[]{table, id, ext}) > 0);
    }
}
