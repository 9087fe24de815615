package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the compositions entered under each therapy: first therapy, second composition, third brand, fourth company, fifth quantity, sixth value.
 */
public class particularthraphyadd extends SQLiteOpenHelper {
	static String DATABASE_NAME = "particulartheraphyadddatabase";
	public static final String TABLE_NAME = "particulartheraphyaddtable", KEY_ID = "id", KEY_FIRST = "first", KEY_SECOND = "second", KEY_THIRD = "third", KEY_FOURTH = "fourth", KEY_FIFTH = "fifth", KEY_SIXTH = "sixth";

	public particularthraphyadd(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_FIRST + " TEXT, " + KEY_SECOND + " TEXT, " + KEY_THIRD + " TEXT, " + KEY_FOURTH + " TEXT, " + KEY_FIFTH + " TEXT, " + KEY_SIXTH + " TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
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
