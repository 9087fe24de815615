package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of report rows fetched from the server, read back to fill a list. Every column
 * except id is TEXT.
 */
public class DbHelperreportview extends SQLiteOpenHelper {
	static String DATABASE_NAME = "reportviewdatabase";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "reportvihshewtable";
	public static final String KEY_ID = "id";
	public static final String KEY_PRONAME = "proname";
	public static final String KEY_COMMENT = "comment";
	public static final String KEY_TYPEOFCALL = "typeofcall";
	public static final String KEY_DATE = "date";
	public static final String KEY_DRID = "drid";

	public DbHelperreportview(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_PRONAME + " TEXT, " + KEY_COMMENT + " TEXT, " + KEY_TYPEOFCALL + " TEXT, "
				+ KEY_DATE + " TEXT, " + KEY_DRID + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/** The number of rows in the table; 0 when it is empty. */
	public int getProfilesCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
