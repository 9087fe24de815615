/*
 * SQLite helper that creates one table with an integer key and eight text columns, and drops and
 * rebuilds it when the version changes. Callers open the database through this helper and name the
 * table and columns with its public constants.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class pobproductadd extends SQLiteOpenHelper
{
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	static String DATABASE_NAME = "productadsddastabase";

	// Table name
	public static final String TABLE_NAME = "prossductaddtable";

	// Table Columns names
	public static final String KEY_ID = "id";
	public static final String KEY_PRODUCTID = "productid";
	public static final String KEY_PRODUCTNAME = "productname";
	public static final String KEY_QTY = "qty";
	public static final String KEY_FQTY = "fqty";
	public static final String KEY_PTR = "ptr";
	public static final String KEY_PTS = "pts";
	public static final String KEY_TPTR = "tptr";
	public static final String KEY_TPTS = "tpts";

	public pobproductadd(Context context)
	{
		// No cursor factory is passed; DATABASE_VERSION decides whether onUpgrade runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Create Table
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// id as INTEGER PRIMARY KEY aliases SQLite's rowid, so inserts that omit it get a new
		// value; every other column is TEXT, so numbers are stored and compared as text.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCTID + " TEXT, "
				+ KEY_PRODUCTNAME + " TEXT, " + KEY_QTY + " TEXT, " + KEY_FQTY
				+ " TEXT, " + KEY_PTR + " TEXT, " + KEY_PTS + " TEXT, "
				+ KEY_TPTR + " TEXT, " + KEY_TPTS + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// An upgrade discards every stored row before the table is rebuilt empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
