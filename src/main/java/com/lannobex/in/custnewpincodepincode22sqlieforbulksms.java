/*
 * Creates and versions a local SQLite database holding one table of text columns keyed by an
 * integer id, and its public column-name constants let other code build queries against that
 * table. The helper opens the database at version 1, onCreate builds the table from those
 * constants, and onUpgrade drops the table and rebuilds it empty, so stored rows are lost on any
 * version bump.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class custnewpincodepincode22sqlieforbulksms extends SQLiteOpenHelper {
    static String DATABASE_NAME = "sqlieforhomeworkdatabase1";
    public static final String TABLE_NAME="sqlieforhomeworktabl1e";
    public static final String KEY_ID = "id";
    public static final String KEY_ASSIGNID = "assignid";
    public static final String KEY_STANDARDID = "standardid";
    public static final String KEY_SECTIONID = "sectionid";
    public static final String KEY_STANDARDNAME = "standardname";
    public static final String KEY_SECTIONNAME = "sectionname";
    public static final String KEY_STAFFID = "staffid";
    public static final String KEY_ASSIGNMENTDATE = "assignmentdate";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DEADLINEDATE = "deadlinedate";
    public static final String KEY_PAGENO = "pageno";



    public custnewpincodepincode22sqlieforbulksms(Context context) {
        // Version 1; opening with a higher number makes the platform call onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserts that omit id get one
        // assigned.
        String CREATE_TABLE = "CREATE TABLE " +TABLE_NAME+ " (" + KEY_ID
                + " INTEGER PRIMARY KEY, " + KEY_ASSIGNID + " TEXT, "
                + KEY_STANDARDID + " TEXT, " + KEY_SECTIONID + " TEXT, " + KEY_STANDARDNAME + " TEXT, "
                + KEY_SECTIONNAME + " TEXT, "+ KEY_STAFFID + " TEXT, "+ KEY_ASSIGNMENTDATE + " TEXT, "
                + KEY_SUBJECT + " TEXT, "+ KEY_DESCRIPTION + " TEXT, " + KEY_DEADLINEDATE + " TEXT, " + KEY_PAGENO + " TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop-then-recreate discards every stored row rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }
}
