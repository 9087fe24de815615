/*
 * Finds media files on external storage for the product id saved in preferences, by matching
 * database rows against that id and keeping only the paths whose extension is in the supported
 * list, and reports the screen width. getFilePaths needs the storage folder to exist; without it,
 * it shows an error dialog and returns an empty list.
 */
package com.lannobex.in;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Utils {
	private Context _context;
	private SQLiteDatabase dataBase;
	homeactivityworkkchangeDBhelper mHelper;



	public Utils(Context context) {
		this._context = context;
	}

	/*
	 * Reading file paths of the selected product from the database
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();

		File directory = new File(Environment.getExternalStorageDirectory()
				+ "/zinnavisualaid/");

		// check for directory
		if (directory.isDirectory()) {

			// The helper and database are opened on each call and closed after the scan.
			mHelper = new homeactivityworkkchangeDBhelper(_context);
			dataBase = mHelper.getWritableDatabase();


			// Rows come in ascending id, so the returned paths keep that order; a product with no
			// matching rows yields an empty list.
			Cursor cc = dataBase.rawQuery("SELECT * FROM " + "eselidetable123456" + " ORDER BY id ASC", null);
			if (cc.moveToFirst()) {
				do {

					// The product id is read again for each row; it defaults to "0" when unset.
					SharedPreferences pref128 = _context.getSharedPreferences("imagepath", 0); // 0 - for private mode
					String productnewids = pref128.getString("imageid", "0");

					if (cc.getString(cc.getColumnIndex("productid")).equals(productnewids)) {

						String temp=cc.getString(cc.getColumnIndex("imagevideoname"));

						File file = new File(Environment.getExternalStorageDirectory()
								+ "/zinnavisualaid/" + temp);



						if (IsSupportedFile(file.toString())) {
							// Add image path to array list
							filePaths.add("" + file.toString());
						}

					}
				} while (cc.moveToNext());
			}
			cc.close();
			dataBase.close();

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(_context);
			alert.setTitle("Error!");
			alert.setMessage("NAT directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	/*
	 * Check supported file extensions
	 * 
	 * @returns boolean
	 */
	private boolean IsSupportedFile(String filePath) {
		// The extension is the text after the last dot: "clip.MP4" gives "MP4", lowercased to
		// "mp4" for the lookup. A path with no dot gives index 0, so the whole path is looked up.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;

	}

	/*
	 * getting screen width
	 */
	@SuppressWarnings("deprecation")
	public int getScreenWidth() {
		int columnWidth;
		WindowManager wm = (WindowManager) _context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		final Point point = new Point();
		// getSize is tried first; where that method is missing, the older getWidth and getHeight
		// fill the point. Only the width is returned.
		try {
			display.getSize(point);
		} catch (NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		columnWidth = point.x;
		return columnWidth;
	}
}
