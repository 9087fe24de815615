/*
 * Shows a searchable list of records fetched as a JSON array from a server, where the request id
 * comes from the "storeid" value saved in the "logcheck" preferences. The approveddoctor task
 * shows a blocking spinner and queues a Volley request. Its response listener fills eight parallel
 * String arrays, one entry per record, and ShowAllContent copies them into matching ArrayLists
 * that bsAdapter reads by row index. Typing in the search box rebuilds those lists from the full
 * arrays and sets a fresh adapter. Tapping a row's location view stores that row's id in the
 * "pobrep" preferences and opens deletefavoritedr.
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
 * A ListActivity, so the layout must hold a ListView with id android.R.id.list; setListAdapter
 * fills that view.
 */
public class favouritedletedr extends ListActivity {

	/**
	 * One drawable id per visible row, kept the same length as the filtered lists. It stays null
	 * until the first non-empty response is shown, which is how the search watcher knows there is
	 * nothing to filter yet.
	 */
	private ArrayList<Integer> image_sort;

	private ListView lv;
	private EditText et;
	
	/**
	 * Five placeholder entries until a response arrives. It is then replaced by an array of the
	 * response's length, so index i lines up with the record arrays.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};

	ProgressDialog mProgressDialog;
	String jsonResponse;
	
	Typeface tf;
	String datetoserver = "";

	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of records in the last response; ShowAllContent uses it as the row count for
	 * image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;

	String sMemberID = "";

	/**
	 * Each list holds the rows currently shown and stays index-aligned with the other lists. Each
	 * String[] partner holds every record from the last response and is what the search filters
	 * from.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	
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
	
	String mystring;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.deletedoli);
		
		// URL prefix that doInBackground appends the request path to.
		mystring=getResources().getString(R.string.linkfo);
		
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// Starts loading. Until the response arrives the row lists are null, so no adapter is set
		// before ShowAllContent.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// Text typed before the first non-empty response has no data to filter; without
				// this return, the clear calls below would hit null lists.
				if (image_sort == null) {
					return;
				}
				// Trimmed query length. A name shorter than this cannot contain the query, so the
				// length test below skips it early.
				textlength = et.getText().toString().trim().length();
				// All filtered lists are emptied together and refilled in the same loop, so one
				// index still picks the same record in every list.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				
				for (int i = 0; i < doctornamewithpincode.length; i++) {

					if (textlength <= doctornamewithpincode[i].length()) {

						// Case-insensitive substring match on the trimmed query; for example "ab"
						// matches "Rabi" because "rabi" contains "ab". An empty query has length 0
						// and is contained in every name, so clearing the box restores the full
						// list.
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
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
				// Sets a new bsAdapter so the ListView rereads the just-refilled field lists and
				// their new sizes.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Closes a dialog that is still open when the activity goes away, for example after
		// finish() with the spinner up, so its window is not left attached to a destroyed
		// activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * onPreExecute runs on the UI thread and shows the dialog. doInBackground only builds and
	 * queues the Volley request, then returns null at once, so the data arrives later through the
	 * request's listeners rather than through this task's result.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritedletedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so only the listener paths below close it, each by calling dismiss.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			String loginstoreid = "0";
			SharedPreferences sharedPreferencescompare = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// Falls back to "0" when no id has been saved.
			loginstoreid = sharedPreferencescompare.getString("storeid", "0");

			String content = mystring + "mangerlistofrepchagetourplan.php?id="
					+ loginstoreid ;

			try {
			// Volley delivers onResponse and onErrorResponse on the main thread, which lets these
			// listeners touch views and set the adapter directly.
			final JsonArrayRequest jr = new JsonArrayRequest(content,
					new Response.Listener<JSONArray>() {

						@Override
						public void onResponse(final JSONArray response) {
							try {
								jsonResponse = "";
								totallength1 = response.length();
			
								// All eight arrays get the response length so that they stay
								// index-aligned.
								doctornamewithpincode=new String[totallength1];
								hosname=new String[totallength1];
								docyorid=new String[totallength1];
								address=new String[totallength1];
								oldlat=new String[totallength1];
								newlat=new String[totallength1];
								datetime=new String[totallength1];
								approval=new String[totallength1];
								
							
								
								listview_images = new int[totallength1];
								JSONObject jsonObj = null;
								for (int i = 0; i < response.length(); i++) {

									jsonObj = (JSONObject) response.get(i);
									// Apart from the name taken from "rep_name", every field below
									// is filled from the record's "id" value.
									String doctorcode = jsonObj.getString("id");
									String doctorname = jsonObj.getString("rep_name");
									String rephosname = jsonObj.getString("id");
									String adder = jsonObj.getString("id");
									String approv = jsonObj.getString("id");
									String newlatlong = jsonObj.getString("id");
									String oldlatlong = jsonObj.getString("id");
									String datetimes = jsonObj.getString("id");
									listview_images[i] = R.drawable.ic_launcher;
									doctornamewithpincode[i]=doctorname;
									// Values shorter than two characters show "NO NAME". For
									// example, id "7" (length 1) gives "NO NAME", while "42" is
									// kept.
									if(rephosname.length()<2)
									{
										hosname[i]="NO NAME";
									}
									else
									{
										hosname[i]=rephosname;
									}
									docyorid[i]=doctorcode;
									address[i]=adder;
									oldlat[i]=oldlatlong;
									newlat[i]=newlatlong;
									// The same idea with a three-character limit: "42" becomes "No
									// date and time", while "123" is kept.
									if(datetimes.length()<3)
									{
										datetime[i]="No date and time";
									}
									else
									{
										datetime[i]=datetimes;
									}
									approval[i]=approv;
									
								}
								// An empty array means there is nothing to list. A toast is shown,
								// the dialog is closed and the activity finishes, so
								// ShowAllContent never runs with zero rows.
								if (totallength1 == 0) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView tv = (TextView) customToastroot
											.findViewById(R.id.textView1);
									tv.setText("No details has been found...");
									tv.setTypeface(tf);
									tv.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(
											Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									favouritedletedr.this.finish();
								} else {
									ShowAllContent();
								}
							} catch (JSONException e) {
								// A record lacking an "id" or "rep_name" key ends up here. The
								// dialog is dismissed, but the activity stays open with no adapter
								// set.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView tv = (TextView) customToastroot
										.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM,
										0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							// Network or server failures reach this listener. It shows the same
							// message as a parse failure and leaves the list empty.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView tv = (TextView) customToastroot
									.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast
									.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					});
				// The request goes onto the app-wide queue kept by AppController, which runs it
				// off this task's thread.
				AppController.getInstance().addToRequestQueue(jr);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Runs only for a non-empty response, from the main-thread listener. The shown lists are
		 * built as copies of the full arrays, so later filtering can clear them without losing the
		 * arrays.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			doctornamewithpincodearray = new ArrayList<String>(Arrays
					.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			
			addressarray = new ArrayList<String>(Arrays.asList(address));
			
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort= new ArrayList<Integer>();
			for(int i=0;i<totallength1;i++)
			{
				// Index 0 exists because this runs only when totallength1 > 0. Every entry is the
				// same drawable, so the first is enough.
				image_sort.add(listview_images[0]);
			}

			// By this point image_sort is non-null, so search filtering is enabled from here on.
			setListAdapter(new bsAdapter(favouritedletedr.this));
		}
	}

	public void AppendList(ArrayList<String> str1,ArrayList<String> str2, ArrayList<Integer> str,ArrayList<String> docyoridarray,ArrayList<String> addressarray,ArrayList<String> oldlatarray,ArrayList<String> newlatarray,ArrayList<String> datetimearray,ArrayList<String> approvalarray) {
		setListAdapter(new bsAdapter(this));
	}

	private int day;
	private int month;
	private int year;
	private Calendar cal;
	
	String updatedoctid;
	/**
	 * The row count comes from doctornamewithpincodearray, and getView reads the same index from
	 * every list, so all lists must have equal size.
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
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row = inflater.inflate(R.layout.deletedradapter, null);
			
			TextView hospitalname_text = (TextView) row
					.findViewById(R.id.hospitalname);
			TextView doctorid_text = (TextView) row
					.findViewById(R.id.doctorid);
			TextView doctorname_text = (TextView) row
					.findViewById(R.id.doctorname);
			TextView address_text = (TextView) row
					.findViewById(R.id.address);
			TextView oldlat_text = (TextView) row
					.findViewById(R.id.oldlat);
			TextView oldlong_text = (TextView) row
					.findViewById(R.id.oldlong);
			TextView dateandtime_text = (TextView) row
					.findViewById(R.id.datetime);
			TextView oldlocation_text = (TextView) row
					.findViewById(R.id.oldlocation);
			
			
			
			
			hospitalname_text.setTypeface(tf);
			doctorid_text.setTypeface(tf);
			doctorname_text.setTypeface(tf);
			address_text.setTypeface(tf);
			oldlat_text.setTypeface(tf);
			oldlong_text.setTypeface(tf);
			dateandtime_text.setTypeface(tf);
			oldlocation_text.setTypeface(tf);
			
			oldlocation_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updatedoctid=""+docyoridarray.get(position);
				}
			});

			ImageView listview_image = (ImageView) row
					.findViewById(R.id.imageview);

			// The field-to-view mapping differs from the view ids. The name goes into
			// hospitalname, the hosname value with a "HOS NAME:" prefix into doctorname, approval
			// into oldlat, and newlat into oldlong.
			hospitalname_text.setText(""+doctornamewithpincodearray.get(position));
			doctorname_text.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid_text.setText(docyoridarray.get(position));
			address_text.setText(""+addressarray.get(position));
			oldlat_text.setText(approvalarray.get(position));
			oldlong_text.setText(newlatarray.get(position));
			dateandtime_text.setText(datetimearray.get(position));
			
			
			// A view keeps a single click listener, so this one is what runs on a tap.
			oldlocation_text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// position is the index in the filtered lists, so after a search it still
					// picks the tapped row; address holds that record's "id".
					sMemberID=addressarray.get(position);
					SharedPreferences.Editor editor = getApplicationContext()
							.getSharedPreferences("pobrep", 0).edit();
					editor.putString("repidpass", sMemberID);
					// commit writes synchronously, so the value is saved before the next activity
					// is started.
					editor.commit();
					Intent intent = new Intent(favouritedletedr.this,deletefavoritedr.class);
					startActivity(intent);
				}
			});

			return (row);
		}
	}

}
