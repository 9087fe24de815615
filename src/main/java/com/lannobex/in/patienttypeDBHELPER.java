package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the stockists picked for an RCPA entry: fname holds the name, lname the stockist id.
 */
public class patienttypeDBHELPER extends NameValueTableHelper
{
	static String DATABASE_NAME = "patienttypedatabase";
	public static final String TABLE_NAME = "patienttypetable";

	public patienttypeDBHELPER(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME);
	}
}
