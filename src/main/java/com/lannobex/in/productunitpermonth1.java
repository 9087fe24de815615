package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the RCPA's second product list: fname and lname both hold the product.
 */
public class productunitpermonth1 extends NameValueTableHelper
{
	static String DATABASE_NAME = "productunitpermonth22database";
	public static final String TABLE_NAME = "productunitpermonth22table";

	public productunitpermonth1(Context context)
	{
		super(context, DATABASE_NAME, TABLE_NAME);
	}
}
