package com.lannobex.in;

import android.content.Context;

/**
 * Local list of the slide images picked to play (table user: fname, lname).
 */
public class DbHelper extends NameValueTableHelper
{
	static String DATABASE_NAME = "userdata";
	public static final String TABLE_NAME = "user";

	public DbHelper(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME);
	}
}
