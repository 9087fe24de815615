/*
 * SQLite helper for database "userdatccccccca" with one table holding an integer id and two text
 * columns; it creates the table on first open, drops and recreates it on upgrade, and reports how
 * many rows it holds.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class localoverallexcel extends SQLiteOpenHelper  {

	  // Database and table name
    
	static String DATABASE_NAME = "userdatccccccca";	
    public static final String TABLE_NAME = "usccccfger";
 
    // Table columns
    public static final String KEY_ID = "id";
    public static final String KEY_FNAME = "drname";
    public static final String KEY_LNAME = "viisteddays";
    
    String mystring;
    
    public localoverallexcel(Context context) {
        // Version 1; raising it calls onUpgrade, which drops the table and loses every row.
        super(context, DATABASE_NAME, null, 1);
    }
 
    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_FNAME + " TEXT, "
                + KEY_LNAME + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }
    
 
    // Getting row count
    public int getProfilesCount() {
        // The count is the cursor's row count over a full select, so every row is read; an empty
        // table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count  = cursor.getCount();        
        cursor.close();
 
        return count;
    }
 

}
