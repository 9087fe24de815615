/*
 * Shows a grid of the videos listed in a local SQLite table for the product whose id is saved in
 * the "imagepath" preferences, and plays a tapped video in an external app. onCreate sets up a
 * full-screen window and the font, then init_phone_video_grid counts the matching rows to size
 * fileList, and updateSongList runs the same query again to fill that array and attach
 * ImageAdapter. The adapter and the click listener both index into this shared array by grid
 * position. Both build file paths from the folder "mintvideoslide" under external storage plus the
 * stored file name.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class VideoStoredInSDCard extends Activity {
    /**
     * A new helper is created and then closed in each of the two query passes; the database is not
     * kept open between them.
     */
    videoactivitychagehelper mHelper;
    private SQLiteDatabase dataBase;
    /**
     * Sent with the file URI so the system offers apps that can play MP4 video.
     */
    String MiME_TYPE =  "video/mp4";
    GridView gridView;
    Typeface tf;
    /**
     * Asset path of the typeface used for the empty-list toast text.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    String mystring;
    /**
     * Allocated by init_phone_video_grid and filled by updateSongList; the adapter and the click
     * listener both read it by grid position.
     */
    String fileList[] = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

        setContentView(R.layout.videoshowmain);
        mystring=getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        init_phone_video_grid();
    }

    /**
     * First pass over the table counts the rows whose productid equals the saved id, so that
     * fileList can be allocated at exactly that size before updateSongList fills it.
     */
    private void init_phone_video_grid() {
        mHelper = new videoactivitychagehelper(VideoStoredInSDCard.this);
        dataBase = mHelper.getWritableDatabase();
        int totallength = 0;
        int count=0;

        // Count the stored videos that belong to the selected product
        Cursor c = dataBase.rawQuery("SELECT * FROM videoaeselidetable123456"+" ORDER BY id ASC", null);
        if (c.moveToFirst()) {
            do {
                // The preference is read again for every row; with no saved id the default "0" is
                // compared, so only rows whose productid is the text "0" match.
                SharedPreferences pref = getSharedPreferences("imagepath", 0);
                String check = pref.getString("imageid", "0");

                if (c.getString(c.getColumnIndex("productid")).equals(check))
                {
                    count = count+1;
                }

            } while (c.moveToNext());
        }

        c.close();
        mHelper.close();

        totallength = count;
        // With no matching rows a custom toast is shown and the activity is asked to close;
        // finish() does not return from this method, so the zero-length array and the empty grid
        // are still set up below.
        if(totallength==0)
        {
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("No video slide to dislpay");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }


        // For example, three matching rows give a three-slot array, and the second pass then
        // writes indexes 0, 1 and 2.
        fileList = new String[totallength];

        updateSongList();
    }

    /**
     * Second pass with the same query, order and filter as the first; they must stay identical,
     * because totallength is used as the write index into an array sized by the first count.
     */
    public void updateSongList() {
        mHelper = new videoactivitychagehelper(VideoStoredInSDCard.this);
        dataBase = mHelper.getWritableDatabase();
        int totallength = 0;

        Cursor c = dataBase.rawQuery("SELECT * FROM videoaeselidetable123456"+" ORDER BY id ASC", null);
        if (c.moveToFirst()) {
            do {
                SharedPreferences pref = getSharedPreferences("imagepath", 0);
                String check = pref.getString("imageid", "0");

                if (c.getString(c.getColumnIndex("productid")).equals(check))
                {
                    // Only the file name is stored; the folder is prepended where the file is
                    // played or thumbnailed. Concatenating with "" turns a null name into the text
                    // "null".
                    fileList[totallength] = "" + c.getString(c.getColumnIndex("imagevideoname"));
                    totallength = totallength + 1;
                }

            } while (c.moveToNext());
        }

        c.close();
        mHelper.close();

        gridView = (GridView) findViewById(R.id.gridView1);
        if (fileList != null) {
            // The adapter keeps a reference to this same array.
            gridView.setAdapter(new ImageAdapter(this, fileList));
        }


        // Play the tapped video in an external player
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position equals the fileList index because the adapter shows the array in order.
                String videoFilePath = Environment.getExternalStorageDirectory()+ "/mintvideoslide/" +fileList[position];
                System.out.println("******************************videoFilePath****************"+videoFilePath);
                System.out.println("******************************MiME_TYPE****************"+MiME_TYPE);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(videoFilePath)), MiME_TYPE);
                startActivity(intent);

            }
        });
    }

    /**
     * Maps each fileList entry to one grid cell showing the name and a video thumbnail.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        private final String[] VideoValues;

        public ImageAdapter(Context context, String[] fileList) {
            this.context = context;
            this.VideoValues = fileList;
        }

        public int getCount() {
            return VideoValues.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            System.out.println("***********IngetView************");
            View grid;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                grid = new View(context);
                grid = inflater.inflate(R.layout.videoshowlistitem, null);
            } else
                {
                    grid = convertView;
                }

            TextView textView = (TextView) grid.findViewById(R.id.grid_item_label);
            // Reads the outer fileList, which is the same array the constructor stored as
            // VideoValues.
            textView.setText(fileList[position]);


            ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> file path>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + fileList[position]);
            // The thumbnail is decoded from the video file at MINI_KIND size on every getView
            // call, on the UI thread.
            Bitmap bMap = ThumbnailUtils.createVideoThumbnail(Environment.getExternalStorageDirectory()+"/mintvideoslide/"+ fileList[position],MediaStore.Video.Thumbnails.MINI_KIND);


            // On a null thumbnail the cell's image is cleared.
            if (bMap != null) {
                imageView.setImageBitmap(bMap);
            } else {
                // Clearing matters for recycled cells, which would otherwise keep the previous
                // video's thumbnail.
                imageView.setImageDrawable(null);
            }


            return grid;

        }
    }
}
