/*
 * Lists the slide images the server reports, lets the user filter them by name, and syncs the
 * image files into a zinniavisualid folder on external storage for the playback screens. On
 * creation, approveddoctor enqueues a Volley request. Its response fills parallel field arrays,
 * which ShowAllContent copies into filtered lists that bsAdapter renders and the TextWatcher
 * rebuilds on each edit. The send button stores a sync timestamp, deletes the local database and
 * runs imagedown, which fetches the same name list and chains DownloadFileFromURL1 to fetch
 * missing files before opening fullscreenplay. The request tasks share one spinner field,
 * mProgressDialog, which their response and error callbacks dismiss.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class visvieweslide extends ListActivity {

    /**
     * Full field arrays from the last approveddoctor response, indexed together by row. Each has a
     * matching ArrayList holding only the rows that pass the current filter, and those lists are
     * what bsAdapter reads.
     */
    private String[] doctornamewithpincode;
    private ArrayList<String> doctornamewithpincodearray;
    private String[] hosname;
    private ArrayList<String>hosnamearray;
    /**
     * Row icons. approveddoctor replaces this array with one sized to the response, with every
     * slot set to the same launcher drawable.
     */
    private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
    /**
     * Icon per filtered row. ShowAllContent assigns it after every other filtered list, so the
     * text watcher treats a non-null value as proof that all lists exist.
     */
    private ArrayList<Integer>  image_sort;
    private ListView lv;
    String jsonResponse;
    private String[] docyorid;
    private ArrayList<String>docyoridarray;
    private String[] address;
    private ArrayList<String>addressarray;
    private EditText et;
    private String[] oldlat;
    private ArrayList<String>oldlatarray;
    private String[] newlat;
    private ArrayList<String>newlatarray;
    private String[] datetime;
    private ArrayList<String>datetimearray;
    private String[] approval;
    private ArrayList<String>approvalarray;
    Typeface tf;
    String fontPath="fonts/Smoolthan Bold.otf";
    /**
     * Row count of the approveddoctor response and the number of slots in each full array.
     */
    int totallength1=0;
    int gettingaddeddoccount=0;
    /**
     * Row count of the checkingserver response.
     */
    int totallength2=0;
    /**
     * Count of names from imagedown; DownloadFileFromURL1 loops over exactly this many entries of
     * imagestoreurl.
     */
    int totallength3=0;
    int addcount=0;
    String storingdocadded="0";
    int textlength=0;
    Button playall,playcertain;
    Button send,addtoplay;
    TextView syncdate;
    /**
     * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds the download
     * progress dialog for it.
     */
    public static final int progress_bar_type = 0;
    /**
     * Horizontal download dialog built by onCreateDialog and updated by onProgressUpdate.
     */
    private ProgressDialog pDialog;
    /**
     * Spinner shared by the three request tasks. Each onPreExecute replaces it, so only the most
     * recently created one can still be dismissed through this field.
     */
    ProgressDialog mProgressDialog;
    /**
     * File names from the imagedown response. Each is resolved under the zinniavisualid folder and
     * appended to the uploads path when downloading.
     */
    private String[] imagestoreurl;
    private SQLiteDatabase dataBase;
    homeactivityworkkchangeDBhelper mHelper;
    /**
     * Query values for the checkingserver URL; both start as "0".
     */
    String productttid="0",countofproductid="0";
    String mystring;
    String imagename="";
    String doctoridstore;
    String chemistidstore;
    /**
     * Sets up the full-screen window, typeface and buttons, shows the last sync date and makes
     * sure the download folder exists. It then starts loading the list and attaches the filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.visvieweslidelay);
        tf= Typeface.createFromAsset(getAssets(),fontPath);
        // Base URL prefix. It is completed with slidewithimage.php for the list requests and with
        // uploads/ plus a file name for downloads.
        mystring=getResources().getString(R.string.linkfo);

        mHelper=new homeactivityworkkchangeDBhelper(visvieweslide.this);

        send=(Button)findViewById(R.id.send);
        send.setTypeface(tf);
        playcertain=(Button)findViewById(R.id.playcertain);
        playcertain.setTypeface(tf);
        syncdate=(TextView)findViewById(R.id.syncdate);
        syncdate.setTypeface(tf);

        playall=(Button)findViewById(R.id.playall);
        playall.setTypeface(tf);
        addtoplay=(Button)findViewById(R.id.addtoplay);
        addtoplay.setTypeface(tf);
        playcertain=(Button)findViewById(R.id.playcertain);
        playcertain.setTypeface(tf);

        // A stored "0", which is also the default when the key is absent, means no sync has
        // happened yet. The send button writes the timestamp, and DownloadFileFromURL1 refreshes
        // this label the same way.
        SharedPreferences shareddatee = getApplicationContext().getSharedPreferences("lastsync", 0); // 0 - for private mode
        String addeddatetime = shareddatee.getString("lastdate", "0");
        if(addeddatetime.equals("0"))
        {
            syncdate.setText("NO LAST SYNC DATE");

        }
        else
        {
            syncdate.setText("LAST SYNC DATE :"  + addeddatetime);
        }

        // Folder that the downloads are written into and that the play and add buttons inspect.
        // mkdir returns false both when the folder already exists and when creation fails, and
        // either case only prints a message.
        File folder = new File(Environment.getExternalStorageDirectory(), "zinniavisualid");
        try {
            // create a directory

            if (folder.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Opens addproduct only when the folder exists and holds at least one file; otherwise it
        // shows the download prompt toast.
        addtoplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The folder is checked again on each click, so files downloaded after the screen
                // opened are seen.
                File imagename = new File(Environment.getExternalStorageDirectory(), "/zinniavisualid/");
                System.out.println("imagename---" + imagename);
                if (imagename.isDirectory()) {
                    if (imagename.listFiles().length == 0) {
                        //your directory has no files
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Please download visualid");

                        text.setTypeface(tf);

                        text.setTextColor(Color.parseColor("#FFFFFF"));

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();

                    } else {
                        Intent iss = new Intent(visvieweslide.this, addproduct.class);
                        startActivity(iss);
                    }
                } else {
                    //not a directory
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield, null);

                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Please download visualid");

                    text.setTypeface(tf);

                    text.setTextColor(Color.parseColor("#FFFFFF"));

                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();

                }
            }
            });

        // Same folder check as addtoplay, but opens fullscreenplay when files are present.
        playall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                File imagename = new File(Environment.getExternalStorageDirectory(), "/zinniavisualid/");
                System.out.println("imagename---" + imagename);
                if (imagename.isDirectory()) {
                    if (imagename.listFiles().length == 0) {
                        //your directory has no files
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Please download visualid");

                        text.setTypeface(tf);

                        text.setTextColor(Color.parseColor("#FFFFFF"));

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();

                    } else {
                        Intent iss = new Intent(visvieweslide.this, fullscreenplay.class);
                        startActivity(iss);
                    }
                } else {
                    //not a directory
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield, null);

                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Please download visualid");

                    text.setTypeface(tf);

                    text.setTextColor(Color.parseColor("#FFFFFF"));

                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();

                }


            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The timestamp is stored before anything downloads. The label later shows when
                // the sync began, even if some individual files fail, because onPostExecute
                // refreshes it regardless.
                String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                SharedPreferences shared = getApplicationContext().getSharedPreferences("lastsync", 0); // 0 - for private mode
                SharedPreferences.Editor editor = shared.edit();

                editor.putString("lastdate", currentDateTimeString);
                editor.commit();

                // Removes the local database file named by the helper's DATABASE_NAME before the
                // image list is fetched again.
                deleteDatabase(homeactivityworkkchangeDBhelper.DATABASE_NAME);

                // imagedown fetches the names and then chains DownloadFileFromURL1, which opens
                // fullscreenplay when it finishes.
                new imagedown().execute("");

            }
        });
        lv = (ListView)findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        et.setTypeface(tf);
        // Counters and the "add" preference below are reset every time this screen is created.
        addcount=0;
        totallength1=0;
        gettingaddeddoccount=0;
        storingdocadded="0";

        SharedPreferences shareddata = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
        SharedPreferences.Editor editor = shareddata.edit();

        editor.putString("add","0");

        editor.commit();

        // Loads the slide list. The list view and the filter stay empty until its response
        // arrives.
        new approveddoctor().execute("");



        // Each text change refilters from the full arrays, not from the previous result, so
        // deleting characters widens the list again.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                // The lists are null until the first response arrives, so typing does nothing
                // until then.
                if (image_sort == null) {
                    return;
                }
                textlength = et.getText().toString().trim().length();
                try {
                    // Clearing in place keeps the same list objects that the adapter reads. The
                    // null check above is enough because ShowAllContent assigns image_sort after
                    // all the other lists.
                    image_sort.clear();
                    doctornamewithpincodearray.clear();
                    hosnamearray.clear();
                    docyoridarray.clear();
                    addressarray.clear();
                    oldlatarray.clear();
                    newlatarray.clear();
                    datetimearray.clear();
                    approvalarray.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Rebuilds the filtered lists from the full arrays on every change. Matching is a
                // case-insensitive substring test on the trimmed text. The length test skips
                // names shorter than the trimmed text. For example, typing "AB" keeps
                // "slab.jpg", and so does " ab ".
                for (int i = 0; i < doctornamewithpincode.length; i++) {
                    if (textlength <= doctornamewithpincode[i].length()) {
                        if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
                            // Copies one index from every full array, so the filtered lists stay
                            // the same length and aligned by position for bsAdapter.
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray.add(doctornamewithpincode[i]);
                            hosnamearray.add(hosname[i]);
                            docyoridarray.add(docyorid[i]);
                            addressarray.add(address[i]);
                            oldlatarray.add(oldlat[i]);
                            newlatarray.add(newlat[i]);
                            datetimearray.add(datetime[i]);
                            approvalarray.add(approval[i]);


                        }
                    }

                }

                // Installs a fresh adapter over the refilled lists so the list view redraws with
                // the new count.
                AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Dismissing the spinner here keeps its window from outliving the activity when the screen
        // closes while a request is still pending.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }



    /**
     * The arguments are not read. bsAdapter reads the activity's filtered list fields directly, so
     * the call only rebinds the list view to those fields.
     */
    public void AppendList(ArrayList<String> str,ArrayList<String> str1, ArrayList<Integer> img,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6
    ,ArrayList<String> str7,ArrayList<String> str8) {
        setListAdapter(new bsAdapter(this));
    }

    /**
     * Called through showDialog. Only progress_bar_type builds a dialog, a horizontal bar from 0
     * to 100 that cannot be cancelled; any other id yields null.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("File downloading");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Downloads every name in imagestoreurl that is not already in the folder, showing per-file
     * progress. It opens fullscreenplay when the loop ends.
     */
    class DownloadFileFromURL1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(progress_bar_type);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            for (int y = 0; y < totallength3; y++) {
                File imagename = visualidFile(imagestoreurl[y]);
                // Existing files are skipped, so repeated syncs only fetch new names. A null
                // result from visualidFile also skips the entry.
                if (imagename != null && !imagename.exists()) {

                    try {
                        Log.e("valueeee: ", imagestoreurl[y]);

                        // The remote address is the base URL, the uploads folder and the raw name,
                        // so name a.jpg becomes base + uploads/a.jpg.
                        URL url = new URL(mystring + "uploads/" + imagestoreurl[y]);
                        URLConnection conection = url.openConnection();
                        // The content length used for the percentage is -1 when the server sends
                        // none. The bytes themselves are read through a second stream opened by
                        // url.openStream().
                        conection.connect();
                        // this will be useful so that you can show a tipical 0-100% progress bar
                        int lenghtOfFile = conection.getContentLength();

                        // download the file
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);


                        OutputStream output = null;
                        // complete turns true only after every byte has been written and the
                        // output has been closed. The finally block uses it to decide whether to
                        // keep the file.
                        boolean complete = false;
                        try {
                        output = new FileOutputStream(imagename);

                        byte data[] = new byte[1024];

                        long total = 0;

                        // Reads 1 KB chunks until the end of the stream, publishing a percentage
                        // before each write.
                        while ((count = input.read(data)) != -1) {
                            // total is a long so that total * 100 cannot overflow for large files.
                            // For example, 512 bytes of a 2048-byte file gives 512 * 100 / 2048 =
                            // 25.
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                            // writing data to file
                            output.write(data, 0, count);
                        }

                        // flushing output
                        output.flush();

                        // closing streams
                        output.close();
                        complete = true;
                        input.close();
                        } finally {
                            try {
                                if (output != null) {
                                    output.close();
                                }
                            } catch (IOException ignored) {
                            }
                            // A partly written file is deleted. The exists check in the loop then
                            // fetches it again on the next sync instead of keeping a truncated
                            // image.
                            if (!complete) {
                                imagename.delete();
                            }
                            input.close();
                        }

                    } catch (Exception e) {
                        // A failure on one file is logged, and the loop continues with the next
                        // name; onPostExecute still runs afterward.
                        Log.e("Error: ", e.getMessage());
                    }
                }
            }

                return null;
        }

        /**
         * Resolves a name inside the zinniavisualid folder and returns null when the canonical
         * path leaves it. For example, "a.jpg" gives the folder's a.jpg, while "../x.jpg" resolves
         * outside the folder and is rejected. The trailing separator stops a folder named
         * zinniavisualid2 from passing the prefix test. IO errors also return null.
         */
        private File visualidFile(String name) {
            if (name == null) {
                return null;
            }
            try {
                File base = new File(Environment.getExternalStorageDirectory(), "zinniavisualid");
                File target = new File(base, name);
                String basePath = base.getCanonicalPath() + File.separator;
                if (!target.getCanonicalPath().startsWith(basePath)) {
                    return null;
                }
                return target;
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * Runs on the main thread with the value given to publishProgress. The bar restarts for
         * each file because the percentage is per file.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }


        /**
         * Runs once after the whole loop, whatever the individual downloads did. It closes the
         * bar, announces that the images are ready, refreshes the sync label from the stored
         * timestamp and opens fullscreenplay.
         */
        @Override
        protected void onPostExecute(String file_url) {
            dismissDialog(progress_bar_type);
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield, null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Image visualid is ready for display");
            text.setTypeface(tf);
            text.setTextColor(Color.parseColor("#FFFFFF"));

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();

            SharedPreferences shareddatee = getApplicationContext().getSharedPreferences("lastsync", 0); // 0 - for private mode
            String addeddatetime = shareddatee.getString("lastdate", "0");
            if(addeddatetime.equals("0"))
            {
                syncdate.setText("NO LAST SYNC DATE");

            }
            else
            {
                syncdate.setText("LAST SYNC DATE :"  + addeddatetime);
            }
            Intent intent = new Intent(visvieweslide.this, fullscreenplay.class);
            startActivity(intent);

        }

    }
    /**
     * Fetches the slide list and fills the full arrays and the filtered lists shown by the list
     * view.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(visvieweslide.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // doInBackground only enqueues a Volley request and returns at once. Volley delivers
            // the listeners on the main thread, so the arrays and views are changed there. The
            // spinner stays up until a listener dismisses it.
            String postorder = mystring + "slidewithimage.php";
            try {
                // Making the request.
                JsonArrayRequest postrequest = new JsonArrayRequest(postorder, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            // Every array, including listview_images, is reallocated to the
                            // response length, so indexes 0 to totallength1 - 1 are valid in all
                            // of them.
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
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject c = (JSONObject) response.get(i);
                                // All four values are read from the same imagevideoname key, so
                                // the name, title, id and address columns all show that one
                                // string. A missing key throws JSONException and ends in the catch
                                // branch below.
                                String locaddress = c.getString("imagevideoname");
                                String doctorname =c.getString("imagevideoname");
                                String locdocyorid = c.getString("imagevideoname");
                                String locationoption = c.getString("imagevideoname");

                                int imagearrayed=R.drawable.ic_launcher;

                                    listview_images[i]=imagearrayed;
                                    doctornamewithpincode[i]=doctorname;
                                    String doctordos=locdocyorid;
                                    // Values shorter than two characters get the placeholder
                                    // title. For example, "a" shows NO NAME, while "ab.png" shows
                                    // itself.
                                    if(doctordos.length()<2)
                                    {
                                        hosname[i]="NO NAME";
                                    }
                                    else
                                    {

                                        hosname[i]=doctordos;
                                    }

                                    docyorid[i]=locaddress;

                                    // Two line breaks are appended; bsAdapter later prefixes
                                    // "Address:".
                                    address[i]= locationoption+"\n\n";
                                    // On this screen the coordinate and approval columns are
                                    // empty, and the date column holds a fixed label.
                                    oldlat[i]= "";
                                    newlat[i]= "";
                                    datetime[i]= "Image slide";
                                    approval[i]= "";

                                }


                            // An empty list dismisses the spinner and then closes the screen after
                            // the toast.
                            if (totallength1 == 0) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield, null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("No product has been found...");

                                text.setTypeface(tf);

                                text.setTextColor(Color.parseColor("#FFFFFF"));

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();
                                finish();
                            } else {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            // On a parse error the filtered lists remain unset, so the list view
                            // stays empty and the filter does nothing.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Check your internet connection");

                            text.setTypeface(tf);

                            text.setTextColor(Color.parseColor("#FFFFFF"));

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

                        // Network and HTTP failures reported by Volley land here. They only show a
                        // toast and close the spinner.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Check your internet connection");

                        text.setTypeface(tf);

                        text.setTextColor(Color.parseColor("#FFFFFF"));

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(postrequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Copies the arrays into ArrayLists because Arrays.asList returns a fixed-size list, and
         * the text watcher must clear these lists and add to them.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            image_sort= new ArrayList<Integer>();

            // Adds one icon per row, using the first slot. After the response, that slot holds the
            // launcher drawable like every other slot.
            for(int i=0;i<totallength1;i++)
            {
                image_sort.add(listview_images[0]);
            }

            setListAdapter(new bsAdapter(visvieweslide.this));
        }
    }

    /**
     * Re-reads the slide names for a sync and hands them to DownloadFileFromURL1.
     */
    class imagedown extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(visvieweslide.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Uses the same endpoint as approveddoctor but keeps only the imagevideoname values.
            String postorder = mystring + "slidewithimage.php";
            try {
                // Making the request.
                JsonArrayRequest postrequest = new JsonArrayRequest(postorder, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            totallength3 = response.length();
                            imagestoreurl= new String[totallength3];
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject c = (JSONObject) response.get(i);
                                String locaddress = c.getString("imagevideoname");

                                imagestoreurl[i]= locaddress;
                            }



                            // With no names the sync ends after a toast. No download dialog
                            // appears and fullscreenplay is not opened.
                            if (totallength3 == 0) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield, null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("No image has been found...");

                                text.setTypeface(tf);

                                text.setTextColor(Color.parseColor("#FFFFFF"));

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();

                            } else {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Check your internet connection");

                            text.setTypeface(tf);

                            text.setTextColor(Color.parseColor("#FFFFFF"));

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
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Check your internet connection");

                        text.setTypeface(tf);

                        text.setTextColor(Color.parseColor("#FFFFFF"));

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(postrequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {

            // The spinner is closed before the download task shows its own progress dialog.
            mProgressDialog.dismiss();
            new DownloadFileFromURL1().execute("");
        }
    }
    /**
     * Fetches slide rows for productttid and countofproductid and inserts each one into table
     * eselidetable123456 of the helper's database.
     */
    class checkingserver extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(visvieweslide.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The query values are appended as they stand to a fixed server address.
            String postorder ="http://server.example/srp/gettingproductslideforlocal.php?productid="+productttid+"&valuee="+countofproductid;
            try {
                // Making the request.
                JsonArrayRequest postrequest = new JsonArrayRequest(postorder, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            totallength2 = response.length();

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject c = (JSONObject) response.get(i);
                                String idddd = c.getString("id");
                                String doctorid = c.getString("productid");
                                String managerid = c.getString("managerid");
                                String heading = c.getString("heading");
                                String imageee = c.getString("imagevideoname");
                                String content1 = c.getString("content1");
                                String content2 = c.getString("content2");
                                String content3 = c.getString("content3");

                                // A helper and a writable database are obtained for each row
                                // before the insert.
                                mHelper=new homeactivityworkkchangeDBhelper(visvieweslide.this);
                                dataBase = mHelper.getWritableDatabase();
                                final ContentValues ship = new ContentValues();

                                // The server's id goes into the autoid column; the other keys map
                                // to columns of the same name.
                                ship.put("autoid", idddd);
                                ship.put("productid", doctorid);
                                ship.put("managerid", managerid);
                                ship.put("heading", heading);
                                ship.put("imagevideoname", imageee);
                                ship.put("content1", content1);
                                ship.put("content2", content2);
                                ship.put("content3", content3);


                                dataBase.insert("eselidetable123456", null, ship);

                            }

                            // Zero rows shows a toast. Otherwise the spinner is closed before
                            // ShowAllContent runs.
                            if (totallength2 == 0) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield, null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("No slide has been found...");

                                text.setTypeface(tf);
                                text.setTextSize(16);
                                text.setTextColor(Color.parseColor("#FFFFFF"));

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();
                            } else {
                                mProgressDialog.dismiss();
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Problem with internet...");

                            text.setTypeface(tf);
                            text.setTextSize(16);
                            text.setTextColor(Color.parseColor("#FFFFFF"));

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
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Problem with internet...");

                        text.setTypeface(tf);

                        text.setTextColor(Color.parseColor("#FFFFFF"));

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(postrequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
        }

    }
    /**
     * Renders the filtered lists. Every list is kept the same length, so a position that is valid
     * for the names list is valid for all of them.
     */
    public class bsAdapter extends BaseAdapter {

        Activity cntx;
        public bsAdapter(Activity context) {
            cntx = context;
        }
        @Override
        public int getCount() {
            // The count follows the filtered names list, so the number of rows changes as the
            // filter text changes.
            return doctornamewithpincodearray.size();
        }
        @Override
        public Object getItem(int arg0) {

            return doctornamewithpincodearray.get(arg0);
        }
        @Override
        public long getItemId(int arg0) {
            // The row id is the position within the current filtered list, not an id from the
            // server.
            return arg0;
        }
        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            // A new row is inflated on every call; the recycled view argument is not reused.
            LayoutInflater inflater = cntx.getLayoutInflater();
            View row;

            row = inflater.inflate(R.layout.visvieweslideadapter, null);
            TextView desc,doctorid,hospitalname,address,oldlatlong,newlatlong,datetimeofedit,oldlocname;
            TextView img=(TextView)row.findViewById(R.id.editch);

            img.setTypeface(tf);
            hospitalname = (TextView) row.findViewById(R.id.hospitalname);

            doctorid=(TextView)row.findViewById(R.id.doctorid);

            desc = (TextView) row.findViewById(R.id.doctorname);

            address=(TextView) row.findViewById(R.id.address);

            oldlatlong=(TextView) row.findViewById(R.id.oldlat);

            newlatlong=(TextView) row.findViewById(R.id.oldlong);

            datetimeofedit=(TextView) row.findViewById(R.id.datetime);

            oldlocname=(TextView) row.findViewById(R.id.oldlocation);

            hospitalname.setTypeface(tf);
            doctorid.setTypeface(tf);
            desc.setTypeface(tf);
            address.setTypeface(tf);
            oldlatlong.setTypeface(tf);
            newlatlong.setTypeface(tf);
            datetimeofedit.setTypeface(tf);
            oldlocname.setTypeface(tf);


            ImageView imageview = (ImageView) row.findViewById(R.id.imageview);

            // The hospitalname view shows the name, and the doctorname view shows hosname, which
            // is the same string or NO NAME.
            hospitalname.setText(""+doctornamewithpincodearray.get(position));

            desc.setText(""+hosnamearray.get(position));



                // docyorid holds the same imagevideoname value as the name.
                doctorid.setText( docyoridarray.get(position) );

            // Shows the prefix, then the name followed by the two line breaks added when the
            // response was read.
            address.setText("Address:" + addressarray.get(position));

            // Both coordinate views receive the empty strings set for this screen.
            oldlatlong.setText(oldlatarray.get(position));

            newlatlong.setText(newlatarray.get(position));

            // Shows the fixed "Image slide" label stored for every row.
            datetimeofedit.setText(datetimearray.get(position));

            return (row);
        }
    }
}
