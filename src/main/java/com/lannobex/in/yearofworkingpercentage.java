/*
 * Shows a searchable list of names fetched from the server for the store id saved in the
 * "logcheck" preferences, one dashboard row per entry, where most of the row's tappable counts
 * open another screen for that entry. onCreateView starts the approveddoctor task. Its Volley
 * callback fills the parallel arrays, taking only "id" and "rep_name" from the JSON and giving the
 * count fields fixed comma-separated placeholders. ShowAllContent then copies the arrays into the
 * parallel lists that bsAdapter reads by row position. The search TextWatcher rebuilds those lists
 * from the arrays and installs a fresh adapter. Row clicks hand data to the next activity by
 * committing keys to named SharedPreferences files before calling startActivity, not through
 * Intent extras.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class yearofworkingpercentage extends ListFragment {
    /**
     * These nine lists are parallel columns: index i in every list refers to the same server
     * entry, and bsAdapter reads them all with one position. Any add, clear or rebuild must
     * therefore touch all of them together, or a row would show one entry's name with another
     * entry's id.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> hosnamearray;
    private ArrayList<String> docyoridarray;
    private ArrayList<String> addressarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> approvalarray;
    private ArrayList<String> favarray;

    /**
     * Stays null until ShowAllContent runs, and the search listener uses that as its signal that
     * the lists exist. After that it holds one drawable id per visible row, kept in step with the
     * other lists.
     */
    private ArrayList<Integer> image_sort;
    /**
     * Full, unfiltered columns from the last response, each sized to the response length. The
     * search filter always reads from these rather than from the filtered lists, so deleting
     * characters from the query brings rows back.
     */
    private String[] doctornamewithpincode;
    private String[] hosname;
    private String[] docyorid;
    private String[] address;
    private String[] oldlat;
    private String[] newlat;
    private String[] datetime;
    private String[] approval;
    private String[] favar;
    /**
     * onResponse replaces this with an array of the response's length before any list is built, so
     * the five-entry starting value is only used until then.
     */
    private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};

    private ListView listView;

    private EditText searchField;
    Typeface typeface;
    String fontPath = "fonts/Smoolthan Bold.otf";

    ProgressDialog mProgressDialog;
    /**
     * Entry count of the most recent response; ShowAllContent uses it to decide how many icons
     * image_sort gets.
     */
    int totallength1=0;
    int totallength2=0;
    String jsonResponse;
    String mystring;
    String expensesstring;
    String reasonstring="";
    int textlength=0;
    String updatedoctid;
    String expensesescheck="";
    private boolean isTouch = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.managerdashclas2, null);
        // Created once from the app's assets and shared by the search field, every list row and
        // every custom toast, so it must be set before the task or any row can use it.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        listView = (ListView) rootview.findViewById(android.R.id.list);
        searchField = (EditText) rootview.findViewById(R.id.EditText01);
        // Base address that doInBackground puts in front of the endpoint path; it is read here,
        // before the task is started, because the task reads the field on its worker thread.
        mystring = getResources().getString(R.string.linkfo);
        searchField.setTypeface(typeface);

        // The single empty argument is ignored by doInBackground. Results do not come back through
        // the task; they arrive later in the Volley listeners, which build the list.
        approveddoctor NL = new approveddoctor();
        String[] parms = new String[1];
        parms[0] = "";
        NL.execute(parms);

        // Fires on every edit of the search box. Each run filters from scratch against the full
        // arrays and installs a new adapter, so the order of edits does not matter, only the
        // current text.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The lists exist only once a non-empty response has been shown.
                if (image_sort == null) {
                    return;
                }
                try {
                    // Length of the trimmed query; it is compared against each name's length
                    // below. If reading the text fails, the value from the previous edit is kept.
                    textlength = searchField.getText().toString().trim().length();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // Empties every column in place before refilling, so rows that no longer match
                    // disappear; the full arrays are separate copies and are not affected.
                    image_sort.clear();
                    doctornamewithpincodearray.clear();
                    hosnamearray.clear();
                    docyoridarray.clear();
                    addressarray.clear();
                    oldlatarray.clear();
                    newlatarray.clear();
                    datetimearray.clear();
                    approvalarray.clear();
                    favarray.clear();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // keep only the entries whose name contains the search text
                for (int i1 = 0; i1 < doctornamewithpincode.length; i1++)
                {
                    // A name shorter than the query cannot contain it, so this is a cheap
                    // pre-check. With the query "an" (length 2), the name "A" (length 1) is
                    // skipped here, while "Anita" goes on to the contains test and matches because
                    // "anita" contains "an".
                    if(textlength <= doctornamewithpincode[i1].length())
                    {
                        // Matching ignores case on both sides and trims only the query. An empty
                        // query gives textlength 0 and contains("") is true, so clearing the box
                        // restores every entry.
                        if (doctornamewithpincode[i1].toLowerCase().contains(searchField.getText().toString().toLowerCase().trim())) {
                            try {
                                // The same index i1 is used for every column, so a matching
                                // entry's icon, id and placeholder strings move together into the
                                // filtered lists.
                                image_sort.add(listview_images[i1]);
                                doctornamewithpincodearray.add(doctornamewithpincode[i1]);
                                hosnamearray.add(hosname[i1]);
                                docyoridarray.add(docyorid[i1]);
                                addressarray.add(address[i1]);
                                oldlatarray.add(oldlat[i1]);
                                newlatarray.add(newlat[i1]);
                                datetimearray.add(datetime[i1]);
                                approvalarray.add(approval[i1]);
                                favarray.add(favar[i1]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                try {
                    // The arguments are not used by AppendList; the new adapter reads the list
                    // fields directly, so passing favarray is not needed for it to be shown.
                    AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return rootview;
    }

    /**
     * Ignores all nine parameters and just installs a fresh bsAdapter, which reads the fragment's
     * list fields at draw time. Filtered contents become visible only because the fields were
     * refilled before this call.
     */
    public void AppendList(ArrayList<String> param1, ArrayList<String> param2, ArrayList<Integer> param3,ArrayList<String> param4, ArrayList<String> param5, ArrayList<String> param6, ArrayList<String> param7, ArrayList<String> param8, ArrayList<String> param9){

        // A new adapter rather than notifyDataSetChanged makes the ListView rebuild every row,
        // including the click listeners that capture each row's position.
        setListAdapter(new bsAdapter(getActivity()));
    }

    /**
     * Shows a blocking spinner, queues one Volley GET for the name list, and leaves all parsing
     * and list building to the response listeners. The task result is unused, and there is no
     * onPostExecute, so the dialog is closed only from those listeners or from onDestroy.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user, so each completion path below dismisses
            // it explicitly: the empty response, the JSON error and the network error paths, plus
            // ShowAllContent.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            SharedPreferences sharedPreferencesss = getActivity().getApplicationContext().getSharedPreferences("logcheck", 0);
            // Falls back to "0" when no store id was saved, so the request is still sent, with
            // id=0.
            String storeId = sharedPreferencesss.getString("storeid", "0");

            // With storeid "7" the address becomes the linkfo string followed by
            // "managernameview.php?id=7"; the id is appended without encoding.
            String  selftlproducts = mystring+"managernameview.php?"+"id="+storeId;

            try {

                // This constructor of Volley's JsonArrayRequest sends a GET and delivers both
                // listeners on the main thread, which is why they can touch views and the dialog
                // directly.
                JsonArrayRequest jsArrayRequest = new JsonArrayRequest(selftlproducts,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // The response may arrive after the fragment has been detached;
                                // getActivity() is then null, and every later step here calls it,
                                // so the callback stops early.
                                if (getActivity() == null) return;
                                JSONObject json;
                                try {
                                    jsonResponse = "";
                                    // All columns are reallocated to the new length before
                                    // parsing, so their indices match the JSON array one to one.
                                    totallength1 = response.length();
                                    doctornamewithpincode= new String[totallength1];
                                    hosname= new String[totallength1];
                                    docyorid= new String[totallength1];
                                    address= new String[totallength1];
                                    oldlat= new String[totallength1];
                                    newlat= new String[totallength1];
                                    datetime= new String[totallength1];
                                    approval= new String[totallength1];
                                    listview_images= new int[totallength1];
                                    favar= new String[totallength1];
                                    // Parsing json
                                    for (int i1 = 0; i1 < response.length(); i1++) {
                                        // getString throws JSONException when "id" or "rep_name"
                                        // is missing, which sends control to the catch below with
                                        // the internet-problem toast and no list update.
                                        json = (JSONObject) response.get(i1);
                                        String id = json.getString("id");
                                        String rname = json.getString("rep_name");
                                        listview_images[i1]=R.drawable.ic_launcher;
                                        doctornamewithpincode[i1] = rname;
                                        // Only the name and id come from the server. Every count
                                        // column gets a fixed string that bsAdapter splits on
                                        // commas into three cells, so the counts render as blank
                                        // or space-only text; for example ", , " splits into "", "
                                        // ", " ".
                                        hosname[i1] = ", , ";
                                        docyorid[i1] = id;
                                        address[i1] = ", , ";
                                        oldlat[i1] = ", , ";
                                        newlat[i1] = ",,, ";
                                        datetime[i1] = "";
                                        approval[i1] = ", , ";
                                        favar[i1] = " , , ";
                                    }
                                    // Parsing json ends

                                    if (totallength1 == 0) {
                                        Context context1 = getActivity().getApplicationContext();
                                        LayoutInflater inflater =getActivity().getLayoutInflater();
                                        View customView = inflater.inflate(R.layout.fillallfield, null);

                                        TextView toastText = (TextView) customView.findViewById(R.id.textView1);
                                        toastText.setText("No schedule to show...");
                                        toastText.setTypeface(typeface);
                                        toastText.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context1);
                                        toast.setView(customView);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                    } else {
                                        // Only reached with at least one entry, which
                                        // ShowAllContent relies on when it reads
                                        // listview_images[0].
                                        ShowAllContent();
                                    }

                                } catch (JSONException e2) {
                                    // Reached when a field is missing from the JSON; it reports
                                    // the same message as a network failure and closes the spinner
                                    // so the screen does not stay blocked.
                                    Context context1 = getActivity().getApplicationContext();
                                    LayoutInflater inflater = getActivity().getLayoutInflater();
                                    View customView = inflater.inflate(R.layout.fillallfield, null);

                                    TextView toastText = (TextView) customView.findViewById(R.id.textView1);
                                    toastText.setText("Problem with internet...");
                                    toastText.setTypeface(typeface);
                                    toastText.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context1);
                                    toast.setView(customView);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure from Volley; the same detached-fragment guard
                        // applies because the toast needs the activity's inflater.
                        if (getActivity() == null) return;
                        Context context1 = getActivity().getApplicationContext();
                        LayoutInflater inflater =getActivity().getLayoutInflater();
                        View customView = inflater.inflate(R.layout.fillallfield, null);

                        TextView toastText = (TextView) customView.findViewById(R.id.textView1);
                        toastText.setText("Problem with internet...");
                        toastText.setTypeface(typeface);
                        toastText.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context1);
                        toast.setView(customView);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        // Without this dismiss the non-cancelable spinner would stay up after a
                        // failed request.
                        mProgressDialog.dismiss();

                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsArrayRequest);
            }catch (Exception e) {
                // Only failures while building or queueing the request land here; errors during
                // the request itself go to the ErrorListener.
                System.out.println("Exception : "+e.getMessage());
            }

            // The return value is unused because the task has no onPostExecute; the real result is
            // delivered later through the listeners.
            return null;
        }

        /**
         * Called only from the response listener on the main thread, after the arrays are filled.
         * It closes the spinner, builds the filterable lists and shows them.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // new ArrayList(Arrays.asList(...)) copies the elements into a resizable list. The
            // search filter can clear and refill these lists while the arrays keep the full data.
            doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
            addressarray=new ArrayList<String>(Arrays.asList(address));
            oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray=new ArrayList<String>(Arrays.asList(newlat));
            datetimearray=new ArrayList<String>(Arrays.asList(datetime));
            approvalarray=new ArrayList<String>(Arrays.asList(approval));
            favarray=new ArrayList<String>(Arrays.asList(favar));

            image_sort=new ArrayList<Integer>();
            // Every row gets the first icon, so image_sort has exactly totallength1 identical
            // entries, in step with the other lists.
            for(int i=0;i<totallength1;i++) {
                image_sort.add(listview_images[0]);
            }

            // Setting the adapter is what makes the first rows appear; it must come after
            // image_sort is set, because the search listener treats a non-null image_sort as
            // "lists ready".
            setListAdapter(new bsAdapter(getActivity()));
        }
    }

    /**
     * Draws one dashboard row per entry from the fragment's parallel lists and wires each count
     * cell to open a detail screen for that entry's id. It holds no data of its own, so it always
     * reflects the lists as they are when a row is drawn.
     */
    public class bsAdapter extends BaseAdapter{
        Activity cntx;

        public bsAdapter(Activity cntx){
            // The activity is kept only for its layout inflater when rows are built.
            this.cntx=cntx;
        }

        @Override
        public int getCount() {
            // The name list sets the row count; every other list must have at least this many
            // entries or getView fails on get(position).
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position) {

            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Returns the position in the current filtered list, not the server id; the id is read
            // from docyoridarray where it is needed.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater=cntx.getLayoutInflater();
            // Inflates a new row on every call and ignores the recycled view argument, so each
            // call also attaches fresh listeners bound to this position.
            View rowview=inflater.inflate(R.layout.managerdashclas_row, null);

            TextView todaysdrreportheading = (TextView) rowview.findViewById(R.id.todaysdrreportheading);
            TextView planneddrtoday = (TextView) rowview.findViewById(R.id.planneddrtoday);
            TextView pendingdrtoday = (TextView) rowview.findViewById(R.id.pendingdrtoday);
            TextView visiteddrtoday = (TextView) rowview.findViewById(R.id.visiteddrtoday);
            TextView planneddrtodaycount = (TextView) rowview.findViewById(R.id.planneddrtodaycount);
            TextView pendingdrtodaycount = (TextView) rowview.findViewById(R.id.pendingdrtodaycount);
            TextView visiteddrtodaycount = (TextView) rowview.findViewById(R.id.visiteddrtodaycount);
            TextView repnameee= (TextView) rowview.findViewById(R.id.repnameee);
            TextView tfav= (TextView) rowview.findViewById(R.id.tfav);
            TextView tfpending= (TextView) rowview.findViewById(R.id.tfpending);
            TextView tfdelvired= (TextView) rowview.findViewById(R.id.tfdelvired);
            tfav.setTypeface(typeface);
            tfpending.setTypeface(typeface);
            tfdelvired.setTypeface(typeface);
            TextView tfavcount= (TextView) rowview.findViewById(R.id.tfavcount);
            TextView tfavpending= (TextView) rowview.findViewById(R.id.tfavpending);
            TextView tfavdelivered= (TextView) rowview.findViewById(R.id.tfavdelivered);
            tfavcount.setTypeface(typeface);
            tfavpending.setTypeface(typeface);
            tfavdelivered.setTypeface(typeface);
            repnameee.setTypeface(typeface);
            todaysdrreportheading.setTypeface(typeface);
            planneddrtoday.setTypeface(typeface);
            pendingdrtoday.setTypeface(typeface);
            visiteddrtoday.setTypeface(typeface);
            planneddrtodaycount.setTypeface(typeface);
            pendingdrtodaycount.setTypeface(typeface);
            visiteddrtodaycount.setTypeface(typeface);
            // Each of these column strings must split into at least three parts, or reading index
            // 2 throws. The placeholder " , , " splits into " ", " ", " ", so all three favourite
            // cells show a single space.
            String test1= favarray.get(position);
            String[] separated3 = test1.split(",");
            String te1 = separated3[0];
            String te2 = separated3[1];
            String te3 = separated3[2];
            tfavcount.setText(te1);
            tfavpending.setText(te2);
            tfavdelivered.setText(te3);
            // ", , " splits into "", " ", " " because split keeps a leading empty part; trailing
            // empty parts are dropped, but the last part here is a space, so three parts remain.
            String test= hosnamearray.get(position);
            String[] separated2 = test.split(",");
            String tx1 = separated2[0];
            String tx2 = separated2[1];
            String tx3 = separated2[2];
            planneddrtodaycount.setText(tx1);
            pendingdrtodaycount.setText(tx2);
            visiteddrtodaycount.setText(tx3);
            repnameee.setText(doctornamewithpincodearray.get(position));

            // Installed again on every getView call, so the last one set is active. That does not
            // change behaviour because it uses the clicked listposition rather than the captured
            // position.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int listposition, final long id) {

                    SharedPreferences sharedPreferencesee = getActivity().getSharedPreferences("lerty", 0);
                    SharedPreferences.Editor prefsEditor = sharedPreferencesee.edit();
                    // listposition indexes the current filtered list, so after a search the id
                    // belongs to the row actually tapped.
                    prefsEditor.putString("lertyii", docyoridarray.get(listposition));
                    // commit() writes synchronously, so the id is on disk before the next activity
                    // starts; the hand-off depends on this order.
                    prefsEditor.commit();

                    Intent int1 = new Intent(getActivity(), bpmmtsoneyearof.class);
                    startActivity(int1);
                }
            });


            tfavcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes only the id key; any other keys already in this preferences file keep
                    // their earlier values.
                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("plannedrepid", ""+docyoridarray.get(position));
                    editor.commit();

                    Intent int1 = new Intent(getActivity(), favdrwiselistt.class);
                    startActivity(int1);
                }
            });

            tfavpending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("plannedrepid", ""+docyoridarray.get(position));
                    editor.commit();

                    // The favourite "pending" and "delivered" cells open the same activity,
                    // favclickfromdashb, and differ only in this status value: "0" here, "1" in
                    // the delivered cell.
                    SharedPreferences sharedPreferencesfav = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0); // 0 - for private mode
                    SharedPreferences.Editor editor1 = sharedPreferencesfav.edit();
                    editor1.putString("status", "0");
                    editor1.commit();

                    Intent int1 = new Intent(getActivity(), favclickfromdashb.class);
                    startActivity(int1);
                }
            });

            tfavdelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("plannedrepid", ""+docyoridarray.get(position));
                    editor.commit();

                    SharedPreferences sharedPreferencesfav = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0); // 0 - for private mode
                    SharedPreferences.Editor editor1 = sharedPreferencesfav.edit();
                    editor1.putString("status", "1");
                    editor1.commit();

                    Intent int1 = new Intent(getActivity(), favclickfromdashb.class);
                    startActivity(int1);
                }
            });

            planneddrtodaycount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Today's date in the device's default time zone, as a four-digit year,
                    // two-digit month and two-digit day separated by dashes; it is stored as text.
                    String chemcheck = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("plannedrepid", ""+docyoridarray.get(position));
                    // Unlike the favourite cells, the planned cell also stores today's date under
                    // "cdate", alongside the id, in the same file.
                    editor.putString("cdate", ""+chemcheck);
                    editor.commit();

                    Intent int1 = new Intent(getActivity(), plannedscheduleview.class);
                    startActivity(int1);
                }
            });

            pendingdrtodaycount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String chemcheck = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    // Uses a separate file, "pendingvisited", with its own key name for the id,
                    // plus a fixed attendance flag of "0" and today's date.
                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("pendingvisited", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
                    editor.putString("attendance", "0");
                    editor.putString("cdate", ""+chemcheck);
                    editor.commit();

                    Intent int1 = new Intent(getActivity(), pendingvisited.class);
                    startActivity(int1);
                }
            });

            visiteddrtodaycount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String chemcheck = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    // This call goes through the activity rather than the application context, but
                    // both resolve a preferences file by name within the app, so it is the same
                    // "repidtopass" file used below.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("repidtopass", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("repid", ""+docyoridarray.get(position));
                    editor.putString("repdate", chemcheck);
                    // Both flags are reset to "0" on every visit from this cell, so values left by
                    // another screen are not carried over.
                    editor.putString("unav", "0");
                    editor.putString("appte", "0");
                    editor.commit();
                    Intent int1 = new Intent(getActivity(), showbothunap.class);
                    startActivity(int1);
                }
            });

            TextView dailychemsireportheading = (TextView) rowview.findViewById(R.id.dailychemsireportheading);
            TextView plannedchemistheading = (TextView) rowview.findViewById(R.id.plannedchemistheading);
            TextView pendingchemistheading = (TextView) rowview.findViewById(R.id.pendingchemistheading);
            TextView visitedchemistheading = (TextView) rowview.findViewById(R.id.visitedchemistheading);
            TextView plannedchemistcount = (TextView) rowview.findViewById(R.id.plannedchemistcount);
            TextView pendingchemistcount = (TextView) rowview.findViewById(R.id.pendingchemistcount);
            TextView visitedchemistcount = (TextView) rowview.findViewById(R.id.visitedchemistcount);

            dailychemsireportheading.setTypeface(typeface);
            plannedchemistheading.setTypeface(typeface);
            pendingchemistheading.setTypeface(typeface);
            visitedchemistheading.setTypeface(typeface);
            plannedchemistcount.setTypeface(typeface);
            pendingchemistcount.setTypeface(typeface);
            visitedchemistcount.setTypeface(typeface);

            // The chemist counts come from the address column, whose placeholder is ", , ", giving
            // the cells "", " ", " ".
            String test11= addressarray.get(position);
            String[] separated11 = test11.split(",");
            String t11 = separated11[0];
            String t12 = separated11[1];
            String t13 = separated11[2];
            plannedchemistcount.setText(t11);
            pendingchemistcount.setText(t12);
            visitedchemistcount.setText(t13);

            plannedchemistcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes only "plannedrepid"; a "cdate" left by the planned-doctor cell stays
                    // in this file unchanged.
                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("plannedrepid", ""+docyoridarray.get(position));
                    editor.commit();

                    Intent int1 = new Intent(getActivity(), plannedchemistviewschedule.class);
                    startActivity(int1);
                }
            });

            pendingchemistcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same file and id key as the pending-doctor cell, but no date is written, so
                    // any earlier "cdate" stays.
                    SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("pendingvisited", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
                    editor.putString("attendance", "0");
                    editor.commit();

                    Intent int1 = new Intent(getActivity(), pendingvisitedchemistlist.class);
                    startActivity(int1);
                }
            });

            visitedchemistcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String chemcheck = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("repidtopass", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Writes only the id and date; the "unav" and "appte" flags set by the
                    // visited-doctor cell are left as they were.
                    editor.putString("repid", ""+docyoridarray.get(position));
                    editor.putString("repdate", chemcheck);
                    editor.commit();
                    Intent int1 = new Intent(getActivity(), attendanceviewforchemist.class);
                    startActivity(int1);
                }
            });



            TextView todaydoctorlist = (TextView) rowview.findViewById(R.id.todaydoctorlist);
            TextView approveddoctorheading = (TextView) rowview.findViewById(R.id.approveddoctorheading);
            TextView updateddrheading = (TextView) rowview.findViewById(R.id.updateddrheading);
            TextView unapproveddrheading = (TextView) rowview.findViewById(R.id.unapproveddrheading);
            TextView appdoctorcount = (TextView) rowview.findViewById(R.id.appdoctorcount);
            TextView updateddoctorcount = (TextView) rowview.findViewById(R.id.updateddoctorcount);
            TextView unappdoctorcount = (TextView) rowview.findViewById(R.id.unappdoctorcount);

            todaydoctorlist.setTypeface(typeface);
            approveddoctorheading.setTypeface(typeface);
            updateddrheading.setTypeface(typeface);
            unapproveddrheading.setTypeface(typeface);
            appdoctorcount.setTypeface(typeface);
            updateddoctorcount.setTypeface(typeface);
            unappdoctorcount.setTypeface(typeface);

            // The doctor-approval counts come from the approval column, also ", , ", so the three
            // cells show "", " ", " ".
            String test12= approvalarray.get(position);
            String[] separated12 = test12.split(",");
            String t14 = separated12[0];
            String t15 = separated12[1];
            String t16 = separated12[2];
            appdoctorcount.setText(t14);
            updateddoctorcount.setText(t15);
            unappdoctorcount.setText(t16);


            appdoctorcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferences sharedPreferencesdocapp = getActivity().getApplicationContext().getSharedPreferences("docappo", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapp = sharedPreferencesdocapp.edit();
                    // Both the approved and unapproved doctor cells store "1" here. The two differ
                    // only in the activity they start, not in the data they write.
                    editordocapp.putString("docappoid", "1");
                    editordocapp.commit();

                    SharedPreferences sharedPreferencesdocapps = getActivity().getApplicationContext().getSharedPreferences("docapposss", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapps = sharedPreferencesdocapps.edit();
                    // The id and the displayed name are written to two separate files, each with
                    // commit(), before the activity starts.
                    editordocapps.putString("repidd", ""+docyoridarray.get(position));
                    editordocapps.commit();

                    SharedPreferences sharedPreferencesrepnamee = getActivity().getApplicationContext().getSharedPreferences("repnamee", 0); // 0 - for private mode
                    SharedPreferences.Editor editorrepnamee = sharedPreferencesrepnamee.edit();
                    editorrepnamee.putString("repname", ""+doctornamewithpincodearray.get(position));
                    editorrepnamee.commit();

                    Intent int1 = new Intent(getActivity(), managerappdoctorlistt.class);
                    startActivity(int1);

                }
            });

            // unapproved doctor list
            unappdoctorcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same three preference writes as the approved cell above, including docappoid
                    // "1", followed by a different target activity.
                    SharedPreferences sharedPreferencesdocapp = getActivity().getApplicationContext().getSharedPreferences("docappo", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapp = sharedPreferencesdocapp.edit();
                    editordocapp.putString("docappoid", "1");
                    editordocapp.commit();

                    SharedPreferences sharedPreferencesdocapps = getActivity().getApplicationContext().getSharedPreferences("docapposss", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapps = sharedPreferencesdocapps.edit();
                    editordocapps.putString("repidd", ""+docyoridarray.get(position));
                    editordocapps.commit();

                    SharedPreferences sharedPreferencesrepnamee = getActivity().getApplicationContext().getSharedPreferences("repnamee", 0); // 0 - for private mode
                    SharedPreferences.Editor editorrepnamee = sharedPreferencesrepnamee.edit();
                    editorrepnamee.putString("repname", ""+doctornamewithpincodearray.get(position));
                    editorrepnamee.commit();

                    Intent int1 = new Intent(getActivity(), managerappdoctorlisttunapprove.class);
                    startActivity(int1);

                }
            });

            // start chemist details

            TextView totalchemistheading = (TextView) rowview.findViewById(R.id.totalchemistheading);
            // The chemist totals come from the newlat column. Its placeholder ",,, " splits into
            // "", "", "", " ", so the three cells read indices 0 to 2 and show empty text.
            TextView totalchemistapprovedheading = (TextView) rowview.findViewById(R.id.totalchemistapprovedheading);
            TextView totalupdatedchemistheading = (TextView) rowview.findViewById(R.id.totalupdatedchemistheading);
            TextView totalunapprovedchemistheading = (TextView) rowview.findViewById(R.id.totalunapprovedchemistheading);
            TextView totalappchemistcount = (TextView) rowview.findViewById(R.id.totalappchemistcount);
            TextView totalupdatedchemistcount = (TextView) rowview.findViewById(R.id.totalupdatedchemistcount);
            TextView totalunappchemistcount = (TextView) rowview.findViewById(R.id.totalunappchemistcount);
            totalchemistheading.setTypeface(typeface);
            totalchemistapprovedheading.setTypeface(typeface);
            totalupdatedchemistheading.setTypeface(typeface);
            totalunapprovedchemistheading.setTypeface(typeface);
            totalappchemistcount.setTypeface(typeface);
            totalupdatedchemistcount.setTypeface(typeface);
            totalunappchemistcount.setTypeface(typeface);
            String test13= newlatarray.get(position);
            String[] separated13 = test13.split(",");
            String t17 = separated13[0];
            String t18 = separated13[1];
            String t19 = separated13[2];
            totalappchemistcount.setText(t17);
            totalupdatedchemistcount.setText(t18);
            totalunappchemistcount.setText(t19);

            // approved list
            totalappchemistcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the id in its own file under "listofchemistrepidd"; this is the only
                    // chemist-total cell that opens another screen.
                    SharedPreferences sharedPreferencesdocapp = getActivity().getApplicationContext().getSharedPreferences("listofchemistrep", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapp = sharedPreferencesdocapp.edit();
                    editordocapp.putString("listofchemistrepidd", ""+docyoridarray.get(position));
                    editordocapp.commit();


                    Intent int1 = new Intent(getActivity(), listofchemistviewforrep.class);
                    startActivity(int1);
                }
            });


            // Shows a message only; nothing is written to preferences and no activity starts.
            totalupdatedchemistcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context1 = getActivity().getApplicationContext();
                    LayoutInflater inflater =getActivity().getLayoutInflater();
                    View customView = inflater.inflate(R.layout.fillallfield, null);

                    TextView toastText = (TextView) customView.findViewById(R.id.textView1);
                    toastText.setText("Sorry no chemist to display...");
                    toastText.setTypeface(typeface);
                    toastText.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context1);
                    toast.setView(customView);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                }
            });

            // Same message-only behaviour as the updated-chemist cell.
            totalunappchemistcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context1 = getActivity().getApplicationContext();
                    LayoutInflater inflater =getActivity().getLayoutInflater();
                    View customView = inflater.inflate(R.layout.fillallfield, null);

                    TextView toastText = (TextView) customView.findViewById(R.id.textView1);
                    toastText.setText("Sorry no chemist to display...");
                    toastText.setTypeface(typeface);
                    toastText.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context1);
                    toast.setView(customView);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                }
            });

            TextView pobbookingheading = (TextView) rowview.findViewById(R.id.pobbookingheading);
            TextView pendingpob = (TextView) rowview.findViewById(R.id.pendingpob);
            TextView approvedpob = (TextView) rowview.findViewById(R.id.approvedpob);
            TextView deliveredpob = (TextView) rowview.findViewById(R.id.deliveredpob);
            TextView pendingpobcount = (TextView) rowview.findViewById(R.id.pendingpobcount);
            TextView approvedpobcount = (TextView) rowview.findViewById(R.id.approvedpobcount);
            TextView deliveredpobcount = (TextView) rowview.findViewById(R.id.deliveredpobcount);

            pobbookingheading.setTypeface(typeface);
            pendingpob.setTypeface(typeface);
            approvedpob.setTypeface(typeface);
            deliveredpob.setTypeface(typeface);
            pendingpobcount.setTypeface(typeface);
            approvedpobcount.setTypeface(typeface);
            deliveredpobcount.setTypeface(typeface);

            // The POB counts come from the oldlat column, ", , ", so the cells show "", " ", " ".
            String test14= oldlatarray.get(position);
            String[] separated14 = test14.split(",");
            String t20 = separated14[0];
            String t21 = separated14[1];
            String t22 = separated14[2];
            pendingpobcount.setText(t20);
            approvedpobcount.setText(t21);
            deliveredpobcount.setText(t22);



            // for pending pob
            pendingpobcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pending POB uses its own "pobrep" file; the approved and delivered cells
                    // share "approvepobrep" instead.
                    SharedPreferences sharedPreferencesdocapp = getActivity().getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapp = sharedPreferencesdocapp.edit();
                    editordocapp.putString("repidpass", ""+docyoridarray.get(position));
                    editordocapp.commit();


                    Intent int1 = new Intent(getActivity(), pobforapproval.class);
                    startActivity(int1);

                }
            });

            approvedpobcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferences sharedPreferencesdocapp = getActivity().getApplicationContext().getSharedPreferences("approvepobrep", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapp = sharedPreferencesdocapp.edit();
                    editordocapp.putString("approverepidpass", ""+docyoridarray.get(position));
                    // The approved and delivered cells open the same activity,
                    // pobapprovaldeleiveredddd, and differ only in this flag: "1" for approved,
                    // "2" for delivered.
                    editordocapp.putString("approvere", "1");
                    editordocapp.commit();


                    Intent int1 = new Intent(getActivity(), pobapprovaldeleiveredddd.class);
                    startActivity(int1);

                }
            });

            deliveredpobcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferencesdocapp = getActivity().getApplicationContext().getSharedPreferences("approvepobrep", 0); // 0 - for private mode
                    SharedPreferences.Editor editordocapp = sharedPreferencesdocapp.edit();
                    editordocapp.putString("approverepidpass", ""+docyoridarray.get(position));
                    editordocapp.putString("approvere", "2");
                    editordocapp.commit();


                    Intent int1 = new Intent(getActivity(), pobapprovaldeleiveredddd.class);
                    startActivity(int1);
                }
            });

            // The row carries its own listeners bound to this position; nothing from it is cached
            // by the adapter.
            return rowview;
        }
    }

    @Override
    public void onDestroy() {
        // The spinner can still be showing if the fragment is destroyed before a response arrives.
        // It is closed here because a dialog must not outlive the window it belongs to.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
