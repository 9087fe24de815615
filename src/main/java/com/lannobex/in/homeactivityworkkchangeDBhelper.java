package com.lannobex.in;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the e-slide rows downloaded per product (table eselidetable123456).
 */
public class homeactivityworkkchangeDBhelper extends SQLiteOpenHelper
{
	static String DATABASE_NAME = "eslidedatabase";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "eselidetable123456";

	public homeactivityworkkchangeDBhelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE_NAME + "(id INTEGER PRIMARY KEY, autoid TEXT, productid TEXT, managerid TEXT,"
				+ " heading TEXT, imagevideoname TEXT, content1 TEXT, content2 TEXT, content3 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
