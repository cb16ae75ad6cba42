/*
 * Constructing it opens the helper's writable database once and closes it right away; no handle is
 * kept.
 */
package app.core;

import android.content.Context;

import lantevik.streambox.utils.helper.DatabaseHelper;

/** Makes sure the app database and its tables exist. */
public class AppInitializer {
    public AppInitializer(Context context) {
        DatabaseHelper db = new DatabaseHelper(context, 0);
        db.getWritableDatabase();
        db.close();
    }
}
