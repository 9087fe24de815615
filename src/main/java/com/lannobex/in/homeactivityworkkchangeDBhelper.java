package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the e-slide rows downloaded per product (table eselidetable123456).
 */
public class homeactivityworkkchangeDBhelper extends LocalTableHelper
{
	static String DATABASE_NAME = "eslidedatabase";
	public static final String TABLE_NAME = "eselidetable123456";
	/** The columns of a slide row, for the helpers that store the same rows. */
	static final String SLIDE_COLUMNS = "id INTEGER PRIMARY KEY, autoid TEXT, productid TEXT, managerid TEXT,"
			+ " heading TEXT, imagevideoname TEXT, content1 TEXT, content2 TEXT, content3 TEXT";

	public homeactivityworkkchangeDBhelper(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME, SLIDE_COLUMNS);
	}
}
