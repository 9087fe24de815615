/*
 * Shows one stored image full screen in a single-page ViewPager, with its file name shown as a
 * caption above it. onCreate reads the file name from the playimage preferences into imagename,
 * and ImagePagerAdapter later decodes the file of that name from the zinniavisualid folder on
 * external storage.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class viewfullimage extends Activity
{
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Bundle bundle;
   int[] imageArray;
   String mystring;
   String imagename;
   TextView imagenamex;
    
   final TypedArray imageArrayIcon = null;

   ArrayList<String> fileNameList = new ArrayList<String>();
   ArrayList<String> fileNameList2 = new ArrayList<String>();
   
    @Override
    public void onCreate(Bundle savedInstanceState) 
    { 									  
        super.onCreate(savedInstanceState);  
        //full screen
	 	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
  		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);    							  
        setContentView(R.layout.visviewfullimage);                          		
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        mystring = this.getResources().getString(R.string.linkfo); 
        ViewPager lv = (ViewPager) findViewById(R.id.view_pager);
        // Pages are built when the pager is laid out, after onCreate returns, so imagename is
        // assigned by the time instantiateItem reads it.
        lv.setAdapter(new ImagePagerAdapter());
        imagenamex=(TextView)findViewById(R.id.imagename);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("playimage", 0); // 0 - for private mode
		 // Defaults to "0" when no name was stored, and that value is then used as the file name.
		 imagename=pref.getString("imagename", "0");
		 
		 imagenamex.setTypeface(tf);
		 imagenamex.setText(imagename);
    }
	
	 
	
	/**
	 * Single-page adapter whose page is the ImageView itself, so the same object is used as both
	 * key and view.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private int itemBackground;
		
		 Bitmap myBitmap;
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view as its key, so a plain identity check is enough.
			return arg0 == ((ImageView) arg1);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Context context = viewfullimage.this;
			
			 ImageView imageView = new ImageView(viewfullimage.this);
             // decodeFile returns null for a missing or unreadable file, which leaves the
             // ImageView blank rather than failing.
             myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/zinniavisualid/"+imagename);
	        imageView.setImageBitmap(myBitmap);
	        Gallery.LayoutParams params = new Gallery.LayoutParams(150, 150);
	        imageView.setLayoutParams(params);
			imageView.setBackgroundResource(itemBackground);
			TextView filename = new TextView(viewfullimage.this);
			filename.setText(imagename);
			filename.setTextColor(getResources().getColor(R.color.black));
			((ViewPager) container).addView(imageView, 0);
			return imageView;
		}
		 
		
		@Override
		public int getCount() {
			// Always one page, so the pager never scrolls.
			return 1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);

		}
		

		
	}
}
