/*
 * Opens a small local database with one table holding an integer id and two text columns, and
 * reports how many rows the table holds.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class sendingdoctorlisloc extends SQLiteOpenHelper {
    static String DATABASE_NAME="sendlocdat";
    public static final String TABLE_NAME="sendloctab";
    public static final String KEY_ID="id";
    public static final String KEY_FNAME="fname";
    public static final String KEY_FNAME1="fname1";

    public sendingdoctorlisloc(Context context){
        // Version 1. A higher version number makes onUpgrade drop and recreate the table.
        super(context,DATABASE_NAME, null, 1);
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY, " +
                KEY_FNAME + " TEXT,"+
                KEY_FNAME1 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        onCreate(db);
    }
    public int getProfilesCount() {
        // The count comes from loading a cursor over every row and reading getCount, so an empty
        // table gives 0.
        String countQuery = "SELECT  * FROM "+TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }

}
