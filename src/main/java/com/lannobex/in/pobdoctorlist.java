/*
 * Loads the doctors linked to the logged-in user from a JSON web service, shows them in a list
 * that can be filtered by typing, and opens the booking screen for a tapped doctor. onCreate
 * starts the approveddoctor task, which shows a spinner and queues a Volley request. Its response
 * fills parallel String arrays, one index per doctor, and ShowAllContent copies them into matching
 * ArrayLists and sets a bsAdapter. The TextWatcher set in onResume rebuilds those lists from the
 * arrays on each edit. All arrays and lists must stay the same length and index-aligned, because
 * the adapter reads every list by the same position.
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
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobdoctorlist extends ListActivity {
    /**
     * Full data of the last response, kept untouched by filtering; index i in every String array
     * here refers to the same doctor.
     */
    private String[] doctornamewithpincode;
    /**
     * Filtered view of the array above; the adapter's row count comes from this list, and the
     * watcher clears and refills it on each edit.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private String[] hosname;
    private ArrayList<String> hosnamearray;
    private String[] docyorid;
    private ArrayList<String> docyoridarray;
    private String[] address;
    private ArrayList<String> addressarray;
    private String[] oldlat;
    private ArrayList<String> oldlatarray;
    private String[] newlat;
    private ArrayList<String> newlatarray;
    private String[] datetime;
    private ArrayList<String> datetimearray;
    private String[] approval;
    private ArrayList<String> approvalarray;
    private ArrayList<Integer> image_sort;
    /**
     * Placeholder icon ids; the response handler replaces this with a new array sized to the
     * number of doctors.
     */
    private int[] listview_images = {
            R.drawable.ic_launcher, 
            R.drawable.ic_launcher, 
            R.drawable.ic_launcher, 
            R.drawable.ic_launcher, 
            R.drawable.ic_launcher};
	private EditText et;
	private TextWatcher searchWatcher;
	private ListView lv;
	Button send;
	/**
	 * Loaded into tf in onResume; tf is applied to every row's text views and to the toast
	 * messages.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Number of doctors in the last response; a value of 0 takes the "No doctor has been found"
	 * path instead of showing the list.
	 */
	int totallength1 = 0;
	String storingdocadded = "0";
	String jsonResponse;
	ProgressDialog mProgressDialog;
	String mystring;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Android framework requires requestWindowFeature to be called before setContentView,
		// so this order must be kept.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.pobdoctlistview);
		// Base URL that doInBackground puts in front of the service script name.
		mystring= getResources().getString(R.string.linkfo);
		new approveddoctor().execute("");
	}

	// Appending the list with results ...
		
		public void AppendList(final ArrayList<String> spacecraftnames, 
				                final ArrayList<String> spacecrafttype, 
				                final ArrayList<Integer> images, 
				                final ArrayList<String> deviceid,
				                final ArrayList<String> macadds,
				                final ArrayList<String> iosnames,
				                final ArrayList<String> reddevices,
				                final ArrayList<String> status,
				                final ArrayList<String> pendinger
				                ) {
			// A new bsAdapter is set each time; it reads the field lists directly, and these are
			// the same list objects the watcher passes in.
			setListAdapter(new bsAdapter((Activity) pobdoctorlist.this));
		}
		
		@Override
	    protected void onResume() {
	    	super.onResume();
	    	tf = Typeface.createFromAsset(getAssets(), fontPath);	    	
	    	lv = (ListView) findViewById(android.R.id.list);
	    	et = (EditText) findViewById(R.id.EditText01);
	    	send = (Button) findViewById(R.id.send);
	    	// These counters are reset on every resume, not only on first start.
	    	totallength1 = 0;
	    	gettingaddeddoccount = 0;
	    	storingdocadded = "0";
	    	
			// Removing the previous watcher first keeps repeated resumes from stacking several
			// watchers that would each rebuild the list.
			if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
			searchWatcher = new TextWatcher()  {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// The trimmed length is taken, as the match uses the trimmed text. Entries
					// shorter than that are skipped before the substring check.
					textlength = et.getText().toString().trim().length();
					// All nine lists are cleared together so that position i still refers to one
					// doctor in each of them after the rebuild.
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					// Example: typing " rao " trims to "rao" (length 3); "Rao(560001)" is long
					// enough and contains "rao", so it is kept, while "Iyer(560002)" is dropped.
					// The pincode is part of the text, so typing digits filters by pincode.
					for (int i = 0; i < doctornamewithpincode.length; i++) {
						if (textlength <= doctornamewithpincode[i].length()) {
							if(doctornamewithpincode[i].toLowerCase().contains(
									et.getText().toString().toLowerCase().trim())) {
								// The icon is taken from the same index i, which keeps image_sort
								// aligned with the other lists.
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
					AppendList(doctornamewithpincodearray, hosnamearray, 
							image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				}

				@Override
				public void afterTextChanged(Editable s) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

			};
			et.addTextChangedListener(searchWatcher);
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog here keeps a still-showing spinner from outliving its activity
		// window when the screen closes mid-load.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * A null text or searchWord is treated as an empty string, and an empty search word matches
	 * any text. Example: contains("Dr Rao", "RAO") is true, and contains(null, "a") is false.
	 */
	public boolean contains(String text, String searchWord) {
		if (text == null) {
			text = "";
		}
		if (searchWord == null) {
			searchWord = "";
		}
		return text.toLowerCase().contains(searchWord.toLowerCase());
	}
	
	private int textlength = 0;
	
	/**
	 * Builds one row per entry of the filtered lists, reading each list at the row's position.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity activity;
		
		public bsAdapter(Activity a) {
            activity = a;
        }

		@Override
		public int getCount() {
			// The count follows the filtered list, so it shrinks and grows as the search text
			// changes.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return doctornamewithpincodearray.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row id is just its position in the current filtered list.
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A new row is inflated from the layout for every position requested.
			vi = activity.getLayoutInflater().inflate(R.layout.pobdoctoradapetr, null);

            final TextView doctorName = (TextView)vi.findViewById(R.id.hospitalname); 
            final TextView idofdoctor = (TextView)vi.findViewById(R.id.doctorid);
            final TextView doctornamesmall = (TextView)vi.findViewById(R.id.doctorname);
            final TextView address = (TextView)vi.findViewById(R.id.address);
            final TextView oldlat = (TextView)vi.findViewById(R.id.oldlat);
            final TextView oldlong = (TextView)vi.findViewById(R.id.oldlong);
            final TextView datetime = (TextView)vi.findViewById(R.id.datetime);
            final TextView oldlocation = (TextView)vi.findViewById(R.id.oldlocation);

            doctorName.setTypeface(tf);
            idofdoctor.setTypeface(tf);
            doctornamesmall.setTypeface(tf);
            address.setTypeface(tf);
            oldlat.setTypeface(tf);
            oldlong.setTypeface(tf);
            datetime.setTypeface(tf);
            oldlocation.setTypeface(tf);

            ImageView images=(ImageView)vi.findViewById(R.id.imageview); 

            // The name-with-pincode string is shown with a "Dr:" prefix, and the hospital name
            // with "Hos name-".
            doctorName.setText("Dr:"+doctornamewithpincodearray.get(position));
            doctornamesmall.setText("Hos name-"+hosnamearray.get(position));
            idofdoctor.setText(docyoridarray.get(position));
            address.setText("Address:"+addressarray.get(position));
            // The view named oldlat shows the doctor's "lat,long" pair, and the view named oldlong
            // shows the manager's pair from newlatarray.
            oldlat.setText(oldlatarray.get(position));
            oldlong.setText(newlatarray.get(position));
            datetime.setText(datetimearray.get(position));
            // Only the "POB" label is tappable, and position selects which doctor's id and name
            // are passed on.
            datetime.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// commit() writes synchronously, so the id and name are stored where pobbooking
					// reads them before it starts. This screen then closes.
					SharedPreferences editorpla = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
					SharedPreferences.Editor editor=editorpla.edit();
					editor.putString("drid", ""+docyoridarray.get(position));
					editor.putString("drname", ""+doctornamewithpincodearray.get(position));
					// The cheid key is removed in the same commit that stores the new doctor.
					editor.remove("cheid");
					editor.commit();
					Intent intent = new Intent(pobdoctorlist.this, pobbooking.class);
					startActivity(intent);
					finish();
				}
			});
	       return vi;
		}
	}
	int gettingaddeddoccount = 0;
	
	/* Doctor approved service call */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pobdoctorlist.this);
			
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the spinner stays until a response or an error arrives.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... strings) {
			SharedPreferences editorspse1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			
			// User id saved under "logcheck"; "0" is sent if no id has been stored.
			String retrivestomsg = editorspse1.getString("id", "0");
	        // Example: with a stored id of "12", the URL is the base URL followed by
	        // "repoveralldoctorsfroadd.php?pid=12".
	        String url = mystring+"repoveralldoctorsfroadd.php?pid="+retrivestomsg;
	       try {
	            JsonArrayRequest req = new JsonArrayRequest(url,
	                    new Response.Listener<JSONArray>() {
	                        @Override
	                        public void onResponse(JSONArray response) {
	                            try {
	                                jsonResponse = "";
	                                
	                                // All arrays are recreated at the response length, replacing
	                                // any earlier data.
	                                totallength1 = response.length();
	                                doctornamewithpincode=new String[totallength1];
	                                hosname=new String[totallength1];
	                                docyorid = new String[totallength1];
	                                address=new String[totallength1];
	                                
	                                oldlat=new String[totallength1];
	                                newlat=new String[totallength1];
	                                datetime=new String[totallength1];
	                                approval=new String[totallength1];
	                                listview_images = new int[totallength1];	                                
	                                
	                                for (int i = 0; i < response.length(); i++) {
	                                	
	                                JSONObject person = (JSONObject) response
	                                         .get(i);
	                                // getString throws JSONException when a key is missing, which
	                                // sends the whole response to the "Problem with internet..."
	                                // path.
	                                String id = person.getString("id");
	                                String name1 = person.getString("doctor_name");
	                                String pincode = person.getString("pincode");
	                                String urldocdocum = person.getString("doc_hospital_clinic_name");
	                                String doctor_type = person.getString("doctor_addrs");
	                                String devid = person.getString("doc_specific");
	                                // Day text shorter than 4 characters counts as absent.
	                                // Example: "" gives "No days specified", and "Mon,Wed" gives
	                                // "Days-Mon,Wed".
	                                if(devid.length()<4){
	                                	devid = "No days specified";
	                                }else{
	                                	devid = "Days-" + person.getString("doc_specific");
	                                }
	                                String times = person.getString("time_specific");
	                                // Time text shorter than 3 characters counts as absent.
	                                // Example: "" gives "No time specified", and "10AM" gives
	                                // "Time-10AM".
	                                if(times.length()<3){
	                                	times = "No time specified";
	                                }else{
	                                	times = "Time-" + person.getString("time_specific");
	                                }
	                                String aproved = person.getString("approvedby");
	                                // Only the exact string "0" means pending; any other value,
	                                // including an empty string, is shown as "Approved.".
	                                if(aproved.equals("0")){
	                                	aproved = "Pending...";
	                                }else{
	                                	aproved = "Approved.";
	                                }
	                                // Each coordinate pair is joined as "lat,long". Example:
	                                // "12.9" and "77.6" give "12.9,77.6".
	                                String manlat = person.getString("managerlat")+","+person.getString("managerlong");
	                                String drlatong = person.getString("dr_latitude")+","+person.getString("dr_longitude");
	                                
	                                listview_images[i] = R.drawable.ic_launcher; 
	                                // Example: doctor "Rao" with pincode "560001" becomes
	                                // "Rao(560001)". This is both the displayed name and the text
	                                // the search matches.
	                                doctornamewithpincode[i] = name1 +"("+pincode+")";
	                                // A hospital name shorter than 2 characters is replaced by "NO
	                                // NAME".
	                                if(urldocdocum.length()< 2){
	                                	hosname[i]="NO NAME";
	                                }else{
	                                	hosname[i]=urldocdocum;
	                                }
	                                docyorid[i]=id;
	                                // Street address, days line and time line are joined by
	                                // newlines, giving a three-line address cell.
	                                address[i] = doctor_type + "\n" + devid +"\n"+ times;
	                                
	                                oldlat[i] = drlatong;
	                                newlat[i] = manlat;
	                                String delimitedid = ","+id + ",";
	                                
	                                // Every row gets the label "POB", which is the tap target that
	                                // opens booking.
	                                datetime[i] = "POB";
	                                approval[i] = aproved;
	                            }
	                            // An empty array shows a toast, dismisses the spinner and closes
	                            // this screen without setting an adapter.
	                            if(totallength1 == 0){
	                            	Context context = getApplicationContext();
			    					LayoutInflater inflater = getLayoutInflater();
			    					View layout = inflater.inflate(R.layout.fillallfield, null);
	            		            TextView message = (TextView) layout.findViewById(R.id.textView1);
	            		            message.setText("No doctor has been found...");
	            		            message.setTypeface(tf);
	            		            message.setTextColor(Color.WHITE);

	            					// Toast...
	            					Toast toast = new Toast(context);
	            					toast.setView(layout);
	            					toast.setGravity(Gravity.BOTTOM, 0, 0);
	            					toast.setDuration(1000);

	            					toast.show();
	            					mProgressDialog.dismiss();
	            					finish();
	                            }else{
	                            	ShowAllContent();
	                            }
	                            } catch (JSONException e) {
	                            	Context context = getApplicationContext();
			    					LayoutInflater inflater = getLayoutInflater();
			    					View layout = inflater.inflate(R.layout.fillallfield, null);
	            		            TextView message = (TextView) layout.findViewById(R.id.textView1);
	            		            message.setText("Problem with internet...");
	            		            message.setTypeface(tf);
	            		            message.setTextColor(Color.WHITE);

	            					// Toast...
	            					Toast toast = new Toast(context);
	            					toast.setView(layout);
	            					toast.setGravity(Gravity.BOTTOM, 0, 0);
	            					toast.setDuration(1000);

	            					toast.show();
	            					mProgressDialog.dismiss();
	            					finish();
	                            }
	                        }
	                    }, new Response.ErrorListener() {

	                        @Override
	                        public void onErrorResponse(VolleyError error) {
	                        	Context context = getApplicationContext();
		    					LayoutInflater inflater = getLayoutInflater();
		    					View layout = inflater.inflate(R.layout.fillallfield, null);
            		            TextView message = (TextView) layout.findViewById(R.id.textView1);
            		            message.setText("Problem with internet...");
            		            message.setTypeface(tf);
            		            message.setTextColor(Color.WHITE);

            					// Toast...
            					Toast toast = new Toast(context);
            					toast.setView(layout);
            					toast.setGravity(Gravity.BOTTOM, 0, 0);
            					toast.setDuration(1000);

            					toast.show();
            					mProgressDialog.dismiss();
            					finish();
	                        }
	                    });	      
	            // Adding request to request queue
	            AppController.getInstance().addToRequestQueue(req);
	            
	       } catch (Exception e) {
	            System.out.println("Exception : " + e.getMessage());
	       }
		return null;
	}
		
		/**
		 * Called only after a non-empty response. The arrays are copied into new lists, so the
		 * watcher's clear() calls empty the lists while the arrays keep the full data for later
		 * searches.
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
	        
	        image_sort = new ArrayList<Integer>();
			// Adds one icon entry per doctor, so image_sort has the same size as the other lists.
			for(int pi = 0; pi < totallength1; pi++){
				image_sort.add(
	            		listview_images[0]);
			}
			setListAdapter(new bsAdapter((Activity) pobdoctorlist.this));
		}
	}
}
