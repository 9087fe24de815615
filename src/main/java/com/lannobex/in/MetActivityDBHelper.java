/*
 * Creates and versions a local SQLite database holding one table whose rows have an integer
 * primary key and eight TEXT columns named by the KEY_ constants.
 */
package com.lannobex.in;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MetActivityDBHelper extends SQLiteOpenHelper {

    static String DATABASE_NAME = "hfdhffgfhn";


    public static final String TABLE_NAME = "mjfhrffdhgd";
    public static final String KEY_ID = "id";
    public static final String KEY_ASSIGNID = "assignid";

    /**
     * The constant is KEY_REPORT but the column is "standardid"; queries must use the constant.
     */
    public static final String KEY_REPORT = "standardid";

    public static final String KEY_FAV = "fav";
    public static final String KEY_RXPAD = "rxpad";
    public static final String KEY_PHONE = "phone";

    public static final String KEY_SWP = "swp";
    public static final String KEY_MLETTER= "mletter";
    public static final String KEY_UA= "ua";




    public MetActivityDBHelper(Context _context) {
        // Schema version 1 with the default cursor factory; raising this number makes onUpgrade
        // run on existing installs.
        super(_context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_ASSIGNID + " TEXT, "
                + KEY_REPORT + " TEXT, " + KEY_FAV+ " TEXT, "
                +   KEY_RXPAD+ " TEXT, " +  KEY_PHONE+ " TEXT, " +  KEY_SWP+ " TEXT, " +KEY_MLETTER+ " TEXT, " +KEY_UA+ " TEXT)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        onCreate(db);
    }

}
