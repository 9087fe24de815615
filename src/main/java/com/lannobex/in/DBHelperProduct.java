package com.lannobex.in;

import android.content.Context;

/**
 * Local store of the products ticked on the product list before a visit (one name a row).
 */
public class DBHelperProduct extends LocalTableHelper {
    static String DATABASE_NAME="productselectdat";
    public static final String TABLE_NAME="sendloctab";
    public static final String KEY_ID="id";
    public static final String KEY_FNAME="fname";

    public DBHelperProduct(Context context){
        super(context, DATABASE_NAME, TABLE_NAME, KEY_ID + " INTEGER PRIMARY KEY, " + KEY_FNAME + " TEXT");
    }
}
