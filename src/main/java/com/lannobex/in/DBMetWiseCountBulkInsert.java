package com.lannobex.in;

import android.content.Context;

/**
 * Local copy of one met-wise fetch (table custota2bleaaxsc: cusname, customeraddress, customerid).
 */
public class DBMetWiseCountBulkInsert extends LocalTableHelper {
	static String DATABASE_NAME = "metwisecountbulk";
	public static final String TABLE_NAME = "custota2bleaaxsc";

	public DBMetWiseCountBulkInsert(Context context) {
		super(context, DATABASE_NAME, TABLE_NAME, "cusname TEXT, customeraddress TEXT, customerid TEXT");
	}
}
