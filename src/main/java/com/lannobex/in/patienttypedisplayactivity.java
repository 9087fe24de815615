/*
 * Reads every row of patienttypetable once in onCreate and lists each row's fname in a plain list.
 */
package com.lannobex.in;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the stockists picked so far for the RCPA entry (patienttypetable, name in fname).
 */
public class patienttypedisplayactivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> rows = new ArrayList<String>();
		SQLiteDatabase dataBase = new patienttypeDBHELPER(this).getWritableDatabase();
		// There is no ORDER BY, so rows appear in whatever order SQLite returns them.
		Cursor cursor = dataBase.rawQuery("SELECT * FROM patienttypetable", null);
		if (cursor.moveToFirst()) {
			do {
				rows.add(cursor.getString(cursor.getColumnIndex("fname")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
