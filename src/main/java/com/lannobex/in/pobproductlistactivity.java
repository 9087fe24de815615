/*
 * Shows every row of prossductaddtable in a list and lets the user tap a row to change its
 * quantity and free quantity. displayData reads all rows into eight parallel string lists, one per
 * column, and hands those same list objects to productlistDisplayAdapter, which renders row i from
 * index i of each list. The item click handler uses the tapped position to look up that row's id,
 * ptr and pts in the lists, computes new totals, updates the row in the database and calls
 * displayData again so the list shows the stored values. onResume also calls displayData, so the
 * list is filled when the activity is first shown.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class pobproductlistactivity extends Activity
{
    private ListView userList;

    private AlertDialog.Builder build;
    /**
     * Helper whose getWritableDatabase supplies the database; created in onCreate and replaced by
     * a new instance before each quantity update.
     */
    private pobproductadd mHelper;
    /**
     * Holds the database last opened by displayData or the ok handler; both assign this shared
     * field rather than keeping their own.
     */
    private SQLiteDatabase dataBase;

    /**
     * Parallel lists with one entry per table row in query order; index i of each list refers to
     * the same row, so all eight must be cleared and filled together. user_lName holds the qty
     * column, user_mrp holds fqty and user_tve holds ptr.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp = new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts = new ArrayList<String>();
    private ArrayList<String> user_tptr = new ArrayList<String>();
    private ArrayList<String> user_tpts = new ArrayList<String>();

    String mystring;
    /**
     * Asset path of the font loaded into tf in onCreate and applied to the heading, the dialog
     * widgets and the list rows.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";

    Typeface tf;
    TextView textView1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.productlistdisplay_activity);

        mystring=this.getResources().getString(R.string.linkfo);
        userList = (ListView) findViewById(R.id.List);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTypeface(tf);
        textView1.setText("Product list");

        // Must be set before onResume runs, because displayData uses mHelper to open the database.
        mHelper = new pobproductadd(this);

        // Tapping a product opens a dialog to edit its quantity and free quantity
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the row index in the parallel lists at the time of the tap; the ok
            // handler reads those lists by this index when it is pressed.
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
            {
                final Dialog dialog = new Dialog(pobproductlistactivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.pobquadd);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                TextView tv = (TextView) dialog.findViewById(R.id.heading);
                tv.setTypeface(tf);

                final EditText qty = (EditText) dialog.findViewById(R.id.qty);
                final EditText fqty = (EditText) dialog.findViewById(R.id.fqty);
                Button ok = (Button) dialog.findViewById(R.id.ok);
                Button cancel = (Button) dialog.findViewById(R.id.close);

                ok.setTypeface(tf);
                cancel.setTypeface(tf);

                qty.setTypeface(tf);
                fqty.setTypeface(tf);

                ok.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // If either field is blank, a custom toast built from the fillallfield
                        // layout is shown and the dialog stays open without touching the database.
                        if (qty.getText().toString().equals("") || fqty.getText().toString().equals(""))
                        {
                            LayoutInflater inflater = getLayoutInflater();
                            Context context=getApplicationContext();
                            View layout = inflater.inflate(R.layout.fillallfield, null);
                            TextView text1 = (TextView) layout.findViewById(R.id.textView1);
                            text1.setText("Type quantity and free quantity...");
                            text1.setTypeface(tf);
                            text1.setTextColor(Color.WHITE);
                            Toast toast1 = new Toast(context);
                            toast1.setView(layout);
                            toast1.setGravity(Gravity.BOTTOM, 0, 0);
                            toast1.setDuration(1000);
                            toast1.show();
                        }
                        else
                        {
                            String qttty=""+ qty.getText().toString();
                            String fqttty=""+ fqty.getText().toString();
                            int quantity;
                            int fquantity;
                            // Text that is not a whole number within int range, such as 2.5 or a
                            // value above 2147483647, throws here; the toast is shown and the
                            // handler returns, so the row and the dialog stay as they were.
                            try {
                                quantity=Integer.parseInt(qttty);
                                fquantity=Integer.parseInt(fqttty);
                            } catch (NumberFormatException e) {
                                Toast.makeText(pobproductlistactivity.this, "Type a valid quantity and free quantity...", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // ptr and pts come from the lists as loaded by the last displayData,
                            // not from the dialog.
                            String tev=""+ user_tve.get(position);
                            String pts=""+ user_pts.get(position);

                            float tev1=Float.parseFloat(tev);
                            float va=Float.parseFloat(pts);

                            // Totals count quantity plus free quantity: with qty 10, fqty 2, ptr
                            // 5.5 and pts 5, the count is 12, tptr is 5.5*12 = 66 and tpts is 12*5
                            // = 60.
                            float tpts1=quantity+fquantity;
                            float tptr=tev1*tpts1;
                            float tptss=tpts1*va;

                            // The current helper is closed and replaced by a new one, whose
                            // writable database receives the update and stays in dataBase for
                            // displayData.
                            mHelper.close();
                            mHelper = new pobproductadd(pobproductlistactivity.this);
                            dataBase = mHelper.getWritableDatabase();

                            ContentValues values = new ContentValues();
                            values.put("qty", quantity);
                            values.put("fqty", fquantity);
                            values.put("tptr", tptr);
                            values.put("tpts", tptss);

                            // Only the row whose id matches the tapped position's id changes; its
                            // qty, fqty, tptr and tpts are overwritten while its other columns
                            // keep their values.
                            dataBase.update("prossductaddtable", values, "id=" + userId.get(position), null);

                            // Reloading refills the lists from the table, so the adapter shows the
                            // saved totals before the dialog closes.
                            displayData();
                            dialog.dismiss();
                        }
                    }
                });

                // Cancel, a tap outside the dialog or the back key closes it without saving.
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });
    }

    /**
     * Reloads the list every time the activity comes to the front, including just after onCreate.
     */
    protected void onResume() {
        displayData();
        super.onResume();
    }

    private void displayData() {

        dataBase = mHelper.getWritableDatabase();

        // Every row and column is read; the column names used below must exist in
        // prossductaddtable for getColumnIndex to find them.
        Cursor mCursor = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);

        // Clearing first stops repeated calls from adding duplicates; the adapter holds references
        // to these same list objects.
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        user_mrp.clear();
        user_tve.clear();
        user_pts.clear();
        user_tptr.clear();
        user_tpts.clear();

        // An empty table makes moveToFirst return false, which leaves all lists empty and the list
        // view with no rows.
        if (mCursor.moveToFirst()) {

            do {

                userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                user_fName.add(mCursor.getString(mCursor.getColumnIndex("productname")));
                user_lName.add(mCursor.getString(mCursor.getColumnIndex("qty")));
                user_mrp.add(mCursor.getString(mCursor.getColumnIndex("fqty")));
                user_tve.add(mCursor.getString(mCursor.getColumnIndex("ptr")));
                user_pts.add(mCursor.getString(mCursor.getColumnIndex("pts")));
                user_tptr.add(mCursor.getString(mCursor.getColumnIndex("tptr")));
                user_tpts.add(mCursor.getString(mCursor.getColumnIndex("tpts")));
            } while (mCursor.moveToNext());

        }

        // A new adapter is built over the refreshed lists on every call and replaces the previous
        // one.
        productlistDisplayAdapter disadapter = new productlistDisplayAdapter(pobproductlistactivity.this,
                userId, user_fName, user_lName, user_mrp, user_tve,user_pts,user_tptr,user_tpts);
        userList.setAdapter(disadapter);
        mCursor.close();
    }

    /**
     * Adapter over the eight parallel lists; its count is the size of the id list, so the other
     * lists must be at least as long.
     */
    public class productlistDisplayAdapter extends BaseAdapter {

        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;
        private ArrayList<String> mrp;
        private ArrayList<String> tv;
        private ArrayList<String> pts;
        private ArrayList<String> tptr;
        private ArrayList<String> tpts;

        private Context mContext;

        public productlistDisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> firstName,
                                  ArrayList<String> lastName, ArrayList<String> mrp,ArrayList<String> tv,ArrayList<String> pts,
                                  ArrayList<String> tptr,ArrayList<String> tpts) {
            mContext = c;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mrp = mrp;
            this.tv = tv;
            this.pts = pts;
            this.tptr = tptr;
            this.tpts = tpts;
        }

        public int getCount() {
            return id.size();
        }

        /**
         * Returns null rather than an item; callers work from the position instead, as the click
         * handler does.
         */
        public Object getItem(int position) {
            return null;
        }

        /**
         * The position doubles as the item id.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;

            // A row view is inflated only when none is offered for reuse; its TextViews are found
            // once and kept in a Holder tag, which later calls read back instead of searching
            // again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.popbpobadaptre, null);

                holder = new Holder();

                holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                holder.mrp = (TextView) convertView.findViewById(R.id.mrp);
                holder.totalvalue = (TextView) convertView.findViewById(R.id.totalvalue);
                holder.pts = (TextView) convertView.findViewById(R.id.pts);
                holder.tptr = (TextView) convertView.findViewById(R.id.tptr);
                holder.tpts = (TextView) convertView.findViewById(R.id.tpts);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }

            // Every field is set on each call, because a reused view still shows the previous
            // row's text.
            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText("Product name:"+firstName.get(position));
            holder.txt_lName.setText("Quantity:"+lastName.get(position));
            holder.mrp.setText("FQTY:"+mrp.get(position));
            holder.totalvalue.setText("PTR:"+tv.get(position));
            holder.pts.setText("PTS:"+pts.get(position));
            holder.tptr.setText("TPTR:"+tptr.get(position));
            holder.tpts.setText("TPTS:"+tpts.get(position));

            // The id view keeps its default font; the other fields use tf from the enclosing
            // activity.
            holder.txt_fName.setTypeface(tf);
            holder.txt_lName.setTypeface(tf);
            holder.mrp.setTypeface(tf);
            holder.totalvalue.setTypeface(tf);
            holder.pts.setTypeface(tf);
            holder.tptr.setTypeface(tf);
            holder.tpts.setTypeface(tf);

            return convertView;
        }

        /**
         * Caches one row's TextViews and is stored as that row view's tag.
         */
        public class Holder {
            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
            TextView mrp;
            TextView totalvalue;
            TextView pts;
            TextView tptr;
            TextView tpts;
        }

    }
}
