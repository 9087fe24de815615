package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the competitor rows of an RCPA entry: third brand, fourth company, fifth the value entered.
 */
public class inputofcompetotors extends LocalTableHelper {
	static String DATABASE_NAME = "inputofcompetotorsdatabase";
	public static final String TABLE_NAME = "inputofcompetotorstable", KEY_ID = "id", KEY_FIRST = "first", KEY_SECOND = "second", KEY_THIRD = "third", KEY_FOURTH = "fourth", KEY_FIFTH = "fifth", KEY_SIXTH = "sixth";
	/** The columns of a six-field row, for the helpers that store the same shape. */
	static final String SIX_COLUMNS = KEY_ID + " INTEGER PRIMARY KEY, " + KEY_FIRST + " TEXT, " + KEY_SECOND + " TEXT, " + KEY_THIRD + " TEXT, " + KEY_FOURTH + " TEXT, " + KEY_FIFTH + " TEXT, " + KEY_SIXTH + " TEXT";

	public inputofcompetotors(Context context) {
		super(context, DATABASE_NAME, TABLE_NAME, SIX_COLUMNS);
	}
}
