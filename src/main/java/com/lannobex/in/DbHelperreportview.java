package com.lannobex.in;

import android.content.Context;

/**
 * Local store of report rows fetched from the server, read back to fill a list. Every column
 * except id is TEXT.
 */
public class DbHelperreportview extends LocalTableHelper {
	static String DATABASE_NAME = "reportviewdatabase";
	public static final String TABLE_NAME = "reportvihshewtable";
	public static final String KEY_ID = "id";
	public static final String KEY_PRONAME = "proname";
	public static final String KEY_COMMENT = "comment";
	public static final String KEY_TYPEOFCALL = "typeofcall";
	public static final String KEY_DATE = "date";
	public static final String KEY_DRID = "drid";

	public DbHelperreportview(Context context) {
		super(context, DATABASE_NAME, TABLE_NAME, KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_PRONAME + " TEXT, " + KEY_COMMENT + " TEXT, " + KEY_TYPEOFCALL + " TEXT, "
				+ KEY_DATE + " TEXT, " + KEY_DRID + " TEXT");
	}
}
