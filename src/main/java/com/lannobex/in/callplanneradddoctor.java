/*
 * Shows the doctors available on the call-planner date and lets the user mark them to be
 * scheduled, then moves on to doctorapprovalMainActivity. Each onResume resets the session state
 * and runs getdoctoradded, which collects the ids already added for the date into storingdocadded
 * and then chains approveddoctor. approveddoctor loads the doctor list into full-size arrays, tags
 * each row "CALL ADDED" or "SCHEDULE" by looking up ",id," in that string, and copies the arrays
 * into the ArrayLists that bsAdapter reads. The search watcher rebuilds those lists from the
 * arrays on each keystroke. Marked ids and names build up in the "listofdoctorsadded" preferences
 * under "add" and "addname".
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class callplanneradddoctor extends ListActivity {

	String jsonResponse;
	/**
	 * Read from the linkfo string resource in onCreate; both request URLs append a script name
	 * straight onto it with no separator.
	 */
	String mystring;
	//The List view items
	private int[] listview_images = {
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher
	};

	/**
	 * Shared by both tasks; getdoctoradded closes any open dialog before it creates a new one, and
	 * onDestroy closes whatever is still showing.
	 */
	ProgressDialog mProgressDialog;
	private ArrayList<Integer> image_sort;
	// our font
	Typeface tf;
	/**
	 * Asset path loaded into tf in onCreate; tf is applied to every TextView, button and toast on
	 * this screen.
	 */
	String fontPath =  "fonts/Smoolthan Bold.otf";
	//Variables for control button and edit text
	private EditText et;
	private TextWatcher searchWatcher;
	private ListView lv;
	/**
	 * Number of doctors in the last approveddoctor response; it sizes the full arrays and the
	 * image_sort loop.
	 */
	int totallength1 =0;
	/**
	 * Each ArrayList holds the rows now visible, and the matching String[] holds the full server
	 * result; the lists must stay index-aligned with one another because bsAdapter reads them all
	 * by the same position.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	/**
	 * Length of the already-added response; zero selects the ",0," placeholder in place of a real
	 * id list.
	 */
	int gettingaddeddoccount=0;
	/**
	 * Doctors marked in this visit, shown as the send button's text; reset in onResume and when
	 * the user confirms.
	 */
	int addcount=0;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	private ArrayList<String> addressarray;
	private String[] address;
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	Button send;
	/**
	 * Comma-delimited list of already-added ids. It starts as "0", and ids 12 and 40 build it into
	 * "0,12" then "0,12,40", and ShowAllContent adds a final comma to give "0,12,40,", so every id
	 * has a comma on both sides for the ",id," test.
	 */
	String storingdocadded= "0";
	/**
	 * Trimmed length of the search text, compared with each entry's length before matching.
	 */
	int textlength=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.callplanneradddoctorlayout);
		mystring =this.getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath); 

	}
	/**
	 * The arguments are not read; bsAdapter takes its rows from the field ArrayLists, so a new
	 * adapter redraws the list from their current filtered contents.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> pincode,ArrayList<Integer> imgid, ArrayList<String> pid,ArrayList<String> dcity,ArrayList<String> desgn,ArrayList<String> docid,ArrayList<String> ddofj,ArrayList<String> dpincode) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * getCount uses doctornamewithpincodearray, and getView indexes the other lists at the same
	 * position, so all of them must have equal length.
	 */
	public class bsAdapter extends BaseAdapter{
		Activity cntx;
		public bsAdapter(Activity con){
			cntx = con;
		}
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A fresh row is inflated on every call, so the click listener below is attached anew
			// for each row shown.
			convertView = inflater.inflate(R.layout.callplannedadddoctoradapter, null);

			TextView txtTitle = (TextView) convertView.findViewById(R.id.hospitalname);
			TextView docyorid = (TextView) convertView.findViewById(R.id.doctorid);
			TextView hosname = (TextView) convertView.findViewById(R.id.doctorname);
			TextView address = (TextView) convertView.findViewById(R.id.address);
			TextView oldlat = (TextView) convertView.findViewById(R.id.oldlat);
			TextView newlat = (TextView) convertView.findViewById(R.id.oldlong);
			final TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) convertView.findViewById(R.id.oldlocation);



			txtTitle.setTypeface(tf);
			docyorid.setTypeface(tf);
			hosname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			newlat.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);


			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
			txtTitle.setText("Dr:"+doctornamewithpincodearray.get(position));
			hosname.setText(""+hosnamearray.get(position));
			docyorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			newlat.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// Tapping the status text marks the doctor; the row's captured position picks the id
			// and name from the visible lists.
			datetime.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rows the server already lists as added for this date cannot be marked again.
					if(datetime.getText().toString().equals("CALL ADDED")){
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
						customtoastext.setText("Doctor has been scheduled already");
						customtoastext.setTypeface(tf);
						customtoastext.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}else{
						
					// "add" reads "0" when nothing has been marked since onResume wrote it, which
					// selects the first-addition branch.
					SharedPreferences prefplan = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); 
					String monthtestplane = prefplan.getString("add", "0");
					if(monthtestplane.equals("0")){
						SharedPreferences.Editor editorplan = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0).edit();
						// The first id is wrapped in commas, for example ",12,", so later ids can
						// be appended with a trailing comma and still match the ",id," test.
						editorplan.putString("add", ","+docyoridarray.get(position)+",");
						// This overwrites "addname", so names left from an earlier visit are
						// dropped on the first mark.
						editorplan.putString("addname", "Dr:"+doctornamewithpincodearray.get(position)+",");
						editorplan.commit();
						addcount=addcount+1;	
						send.setText(""+addcount);
					}else{
						String fdocid=","+docyoridarray.get(position)+",";
						SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); 
						String monthtest = pref.getString("add", "0");
						String monthtestname = pref.getString("addname", "0");
						// The surrounding commas stop id 2 from matching inside ",12,".
						if(contains(monthtest,fdocid)){
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
							customtoastext.setText("Doctor has been added already...");
							customtoastext.setTypeface(tf);
							customtoastext.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
						}else{
							SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0).edit();
							// Appending keeps the delimiter pattern: ",12," plus "40," gives
							// ",12,40,".
							editor.putString("add", monthtest+docyoridarray.get(position)+",");
							// Traced: "Dr:A," plus ",Dr:B," gives "Dr:A,,Dr:B,".
							editor.putString("addname", monthtestname+",Dr:"+doctornamewithpincodearray.get(position)+",");
							editor.commit();
							// The counter moves only when a new id is stored, so duplicate taps
							// leave it unchanged.
							addcount=addcount+1;	
							send.setText(""+addcount);
						}
					}
				}
				}
			});
			return convertView;
		}
	}
	@Override
	protected void onDestroy() {
		// The dialog is closed so it is not left attached to the window of the activity being
		// destroyed.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Rebinds the views and listeners, clears the session state and reloads both lists on every
	 * resume.
	 */
	protected void onResume(){
		super.onResume();
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		send = (Button) findViewById(R.id.send);
		send.setTypeface(tf);
		addcount=0;
		send.setText(""+addcount);
		send.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); 
				String monthtest = pref.getString("add", "0");
				// "0" means no doctor has been marked since the last resume.
				if(monthtest.equals("0")){
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
					TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
					customtoastext.setText("No doctor has been scheduled...");
					customtoastext.setTypeface(tf);
					customtoastext.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}else{
					final Dialog dialog = new Dialog(callplanneradddoctor.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dialog.setContentView(R.layout.confirmationbox);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					TextView heading= (TextView) dialog.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title= (TextView) dialog.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					// The message uses addcount, the number marked in this visit.
					title.setText(""+addcount+" doctor has been scheduled want to continue.");
					title.setTypeface(tf);
					Button ok= (Button) dialog.findViewById(R.id.ok);
					ok.setTypeface(tf);   
					Button close= (Button) dialog.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("No");
					ok.setText("Yes");
					close.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Resets the counter, opens the approval screen and closes this one;
							// the "listofdoctorsadded" entries are left as written.
							dialog.dismiss();
							addcount=0;
							Intent plc = new Intent(callplanneradddoctor.this,doctorapprovalMainActivity.class);
							startActivity(plc);
							finish();
						}
					});
					dialog.show();
				}
			}
		});
		// storingdocadded goes back to "0" so ids from an earlier load are not carried into the
		// new lookup.
		totallength1 =0;
		gettingaddeddoccount=0;
		storingdocadded= "0";
		// Only "add" is reset here; "addname" is replaced on the next first mark.
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0).edit();
		editor.putString("add", "0");
		editor.commit();
		// Starts the chain getdoctoradded, then approveddoctor, which ends by binding the adapter.
		new getdoctoradded().execute("");



		//Calling text change listener 
		if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
		// The previous watcher is removed before this one is made, so repeated resumes do not
		// stack several filters on the same field.
		searchWatcher = new TextWatcher() {

			public void afterTextChanged(Editable s) {


			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {


			}

			// Relies on the full arrays and the lists that approveddoctor's ShowAllContent
			// creates; each keystroke rebuilds the visible rows from the full arrays.
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				textlength = et.getText().toString().trim().length();

				// All lists are cleared together so that the rows added below stay aligned by
				// index.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();


				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					// Entries shorter than the typed text are skipped before the case-insensitive
					// substring test. The length and the match both use the trimmed text.
					if(textlength <= doctornamewithpincode[i].length())
					{if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())){
						// listview_images is resized to totallength1 in approveddoctor, so index i
						// matches the other arrays.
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
				// Rebinding makes the ListView show only the rows that matched.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		};
		et.addTextChangedListener(searchWatcher);






	}
	// Case-insensitive substring check; null strings are treated as empty
	public boolean contains( final String str, final String searchStr ){
		String search = searchStr == null ? "" : searchStr;
		// For example, contains("0,12,40,", ",4,") is false while contains("0,12,40,", ",40,") is
		// true.
		return (str == null ? "" : str).toLowerCase().contains(search.toLowerCase());
	}
	/**
	 * doInBackground only queues a Volley request and returns at once; the next step runs from the
	 * response callback, not from AsyncTask completion.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(callplanneradddoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// The rep id comes from "logcheck"/"id" and the date from "callplannerdate"/"date",
			// each defaulting to "0".
			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); 
			String storeid= pref.getString("id", "0");
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("callplannerdate", 0); 
			String date= pref1.getString("date", "0");
			// The date and id are placed into the query string without encoding.
			String url = mystring+"appointmentdoctorlist.php?date="+date+"&repid="+storeid;
			try {
				JsonArrayRequest req= new JsonArrayRequest(url,
						new Listener<JSONArray>() {

					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							gettingaddeddoccount=response.length();
							for (int i = 0; i < response.length(); i++) {
								JSONObject obj = (JSONObject) response.get(i);
								// Each wp_dc_id is appended after a comma; the final comma is
								// added later in ShowAllContent.
								storingdocadded = storingdocadded+","+obj.getString("wp_dc_id");
							}
							 
							// An empty response gives ",0," so the lookup string still has the
							// delimited form before approveddoctor starts.
							if(gettingaddeddoccount== 0){
								storingdocadded=",0,";
								mProgressDialog.dismiss();
								new approveddoctor().execute("");
							}else{
								// A non-empty response goes through ShowAllContent, which
								// terminates the list and starts approveddoctor.
								ShowAllContent();
							}


						} catch (final JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
							customtoastext.setText("Problem with internet...");
							customtoastext.setTypeface(tf);
							customtoastext.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
						}
					}
				}, new Response.ErrorListener() {

					// A network failure also closes the screen, so approveddoctor never runs.
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
						customtoastext.setText("Problem with internet...");
						customtoastext.setTypeface(tf);
						customtoastext.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();


					}
				});
				// AppController's queue sends the request; the callbacks above run when it
				// completes.
				AppController.getInstance().addToRequestQueue(req);



			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Adds the trailing comma so the last id matches ",id,", then chains the doctor-list
		 * request.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			storingdocadded = storingdocadded+",";
			new approveddoctor().execute("");
		}

	}




	/**
	 * Loads the doctors for the "storeid" login value and date into the full arrays, tags each one
	 * against storingdocadded, and binds the list.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is assigned here; the previous one was closed in getdoctoradded's
			// callback before this task started.
			mProgressDialog = new ProgressDialog(callplanneradddoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); 
			// This request reads the "storeid" key, while getdoctoradded reads "id" from the same
			// preferences.
			String storeid= pref.getString("storeid", "0");
			SharedPreferences preftp = getApplicationContext().getSharedPreferences("callplannerdate", 0); 
			String date = preftp.getString("date","0");
			String url = mystring+"managerapptpbaseddrlist.php?"+"pid="+storeid+"&date="+date;
			try {
				JsonArrayRequest req= new JsonArrayRequest(url,
						new Listener<JSONArray>() {

					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";

							// Each load replaces the arrays with new ones sized to this response,
							// so no rows from an earlier load remain.
							totallength1 = response.length();
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];
							for (int i = 0; i < response.length(); i++) {
								JSONObject obj = (JSONObject) response.get(i);
								String docid = obj.getString("id");
								String repname = obj.getString("rep_name");
								// The row title combines name, pincode, qualification,
								// doc_specilist_id and address across three lines.
								String apprname = obj.getString("doctor_name")+"("+obj.getString("doc_pincode")+")"+"\n"+obj.getString("doc_qualification")+" "+obj.getString("doc_specilist_id")+"\nAddress:"+obj.getString("doctor_addrs");
								String days=obj.getString("doc_specific");
								// Values shorter than 4 characters show "No days specified"; for
								// example, "Mon,Tue" becomes "Days-Mon,Tue".
								if(days.length()<4){days = "No days specified";}else{days="Days-"+obj.getString("doc_specific");}
								String timemnage=obj.getString("time_specific");
								// Values shorter than 3 characters show "No time specified";
								// longer ones lose their first character, so ",10AM" becomes
								// "Time-10AM".
								if(timemnage.length()<3){timemnage = "No time specified";}else{timemnage="Time-"+obj.getString("time_specific").substring(1,obj.getString("time_specific").length());}
								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i] = apprname;
								// A rep name shorter than 2 characters is shown as "NO NAME".
								if(repname.length()<2){repname = "NO NAME";}
								hosname[i] = repname;
								docyorid[i] = docid;
								// The address field holds the days and time lines, each starting
								// on a new line.
								address[i] = "\n"+days+"\n"+timemnage;
								oldlat[i] = "";
								newlat[i] = "";
								
									String fdocid=","+docid+",";
									// The status text is what the row click checks: "CALL ADDED"
									// blocks marking, and "SCHEDULE" allows it.
									if(contains(storingdocadded,fdocid)){
										datetime[i] = "CALL ADDED";
									}else{
										datetime[i] = "SCHEDULE";
									}
								
								approval[i] = "";
							}
							// With no doctors the screen shows a toast and closes instead of
							// showing an empty list.
							if(totallength1 == 0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
								customtoastext.setText("No doctor has been found...");
								customtoastext.setTypeface(tf);
								customtoastext.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}else{
								ShowAllContent();
							}



						} catch (final JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
							customtoastext.setText("Problem with internet...");
							customtoastext.setTypeface(tf);
							customtoastext.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
						}
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView customtoastext=(TextView)customToastroot.findViewById(R.id.textView1);
						customtoastext.setText("Problem with internet...");
						customtoastext.setTypeface(tf);
						customtoastext.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();


					}
				});
				AppController.getInstance().addToRequestQueue(req);



			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Copies the full arrays into new growable lists, so the watcher's clear calls never touch
		 * the arrays, then binds the adapter.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Arrays.asList gives a fixed-size list, so it is wrapped in an ArrayList that the
			// search watcher can clear and refill.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			addressarray= new ArrayList<String>(Arrays.asList(address));
			oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray= new ArrayList<String>(Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			// image_sort gets one entry per doctor so its length matches the other lists.
			for(int i=0; i<totallength1; i++){
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(callplanneradddoctor.this));

		}

	}

}
