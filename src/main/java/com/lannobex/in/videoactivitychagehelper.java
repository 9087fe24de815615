package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the video slide rows downloaded per product (table videoaeselidetable123456).
 */
public class videoactivitychagehelper extends LocalTableHelper
{
	static String DATABASE_NAME = "videoeslidedatabase";
	public static final String TABLE_NAME = "videoaeselidetable123456";

	public videoactivitychagehelper(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME, homeactivityworkkchangeDBhelper.SLIDE_COLUMNS);
	}
}
