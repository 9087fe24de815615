package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of one met-wise fetch (table custota2bleaaxsc: cusname, customeraddress, customerid).
 */
public class DBMetWiseCountBulkInsert extends SQLiteOpenHelper {
	static String DATABASE_NAME = "metwisecountbulk";
	public static final String TABLE_NAME = "custota2bleaaxsc";

	public DBMetWiseCountBulkInsert(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (cusname TEXT, customeraddress TEXT, customerid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public int getProfilesCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
