package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the products ticked on the product list before a visit (one name a row).
 */
public class DBHelperProduct extends SQLiteOpenHelper {
    static String DATABASE_NAME="productselectdat";
    public static final String TABLE_NAME="sendloctab";
    public static final String KEY_ID="id";
    public static final String KEY_FNAME="fname";

    public DBHelperProduct(Context context){
        super(context,DATABASE_NAME, null, 1);
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY, " +
                KEY_FNAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public int getProfilesCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM "+TABLE_NAME, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }
}
