package com.lannobex.in;

import android.content.Context;

/**
 * Local list of the products added to the report being written: fname holds the product name, lname its id.
 */
public class productlistDbHelper extends NameValueTableHelper
{
	static String DATABASE_NAME = "productlistdatabase";
	public static final String TABLE_NAME = "user";

	public productlistDbHelper(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME);
	}
}
