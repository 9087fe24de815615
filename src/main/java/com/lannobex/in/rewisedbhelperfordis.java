/*
 * Opens and creates the local database "overalldiss" with one table of id, name and repid columns.
 * onUpgrade drops the table and recreates it, so raising the version loses stored rows.
 * getProfilesCount1 counts rows by selecting them all.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class rewisedbhelperfordis  extends SQLiteOpenHelper
{

       static String DATABASE_NAME = "overalldiss";
        private static final int DATABASE_VERSION = 1;
        public static final String TABLE_NAME = "overalltsab";
        public static final String KEY_ID = "id";
        public static final String KEY_NAME = "name";
        public static final String KEY_REPID = "repid";
        public rewisedbhelperfordis(Context context)
        {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
        String CREATE_PRODUCTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_REPID + " TEXT"+")";
        db.execSQL(CREATE_PRODUCTS_TABLE);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
        }
        public int getProfilesCount1() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The cursor holds every row just to be counted, and an empty table gives 0.
        int count = cursor.getCount();
        cursor.close();
        return count;
        }
}
