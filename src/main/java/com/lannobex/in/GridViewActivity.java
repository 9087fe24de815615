/*
 * A full-screen grid showing each stored slide image with its file name underneath. onCreate loads
 * the font, asks Utils for the image file paths and sets each column to half the screen width. The
 * inner adapter then reads imagePaths for its count, its items and its views, and as an inner
 * class it shares the activity's font and path list.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the slide images stored for the product saved under "imageid" in the "imagepath"
 * preferences (read through Utils from the local slide table and external storage).
 */
public class GridViewActivity extends Activity {
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private ArrayList<String> imagePaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.eslidesgrid);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		Utils utils = new Utils(this);
		imagePaths = utils.getFilePaths();
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		// Half the screen width per column; for example a 1080 px wide screen gives 540 px
		// columns.
		gridView.setColumnWidth(utils.getScreenWidth() / 2);
		gridView.setAdapter(new GridViewImageAdapter());
	}

	public class GridViewImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused and a new one is inflated only when the grid has none to
			// give back. Both the label and the image are reset on every call, so a reused view
			// never keeps the previous item's content.
			View grid = convertView;
			if (grid == null) {
				grid = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.videoshowlistitem, null);
			}
			TextView label = (TextView) grid.findViewById(R.id.grid_item_label);
			label.setTypeface(tf);
			label.setText(new File(imagePaths.get(position)).getName());
			ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);
			// The whole file is decoded at full size on every call. For a file that cannot be
			// decoded, decodeFile returns null and the image is left empty.
			imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
			return grid;
		}
	}
}
