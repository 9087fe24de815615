/*
 * Shows the leave entries that one rep applied for on a chosen date, and lets the user cancel a
 * selected entry. onCreate reads the date from shared preferences and starts approveddoctor. That
 * task queues a Volley GET whose response is first written into a local SQLite table, then read
 * back by ShowAllContent into parallel arrays and the products list behind the ListView. Picking a
 * new date in the date picker wipes the database and runs the same fetch again. Tapping a row
 * stores that row's server id in leaveid; the dialog's close button then runs deletewpid, which
 * posts the id to the cancellation endpoint.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class overallrepleave extends Activity {
    doctorapprovalListAdapter boxAdapter;
    TextView commentheading,textView1;

    /**
     * Shared by both AsyncTasks: each onPreExecute replaces it with a new spinner, and the Volley
     * callbacks or ShowAllContent dismiss it, since doInBackground only queues the request.
     */
    ProgressDialog mProgressDialog;
    /**
     * mystring is the server base address taken from a string resource, and each endpoint name is
     * appended to it; urlJsonArry1 keeps the last fetch URL that was built.
     */
    String urlJsonArry1,mystring;
    /**
     * leaveid is set on each row tap from hospitalname and is read later by deletewpid's
     * getParams, so it must be assigned before that task runs.
     */
    String  jsonResponse,leaveid;
    private SQLiteDatabase dataBase;
    String finalpincode;
    private DbHelperreportview mHelper;
    Animation slideUp;
    /**
     * Parallel arrays that ShowAllContent fills in table order, so index i matches list position
     * i. hospitalname holds the server id taken from the "comment" column, and pid, repnameby and
     * mobilear are always filled with empty strings.
     */
    String[] pid,pname,hospitalname,repnameby,mobilear,locaddress,specalist;
    int totallength1;
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    ListView lvMain;
    /**
     * passdate is sent as leaveapplieddate in the fetch URL. It falls back to "0" when the
     * "passcudate" preference has no date, and the date picker rebuilds it as year-month-day.
     */
    String docotrid,doctorname,passdate;
    boolean mIsScrollingUp;
    Typeface  tf ;
    String fontPath = "fonts/Smoolthan Bold.otf";
    int mLastFirstVisibleItem = 0;
    /**
     * Today's year, month and day, read once in onCreate and used only as the date picker's
     * starting date.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.overalllleavepage);
        // Every request URL in this class is this resource string with an endpoint file name
        // appended.
        mystring=getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        textView1=(TextView)findViewById(R.id.textView1);
        commentheading=(TextView)findViewById(R.id.commentheading);
        lvMain = (ListView) findViewById(R.id.lvMain);


        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        commentheading.setTypeface(tf);
        textView1.setTypeface(tf);
        textView1.setText("APPLIED LEAVE");

        // Each fetch only inserts rows, so the whole local database is deleted first; otherwise
        // rows from an earlier run or date would be listed again.
        deleteDatabase(DbHelperreportview.DATABASE_NAME);//this method will alllow to delete the databse
        SharedPreferences sprefper = getApplicationContext().getSharedPreferences("passcudate", 0);
        passdate		   = sprefper.getString("date","0");
        commentheading.setText("Date of leave-" + passdate);
        // The task only queues the Volley request; the list is filled later, when the response
        // arrives on the main thread.
        new approveddoctor().execute("");
        commentheading.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The id is ignored by onCreateDialog. A managed dialog is created only on the
                // first call and reused after that, so the year, month and day fields are read
                // only once.
                showDialog(0);
            }
        });
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The tapped position indexes hospitalname directly. This only holds because
                // ShowAllContent builds products in the same order as that array.
                leaveid="" + hospitalname[position];

                // custom dialog
                final Dialog viewdialog1 = new Dialog(overallrepleave.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.confirmationbox);
                viewdialog1.setCancelable(true);
                viewdialog1.setCanceledOnTouchOutside(true);
                TextView heading   			    		= (TextView)viewdialog1.findViewById(R.id.heading);
                TextView title					        = (TextView) viewdialog1.findViewById(R.id.title);
                final Button ok        = (Button) viewdialog1.findViewById(R.id.ok);
                final Button close        = (Button) viewdialog1.findViewById(R.id.close);
                heading.setTypeface(tf);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                title.setTypeface(tf);
                title.setText("Want to approve this leave?");
                // The confirm button makes no request. It shows the approval message, closes the
                // dialog and finishes the activity.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Perform action on click
                        Context context	= getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView toastmessage				= (TextView)customToastroot.findViewById(R.id.textView1);
                        toastmessage.setText("Leave approved successfully");
                        toastmessage.setTypeface(tf);
                        toastmessage.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(customToastroot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        viewdialog1.dismiss();
                        finish();
                    }
                });
                // Despite its label, this button is the cancellation path: it starts deletewpid
                // with the leaveid stored above, then closes the dialog while the task's spinner
                // stays up.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Perform action on click
                        new deletewpid().execute("");
                        viewdialog1.dismiss();
                    }
                });
                viewdialog1.show();
            }});


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener,year,month,day);
    }
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener(){
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // selectedMonth is zero-based, so one is added. The four branches differ only in
            // zero-padding a month or day below 10. For example, month index 2 and day 5 take the
            // first branch and give year + "-03-05", while month index 10 and day 15 take the last
            // branch and give year + "-11-15". Each branch then updates the heading, wipes the
            // local database and fetches again for the new date.
            String years			=String.valueOf(selectedYear);
            int montj =selectedMonth+1;
            if((montj<10)&&(selectedDay<10)){
                String order			=String.valueOf("0"+montj);
                String order1			=String.valueOf("0"+selectedDay);
                passdate=years +"-"+order+"-"+order1;
                commentheading.setText("Date of leave-" + passdate);
                deleteDatabase(DbHelperreportview.DATABASE_NAME);
                new approveddoctor().execute("");
            }else if(montj<10){
                String order			=String.valueOf("0"+montj);
                String order1			=String.valueOf(selectedDay);
                passdate=years +"-"+order+"-"+order1;
                commentheading.setText("Date of leave-" + passdate);
                deleteDatabase(DbHelperreportview.DATABASE_NAME);
                new approveddoctor().execute("");
            }else if(selectedDay<10){
                String order			=String.valueOf(montj);
                String order1			=String.valueOf("0"+selectedDay);
                passdate=years +"-"+order+"-"+order1;
                commentheading.setText("Date of leave-" + passdate);
                deleteDatabase(DbHelperreportview.DATABASE_NAME);
                new approveddoctor().execute("");
            }else{
                String order			=String.valueOf(montj);
                String order1			=String.valueOf(selectedDay);
                passdate=years +"-"+order+"-"+order1;
                commentheading.setText("Date of leave-" + passdate);
                deleteDatabase(DbHelperreportview.DATABASE_NAME);
                new approveddoctor().execute("");
            }



        }};
    /**
     * Posts the currently selected leaveid as wp_id to the cancellation endpoint. On success it
     * shows a confirmation and finishes the activity; on a network error it shows a message and
     * keeps the screen open.
     */
    class deletewpid extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(overallrepleave.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // This only enqueues the request on the shared Volley queue, so the task ends at once.
            // The response listeners, not onPostExecute, dismiss the spinner.
            updateww();
            return null;
        }
        private void updateww(){
            String url1			= mystring+"leavecamcellation.php";
            StringRequest postReq=new StringRequest(Request.Method.POST, url1,
                    new Response.Listener<String>(){

                        @Override
                        public void onResponse(String response) {
                            // response
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // error
                            Context context	= getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView toastmessage				= (TextView)customToastroot.findViewById(R.id.textView1);
                            toastmessage.setText("Problem with internet...");
                            toastmessage.setTypeface(tf);
                            toastmessage.setTextSize(16);
                            toastmessage.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(customToastroot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            // The error path only dismisses the spinner and keeps the activity
                            // open, so the user can try again from the list.
                            mProgressDialog.dismiss();
                        }
                    }
            ){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("wp_id", leaveid);
                    return params;
                }

            };

            AppController.getInstance().addToRequestQueue(postReq);
        }


        /**
         * Dismisses the spinner first, then shows the cancellation message and closes the
         * activity, which also discards the list.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();
            Context context	= getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView toastmessage				= (TextView)customToastroot.findViewById(R.id.textView1);
            toastmessage.setText("Leave has been cancelled...");
            toastmessage.setTypeface(tf);
            toastmessage.setTextSize(16);
            toastmessage.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(customToastroot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();

        }

    }
    /**
     * Fetches the leave entries for the stored rep id and passdate, and copies each JSON element
     * into a row of reportvihshewtable. It then either clears the list and reports that nothing
     * was found, or hands off to ShowAllContent to rebuild the list from the table.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(overallrepleave.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The rep id comes from the "pobrep" preferences, with "0" when it is absent. Both
            // values are put into the query string without encoding.
            SharedPreferences sprefper = getApplicationContext().getSharedPreferences("pobrep", 0);
            String repidpass = sprefper.getString("repidpass", "0");
            urlJsonArry1=mystring+"viewallleaveappliedbyrep.php?repid="+repidpass+"&leaveapplieddate="+passdate;
            try{
                // Define GET request
                JsonArrayRequest jsonArrayRequest1 = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>()
                        {

                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    JSONObject jsonObject;
                                    // Every element is expected to have id, reason,
                                    // leaveapplieddate, date and time. proname, typeofcall and
                                    // drid all get the same reason/date text, comment gets the id,
                                    // and date gets the applied date joined to the time.
                                    mHelper = new DbHelperreportview(overallrepleave.this);
                                    // totallength1 records the element count so the branch below
                                    // can tell an empty reply from a filled one.
                                    totallength1=response.length();
                                    for (int i = 0; i <response.length(); i++) {
                                        jsonObject = (JSONObject)response.get(i);
                                        String id=jsonObject.getString("id");
                                        String proname = "Reason for leave:"+jsonObject.getString("reason")+"\nDate of leave:"+jsonObject.getString("leaveapplieddate");
                                        String typeofcall = "Reason for leave:"+jsonObject.getString("reason")+"\nDate of leave:"+jsonObject.getString("leaveapplieddate");
                                        String comment =id;
                                        String drid = "Reason for leave:"+jsonObject.getString("reason")+"\nDate of leave:"+jsonObject.getString("leaveapplieddate");
                                        String date = jsonObject.getString("date")+"\nLeave applied time"+jsonObject.getString("time");

                                        // creating database instance
                                        dataBase = mHelper.getWritableDatabase();

                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("proname", proname);
                                        contentValues.put("comment",comment);
                                        contentValues.put("typeofcall",typeofcall);
                                        contentValues.put("drid",drid);
                                        contentValues.put("date", date);
                                        // One row per JSON element, in response order. This order
                                        // is what later links list positions to the ids stored in
                                        // hospitalname.
                                        dataBase.insert("reportvihshewtable", null, contentValues);
                                    }
                                    mHelper.close();
                                    // On an empty response the list is emptied instead of rebuilt,
                                    // so no entry from an earlier date stays in place.
                                    if(totallength1==0){
                                        products.clear();
                                        boxAdapter = new doctorapprovalListAdapter(overallrepleave.this, products);
                                        lvMain.setAdapter(boxAdapter);
                                        Context context	= getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView toastmessage				= (TextView)customToastroot.findViewById(R.id.textView1);
                                        toastmessage.setText("NO LEAVE HAS BEEN APPLIED");
                                        toastmessage.setTypeface(tf);
                                        toastmessage.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(customToastroot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                    }
                                    else{
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    Context context	= getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView toastmessage				= (TextView)customToastroot.findViewById(R.id.textView1);
                                    toastmessage.setText("Problem with internet...");
                                    toastmessage.setTypeface(tf);
                                    toastmessage.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(customToastroot);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Context context	= getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView toastmessage				= (TextView)customToastroot.findViewById(R.id.textView1);
                                toastmessage.setText("Problem with internet...");
                                toastmessage.setTypeface(tf);
                                toastmessage.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(customToastroot);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();
                            }
                        }
                );
                AppController.getInstance().addToRequestQueue(jsonArrayRequest1);
            }
            catch(Exception e){ System.out.println("Exception : " +e.getMessage());}
            return null;
        }
        /**
         * Sizes the parallel arrays with getProfilesCount and fills them with one slot per cursor
         * row, so that count must equal the number of rows in reportvihshewtable. Each index then
         * becomes one product, with the row id passed as the third constructor argument.
         */
        private void ShowAllContent() {
            int strr=totallength1;
            mProgressDialog.dismiss();
            DbHelperreportview statemettabledb;
            int numbers = 0;
            statemettabledb=new DbHelperreportview(overallrepleave.this);
            // The returned database is not kept here; the helper is only needed for
            // getProfilesCount before it is closed.
            statemettabledb.getWritableDatabase();
            numbers=statemettabledb.getProfilesCount();
            statemettabledb.close();
            pid						= new String[numbers];
            pname					= new String[numbers];
            hospitalname				= new String[numbers];
            repnameby				= new String[numbers];
            mobilear                =new String[numbers];
            locaddress              =new String[numbers];
            specalist               =new String[numbers];
            mHelper = new DbHelperreportview(overallrepleave.this);
            dataBase = mHelper.getWritableDatabase();
            String selectQuery = "SELECT * FROM reportvihshewtable";
            Cursor cursor = dataBase.rawQuery(selectQuery, null);
            int intc=0;
            // Columns are looked up by name, so the table's column order does not matter. drid is
            // stored but never read back.
            if (cursor.moveToFirst()) {
                do {
                    pname[intc]						        = cursor.getString(cursor.getColumnIndex("proname"));
                    pid[intc]						= "";
                    hospitalname[intc]					= cursor.getString(cursor.getColumnIndex("comment"));
                    repnameby[intc]				        = "";
                    locaddress[intc]                    = cursor.getString(cursor.getColumnIndex("typeofcall"));
                    mobilear[intc]                      ="";
                    specalist[intc]                     = cursor.getString(cursor.getColumnIndex("date"));
                    intc=intc+1;
                } while (cursor.moveToNext());
            }
            cursor.close();
            mHelper.close();
            // products is the same list the adapter holds, so it is cleared before being refilled;
            // otherwise a second fetch would append duplicates.
            products.clear();
            for (int index = 0; index < numbers; index++) {
                products
                        .add(new managerdoctorapprovalProduct("" + pname[index],
                                "" + pid[index], ""
                                + hospitalname[index],"" + mobilear[index],"" + repnameby[index]
                                ,"" +  locaddress[index],"" +  specalist[index], R.drawable.ic_launcher,
                                false));
            }

            // создаем адаптер
            boxAdapter = new doctorapprovalListAdapter(overallrepleave.this, products);
            // присваиваем адаптер списку
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);

        }
    }
    /**
     * Renders each managerdoctorapprovalProduct from the shared products list into a row. It also
     * keeps each product's box flag in step with the row's checkbox.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
            ctx = context;
            // The list is kept by reference, so later changes to products show through getCount
            // and getView without the list being copied.
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // кол-во элементов
        @Override
        public int getCount() {
            return objects.size();
        }

        // элемент по позиции
        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        // id по позиции
        @Override
        public long getItemId(int position) {
            return position;
        }

        // пункт списка
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Recycled rows are reused as-is. Every field and the checkbox are reset below, so
            // nothing from the previous position stays visible.
            if (view == null) {
                view = lInflater.inflate(R.layout.overallleaveappliedpageadapter, parent, false);
            }

            // The row's labels are fixed text around the product fields: the mobile and "BY:"
            // lines show only their labels because the arrays for them are empty, and docaddress
            // always gets " review." appended.
            managerdoctorapprovalProduct p = getProduct(position);

            ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+ p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+ p.mobileno);
            ((TextView) view.findViewById(R.id.repname)).setText("BY:"+ p.repname);
            ((TextView) view.findViewById(R.id.docaddress)).setText(""+ p.docaddress+" review." );
            ((TextView) view.findViewById(R.id.specilist)).setText("Leave appied on:"+p.specialist);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            // присваиваем чекбоксу обработчик
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // The tag must be set before setChecked, because setChecked can fire this listener and
            // the listener finds its product through the tag. The stale tag of a recycled view
            // would update the wrong product.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            return view;
        }

        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position) {
            // getItem returns Object, so the cast here gives typed access for getView and the
            // checkbox listener.
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Builds a new list each call with only the products whose box flag is true, keeping
            // their list order; it is empty when nothing is checked.
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;

            }
        };
    }

    @Override
    protected void onDestroy() {
        // A spinner can still be showing if the activity closes before a Volley callback arrives;
        // dismissing it here stops the window from leaking past the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
