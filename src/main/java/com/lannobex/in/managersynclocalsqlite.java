package com.lannobex.in;

import android.content.Context;

/**
 * Local copy of the managers (name and id) the home screen downloads, used to name the manager
 * of a joint work and to fill the manager pickers. Ids are assigned from 1 in insert order.
 */
public class managersynclocalsqlite extends LocalTableHelper {
	static String DATABASE_NAME = "managersynclocaldatabase";
	public static final String TABLE_NAME = "managersynclitetable";
	public static final String KEY_ID = "id";
	public static final String KEY_MANAGERNAME = "managername";
	public static final String KEY_MANAGERID = "managerid";

	public managersynclocalsqlite(Context context) {
		super(context, DATABASE_NAME, TABLE_NAME, KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_MANAGERNAME + " TEXT, " + KEY_MANAGERID + " TEXT");
	}

	/** The number of managers stored; 0 when none are. */
	public int getIds() {
		return getProfilesCount();
	}
}
