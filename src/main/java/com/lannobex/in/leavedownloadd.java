/*
 * Shows a searchable list of records fetched for the logged-in member, where tapping a row saves
 * that row's values to shared preferences and opens the next screen. onCreate starts the
 * approveddoctor task, which queues a Volley request. Its response fills parallel full-size
 * arrays, and ShowAllContent copies them into parallel filtered lists and installs a bsAdapter.
 * Typing in the search box rebuilds the filtered lists from the arrays and installs a new adapter.
 * Filtering does nothing until the first successful response has created the lists.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps two parallel data sets: the arrays hold every record from the server at one shared index,
 * and the ArrayLists hold the rows currently shown after filtering, also at one shared index.
 */
public class leavedownloadd extends ListActivity {
ProgressDialog mProgressDialog;
Typeface tf;
/**
 * Holds one drawable id per shown row and stays the same length as the filtered lists. It is null
 * until ShowAllContent runs, and the search listener checks that to know whether data has arrived.
 */
private ArrayList<Integer>image_sort;
private Calendar cal;
private int day;
private int month;
private int year;
String mystring,jsonResponse;
/**
 * Full result set, all sized to the response length and filled at the same index i in the response
 * callback.
 */
private String [] doctornamewithpincode ,
				 hosname , docyorid ,address,oldlat,newlat,datetime,approval ;
/**
 * Filtered view of the arrays above. The adapter reads these fields directly, so they must be
 * refilled before a new adapter is set.
 */
private ArrayList<String> doctornamewithpincodearray ,
                          hosnamearray , docyoridarray ,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
/**
 * Replaced in the response callback by an array sized to the response, so it always matches the
 * record count afterwards.
 */
private int[] listview_images={
        R.drawable.ic_launcher,
        R.drawable.ic_launcher,
        R.drawable.ic_launcher,
        R.drawable.ic_launcher,
        R.drawable.ic_launcher
};
    private ListView lv;
    private EditText et;
    String updatedoctid;
    String datetoserver="";
    String fontPath="fonts/Smoolthan Bold.otf";
    /**
     * Number of records in the last response. ShowAllContent uses it to size image_sort.
     */
    int totallength1=0;
    /**
     * Trimmed length of the search text, used to skip names shorter than the query.
     */
    int textlength=0;
    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                  WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen
    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
    setContentView(R.layout.approvalforreplaymanager);
    // Base address prefix from resources. The request URL is built by appending the endpoint and
    // member id to it.
    mystring=getResources().getString(R.string.linkfo);
    //getting current date...
    cal = Calendar.getInstance();
      day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
    tf=Typeface.createFromAsset(getAssets(), fontPath);
    lv=(ListView)findViewById(android.R.id.list);
  
    et=(EditText)findViewById(R.id.EditText01);
    et.setTypeface(tf);
       
     // Loading runs before the listener is attached, but results arrive asynchronously, so the
     // guard in onTextChanged covers typing before data exists.
     new approveddoctor().execute("");
     //edit text change listener
     et.addTextChangedListener(new TextWatcher() 
     {
      @Override 
      public void onTextChanged(CharSequence s, int start, int before,  int count)
      { 
    	  // The filter is recomputed from the full arrays on every keystroke, so deleting
    	  // characters widens the result again.
    	  textlength=et.getText().toString().trim().length();
          if (image_sort == null) {
              return;
          }
          // Clears all filtered lists together so they stay index-aligned before refilling.
          image_sort.clear();
          doctornamewithpincodearray.clear();
          hosnamearray.clear();
          docyoridarray.clear();
          addressarray.clear();
        oldlatarray.clear();
          newlatarray.clear();
          datetimearray.clear();
          approvalarray.clear();
         
      	// Walks the full arrays and copies a record's values into every filtered list at once,
      	// keeping them aligned.
      	for(int z=0;z<doctornamewithpincode.length;z++)
         {
         // A name shorter than the trimmed query cannot contain it, so it is skipped before the
         // substring test.
         if (textlength <= doctornamewithpincode[z].length())
         {  
         // Case-insensitive substring match on the trimmed query. For example, "ra" matches "Ravi
         // 600001" but not "Kumar", and an empty query matches every record.
         if(doctornamewithpincode[z].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
         {
          image_sort.add(listview_images[z]);
          doctornamewithpincodearray.add(doctornamewithpincode[z]);
          hosnamearray.add(hosname[z]);
          docyoridarray.add(docyorid[z]);
          addressarray.add(address[z]);
          oldlatarray.add(oldlat[z]);
         newlatarray.add(newlat[z]);
          datetimearray.add(datetime[z]);
          approvalarray.add(approval[z]);
         }
         }
         }
      	// Rebuilds the adapter over the just-refilled field lists so the ListView redraws with the
      	// filtered rows.
      	AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

      }     
      public void beforeTextChanged(CharSequence s, int start, int count, int after) 
      { 
      } 
      public void afterTextChanged(Editable s) 
      { 
      }     
     });
    
    
    
    
}


/**
 * Sets a fresh bsAdapter on the list. The adapter reads the activity's filtered list fields, not
 * these arguments.
 */
public void AppendList(ArrayList<String> str, ArrayList<String> str1,ArrayList<Integer>str3,
						ArrayList<String> str4, ArrayList<String> str5,ArrayList<String> str6, ArrayList<String> str7,
        ArrayList<String> str8, ArrayList<String> str9) {
              setListAdapter(new bsAdapter(this));
              
}


/**
 * Adapter whose row count and contents come from the activity's filtered lists, so it must only be
 * created after those lists exist.
 */
public class bsAdapter extends BaseAdapter {
              
              
	Activity cntx;
              public bsAdapter(Activity con) {
                  cntx=con;
              }

              /**
               * Row count follows the name list, which is the same length as every other filtered
               * list.
               */
              public int getCount() {
                  return doctornamewithpincodearray.size();
              }

              public Object getItem(int position) {
                  return doctornamewithpincodearray.get(position);
              }

              public long getItemId(int position) {
                  return position;
              }

              //display option....
              public View getView(final int position, View convertView, ViewGroup parent) {
                  LayoutInflater inflater=cntx.getLayoutInflater();
                  
                  // Inflates a new row view on every call without reusing convertView.
                  View rowView=inflater.inflate(R.layout.approvalfornewadaptermanager, null);
                  TextView txtTitle = (TextView) rowView.findViewById(R.id.hospitalname);
                  TextView txtTitle2= (TextView) rowView.findViewById(R.id.doctorid);
                  TextView txtTitle1= (TextView) rowView.findViewById(R.id.doctorname);
                  TextView txtTitle3 = (TextView) rowView.findViewById(R.id.address);
                  TextView txtTitle4 = (TextView) rowView.findViewById(R.id.oldlat);
                  TextView txtTitle5 = (TextView) rowView.findViewById(R.id.oldlong);
                  TextView txtTitle6 = (TextView) rowView.findViewById(R.id.datetime);
                  TextView leave = (TextView) rowView.findViewById(R.id.oldlocation);
                  
                  
                  
                  
                  
            	  txtTitle.setTypeface(tf);
            	  txtTitle2.setTypeface(tf);
            	  txtTitle1.setTypeface(tf);
            	  txtTitle3.setTypeface(tf);
            	  txtTitle4.setTypeface(tf);
            	  txtTitle5.setTypeface(tf);
            	  txtTitle6.setTypeface(tf);
            	  leave.setTypeface(tf);
            	  
            	  // Records the tapped row's id in updatedoctid.
            	  leave.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          updatedoctid=""+docyoridarray.get(position);
                      }
                  });
                  
                  
                  ImageView imageView = (ImageView) rowView.findViewById(R.id.imageview);
                  txtTitle.setText(""+doctornamewithpincodearray.get(position));
                  txtTitle1.setText("HOS NAME:"+hosnamearray.get(position));
                  txtTitle2.setText(docyoridarray.get(position));
                  txtTitle3.setText(""+addressarray.get(position));
                  txtTitle4.setText(approvalarray.get(position));
                  txtTitle5.setText(newlatarray.get(position));
                  txtTitle6.setText(datetimearray.get(position));
                  
                  
                
                  
                  
                  
                  
                  // Tapping the row's leave text saves this row's values and opens
                  // overallleavedownload. position is final so each row's listener captures its
                  // own index.
                  leave.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          sMemberID=addressarray.get(position);
                          SharedPreferences replaymanreid = getApplicationContext().getSharedPreferences("pobrep",
                                  Context.MODE_PRIVATE);
                          SharedPreferences.Editor replaymanageridkey = replaymanreid.edit();
                          // The address-list entry for this row is stored under the key repidpass.
                          replaymanageridkey.putString("repidpass", sMemberID);
                          // commit writes synchronously, so the values are stored before the next
                          // activity starts and reads them.
                          replaymanageridkey.commit();
                          SharedPreferences replaymanrename = getApplicationContext().getSharedPreferences("repnameeep",
                                  Context.MODE_PRIVATE);
                          SharedPreferences.Editor replaymanagername = replaymanrename.edit();
                          replaymanagername.putString("repnameeepname",""+doctornamewithpincodearray.get(position));
                          replaymanagername.commit();
                          Intent replay_intent=new Intent(leavedownloadd.this,overallleavedownload.class);
                          startActivity(replay_intent);
                      }
                  });
                 return rowView;
              }
          }
     
    /**
     * Last value saved by a row click, kept on the activity between clicks.
     */
    String sMemberID="";

    /**
     * Shows a blocking spinner and queues the network request. The spinner stays up until one of
     * the Volley callbacks dismisses it, not when doInBackground returns.
     */
    class approveddoctor extends AsyncTask<String,String,String>{
  	  @Override
        protected void onPreExecute()
        {
        	super.onPreExecute();
        	mProgressDialog = new ProgressDialog(leavedownloadd.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot interact with the screen while the request is
            // pending.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        	
        }
  	@Override
      protected String doInBackground(String...arg0)
      {
    SharedPreferences profile = getApplicationContext().getSharedPreferences("logcheck",
              Context.MODE_PRIVATE);
      // Member id saved at login. If none is stored, "0" is sent.
      String Memberid = profile.getString("storeid", "0");
      String url=mystring+"managernameview.php?id="+Memberid;  
      try{
      	         // Volley delivers the listener and error callbacks on the main thread, which is
      	         // why they can build toasts, dismiss the dialog and set the adapter directly.
      	         JsonArrayRequest  mJsonObjectRequest= new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
      	        @Override
      	        public void onResponse(JSONArray response) {
      	          // Process the JSON
      	          try {
      	        	String id="",rep_name="",mobile_num="",area="",city="",own_name="",users_type ="";
      	                  jsonResponse="";
      	                    // Every full-size array is reallocated to the response length, so
      	                    // stale data from an earlier load is replaced rather than merged.
      	                    totallength1=response.length();
      	                doctornamewithpincode = new String[totallength1];
      	                hosname = new String[totallength1];
      	                docyorid =new String [totallength1];
      	                address =new String [totallength1];
      	              oldlat=new String [totallength1];
                        newlat =new String [totallength1];
                        datetime =new String [totallength1];
                        approval =new String [totallength1];
      	            listview_images=new int [totallength1];
      	      
      	        // Loop through the array elements
      	              for(int i=0;i<response.length();i++){
      	                // Get current json object
      	                   JSONObject student = (JSONObject) response.get(i);

                 // Get the current student (json object) data
                 id =student.getString("id");
      		  		rep_name =student.getString("rep_name");
      		  		mobile_num =student.getString("id");
                       area=student.getString("id");
                       city=student.getString("id");
                       own_name=student.getString("id");
                       users_type=student.getString("id");
                      // Each record gets the same launcher icon.
                      listview_images[i]=R.drawable.ic_launcher;
                       doctornamewithpincode[i]=rep_name;
                          // Values shorter than two characters are shown as "NO NAME". For
                          // example, "7" becomes "NO NAME" while "12" is kept.
                          if(mobile_num.length()<2){
                              hosname[i]="NO NAME";
                          }
                          else{
                              hosname[i]=mobile_num;
                          }
                          docyorid[i]=id;
                       address[i]=area;
                       oldlat[i]=own_name;
                       newlat[i]=city;
                        // Values shorter than three characters are replaced by a placeholder. For
                        // example, "42" becomes "No date and time" while "123" is kept.
                        if(users_type.length()<3){
                            datetime[i]="No date and time";
                        }
                        else {
                            datetime[i] = users_type;
                        }
                     
                     approval[i]=area;
                                       
      	              }
                      //no details found
                      if(totallength1==0){
                          // An empty array shows a custom toast, dismisses the spinner and closes
                          // the activity, so ShowAllContent never runs and the list fields stay
                          // null.
                          Context context = getApplicationContext();
                          View v1 = getLayoutInflater().inflate(R.layout.fillallfield,null);
                          TextView textfield_id=(TextView)v1.findViewById(R.id.textView1);
                          textfield_id.setText("No details has been found...");
                          textfield_id.setTypeface(tf);
                          textfield_id.setTextColor(Color.WHITE);
                          Toast toast = new Toast(context);
                          toast.setView(v1);
                          toast.setGravity(Gravity.BOTTOM, 0, 0);
                          toast.setDuration(1000);
                          toast.show();
                          mProgressDialog.dismiss();
                      leavedownloadd.this.finish();
                      }else {
                          ShowAllContent();
                      }


      	          } 
      	          
      	          catch (JSONException e) {
                      // A malformed record shows the same style of toast and dismisses the
                      // spinner. The activity stays open with no adapter, and search stays inert
                      // because image_sort is still null.
                      Context context = getApplicationContext();
                      View v1 = getLayoutInflater().inflate(R.layout.fillallfield,null);
                      TextView textfield_id=(TextView)v1.findViewById(R.id.textView1);
                      textfield_id.setText("Problem with internet...");
                      textfield_id.setTypeface(tf);
                      textfield_id.setTextColor(Color.WHITE);
                      Toast toast = new Toast(context);
                      toast.setView(v1);
                      toast.setGravity(Gravity.BOTTOM, 0, 0);
                      toast.setDuration(1000);
                      toast.show();
                      mProgressDialog.dismiss();
      	          }
      	        }
      	      },
      	          new Response.ErrorListener() {
      	              @Override
      	              public void onErrorResponse(VolleyError error) {
                            // Network or server failure is reported the same way as a parse error,
                            // and the screen stays without a list.
                            Context context = getApplicationContext();
                            View v1 = getLayoutInflater().inflate(R.layout.fillallfield,null);
                            TextView textfield_id=(TextView)v1.findViewById(R.id.textView1);
                            textfield_id.setText("Problem with internet...");
                            textfield_id.setTypeface(tf);
                            textfield_id.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(v1);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
      	              }
      	          }
      	      );

              // Hands the request to the app-wide Volley queue. The actual network work happens on
              // Volley's threads, not this task's.
              AppController.getInstance().addToRequestQueue(mJsonObjectRequest);
      	}
      catch (Exception e) {
          System.out.println("Exception : "+e.getMessage());

      }

            
          // Returns at once after queuing. No onPostExecute is defined, so all UI work happens in
          // the Volley callbacks.
          return null;
      }
        
        /**
         * Runs only after a non-empty response. It turns the full arrays into the initial
         * unfiltered lists and shows them.
         */
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();
             // Wraps each array in a new ArrayList because Arrays.asList returns a fixed-size
             // list, and the search listener needs to clear and re-add.
             doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            image_sort = new ArrayList<Integer>();
    		// Fills image_sort with one entry per record so its length matches the other lists, as
    		// the search listener expects.
    		for(int i=0;i<totallength1;i++){
    		image_sort.add(listview_images[0]);
    		}

            // Showing the adapter here and creating image_sort above enables the search listener
            // from this point on.
            setListAdapter(new bsAdapter(leavedownloadd.this));
        }
    }


    
	@Override
	protected void onDestroy() {
		// Dismisses a still-visible spinner, for example when the activity closes before a
		// callback arrives, so the dialog window does not outlive the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
