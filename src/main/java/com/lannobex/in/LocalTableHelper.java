package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A local database of one table: made with the columns it is given, dropped and made again on
 * an upgrade. The helpers that extend it name their own database, table and columns.
 */
public class LocalTableHelper extends SQLiteOpenHelper
{
	private final String table;
	private final String columns;

	LocalTableHelper(Context context, String database, String table, String columns)
	{
		super(context, database, null, 1);
		this.table = table;
		this.columns = columns;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + table);
		onCreate(db);
	}

	/** The number of rows in the table; 0 when it is empty. */
	public int getProfilesCount()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
