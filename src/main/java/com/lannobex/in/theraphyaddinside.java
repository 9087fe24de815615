/*
 * Lets the user attach a composition entry to the therapy chosen on the list screen and stores
 * that entry locally. onCreate shows the therapy name saved under "name" in the "theraphyname"
 * preferences as the heading. It then starts sectionretrieve1, which queues a network request for
 * the list of compositions. The response fills parallel name and id arrays and a list of maps, and
 * ShowAllContent binds that list to the auto-complete field. The enter button checks the five
 * inputs, inserts one row into particulartheraphyaddtable through particularthraphyadd, and moves
 * on to the composition display screen.
 */
package com.lannobex.in;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class theraphyaddinside extends Activity
{
    /**
     * Created in onCreate and again on each save; every save opens a writable database from it and
     * closes it right after the insert.
     */
    private particularthraphyadd mHelper;
    private SQLiteDatabase dataBase;
    TextView heading;
    Button btnenter;
    String mystring;
    CustomAutoCompleteTextView prescribe;
    EditText brandname,companyname,qty,value;
    String jsonResponse;
    String urlJsonArry;
    ProgressDialog mProgressDialog;
    /**
     * Filled index for index from the server array: patienttypearray[i] holds a composition name
     * and patienttypeidarray[i] holds its id, and both are sized to the response length.
     */
    String[] patienttypearray,patienttypeidarray;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    /**
     * One map per composition, with key "txt" for the name and key "cur" for the id; the adapter
     * displays only "txt".
     */
    List<HashMap<String, String>> aList;
    /**
     * Length of the latest response; zero selects the "nothing found" toast instead of binding the
     * adapter.
     */
    int totallength=0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.insidetheraphyadd);
        // Base server address; sectionretrieve1 appends the script name to it.
        mystring = getResources().getString(R.string.linkfo);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        heading=(TextView)findViewById(R.id.heading);
        btnenter=(Button)findViewById(R.id.btnenter);
        prescribe=(CustomAutoCompleteTextView)findViewById(R.id.prescribe);
        mHelper = new particularthraphyadd(theraphyaddinside.this);
        brandname=(EditText)findViewById(R.id.brandname);
        companyname=(EditText)findViewById(R.id.companyname);
        qty=(EditText)findViewById(R.id.qty);
        value=(EditText)findViewById(R.id.value);

        brandname.setTypeface(tf);
        companyname.setTypeface(tf);
        qty.setTypeface(tf);
        value.setTypeface(tf);

        SharedPreferences name = getApplicationContext()
                .getSharedPreferences("theraphyname", 0); // 0 - for private mode
        // Written by the list screen's add and view buttons before they open a screen; if nothing
        // was saved, the heading shows "0".
        String namee=name.getString("name","0");

        prescribe.setTypeface(tf);
        heading.setTypeface(tf);
        // The heading also serves as data: the save handler reads the therapy name back from this
        // view and stores it in column "first".
        heading.setText(""+namee);

        // The download starts as soon as the screen opens. Until it succeeds, the auto-complete
        // field offers no suggestions, but typing still works.
        new sectionretrieve1().execute("");

        btnenter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each check is true for an empty field. Only an exactly empty string counts as
                // missing, so a field of spaces passes. All five fields must be filled: for
                // example, with qty blank and the other four filled, control goes to the else
                // branch and nothing is saved.
                boolean check1=prescribe.getText().toString().equals("");
                boolean check2=brandname.getText().toString().equals("");
                boolean check3=companyname.getText().toString().equals("");
                boolean check4=qty.getText().toString().equals("");
                boolean check5=value.getText().toString().equals("");
                if(check1==false && check2==false && check3==false && check4==false && check5==false)
                {
                    // A fresh helper and writable database for each save, closed right after the
                    // insert, so no connection stays open while the next screen runs.
                    mHelper = new particularthraphyadd(theraphyaddinside.this);
                    dataBase = mHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    // Columns in order: first is the therapy name from the heading, second the
                    // composition text, then brand, company, quantity and value, all stored as the
                    // typed text.
                    contentValues.put("first", heading.getText().toString());
                    contentValues.put("second", prescribe.getText().toString());
                    contentValues.put("third", brandname.getText().toString());
                    contentValues.put("fourth", companyname.getText().toString());
                    contentValues.put("fifth", qty.getText().toString());
                    contentValues.put("sixth", value.getText().toString());
                    dataBase.insert("particulartheraphyaddtable", null, contentValues);
                    dataBase.close();
                    Context context = getApplicationContext();

                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                    TextView textView2 = (TextView) customToastroot.findViewById(R.id.textView1);
                    textView2.setText("Added successfully...");
                    textView2.setTypeface(tf);
                    textView2.setTextColor(Color.WHITE);

                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1 * 1000);
                    customtoast.show();

                    // Finishing after starting the display screen takes this form off the back
                    // stack, so pressing back there does not return to the filled form.
                    Intent in = new Intent(theraphyaddinside.this, particularcompostiondisplay.class);
                    startActivity(in);
                    finish();
                }
                else
                {
                    Context context = getApplicationContext();

                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                    TextView textView2 = (TextView) customToastroot.findViewById(R.id.textView1);
                    textView2.setText("Please fill all field...");
                    textView2.setTypeface(tf);
                    textView2.setTextColor(Color.WHITE);

                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1 * 1000);
                    customtoast.show();

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing when the activity is destroyed, for example while
        // loading, is dismissed here so its window does not outlive the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Has no onPostExecute: the progress dialog shown in onPreExecute is dismissed by whichever
     * Volley callback fires.
     */
    class sectionretrieve1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancellable, so the dialog stays up until a response or an error arrives; each
            // callback path below dismisses it.
            mProgressDialog = new ProgressDialog(theraphyaddinside.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // doInBackground only builds and enqueues the request and returns null at once, long
            // before the response arrives.
            urlJsonArry = mystring+ "listofcompostionfor.php";
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response)
                            {
                                try {
                                    jsonResponse = "";

                                    // Example: the response
                                    // [{"composition_id":"7","composition":"Abc"}] gives
                                    // totallength 1, patienttypearray {"Abc"}, patienttypeidarray
                                    // {"7"} and aList [{txt=Abc, cur=7}].
                                    totallength = response.length();
                                    patienttypearray = new String[totallength];
                                    patienttypeidarray = new String[totallength];
                                    aList = new ArrayList<HashMap<String, String>>();

                                    for (int i = 0; i < response.length(); i++)
                                    {
                                        JSONObject person = (JSONObject) response.get(i);
                                        // getString throws JSONException when either key is
                                        // missing. That goes to the catch below, which shows the
                                        // internet message even though the request itself
                                        // succeeded.
                                        String check8 = person.getString("composition_id");
                                        String check7 = person.getString("composition");

                                        patienttypearray[i] = check7;
                                        patienttypeidarray[i] = check8;

                                        HashMap<String, String> hm = new HashMap<String, String>();
                                        hm.put("txt", patienttypearray[i]);
                                        hm.put("cur", patienttypeidarray[i]);
                                        aList.add(hm);

                                    }

                                    // An empty array is a valid response. The dialog is dismissed
                                    // here, and the auto-complete keeps whatever adapter it
                                    // already had, none on the first load.
                                    if (totallength == 0)
                                    {
                                        Context context = getApplicationContext();

                                        LayoutInflater inflater = getLayoutInflater();

                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                        TextView textView2 = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView2.setText("No compostion has been found...");
                                        textView2.setTypeface(tf);
                                        textView2.setTextColor(Color.RED);

                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1 * 1000);
                                        customtoast.show();

                                        mProgressDialog.dismiss();
                                    }
                                    else
                                    {
                                        // ShowAllContent dismisses the dialog itself, so this
                                        // branch has no dismiss call.
                                        ShowAllContent();
                                    }
                                } catch (JSONException e)
                                {
                                    Context context = getApplicationContext();

                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                    TextView textView2 = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView2.setText("Problem with internet...");
                                    textView2.setTypeface(tf);
                                    textView2.setTextColor(Color.RED);

                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1 * 1000);
                                    customtoast.show();

                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached when Volley reports a failed request; the user sees the same
                        // message as for a malformed response.
                        Context context = getApplicationContext();

                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView textView2 = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView2.setText("Problem with internet...");
                        textView2.setTypeface(tf);
                        textView2.setTextColor(Color.RED);

                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1 * 1000);
                        customtoast.show();

                        mProgressDialog.dismiss();
                    }
                });
                // Hands the request to AppController's queue; the listeners above run later, once
                // the request completes or fails.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // Catches only exceptions thrown while building or enqueuing the request; failures
                // of the request itself go to onErrorResponse.
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();
            String[] from = {"txt"};
            int[] to = {R.id.txt};

            // from and to copy each map's "txt" value into the R.id.txt view of a
            // compostiontypeitem row, so suggestions show composition names while the "cur" id
            // stays unused in aList.
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.compostiontypeitem, from, to);
            OnItemClickListener listener = new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {

                }
            };

            prescribe.setOnItemClickListener(listener);
            prescribe.setAdapter(adapter);
        }
    }
}
