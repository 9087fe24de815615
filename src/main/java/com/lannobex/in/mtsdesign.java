/*
 * Shows a searchable list of per-person dashboard rows fetched for today's date. When the view is
 * created, an AsyncTask shows a spinner dialog and queues a Volley JSON array request. The
 * response callback fills parallel String arrays, one per row field, and ShowAllContent copies
 * them into parallel ArrayLists and installs bsAdapter. Typing in the search box clears those
 * lists and refills them with the rows whose name contains the typed text, keeping each index
 * aligned across every list, then sets a fresh adapter. For each position, the adapter splits the
 * field strings on commas into three values per section.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class mtsdesign extends ListFragment {

    /**
     * Each String[] field holds the full set from the last response, one entry per JSON row at the
     * same index, and is never filtered. Its matching ArrayList holds the subset currently shown
     * and is null until the first non-empty response.
     */
    private String[] address;
    private ArrayList<String> addressarray;
    ProgressDialog mProgressDialog;
    private String[] datetime;
    private ArrayList<String> datetimearray;
    private String[] approval;
    private ArrayList<String> approvalarray;
    private String[] doctornamewithpincode;
    private ArrayList<String> doctornamewithpincodearray;
    private String[] docyorid;
    private ArrayList<String> docyoridarray;
    /**
     * Starts with five entries, but the response callback replaces it with an array sized to the
     * response, so the filter can index it by row.
     */
    private int[] listview_images = new int[] {R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher};
    /**
     * Parallel to the other lists, one entry per shown row; null until ShowAllContent runs.
     */
    private ArrayList<Integer> image_sort;
    private String[] newlat;
    private ArrayList<String> newlatarray;
    private String[] oldlat;
    private ArrayList<String> oldlatarray;
    private ListView lv;
    private String[] hosname;
    private ArrayList<String> hosnamearray;
    private EditText et;
    private String[] favar;
    private ArrayList<String> favarray;
    /**
     * Base URL prefix read from a string resource in onCreateView, before the task that builds the
     * request URL is started.
     */
    String mystring;
    String jsonResponse;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    String updatedoctid;
    /**
     * Row count of the last response; ShowAllContent uses it to size image_sort.
     */
    int totallength1=0;
    int totallength2=0;
    String expensesstring;
    String expensesescheck="";
    String reasonstring="";
    /**
     * Length of the trimmed search text, recomputed on every keystroke and used to skip names
     * shorter than the query.
     */
    int textlength = 0;
    private boolean isTouch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.managerdashmet, null);
        // Loaded once from assets and applied to every text view in the rows and in the toasts.
        tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        lv = (ListView) v.findViewById(android.R.id.list);
        et = (EditText) v.findViewById(R.id.EditText01);
        mystring = getResources().getString(R.string.linkfo);
        et.setTypeface(tf);
        // Starts the load; the data arrives later through Volley callbacks, so the listener below
        // may fire before any lists exist.
        new approveddoctor().execute("");
        et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                try {
                    // Trimmed length, so leading or trailing spaces in the box don't count toward
                    // the length check.
                    textlength = et.getText().toString().trim().length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Before the first non-empty load these lists are null, so clear throws and the
                // catch absorbs it; the null check below then returns.
                try{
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
                }catch(Exception e){
                    e.printStackTrace();
                }

                // nothing loaded yet, so there is nothing to filter
                if (doctornamewithpincode == null || doctornamewithpincodearray == null) {
                    return;
                }

                // keep only the rows whose name contains the typed text
                for (int i = 0; i < doctornamewithpincode.length; i++) {
                    // Names shorter than the trimmed typed text are skipped before matching. The
                    // match itself compares lowercase text with the input trimmed.
                    if (textlength <= doctornamewithpincode[i].length()) {
                        if(doctornamewithpincode[i].toLowerCase().contains(
                                et.getText().toString().toLowerCase().trim())){
                            // The same index i is read from every full array, which keeps the kept
                            // row's fields aligned across the lists. For example, typing " al "
                            // trims to "al" with textlength 2: a name "Alpha" lowercases to
                            // "alpha", contains "al" and is kept, while a one-letter name is
                            // skipped by the length check.
                            try{image_sort.add(listview_images[i]);
                                doctornamewithpincodearray.add(doctornamewithpincode[i]);
                                hosnamearray.add(hosname[i]);
                                docyoridarray.add(docyorid[i]);
                                addressarray.add(address[i]);
                                oldlatarray.add(oldlat[i]);
                                newlatarray.add(newlat[i]);
                                datetimearray.add(datetime[i]);
                                approvalarray.add(approval[i]);
                                favarray.add(favar[i]);}
                            catch(Exception e){
                                e.printStackTrace();
                            }


                        }
                    }
                }
                try{

                    // Rebuilds the adapter so the list view reflects the refilled lists; the row
                    // count follows doctornamewithpincodearray.
                    AppendList(doctornamewithpincodearray,hosnamearray,image_sort, docyoridarray, addressarray
                            , oldlatarray, newlatarray, datetimearray, approvalarray);}
                catch(Exception e){
                    e.printStackTrace();
                }

            }
        });

        return v;
    }

    /**
     * Installs a fresh bsAdapter, which reads the fragment's list fields directly, so the list
     * view shows whatever those lists hold at the moment each row is drawn.
     */
    public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3, ArrayList<String> str4, ArrayList<String> str5,
                           ArrayList<String> str6,ArrayList<String> str7, ArrayList<String> str8, ArrayList<String> str9) {

        setListAdapter(new bsAdapter(getActivity()));
    }

    /**
     * Row count and items come from doctornamewithpincodearray; the other lists must have an entry
     * at every position it covers, since getView indexes all of them by the same position.
     */
    public class bsAdapter extends BaseAdapter {

        Activity cntx;

        public bsAdapter(Activity context) {

            cntx = context;
        }

        @Override
        public int getCount() {

            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position) {

            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The row position doubles as its id.
            return id;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // Each call inflates its own row view from the row layout, then fills it.
            LayoutInflater li1 = cntx.getLayoutInflater();
            final View rowView1 = li1.inflate(R.layout.manmagermetdashba, null);

            TextView todaysdrreportheading = (TextView) rowView1.findViewById(R.id.todaysdrreportheading);
            TextView planneddoctorfortoday = (TextView) rowView1.findViewById(R.id.planneddrtoday);
            TextView pendingdoctoroftoday = (TextView) rowView1.findViewById(R.id.pendingdrtoday);
            TextView visitedDoctorOfToday = (TextView) rowView1.findViewById(R.id.visiteddrtoday);
            TextView plandoctotodaycount = (TextView) rowView1.findViewById(R.id.planneddrtodaycount);
            TextView pendingdoctoTodaycount = (TextView) rowView1.findViewById(R.id.pendingdrtodaycount);
            TextView visitedDoctoCountrTodaycount = (TextView) rowView1.findViewById(R.id.visiteddrtodaycount);
            TextView her = (TextView) rowView1.findViewById(R.id.her);
            her.setTypeface(tf);
            TextView repnameee = (TextView) rowView1.findViewById(R.id.repnameee);
            TextView tf1 = (TextView) rowView1.findViewById(R.id.tfav);
            TextView tf2 = (TextView) rowView1.findViewById(R.id.tfpending);
            TextView tf3= (TextView) rowView1.findViewById(R.id.tfdelvired);
            tf1.setTypeface(tf);
            tf2.setTypeface(tf);
            tf3.setTypeface(tf);
            TextView tfcount1 = (TextView) rowView1.findViewById(R.id.tfavcount);
            TextView tfcount2 = (TextView) rowView1.findViewById(R.id.tfavpending);
            TextView tfcount3 = (TextView) rowView1.findViewById(R.id.tfavdelivered);
            tfcount1.setTypeface(tf);
            tfcount2.setTypeface(tf);
            tfcount3.setTypeface(tf);

            repnameee.setTypeface(tf);
            todaysdrreportheading.setTypeface(tf);
            planneddoctorfortoday.setTypeface(tf);
            pendingdoctoroftoday.setTypeface(tf);
            visitedDoctorOfToday.setTypeface(tf);
            plandoctotodaycount.setTypeface(tf);
            pendingdoctoTodaycount.setTypeface(tf);
            visitedDoctoCountrTodaycount.setTypeface(tf);

            // Every field string must split into at least three parts. For favar "5, , "
            // String.split gives ["5", " ", " "], because split drops only trailing empty strings
            // and " " is not empty, so the second and third counts show a blank.
            String[] everysplitfav = favarray.get(position).split(",");
            tfcount1.setText(everysplitfav[0]);
            tfcount2.setText(everysplitfav[1]);
            tfcount3.setText(everysplitfav[2]);
            // hosname holds missed(total), met(total), average percent; for example drmissed 2,
            // totaldr 10, drmet 8, dravg 80 gives "2(10),8(10),80%", split into "2(10)", "8(10)"
            // and "80%".
            String[] everysplit = hosnamearray.get(position).split(",");
            plandoctotodaycount.setText(everysplit[0]);
            pendingdoctoTodaycount.setText(everysplit[1]);
            visitedDoctoCountrTodaycount.setText(everysplit[2]);
            // The row title is the REPNAME value; OR-ing the flag adds the underline while keeping
            // the paint flags already set.
            repnameee.setText(doctornamewithpincodearray.get(position));
            repnameee.setPaintFlags(repnameee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            TextView dailychemsireportheading = (TextView) rowView1.findViewById(R.id.dailychemsireportheading);
            TextView plannedchemist = (TextView) rowView1.findViewById(R.id.plannedchemistheading);
            TextView pendingchemist = (TextView) rowView1.findViewById(R.id.pendingchemistheading);
            TextView visitedchemist = (TextView) rowView1.findViewById(R.id.visitedchemistheading);
            TextView plannedchemistCount = (TextView) rowView1.findViewById(R.id.plannedchemistcount);
            TextView pendingchemistCount = (TextView) rowView1.findViewById(R.id.pendingchemistcount);
            TextView visitedchemistCount = (TextView) rowView1.findViewById(R.id.visitedchemistcount);

            dailychemsireportheading.setTypeface(tf);
            plannedchemist.setTypeface(tf);
            pendingchemist.setTypeface(tf);
            visitedchemist.setTypeface(tf);
            plannedchemistCount.setTypeface(tf);
            pendingchemistCount.setTypeface(tf);
            visitedchemistCount.setTypeface(tf);

            // address holds dayworked, leave and meeting, in that order.
            String[] everysplit2 = addressarray.get(position).split(",");
            plannedchemistCount.setText(everysplit2[0]);
            pendingchemistCount.setText(everysplit2[1]);
            visitedchemistCount.setText(everysplit2[2]);

            TextView todaydoctorlist = (TextView) rowView1.findViewById(R.id.todaydoctorlist);
            TextView approveddoctorheading = (TextView) rowView1.findViewById(R.id.approveddoctorheading);
            TextView updateddoctornewheading = (TextView) rowView1.findViewById(R.id.updateddrheading);
            TextView unapproveddoctorheading = (TextView) rowView1.findViewById(R.id.unapproveddrheading);
            TextView appdoctorcount = (TextView) rowView1.findViewById(R.id.appdoctorcount);
            TextView updateddoctorcount = (TextView) rowView1.findViewById(R.id.updateddoctorcount);
            TextView unappdoctorcount = (TextView) rowView1.findViewById(R.id.unappdoctorcount);
            todaydoctorlist.setTypeface(tf);
            approveddoctorheading.setTypeface(tf);
            updateddoctornewheading.setTypeface(tf);
            unapproveddoctorheading.setTypeface(tf);
            appdoctorcount.setTypeface(tf);
            updateddoctorcount.setTypeface(tf);
            unappdoctorcount.setTypeface(tf);

            // approval holds totalnotmet(totalfav), favmetonce and favmettwice.
            String[] everysplit4 = approvalarray.get(position).split(",");
            appdoctorcount.setText(everysplit4[0]);
            updateddoctorcount.setText(everysplit4[1]);
            unappdoctorcount.setText(everysplit4[2]);

            TextView totalchemist = (TextView) rowView1.findViewById(R.id.totalchemistheading);
            TextView totalchemistapp = (TextView) rowView1.findViewById(R.id.totalchemistapprovedheading);
            TextView totalchemistapphudsonpa = (TextView) rowView1.findViewById(R.id.totalupdatedchemistheading);
            TextView totalchemistapphudsonniiche = (TextView) rowView1.findViewById(R.id.totalunapprovedchemistheading);
            TextView totalchemistappcount = (TextView) rowView1.findViewById(R.id.totalappchemistcount);
            TextView totalchemistupcount = (TextView) rowView1.findViewById(R.id.totalupdatedchemistcount);
            TextView totalchemistunapcount = (TextView) rowView1.findViewById(R.id.totalunappchemistcount);
            totalchemist.setTypeface(tf);
            totalchemistapp.setTypeface(tf);
            totalchemistapphudsonpa.setTypeface(tf);
            totalchemistapphudsonniiche.setTypeface(tf);
            totalchemistappcount.setTypeface(tf);
            totalchemistupcount.setTypeface(tf);
            totalchemistunapcount.setTypeface(tf);

            // newlat holds chemistmet(totalchemistt), chemistavg percent and bpmavg percent.
            String[] everysplit5 = newlatarray.get(position).split(",");
            totalchemistappcount.setText(everysplit5[0]);
            totalchemistupcount.setText(everysplit5[1]);
            totalchemistunapcount.setText(everysplit5[2]);



            TextView pobbookingtoday = (TextView) rowView1.findViewById(R.id.pobbookingheading);
            TextView pobpending = (TextView) rowView1.findViewById(R.id.pendingpob);
            TextView pobapproved = (TextView) rowView1.findViewById(R.id.approvedpob);
            TextView pobdelivered = (TextView) rowView1.findViewById(R.id.deliveredpob);
            TextView pobpendingcount = (TextView) rowView1.findViewById(R.id.pendingpobcount);
            TextView pobapprovedcount = (TextView) rowView1.findViewById(R.id.approvedpobcount);
            TextView pobdeliveredcount = (TextView) rowView1.findViewById(R.id.deliveredpobcount);

            pobbookingtoday.setTypeface(tf);
            pobpending.setTypeface(tf);
            pobapproved.setTypeface(tf);
            pobdelivered.setTypeface(tf);
            pobpendingcount.setTypeface(tf);
            pobapprovedcount.setTypeface(tf);
            pobdeliveredcount.setTypeface(tf);

            // oldlat holds drmetonce, mettwice and extra.
            String[] everysplit6 = oldlatarray.get(position).split(",");
            pobpendingcount.setText(everysplit6[0]);
            pobapprovedcount.setText(everysplit6[1]);
            pobdeliveredcount.setText(everysplit6[2]);

            return rowView1;
        }
    }



    /**
     * onPreExecute runs on the UI thread and shows the dialog. doInBackground only builds and
     * queues the request and returns null, so the dialog is closed from the Volley callbacks, not
     * from onPostExecute.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Non-cancelable, so only the callbacks below or onDestroy close it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... Url) {
            SharedPreferences sp = getActivity().getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            // Falls back to "0" when no store id has been saved under "logcheck".
            String stid = sp.getString("storeid","0");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            // Today's date in the device's default time zone, as a four-digit year, month and day
            // joined by dashes.
            String datee = formatter.format(date);

            // The URL is the resource prefix, the script name and the query parameters id and
            // date.
            String urlFetchData = mystring+"newmanagerdashboardmto.php?id="+stid+"&date="+datee;
            try {
                // Volley delivers both listeners on the main thread, so they can touch views and
                // the fragment fields that the adapter and the filter read.
                JsonArrayRequest JsonObject = new JsonArrayRequest(urlFetchData,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // The fragment may be detached before the response arrives;
                                // without this check the getActivity() calls below would throw.
                                if (getActivity() == null) {
                                    return;
                                }
                                try {
                                    jsonResponse = "";
                                    // Every array is sized to the response length, so index i
                                    // refers to the same JSON row in all of them.
                                    totallength1 = response.length();
                                    doctornamewithpincode=new String[totallength1];
                                    hosname=new String[totallength1];
                                    docyorid=new String[totallength1];
                                    address=new String[totallength1];
                                    oldlat=new String[totallength1];
                                    newlat=new String[totallength1];
                                    datetime=new String[totallength1];
                                    approval=new String[totallength1];
                                    listview_images=new int[totallength1];
                                    favar=new String[totallength1];
                                    // each row field holds three comma-separated values shown by the adapter
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) response
                                                .get(i);
                                        // getString throws JSONException when a key is missing,
                                        // which jumps to the catch below and shows the
                                        // internet-problem toast.
                                        String planoftoday = jsonObject.getString("REPID");
                                        String pendingoftoday = jsonObject.getString("REPNAME");
                                        String visiteddoctoftoday = jsonObject.getString("drmissed")+"("+jsonObject.getString("totaldr")+")"+","+jsonObject.getString("drmet")+"("+jsonObject.getString("totaldr")+")"+","+jsonObject.getString("dravg")+"%";
                                        String todaychemistlist = jsonObject.getString("dayworked")+","+jsonObject.getString("leave")+","+jsonObject.getString("meeting");
                                        String approveddcourt = jsonObject.getString("totalnotmet")+"("+jsonObject.getString("totalfav")+")"+","+jsonObject.getString("favmetonce")+","+jsonObject.getString("favmettwice");
                                        String unapproveddcourt = jsonObject.getString("chemistmet")+"("+jsonObject.getString("totalchemistt")+")"+","+jsonObject.getString("chemistavg")+"%"+","+jsonObject.getString("bpmavg")+"%";
                                        String todaypobbooking = jsonObject.getString("drmetonce")+","+jsonObject.getString("mettwice")+","+jsonObject.getString("extra");
                                        // The two trailing ", " pieces make this field split into
                                        // three parts in the adapter, matching the other fields.
                                        String foravdoc = jsonObject.getString("chemistmet")+", "+", ";
                                        String empname = "";
                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = pendingoftoday;
                                        hosname[i] =visiteddoctoftoday;
                                        docyorid[i] = planoftoday;
                                        address[i] = todaychemistlist;
                                        oldlat[i] = todaypobbooking;
                                        newlat[i] = unapproveddcourt;
                                        datetime[i] = empname;
                                        approval[i] = approveddcourt;
                                        favar[i] = foravdoc;
                                    }
                                    // An empty response shows a toast and sets no adapter, so on a
                                    // first load the lists stay null and the search filter returns
                                    // early.
                                    if(totallength1==0){

                                        Context context1 = getActivity().getApplicationContext();
                                        LayoutInflater inflater = getActivity().getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,null);
                                        TextView te = (TextView)layout.findViewById(R.id.textView1);
                                        te.setText("No schedule to show...");
                                        te.setTypeface(tf);
                                        te.setTextColor(Color.WHITE);
                                        // Custom toast built from the fillallfield layout, with
                                        // white text in the loaded font, shown at the bottom for a
                                        // short time.
                                        Toast toast = new Toast(context1);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0 ,0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.show();

                                        mProgressDialog.dismiss();
                                    }else{
                                        ShowAllContent();}

                                }catch (JSONException e) {
                                    Context context1 = getActivity().getApplicationContext();
                                    LayoutInflater inflater = getActivity().getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield,null);
                                    TextView te = (TextView)layout.findViewById(R.id.textView1);
                                    te.setText("Problem with internet...");
                                    te.setTypeface(tf);
                                    te.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context1);
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0 ,0);
                                    toast.setDuration(Toast.LENGTH_SHORT);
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
                        Context context1 = getActivity().getApplicationContext();
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView te = (TextView)layout.findViewById(R.id.textView1);
                        te.setText("Problem with internet...");
                        te.setTypeface(tf);
                        te.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context1);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0 ,0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();

                        mProgressDialog.dismiss();
                    }
                });
                // Queues the request on the shared AppController queue; it runs asynchronously, so
                // doInBackground returns right after this.
                AppController.getInstance().addToRequestQueue(JsonObject);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }

        /**
         * Arrays.asList returns a fixed-size view on which clear() and add() throw, so each is
         * copied into a new ArrayList the filter can change. The full arrays stay untouched and
         * can be filtered again on the next keystroke.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            doctornamewithpincodearray=new ArrayList(Arrays.asList(doctornamewithpincode));
            hosnamearray=new ArrayList(Arrays.asList(hosname));
            docyoridarray=new ArrayList(Arrays.asList(docyorid));
            addressarray=new ArrayList(Arrays.asList(address));
            oldlatarray=new ArrayList(Arrays.asList(oldlat));
            newlatarray=new ArrayList(Arrays.asList(newlat));
            datetimearray=new ArrayList(Arrays.asList(datetime));
            approvalarray=new ArrayList(Arrays.asList(approval));
            favarray=new ArrayList(Arrays.asList(favar));
            // Filled with one entry per row so image_sort has the same length as the other lists.
            image_sort=new ArrayList<Integer>();
            for(int i=0;i<totallength1;i++){
                image_sort.add(listview_images[0]);
            }
            setListAdapter(new bsAdapter(getActivity()));
        }
    }



    /**
     * Closes the spinner if the fragment is destroyed while a request is still pending, since the
     * callbacks return early once getActivity() is null.
     */
    @Override
    public void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
