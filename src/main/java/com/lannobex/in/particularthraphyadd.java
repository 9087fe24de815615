package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Local store of the compositions entered under each therapy: first therapy, second composition, third brand, fourth company, fifth quantity, sixth value.
 */
public class particularthraphyadd extends LocalTableHelper {
	static String DATABASE_NAME = "particulartheraphyadddatabase";
	public static final String TABLE_NAME = "particulartheraphyaddtable", KEY_ID = "id", KEY_FIRST = "first", KEY_SECOND = "second", KEY_THIRD = "third", KEY_FOURTH = "fourth", KEY_FIFTH = "fifth", KEY_SIXTH = "sixth";

	public particularthraphyadd(Context context) {
		super(context, DATABASE_NAME, TABLE_NAME, inputofcompetotors.SIX_COLUMNS);
	}

	/** Counts the distinct therapies (first) that hold compositions. */
	public int getProfilesCount2() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT DISTINCT " + KEY_FIRST + " FROM " + TABLE_NAME, null);
		int cnt = cursor.getCount();
		cursor.close();
		return cnt;
	}
}
