package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the managers (name and id) the home screen downloads, used to name the manager
 * of a joint work and to fill the manager pickers. Ids are assigned from 1 in insert order.
 */
public class managersynclocalsqlite extends SQLiteOpenHelper {
	static String DATABASE_NAME = "managersynclocaldatabase";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "managersynclitetable";
	public static final String KEY_ID = "id";
	public static final String KEY_MANAGERNAME = "managername";
	public static final String KEY_MANAGERID = "managerid";

	public managersynclocalsqlite(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_MANAGERNAME + " TEXT, " + KEY_MANAGERID + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/** The number of managers stored; 0 when none are. */
	public int getIds() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
