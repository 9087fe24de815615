/*
 * Reloads the product table into two parallel lists, ids and names, on each resume and after each
 * delete, and shows them through the inner adapter. A row's delete button opens a confirmation
 * box. OK deletes that row by its id through the database handle kept in dataBase, then reloads
 * the list.
 */
package com.lannobex.in;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Shows the products added to the report being written (productlistDbHelper's table) and lets the
 * user delete one.
 */
public class productlistDisplayActivity extends Activity {
    private productlistDbHelper mHelper;
    private SQLiteDatabase dataBase;
    /**
     * userId.get(i) and user_fName.get(i) describe the same table row, and the adapter's count
     * comes from userId.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_fName = new ArrayList<>();
    private ListView userList;
    Typeface tf;
    TextView textView1;
    String fontPath = "fonts/Smoolthan Bold.otf";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.productlistdisplay_activity);
        userList = (ListView) findViewById(R.id.List);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTypeface(tf);
        textView1.setText("Product list");
        // The helper is created once; displayData opens the database and keeps it in dataBase for
        // the delete clicks.
        mHelper = new productlistDbHelper(this);
    }

    @Override
    protected void onResume()
    {
        // Runs on first start too, since onResume follows onCreate, and again on each return to
        // the screen, so edits made elsewhere show up.
        displayData();
        super.onResume();
    }

    private void displayData()
    {
        dataBase = mHelper.getWritableDatabase();
        Cursor cursor = dataBase.rawQuery("SELECT * FROM " + productlistDbHelper.TABLE_NAME, null);
        // Both lists are cleared before refilling, so a reload does not duplicate rows.
        userId.clear();
        user_fName.clear();
        if (cursor.moveToFirst()) {
            do {
                userId.add(cursor.getString(cursor.getColumnIndex(productlistDbHelper.KEY_ID)));
                user_fName.add(cursor.getString(cursor.getColumnIndex(productlistDbHelper.KEY_FNAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // A new adapter is set on each reload, so the list redraws from the refilled lists.
        userList.setAdapter(new productlistAdapter());
    }

    public class productlistAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userId.size();
        }

        @Override
        public Object getItem(int position) {
            return user_fName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View child, ViewGroup parent) {
            // Recycled rows are reused. The name and delete listener are set again on each bind,
            // so they always match the current pos.
            if (child == null) {
                child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.productlistcell, parent, false);
            }
            TextView name = (TextView) child.findViewById(R.id.txt_fName);
            name.setText(user_fName.get(pos));
            name.setTypeface(tf);
            ((Button) child.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh confirmation box is built on each tap. Tapping outside it or CLOSE
                    // dismisses it without deleting.
                    final Dialog dialog = new Dialog(productlistDisplayActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.confirmationbox);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    ((TextView) dialog.findViewById(R.id.title)).setText("Are you sure want to delete?");
                    ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes by the id at the pos this row was bound with. For example,
                            // OK on the row at pos 2 holding id "7" removes the table row whose id
                            // is 7.
                            dataBase.delete(productlistDbHelper.TABLE_NAME, productlistDbHelper.KEY_ID + "=?",
                                    new String[] { userId.get(pos) });
                            // Reloads so that the list positions line up with the table again
                            // before any further delete.
                            displayData();
                            dialog.dismiss();
                        }
                    });
                    ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
            return child;
        }
    }
}
