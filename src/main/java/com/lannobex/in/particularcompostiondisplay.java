/*
 * Reads the picked therapy name from preferences and queries particulartheraphyadd's table for
 * rows whose first column equals it. Columns second to sixth of each row are joined with " - "
 * into one line, and the lines are shown in a plain list with the therapy as the title.
 */
package com.lannobex.in;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the compositions stored under the therapy picked on the list screen (preferences
 * "theraphyname", key "name"): composition, brand, company, quantity and value of each.
 */
public class particularcompostiondisplay extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to an empty name when none was saved, which then matches only rows whose first
		// column is empty.
		String name = getApplicationContext().getSharedPreferences("theraphyname", 0).getString("name", "");
		setTitle(name);
		ArrayList<String> rows = new ArrayList<String>();
		SQLiteDatabase dataBase = new particularthraphyadd(this).getWritableDatabase();
		// The name is passed as a bound argument, so a quote inside it does not change the SQL.
		Cursor cursor = dataBase.rawQuery("SELECT * FROM particulartheraphyaddtable WHERE first = ?", new String[]{name});
		if (cursor.moveToFirst()) {
			do {
				// A column holding SQL NULL appears as the text "null" in the joined line.
				rows.add(cursor.getString(cursor.getColumnIndex("second")) + " - "
						+ cursor.getString(cursor.getColumnIndex("third")) + " - "
						+ cursor.getString(cursor.getColumnIndex("fourth")) + " - "
						+ cursor.getString(cursor.getColumnIndex("fifth")) + " - "
						+ cursor.getString(cursor.getColumnIndex("sixth")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataBase.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
