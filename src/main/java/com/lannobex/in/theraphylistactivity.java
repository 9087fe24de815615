/*
 * Lists the rows of the table owned by theraphytypeDBHELPER and offers actions on each row.
 * displayData reads every row into three parallel lists and builds a new adapter, and onResume
 * calls it so the list reflects changes made on other screens. Each row's add and view buttons
 * save that row's fname under "name" in the "theraphyname" preferences, then open
 * theraphyaddinside or particularcompostiondisplay, which read that value back. The delete button
 * asks for confirmation, deletes by id through the database handle that displayData left open, and
 * reloads the list.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;

public class theraphylistactivity extends Activity {
    /**
     * Created once in onCreate; displayData opens the database from it on every refresh.
     */
    private theraphytypeDBHELPER mHelper;
    /**
     * Set by displayData and left open; the delete handler reuses this handle, so displayData must
     * run before any delete, and onResume runs it first.
     */
    private SQLiteDatabase dataBase;
    /**
     * userId, user_fName and user_lName are parallel: index i of each comes from the same table
     * row, so they are always cleared and filled together.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_fName = new ArrayList<>();
    private ArrayList<String> user_lName = new ArrayList<>();
    private ListView userList;
    private AlertDialog.Builder build;
    String mystring;
    Typeface tf;
    TextView textView1;
    String fontPath = "fonts/Smoolthan Bold.otf";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.productlistdisplay_activity);
        mystring = getResources().getString(R.string.linkfo);
        userList = (ListView) findViewById(R.id.List);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        textView1=(TextView)findViewById(R.id.textView1);
        textView1.setTypeface(tf);
        textView1.setText("Competitor products");

        mHelper = new theraphytypeDBHELPER(theraphylistactivity.this);
    }
    @Override
    protected void onResume()
    {
        // onResume runs after onCreate and again each time the screen comes back to the front, for
        // example after an entry is added elsewhere, so the list reloads every time.
        displayData();
        super.onResume();
    }

    private void displayData()
    {
        dataBase = mHelper.getWritableDatabase();
        // Reads all rows with no ordering clause.
        Cursor cursor = dataBase.rawQuery("SELECT * FROM theraphytsywpetsable", null);

        // The lists are fields reused on every refresh, so clearing them first keeps rows from
        // appearing twice.
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        // moveToFirst returns false for an empty table, which leaves all three lists empty, so the
        // adapter shows no rows.
        if(cursor.moveToFirst())
        {
            do
            {
                userId.add(cursor.getString(cursor.getColumnIndex(theraphytypeDBHELPER.KEY_ID)));
                user_fName.add(cursor.getString(cursor.getColumnIndex(theraphytypeDBHELPER.KEY_FNAME)));
                user_lName.add(cursor.getString(cursor.getColumnIndex(theraphytypeDBHELPER.KEY_LNAME)));
            } while (cursor.moveToNext());
        }
        // A new adapter on each refresh; it keeps references to these same list objects.
        productlistDisplayAdapter productlistDisplayAdapter = new productlistDisplayAdapter(theraphylistactivity.this, userId, user_fName, user_lName);
        userList.setAdapter(productlistDisplayAdapter);

        cursor.close();
    }
    public class productlistDisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;

        public productlistDisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> firstName, ArrayList<String> lastName) {
            mContext = c;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public int getCount() {
            // The id list sets the row count; the other two lists must have the same size, which
            // displayData ensures.
            return id.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View child, ViewGroup parent) {
            Holder mHolder;
            LayoutInflater layoutInflater;
            // Holder pattern: a row's views are looked up once when it is inflated and cached in
            // its tag, and recycled rows reuse them.
            if (child == null) {
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                child = layoutInflater.inflate(R.layout.theraphylistcell, null);
                mHolder = new Holder();

                mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
                mHolder.txt_fName = (TextView) child.findViewById(R.id.txt_fName);
                mHolder.txt_lName = (TextView) child.findViewById(R.id.txt_lName);
                mHolder.delete=(Button)child.findViewById(R.id.delete);
                mHolder.add=(Button)child.findViewById(R.id.add);
                mHolder.view=(Button)child.findViewById(R.id.view);
                child.setTag(mHolder);
            } else {
                mHolder = (Holder) child.getTag();
            }
            // Listeners are bound on every call so a recycled row acts on its current position
            mHolder.add.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    SharedPreferences l = getApplicationContext()
                            .getSharedPreferences("theraphyname", 0); // 0 - for private mode
                    SharedPreferences.Editor li = l.edit();
                    // This value links to the next screen: theraphyaddinside shows it as its
                    // heading and saves it with each entry. commit writes synchronously, so the
                    // value is stored before the new activity reads it.
                    li.putString("name", ""+firstName.get(pos));
                    li.commit();

                    Intent in = new Intent(theraphylistactivity.this, theraphyaddinside.class);
                    startActivity(in);
                }
            });
            mHolder.view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    SharedPreferences l = getApplicationContext()
                            .getSharedPreferences("theraphyname", 0); // 0 - for private mode
                    SharedPreferences.Editor li = l.edit();
                    li.putString("name", ""+firstName.get(pos));
                    li.commit();

                    // Same hand-off as the add button, but opens the display screen for this
                    // therapy.
                    Intent in = new Intent(theraphylistactivity.this, particularcompostiondisplay.class);
                    startActivity(in);
                }
            });
            mHolder.delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Dialog dialogggggg = new Dialog(theraphylistactivity.this);
                    dialogggggg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogggggg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogggggg.setContentView(R.layout.confirmationbox);
                    // Back or a touch outside closes the dialog without deleting.
                    dialogggggg.setCancelable(true);
                    dialogggggg.setCanceledOnTouchOutside(true);
                    TextView text= (TextView) dialogggggg.findViewById(R.id.heading);
                    text.setTypeface(tf);
                    TextView text3= (TextView) dialogggggg.findViewById(R.id.title);
                    Button yes= (Button) dialogggggg.findViewById(R.id.ok);
                    Button no= (Button) dialogggggg.findViewById(R.id.close);
                    yes.setTypeface(tf);
                    no.setTypeface(tf);
                    text3.setTypeface(tf);
                    text3.setText("Are you sure want to delete?");
                    yes.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Deletes the row whose id matches the value at pos, written into the
                            // where clause as text: for example, id 3 gives "id=3". displayData
                            // then rebuilds the lists so the positions line up again.
                            dataBase.delete(theraphytypeDBHELPER.TABLE_NAME, theraphytypeDBHELPER.KEY_ID + "=" + userId.get(pos), null);
                            displayData();
                            dialogggggg.dismiss();
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogggggg.dismiss();
                        }
                    });

                    dialogggggg.show();
                }
            });
            // pos indexes all three lists, which stay aligned because displayData fills them
            // together.
            mHolder.txt_id.setText( id.get(pos));
            mHolder.txt_fName.setText( firstName.get(pos));
            mHolder.txt_lName.setText( lastName.get(pos));

            mHolder.txt_fName.setTypeface(tf);

            return child;
        }
        public class Holder {
            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
            Button delete,add,view;
        }
    }
}
