/*
 * Opens the cache database behind the visit-report screen: a single table keyed by an integer id,
 * with eight text columns filled from each JSON record. The screen deletes this database file when
 * it starts, so onCreate runs again the next time the database is opened.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class secwise extends SQLiteOpenHelper {
    static String DATABASE_NAME="hfdhgfhn";
    public static final String TABLE_NAME="mjfhrdhgd";
    public static final String KEY_ID="id";
    public static final String KEY_REPORT="standardid";
    public static final String KEY_ASSIGNID="assignid";
    public static final String KEY_FAV="fav";
    public static final String KEY_RXPAD="rxpad";
    public static final String KEY_PHONE="phone";
    public static final String KEY_SWP="swp";
    public static final String KEY_MLETTER="mletter";
    public static final String KEY_UA="ua";
    public secwise(Context context){
        // Version 1. Raising the version makes onUpgrade drop the table, losing all cached rows.
        super(context,DATABASE_NAME, null, 1);
    }
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column is filled automatically when an insert omits it, as the
        // screen's inserts do.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY, " +
                KEY_ASSIGNID + " TEXT, "+
                KEY_REPORT + " TEXT, "+
                KEY_FAV + " TEXT, "+
                KEY_RXPAD + " TEXT, "+
                KEY_PHONE + " TEXT,"+
                KEY_SWP + " TEXT,"+
                KEY_MLETTER + " TEXT,"+
                KEY_UA + " TEXT"+")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }
}
