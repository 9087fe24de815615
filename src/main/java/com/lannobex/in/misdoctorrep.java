/*
 * Builds a manager dashboard as a list with one row per rep, using the store id saved under
 * "logcheck" to fetch the rep list as a JSON array through Volley. onResponse fills parallel
 * master String arrays, one entry per rep. ShowAllContent then copies them into ArrayLists, which
 * bsAdapter reads by position to fill a name and five groups of three count cells. Typing in the
 * search field rebuilds those lists from the master arrays and attaches a new adapter. Tapping a
 * count cell writes the row's rep id, and sometimes today's date or a flag, into a named
 * SharedPreferences file, then starts another activity.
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

@SuppressWarnings("deprecation")
public class misdoctorrep extends ListFragment {
    /**
     * Set in onCreateView before the fetch starts, so every toast, the search field and each row
     * built later can use it.
     */
    Typeface tf;
    /**
     * Path relative to the app's assets folder, as read by Typeface.createFromAsset.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";

    /**
     * Row count of the last response; it sizes every master array in onResponse and bounds the
     * image loop in ShowAllContent.
     */
    int totallength1 = 0;
    int totallength2 = 0;

    String expensesescheck = "";
    String reasonstring = "";
    int textlength = 0;

    /**
     * Search field whose text drives filterTextWatcher; it is read on every keystroke.
     */
    private EditText et;
    String expensesstring;

    String updatedoctid;
    private boolean isTouch = false;

    String jsonResponse;

    /**
     * Display lists that bsAdapter reads by position. Every clear and add touches all of them
     * together, so index i in each list belongs to the same rep; the adapter would mix reps or
     * overrun if their sizes ever differed.
     */
    private ArrayList<String> doctornamewithpincodearray, hosnamearray, oldlatarray,
            newlatarray, datetimearray , approvalarray,docyoridarray,addressarray,favarray;
    /**
     * Master copy of the response, in response order: doctornamewithpincode holds rep names and
     * docyorid rep ids, and the rest hold comma-separated triples that rows split into three
     * cells. The filter only reads these, so widening the query brings dropped rows back.
     */
    private String[] doctornamewithpincode, hosname, oldlat,
            newlat, datetime , approval,docyorid,address,favar;
    /**
     * Filled with one image id per row alongside the display lists; bsAdapter never reads it.
     */
    private ArrayList<Integer> image_sort;
    /**
     * Five-entry starting value; onResponse replaces it with an array of the response length,
     * where each entry is the launcher icon.
     */
    private int[] listview_images = new int[]{R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher};
    /**
     * Resource string that the request path is appended to, giving prefix +
     * "managernameview.php?id=" + store id.
     */
    String mystring;
    /**
     * Shared by onPreExecute, both Volley callbacks, ShowAllContent and onDestroy; whichever path
     * ends the fetch dismisses it.
     */
    ProgressDialog mProgressDialog;

    /**
     * Inflates the dashboard, caches the list and search views, loads the font, and starts the
     * fetch. The watcher is attached right away, but the response comes later, so keystrokes can
     * reach the watcher while the display lists are still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ListFragment requires a custom layout to contain a ListView with id android.R.id.list,
        // which is looked up just below.
        View v = inflater.inflate(R.layout.managerdashclas2, null);


        tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        lv = (ListView) v.findViewById(android.R.id.list);
        et = (EditText) v.findViewById(R.id.EditText01);
        // Must be read before execute below, because doInBackground builds the request URL from
        // it.
        mystring = getResources().getString(R.string.linkfo);
        et.setTypeface(tf);
        // The argument passed here is never read by doInBackground.
        new approveddoctor().execute("");

        et.addTextChangedListener(filterTextWatcher);

        return v;
    }

    // Loads the manager's reps and fills the dashboard list
    class approveddoctor extends AsyncTask<String, String, String> {
        /**
         * Runs on the main thread before doInBackground. The dialog cannot be cancelled, so it
         * stays up until a Volley callback, ShowAllContent or onDestroy dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Only builds and queues a Volley request, then returns null at once. The real work
         * finishes later in the listener callbacks, which Volley delivers on the main thread, so
         * onPostExecute plays no part in dismissing the dialog.
         */
        @Override
        protected String doInBackground(String... arg0) {
            // Falls back to "0" when no store id was ever saved, and the request is still sent
            // with that value.
            final String storedoctor = getActivity().getApplicationContext()
                    .getSharedPreferences("logcheck", 0)
                    .getString("storeid", "0");
            String addorder = mystring + "managernameview.php?id=" + storedoctor;
            try {
                JsonArrayRequest jsonReq = new JsonArrayRequest(addorder,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // The fragment may be detached while the request is in flight.
                                // Returning early avoids calling into a null activity, and
                                // onDestroy dismisses any dialog left showing.
                                if (getActivity() == null) {
                                    return;
                                }

                                try {


                                    jsonResponse = "";
                                    // All master arrays are sized from this count before the loop,
                                    // so index i lines up across every array.
                                    totallength1 = response.length();

                                    // adding data to dummy array
                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    address = new String[totallength1];
                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];
                                    approval = new String[totallength1];
                                    listview_images = new int[totallength1];
                                    favar = new String[totallength1];

                                    for (int i = 0; i < response.length(); i++) {

                                        // A missing "id" or "rep_name" key makes getString throw
                                        // JSONException, which the catch below turns into the
                                        // "Problem with internet" toast.
                                        JSONObject person = (JSONObject) response.get(i);

                                        String rep_id = person.getString("id");
                                        String rep_name = person.getString("rep_name");

                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = rep_name;
                                        // The count fields get fixed text, not response data.
                                        // getView splits each one on commas: ", , " gives "", " ",
                                        // " ", so those three cells show nothing visible.
                                        hosname[i] = ", , ";
                                        docyorid[i] = rep_id;
                                        address[i] = ", , ";
                                        oldlat[i] = ", , ";
                                        // ",,, " splits into four pieces, "", "", "" and " "; the
                                        // row reads only the first three, so its cells are empty.
                                        newlat[i] = ",,, ";
                                        datetime[i] = "";
                                        approval[i] = ", , ";
                                        // " , , " splits into three single spaces, one for each
                                        // favourite cell.
                                        favar[i] = " , , ";
                                    }


                                    // An empty array shows a toast and skips ShowAllContent. The
                                    // display lists stay null, so no adapter is attached and the
                                    // filter returns early.
                                    if (totallength1 == 0) {

                                        Context context = getActivity().getApplicationContext();
                                        LayoutInflater inflater = getActivity().getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield, null);
                                        TextView tv = (TextView) layout.findViewById(R.id.textView1);
                                        tv.setText("No schedule to show...");
                                        tv.setTypeface(tf);
                                        tv.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();


                                    } else {
                                        // A non-empty response goes on to copy the arrays into
                                        // lists and attach the adapter.
                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {


                                    // A parse failure shows the same message as a network error,
                                    // and no adapter is set.
                                    Context context = getActivity().getApplicationContext();
                                    LayoutInflater inflater = getActivity().getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield, null);
                                    TextView tv = (TextView) layout.findViewById(R.id.textView1);
                                    tv.setText("Problem with internet...");
                                    tv.setTypeface(tf);
                                    tv.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();


                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }

                        Context context = getActivity().getApplicationContext();
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);
                        TextView tv = (TextView) layout.findViewById(R.id.textView1);
                        tv.setText("Problem with internet...");
                        tv.setTypeface(tf);
                        tv.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();


                    }
                });


                // Queued on the app-wide Volley queue held by AppController; Volley runs the
                // network call on its own threads.
                AppController.getInstance().addToRequestQueue(jsonReq);
            } catch (Exception e) {
                // Catches failures while building or queuing the request; in that case the dialog
                // stays up until onDestroy.
                System.out.println("Exception : " + e.getMessage());

            }
            return null;

        }

        /**
         * Dismisses the dialog, then copies each master array into its own ArrayList, so the
         * filter can clear and refill the display lists without touching the arrays it filters
         * from. It must run after onResponse has filled the arrays, and it builds the adapter last
         * so the adapter finds the lists ready.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // A new ArrayList is needed because Arrays.asList is fixed-size, and clear() in the
            // filter would throw UnsupportedOperationException on it.
            doctornamewithpincodearray = new ArrayList<String>(
                    Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            favarray = new ArrayList<String>(Arrays.asList(favar));
            image_sort = new ArrayList<Integer>();

            // Adds one entry per row, each the first image id.
            for (int ii = 0; ii < totallength1; ii++) {
                image_sort.add(listview_images[0]);
            }


            // Attaching a new adapter makes the ListView rebuild every row from the lists above.
            setListAdapter(new bsAdapter(getActivity()));
        }

    }


    /**
     * Installs a new adapter. The adapter reads the fragment's own list fields, so the arguments
     * take effect only because the filter passes those same fields.
     */
    public void AppendList(ArrayList<String> appenddoctornamewithpincode, ArrayList<String> appendhosname,
                           ArrayList<Integer> appendlistview_images, ArrayList<String> appenddocyorid,
                           ArrayList<String> appendaddress,
                           ArrayList<String> appendoldlat, ArrayList<String> appendnewlat,
                           ArrayList<String> appenddatetimearray, ArrayList<String> appendapprovalarray) {
        setListAdapter(new bsAdapter(getActivity()));
    }

    /**
     * Assigned in onCreateView; getView sets its item click listener.
     */
    private ListView lv;

    /**
     * Adapter over the display lists. The row count, items and ids come from the rep-name list,
     * and every other list is read at the same position, so all of them must be the same size.
     */
    public class bsAdapter extends BaseAdapter {
        Activity context;

        public bsAdapter(Activity context) {
            this.context = context;


        }

        /**
         * Would throw if called before the lists exist; the adapter is only attached after
         * ShowAllContent, or through the filter once its null check has passed.
         */
        public int getCount() {

            return doctornamewithpincodearray.size();
        }

        public Object getItem(int position) {

            return doctornamewithpincodearray.get(position);
        }

        /**
         * The id is simply the position, so it changes when filtering moves a rep.
         */
        public long getItemId(int position) {

            return position;
        }

        /**
         * Builds one row: it fills the rep name and five groups of three count cells, and binds
         * click handlers that capture the final position. Each group splits one packed string on
         * commas and needs at least three pieces.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View row;


            // Inflated with a null parent, and convertView is not reused, so each call builds a
            // fresh row and fresh listeners.
            row = context.getLayoutInflater().inflate(R.layout.managerdashclas_row, null);


            TextView lno = (TextView) row.findViewById(R.id.todaysdrreportheading);
            TextView uacc = (TextView) row.findViewById(R.id.planneddrtoday);
            TextView upass = (TextView) row.findViewById(R.id.pendingdrtoday);
            TextView an = (TextView) row.findViewById(R.id.visiteddrtoday);
            TextView ml = (TextView) row.findViewById(R.id.planneddrtodaycount);
            TextView uclat = (TextView) row.findViewById(R.id.pendingdrtodaycount);
            TextView sl = (TextView) row.findViewById(R.id.visiteddrtodaycount);
            TextView en = (TextView) row.findViewById(R.id.repnameee);
            TextView favPlannedHeading = (TextView) row.findViewById(R.id.tfav);
            TextView favPendingHeading = (TextView) row.findViewById(R.id.tfpending);
            TextView favVisitedHeading = (TextView) row.findViewById(R.id.tfdelvired);
            favPlannedHeading.setTypeface(tf);
            favPendingHeading.setTypeface(tf);
            favVisitedHeading.setTypeface(tf);

            TextView es = (TextView) row.findViewById(R.id.tfavcount);
            TextView eol = (TextView) row.findViewById(R.id.tfavpending);
            TextView eut = (TextView) row.findViewById(R.id.tfavdelivered);
            es.setTypeface(tf);
            eol.setTypeface(tf);
            eut.setTypeface(tf);


            en.setTypeface(tf);
            lno.setTypeface(tf);
            uacc.setTypeface(tf);
            upass.setTypeface(tf);
            an.setTypeface(tf);
            ml.setTypeface(tf);
            uclat.setTypeface(tf);
            sl.setTypeface(tf);


            // Index 2 requires at least three pieces, or an ArrayIndexOutOfBoundsException is
            // thrown. With " , , " each favourite cell gets a single space.
            String[] favCounts = favarray.get(position).split(",");
            es.setText(favCounts[0]);
            eol.setText(favCounts[1]);
            eut.setText(favCounts[2]);
            // The doctor planned, pending and visited cells come from the hosname triple.
            String[] doctorCounts = hosnamearray.get(position).split(",");
            ml.setText(doctorCounts[0]);
            uclat.setText(doctorCounts[1]);
            sl.setText(doctorCounts[2]);

            en.setText(doctornamewithpincodearray.get(position));


            // Set again on every getView call. Each listener reads the clicked position from arg2,
            // not from the captured position, so whichever was installed last behaves like any
            // other.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {

                    // Stores the clicked rep's id under "lerty"/"lertyii". commit writes
                    // synchronously, so the value is saved before the next activity starts.
                    SharedPreferences sss = getActivity().getSharedPreferences("lerty", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("lertyii", docyoridarray.get(arg2));
                    editorjkl.commit();


                    Intent myprofile = new Intent(getActivity(), mtsdesignactivity.class);
                    startActivity(myprofile);

                }
            });

           // Favourite - pending - delivered
            es.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when this row was built. Filtering attaches a new
                    // adapter that rebuilds the rows, so the value indexes the current lists.
                    int POSITION = position;
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("plannedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.commit();

                    Intent myprofile = new Intent(getActivity(), favdrwiselistt.class);
                    startActivity(myprofile);

                }
            });
            eol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("plannedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.commit();

                    // The pending cell writes status "0" and the delivered cell writes "1" to
                    // "favstatus". Both open the same activity, so this flag is the only
                    // difference between them.
                    SharedPreferences sss2 = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0);
                    SharedPreferences.Editor editorjkl2 = sss2.edit();
                    editorjkl2.putString("status", "0");
                    editorjkl2.commit();

                    Intent myprofile = new Intent(getActivity(), favclickfromdashb.class);
                    startActivity(myprofile);

                }
            });
            eut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("plannedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.commit();

                    SharedPreferences sss2 = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0);
                    SharedPreferences.Editor editorjkl2 = sss2.edit();
                    editorjkl2.putString("status", "1");
                    editorjkl2.commit();

                    Intent myprofile = new Intent(getActivity(), favclickfromdashb.class);
                    startActivity(myprofile);

                }
            });


            // Doctor planned - pending - visited
            ml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;

                    // Today's date as yyyy-MM-dd from the device clock and default time zone,
                    // stored as "cdate" next to the rep id.
                    SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date11 = new Date();
                    String cadate = sdf11.format(date11);

                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("plannedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.putString("cdate", "" + cadate);
                    editorjkl.commit();

                    Intent myprofile = new Intent(getActivity(), plannedscheduleview.class);
                    startActivity(myprofile);

                }
            });
            uclat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;

                    SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date11 = new Date();
                    String cadate = sdf11.format(date11);
                    // The doctor pending cell writes rep id, attendance "0" and the date to
                    // "pendingvisited".
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("pendingvisited", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("pendingvisitedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.putString("attendance", "0");
                    editorjkl.putString("cdate", "" + cadate);
                    editorjkl.commit();

                    Intent myprofile = new Intent(getActivity(), pendingvisited.class);
                    startActivity(myprofile);

                }
            });
            sl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date11 = new Date();
                    String cadate = sdf11.format(date11);
                    // Writes the rep id, the date, and "unav" and "appte" set to "0". The chemist
                    // visited handler below writes this same file without those two keys, so their
                    // stored values stay as they were.
                    SharedPreferences sss2 = getActivity().getSharedPreferences("repidtopass", 0);
                    SharedPreferences.Editor editorjkl2 = sss2.edit();
                    editorjkl2.putString("repid", "" + docyoridarray.get(POSITION));
                    editorjkl2.putString("repdate", cadate);
                    editorjkl2.putString("unav", "0");
                    editorjkl2.putString("appte", "0");
                    editorjkl2.commit();

                    Intent myprofile = new Intent(getActivity(), showbothunap.class);
                    startActivity(myprofile);

                }
            });


            // Doctor planned - pending - visited end


            // Chemist Planned- Pending- Visited
            TextView chemistReportHeading = (TextView) row.findViewById(R.id.dailychemsireportheading);
            TextView plannedChemistHeading = (TextView) row.findViewById(R.id.plannedchemistheading);
            TextView pendingChemistHeading = (TextView) row.findViewById(R.id.pendingchemistheading);
            TextView visitedChemistHeading = (TextView) row.findViewById(R.id.visitedchemistheading);
            TextView plannedChemistCount = (TextView) row.findViewById(R.id.plannedchemistcount);
            TextView pendingChemistCount = (TextView) row.findViewById(R.id.pendingchemistcount);
            TextView visitedChemistCount = (TextView) row.findViewById(R.id.visitedchemistcount);


            chemistReportHeading.setTypeface(tf);
            plannedChemistHeading.setTypeface(tf);
            pendingChemistHeading.setTypeface(tf);
            visitedChemistHeading.setTypeface(tf);
            plannedChemistCount.setTypeface(tf);
            pendingChemistCount.setTypeface(tf);
            visitedChemistCount.setTypeface(tf);


            // The chemist planned, pending and visited cells come from the address triple.
            String[] chemistCounts = addressarray.get(position).split(",");
            plannedChemistCount.setText(chemistCounts[0]);
            pendingChemistCount.setText(chemistCounts[1]);
            visitedChemistCount.setText(chemistCounts[2]);

            // Chemist Planned- Pending- Visited start
            plannedChemistCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("plannedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.commit();

                    Intent myprofile = new Intent(getActivity(), plannedchemistviewschedule.class);
                    startActivity(myprofile);

                }
            });

            pendingChemistCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    // Unlike the doctor pending handler, this one writes no date, so any "cdate"
                    // already stored in "pendingvisited" stays as it was.
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("pendingvisited", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("pendingvisitedrepid", "" + docyoridarray.get(POSITION));
                    editorjkl.putString("attendance", "0");
                    editorjkl.commit();

                    Intent myprofile = new Intent(getActivity(), pendingvisitedchemistlist.class);
                    startActivity(myprofile);

                }
            });

            visitedChemistCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date11 = new Date();
                    String cadate = sdf11.format(date11);
                    // Only rep id and date are written here, then the chemist attendance activity
                    // opens.
                    SharedPreferences sss2 = getActivity().getSharedPreferences("repidtopass", 0);
                    SharedPreferences.Editor editorjkl2 = sss2.edit();
                    editorjkl2.putString("repid", "" + docyoridarray.get(POSITION));
                    editorjkl2.putString("repdate", cadate);
                    editorjkl2.commit();

                    Intent myprofile = new Intent(getActivity(), attendanceviewforchemist.class);
                    startActivity(myprofile);

                }
            });

           // Chemist Planned- Pending- Visited end


            //Doctor today - approved - updated - unapproved

            TextView doctorHeading = (TextView) row.findViewById(R.id.todaydoctorlist);
            TextView da = (TextView) row.findViewById(R.id.approveddoctorheading);
            TextView dup = (TextView) row.findViewById(R.id.updateddrheading);
            TextView all = (TextView) row.findViewById(R.id.unapproveddrheading);
            TextView he = (TextView) row.findViewById(R.id.appdoctorcount);
            TextView uhe = (TextView) row.findViewById(R.id.updateddoctorcount);
            TextView ehe = (TextView) row.findViewById(R.id.unappdoctorcount);


            doctorHeading.setTypeface(tf);
            da.setTypeface(tf);
            dup.setTypeface(tf);
            all.setTypeface(tf);
            he.setTypeface(tf);
            uhe.setTypeface(tf);
            ehe.setTypeface(tf);


            // Approval counts fill three cells, but only the first and third get click handlers.
            String[] approvalCounts = approvalarray.get(position).split(",");
            he.setText(approvalCounts[0]);
            uhe.setText(approvalCounts[1]);
            ehe.setText(approvalCounts[2]);

            // Doctor today - approved - updated - unapproved
            he.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    // The approved and unapproved cells write the same three values, flag "1", rep
                    // id and rep name, to three files; only the activity they open differs.
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("docappo", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("docappoid", "1");
                    editorjkl.commit();

                    SharedPreferences ssjj = getActivity().getApplicationContext().getSharedPreferences("docapposss", 0);
                    SharedPreferences.Editor editorjk = ssjj.edit();
                    editorjk.putString("repidd", "" + docyoridarray.get(POSITION));
                    editorjk.commit();

                    SharedPreferences ssk = getActivity().getApplicationContext().getSharedPreferences("repnamee", 0);
                    SharedPreferences.Editor edi = ssk.edit();
                    edi.putString("repname", "" + doctornamewithpincodearray.get(POSITION));
                    edi.commit();


                    Intent myprofile = new Intent(getActivity(), managerappdoctorlistt.class);
                    startActivity(myprofile);


                }
            });
            ehe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("docappo", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("docappoid", "1");
                    editorjkl.commit();

                    SharedPreferences ssjj = getActivity().getApplicationContext().getSharedPreferences("docapposss", 0);
                    SharedPreferences.Editor editorjk = ssjj.edit();
                    editorjk.putString("repidd", "" + docyoridarray.get(POSITION));
                    editorjk.commit();

                    SharedPreferences ssk = getActivity().getApplicationContext().getSharedPreferences("repnamee", 0);
                    SharedPreferences.Editor edi = ssk.edit();
                    edi.putString("repname", "" + doctornamewithpincodearray.get(POSITION));
                    edi.commit();

                    Intent myprofile = new Intent(getActivity(), managerappdoctorlisttunapprove.class);
                    startActivity(myprofile);

                }
            });



            //Today Chemist - total Chemist approved updated unapproved
            TextView templ = (TextView) row.findViewById(R.id.totalchemistheading);
            TextView ecs = (TextView) row.findViewById(R.id.totalchemistapprovedheading);
            TextView eos = (TextView) row.findViewById(R.id.totalupdatedchemistheading);
            TextView ets = (TextView) row.findViewById(R.id.totalunapprovedchemistheading);

            TextView epr = (TextView) row.findViewById(R.id.totalappchemistcount);
            TextView tin = (TextView) row.findViewById(R.id.totalupdatedchemistcount);
            TextView tut = (TextView) row.findViewById(R.id.totalunappchemistcount);

            templ.setTypeface(tf);
            ecs.setTypeface(tf);
            eos.setTypeface(tf);
            ets.setTypeface(tf);
            epr.setTypeface(tf);
            tin.setTypeface(tf);
            tut.setTypeface(tf);

            // The newlat triple fills the chemist totals; with ",,, " all three cells are empty.
            String[] chemistTotals = newlatarray.get(position).split(",");
            epr.setText(chemistTotals[0]);
            tin.setText(chemistTotals[1]);
            tut.setText(chemistTotals[2]);

            // Today Chemist - total Chemist approved updated unapproved start
            epr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;

                    // Stores the rep id under "listofchemistrep" for the chemist list activity.
                    SharedPreferences sss = getActivity().getApplicationContext().getSharedPreferences("listofchemistrep", 0);
                    SharedPreferences.Editor editorjkl = sss.edit();
                    editorjkl.putString("listofchemistrepidd", "" + docyoridarray.get(POSITION));
                    editorjkl.commit();

                    Intent myprofile = new Intent(getActivity(), listofchemistviewforrep.class);
                    startActivity(myprofile);

                }
            });
            tin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The two cells show a fixed toast and open nothing.
                    Context context = getActivity().getApplicationContext();
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield, null);
                    TextView tv = (TextView) layout.findViewById(R.id.textView1);
                    tv.setText("Sorry no chemist to display...");
                    tv.setTypeface(tf);
                    tv.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();

                }
            });
            tut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = getActivity().getApplicationContext();
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield, null);
                    TextView tv = (TextView) layout.findViewById(R.id.textView1);
                    tv.setText("Sorry no chemist to display...");
                    tv.setTypeface(tf);
                    tv.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();

                }
            });
            // Today Chemist - total Chemist approved updated unapproved end

            // POB Booking
            TextView pobHeading = (TextView) row.findViewById(R.id.pobbookingheading);
            TextView pendingPobHeading = (TextView) row.findViewById(R.id.pendingpob);
            TextView approvedPobHeading = (TextView) row.findViewById(R.id.approvedpob);
            TextView deliveredPobHeading = (TextView) row.findViewById(R.id.deliveredpob);

            TextView pendingPobCount = (TextView) row.findViewById(R.id.pendingpobcount);
            TextView approvedPobCount = (TextView) row.findViewById(R.id.approvedpobcount);
            TextView deliveredPobCount = (TextView) row.findViewById(R.id.deliveredpobcount);


            pobHeading.setTypeface(tf);
            pendingPobHeading.setTypeface(tf);
            approvedPobHeading.setTypeface(tf);
            deliveredPobHeading.setTypeface(tf);
            pendingPobCount.setTypeface(tf);
            approvedPobCount.setTypeface(tf);
            deliveredPobCount.setTypeface(tf);

            // The pending, approved and delivered POB cells come from the oldlat triple.
            String[] pobCounts = oldlatarray.get(position).split(",");
            pendingPobCount.setText(pobCounts[0]);
            approvedPobCount.setText(pobCounts[1]);
            deliveredPobCount.setText(pobCounts[2]);

            // POB booking start

            pendingPobCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;

                    // Pending POB writes to "pobrep". Approved and delivered share "approvepobrep"
                    // and the same activity, and differ only by "approvere".
                    SharedPreferences sst = getActivity().getApplicationContext().getSharedPreferences("pobrep", 0);
                    SharedPreferences.Editor editorgh = sst.edit();
                    editorgh.putString("repidpass", "" + docyoridarray.get(POSITION));
                    editorgh.commit();

                    Intent myprofile = new Intent(getActivity(), pobforapproval.class);
                    startActivity(myprofile);

                }
            });
            approvedPobCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;

                    SharedPreferences sst = getActivity().getApplicationContext().getSharedPreferences("approvepobrep", 0);
                    SharedPreferences.Editor editorgh = sst.edit();
                    editorgh.putString("approverepidpass", "" + docyoridarray.get(POSITION));
                    // "1" marks the approved view; the delivered handler below writes "2".
                    editorgh.putString("approvere", "1");
                    editorgh.commit();

                    Intent myprofile = new Intent(getActivity(), pobapprovaldeleiveredddd.class);
                    startActivity(myprofile);

                }
            });
            deliveredPobCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int POSITION = position;

                    SharedPreferences sst = getActivity().getApplicationContext().getSharedPreferences("approvepobrep", 0);
                    SharedPreferences.Editor editorgh = sst.edit();
                    editorgh.putString("approverepidpass", "" + docyoridarray.get(POSITION));
                    editorgh.putString("approvere", "2");
                    editorgh.commit();


                    Intent myprofile = new Intent(getActivity(), pobapprovaldeleiveredddd.class);
                    startActivity(myprofile);

                }
            });

            // POB booking end


            return (row);
        }

    }







// Filters the rep list by the text typed in the search field
private TextWatcher filterTextWatcher = new TextWatcher() {
    // Rebuilds the display lists on each keystroke. It clears them all, keeps each rep whose
    // lower-cased name contains the trimmed, lower-cased query, then attaches a new adapter.
    // Example: with names "Ravi" and "Kiran" and the query " RA ", both contain "ra" and both
    // stay.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Trimmed query length, used below to skip names shorter than the query, since those
            // cannot contain it.
            textlength = et.getText().toString().trim().length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Before the first non-empty response these lists are null; the first clear throws,
            // the exception is caught and printed, and the check below returns.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning here also keeps the loop from reading master arrays that may still be null or
        // empty.
        if (doctornamewithpincodearray == null) {
            return;
        }
        // Walks the master arrays, not the display lists, so rows dropped by an earlier keystroke
        // come back when the query widens. An empty query keeps every row, because every string
        // contains "".
        for (int i = 0; i < doctornamewithpincode.length; i++) {
            // Example: the query "rav" has length 3, so "Al" with length 2 is skipped before the
            // contains test.
            if (textlength <= doctornamewithpincode[i].length()) {

                if (doctornamewithpincode[i]
                        .toLowerCase()
                        .contains(
                                et.getText().toString()
                                        .toLowerCase()
                                        .trim())) {

                    try {

                        // Each kept rep adds its entry at index i to every list, which keeps all
                        // the lists aligned.
                        image_sort
                                .add(listview_images[i]);
                        doctornamewithpincodearray
                                .add(doctornamewithpincode[i]);
                        hosnamearray
                                .add(hosname[i]);
                        docyoridarray.add(docyorid[i]);
                        addressarray.add(address[i]);
                        oldlatarray.add(oldlat[i]);
                        newlatarray
                                .add(newlat[i]);
                        datetimearray.add(datetime[i]);
                        approvalarray.add(approval[i]);
                        favarray.add(favar[i]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        try {

            // Swaps in a new adapter so the ListView redraws from the rebuilt lists.
            AppendList(doctornamewithpincodearray,
                    hosnamearray, image_sort, docyoridarray, addressarray,
                    oldlatarray,
                    newlatarray, datetimearray, approvalarray);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only onTextChanged does work; this method and afterTextChanged are empty because the
    // TextWatcher interface requires them.
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

};

    /**
     * Dismisses a dialog that is still showing, for example when the fragment goes away before a
     * Volley callback, or when a callback returned early on a detached fragment.
     */
    @Override
    public void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
