/*
 * Keeps app settings as name/data text pairs in the setting table of pref.db, opened through
 * SQLiteAssetHelper. One shared instance is built from the application context. Each read loads
 * the whole table with getAllSettings and scans it for the first exact name match. It returns the
 * caller's default for blank names, misses or unparsable numbers. Writes store every value as
 * text, updating rows that already have the name or inserting a new row.
 */
package com.bririlix.youknow1.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class PrefDatabase extends SQLiteAssetHelper {
    SQLiteDatabase db;

    public PrefDatabase(Context context) {
        super(context, "pref.db", null, 1);
        this.setForcedUpgradeVersion(1);
        db = getReadableDatabase();
        Logger.logTagged("AAA","new Share DB");
    }

    private static PrefDatabase instance;

    /**
     * The application context is used so that the shared instance does not hold on to an activity.
     */
    public static PrefDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PrefDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A null or blank name returns def without a query. Otherwise the first exact match is parsed;
     * for example, "12" gives 12, while "12.5" or a missing name gives def.
     */
    public int getInt(String name,int def) {
        if (name == null || name.trim().length() == 0)
        {
            return def;
        }
        ArrayList<Setting> settings = getAllSettings();
        for (int i = 0;i< settings.size();i++)
        {
            if (name.equals(settings.get(i).getName()))
            {
                try
                {
                    return Integer.parseInt(settings.get(i).getData());
                }
                catch (NumberFormatException e)
                {
                    return def;
                }
            }
        }
        return def;
    }

    /**
     * Same lookup as getInt but with Long.parseLong, so text beyond int range, such as
     * "3000000000", parses here.
     */
    public long getLong(String name,long def) {
        if (name == null || name.trim().length() == 0)
        {
            return def;
        }
        ArrayList<Setting> settings = getAllSettings();
        for (int i = 0;i< settings.size();i++)
        {
            if (name.equals(settings.get(i).getName()))
            {
                try
                {
                    return Long.parseLong(settings.get(i).getData());
                }
                catch (NumberFormatException e)
                {
                    return def;
                }
            }
        }
        return def;
    }
    /**
     * Returns the stored text as is. def is used only for a blank name or when no row matches.
     */
    public String getString(String name,String def) {
        if (name == null || name.trim().length() == 0)
        {
            return def;
        }
        ArrayList<Setting> settings = getAllSettings();
        for (int i = 0;i< settings.size();i++)
        {
            if (name.equals(settings.get(i).getName()))
            {
                try
                {
                    return settings.get(i).getData();
                }
                catch (Exception e)
                {
                    return def;
                }

            }
        }
        return def;
    }
    /**
     * Reads every row into memory on each call. With an empty table the cursor is already after
     * the last row, and an empty list is returned.
     */
    public ArrayList<Setting> getAllSettings() {
        db = getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT s.name, s.data " +
                " FROM setting AS s ", null);
        cur.moveToFirst();
        ArrayList<Setting> settings = new ArrayList<>();
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            settings.add(new Setting(cur.getString(
                    cur.getColumnIndex("name")), cur.getString(cur
                    .getColumnIndex("data"))));
            cur.moveToNext();
        }
        cur.close();
        return settings;
    }

    /**
     * rawQuery runs its SQL only when the cursor is stepped, so moveToFirst is what performs the
     * delete; close then releases the cursor.
     */
    public void deleteSetting(String name) {
        db = getReadableDatabase();
        Cursor cur = db.rawQuery(
                "DELETE FROM setting WHERE name=? " ,
                new String[]{String.valueOf(name)});
        cur.moveToFirst();
        cur.close();
    }
    /**
     * Numbers are stored as decimal text and read back with the matching parser.
     */
    public void putInt(String name,int val) {
        putString(name,""+val);
    }
    public void putLong(String name,long val) {
        putString(name,""+val);
    }
    public void putString(String name,String data) {

        db = getReadableDatabase();
        // The count chooses between UPDATE and INSERT. String.valueOf turns a null name or value
        // into the text "null".
        Cursor countCursor = db.rawQuery("SELECT Count(name) AS count FROM setting WHERE name = ? ", new String[]{String.valueOf(name)});
        int count = 0;
        if (countCursor.moveToFirst()) {
            count = countCursor.getInt(countCursor.getColumnIndex("count"));
        }
        else
        {
            count = 0;
        }
        countCursor.close();
        // An existing name has all its rows updated; a new name is inserted. This keeps names
        // unique as long as they are written only through this method.
        Cursor writeCursor = (count>0?db.rawQuery(
                "UPDATE setting SET data= ? WHERE name = ?  ",
                new String[]{String.valueOf(data), String.valueOf(name)}): db.rawQuery(
                "INSERT INTO setting (\"name\", \"data\") VALUES (?, ?)",
                new String[]{String.valueOf(name), String.valueOf(data)}));

        // As in deleteSetting, stepping the cursor is what actually runs the write.
        writeCursor.moveToFirst();
        writeCursor.close();
    }
}
