package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the RCPA's own products: fname holds the product, lname its units per month.
 */
public class productunitpermonth extends NameValueTableHelper
{
	static String DATABASE_NAME = "productunitpermonthdatabase";
	public static final String TABLE_NAME = "productunitpermonthtable";

	public productunitpermonth(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME);
	}
}
