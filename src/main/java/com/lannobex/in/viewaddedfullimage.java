package com.lannobex.in;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Plays the slide images picked on addproduct (the local "user" table), in the order they were
 * added, from the zinniavisualid folder.
 */
public class viewaddedfullimage extends fullscreenplay {

	@Override
	ArrayList<String> slideNames() {
		ArrayList<String> list = new ArrayList<String>();
		SQLiteDatabase dataBase = new DbHelper(this).getWritableDatabase();
		Cursor cursor = dataBase.rawQuery("SELECT fname FROM user ORDER BY id ASC", null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		dataBase.close();
		return list;
	}
}
