/*
 * Owns the local SQLite table of id, fname and lname rows that theraphylistactivity reads and
 * deletes. The schema is version 1, and any version change drops the table and recreates it empty.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class theraphytypeDBHELPER extends SQLiteOpenHelper
{
    static String DATABASE_NAME = "theraphyypedattabaswsse";
    public static final String TABLE_NAME = "theraphytsywpetsable";
    public static final String KEY_ID = "id";
    public static final String KEY_FNAME = "fname";
    public static final String KEY_LNAME = "lname";

    public theraphytypeDBHELPER(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id INTEGER PRIMARY KEY is an alias for SQLite's rowid, so an insert that omits id gets a
        // new unique value.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME +
                " (id" + " INTEGER PRIMARY KEY," +
                " fname" + " TEXT," +
                " lname" + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    /**
     * Counts rows by running a full select and reading the cursor's size; an empty table gives 0.
     */
    public int getProfilesCount()
    {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
