package com.lannobex.in;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local list of the products added to the report being written: fname holds the product name,
 * lname its id.
 */
public class productlistDbHelper extends SQLiteOpenHelper
{
    static String DATABASE_NAME = "productlistdatabase";
    public static final String TABLE_NAME = "user";
    public static final String KEY_ID = "id";
    public static final String KEY_FNAME = "fname";
    public static final String KEY_LNAME = "lname";

    public productlistDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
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
}
