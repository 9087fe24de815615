/*
 * Lists the entries of the zinniavisualid folder on external storage, sorted by name, and pages
 * through them full screen. Each page's image is decoded from its file only when the pager builds
 * that page. The name list, filled once in onCreate, is shared by the pager adapter and the page
 * listener, so page i is list entry i. The caption follows the selected page.
 */
package com.lannobex.in;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays every slide image downloaded into the zinniavisualid folder, one full-screen page each,
 * with the file name of the page shown under it.
 */
public class fullscreenplay extends Activity {
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView imagenamex;
	/**
	 * Entry i names the file on page i; onCreate replaces this empty list with the sorted folder
	 * listing.
	 */
	ArrayList<String> fileNameList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.visviewfullimage);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		imagenamex = (TextView) findViewById(R.id.imagename);
		imagenamex.setTypeface(tf);

		fileNameList = slideNames();
		ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new ImagePagerAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the caption on the file name of the page just selected.
				imagenamex.setText(fileNameList.get(position));
			}
		});
		// onPageSelected does not fire for the first page shown, so page 0's caption is set here.
		// An empty folder gives no pages, and the caption keeps its layout text.
		if (!fileNameList.isEmpty()) {
			imagenamex.setText(fileNameList.get(0));
		}
	}

	/** The file names to play, in the order of the pages. */
	ArrayList<String> slideNames() {
		// list() returns null when the folder is missing or can't be read. Otherwise it returns
		// every entry, including subfolders and files that are not images.
		String[] names = new File(Environment.getExternalStorageDirectory(), "zinniavisualid").list();
		ArrayList<String> list = new ArrayList<String>();
		if (names != null) {
			// Plain string order, which is case sensitive and not numeric: "B.jpg" comes before
			// "a.jpg", and "10.jpg" before "2.jpg".
			Arrays.sort(names);
			list.addAll(Arrays.asList(names));
		}
		return list;
	}

	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its ImageView itself, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(fullscreenplay.this);
			// decodeFile returns null for a file it can't decode, and that page then shows no
			// image.
			imageView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					+ "/zinniavisualid/" + fileNameList.get(position)));
			// Added to the pager here and removed again by destroyItem when the pager drops the
			// page.
			container.addView(imageView, 0);
			return imageView;
		}

		@Override
		public int getCount() {
			return fileNameList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
