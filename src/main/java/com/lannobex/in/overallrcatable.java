/*
 * SQLite helper for one database holding a single table with an integer primary key id and six
 * text columns. onCreate builds the table. onUpgrade drops the table and rebuilds it, discarding
 * stored rows. getProfilesCount returns the row count by running a full select and counting the
 * cursor.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class overallrcatable extends SQLiteOpenHelper {
	static String DATABASE_NAME = "overallrcatabledatabase";
	public static final String TABLE_NAME = "overallrcatabletable", KEY_ID = "id", KEY_FIRST = "first", KEY_SECOND = "second", KEY_THIRD = "third", KEY_FOURTH = "fourth", KEY_FIFTH = "fifth", KEY_SIXTH = "sixth";

	public overallrcatable(Context context) {
		// Version 1 with no cursor factory. Raising the version number triggers onUpgrade on
		// devices that already have the database.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_FIRST + " TEXT, " + KEY_SECOND + " TEXT, " + KEY_THIRD + " TEXT, " + KEY_FOURTH + " TEXT, " + KEY_FIFTH + " TEXT, " + KEY_SIXTH + " TEXT)";

		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every upgrade, from any old version, discards all rows before the table is recreated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

		onCreate(db);
	}

	public int getProfilesCount() {
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count comes from the cursor's size; the cursor is closed before returning.
		int cnt = cursor.getCount();
		cursor.close();
		return cnt;
	}
}
