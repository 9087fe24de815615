package com.lannobex.in;

import android.content.Context;

/**
 * A local table of id, fname and lname rows (a name and the value kept with it), in the database
 * and table the helper that extends it names.
 */
public class NameValueTableHelper extends LocalTableHelper
{
	public static final String KEY_ID = "id";
	public static final String KEY_FNAME = "fname";
	public static final String KEY_LNAME = "lname";

	NameValueTableHelper(Context context, String database, String table)
	{
		super(context, database, table, KEY_ID + " INTEGER PRIMARY KEY, " + KEY_FNAME + " TEXT, " + KEY_LNAME + " TEXT");
	}
}
