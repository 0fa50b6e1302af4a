package com.bririlix.youknow1;

import android.content.Context;
import android.database.Cursor;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * The levels, one row per level in the levels table of the levels.db asset database. The text
 * columns are stored with UpdateChecker.encrypt; level and cat are plain integers.
 */
public class SessionDatabase extends SQLiteAssetHelper {

    public SessionDatabase(Context context) {
        // The levels are read only, so a version bump simply recopies the asset.
        super(context, "levels.db", null, 1);
        this.setForcedUpgrade();
    }

    /**
     * One helper for the whole process, created on the first getInstance call and reused after
     * that.
     */
    private static SessionDatabase instance;

    public static SessionDatabase getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the long-lived instance
            // holds no activity.
            instance = new SessionDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * One row for the level, or an empty cursor. Every query opens the database again, since the
     * screens close the shared helper while others still use it.
     */
    public Cursor getLevel(int level) {
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().rawQuery("SELECT * FROM levels WHERE level = ?",
                new String[]{String.valueOf(level)});
    }

    public int getMaxLevel() {
        Cursor cur = getReadableDatabase().rawQuery("SELECT MAX(level) AS max_level FROM levels", null);
        int max = 0;
        // MAX with no GROUP BY always yields one row, even when the table is empty, where the
        // value is NULL.
        if (cur.moveToFirst()) {
            max = cur.getInt(0);
        }
        // Closed here because only the integer leaves the method.
        cur.close();
        return max;
    }

    /**
     * At most count levels after start, in ascending order.
     */
    public Cursor getNextLevels(int start, int count) {
        // The caller owns the returned cursor; the level column alone is selected.
        return getReadableDatabase().rawQuery("SELECT level FROM levels WHERE level > ? ORDER BY level ASC LIMIT ?",
                new String[]{String.valueOf(start), String.valueOf(count)});
    }
}
