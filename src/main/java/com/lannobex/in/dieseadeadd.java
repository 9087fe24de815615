/*
 * Shows a searchable list of therapy entries fetched from a server as a JSON array, and lets the
 * user save one entry into a local SQLite table. onCreate starts the approveddoctor task, which
 * queues a Volley request. Its response handler fills the parallel String arrays, and
 * ShowAllContent then copies them into the ArrayLists that bsAdapter reads by position. The
 * TextWatcher installed in onResume rebuilds those lists from the arrays on every edit, so each
 * index still describes one row across all lists. Tapping a row's "Add" label inserts its name and
 * id unless that id is already stored; a failed or empty load shows a toast and closes the
 * activity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class dieseadeadd extends ListActivity {

	/**
	 * Starts with five placeholder entries; onResponse replaces it with an array of the received
	 * length, so the search loop's index z stays in bounds.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher };
	/**
	 * Filtered lists the adapter displays; index i in every one of these lists belongs to the same
	 * row.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	private ArrayList<Integer> image_sort;
	/**
	 * Full data from the last response; the search filter always rebuilds the lists from these
	 * arrays, never from the filtered lists.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;	

	ProgressDialog mProgressDialog;
	String jsonResponse;

	Typeface typeface;
	
	String fontPath = "fonts/Smoolthan Bold.otf";

	private ListView lv1;

	/**
	 * Entry count of the last response, also used by ShowAllContent to size image_sort.
	 */
	int totallength1=0;
	int gettingaddeddoccount=0;

	String storingdocadded="0";
	/**
	 * Length of the trimmed search text, compared with each name's length before matching.
	 */
	int textlength=0;
	/**
	 * Server base URL from a string resource; the script name is appended in doInBackground.
	 */
	String mystring;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so these calls stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.diseaselayout);

		mystring=getResources().getString(R.string.linkfo);
		
		// Returns at once; the list appears only when the queued request's response arrives.
		new approveddoctor().execute("");
	}




	/**
	 * The parameters are not read: the new adapter reads the activity's list fields directly, so
	 * calling this after refilling them is what refreshes the view.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9) {
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onDestroy() {
		// Covers the case where the activity closes while the spinner from onPreExecute is still
		// showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private EditText searchEditText;
	private TextWatcher searchWatcher;
	@Override
	protected void onResume() {
		super.onResume();




		// Loaded on every resume; the adapter and all toasts use this typeface.
		typeface=Typeface.createFromAsset(getAssets(), fontPath);

		lv1 = (ListView) findViewById(android.R.id.list);

		searchEditText = (EditText) findViewById(R.id.EditText01);

		totallength1=0;
		gettingaddeddoccount=0;
		storingdocadded="0";
		
		
		// Resets the "add" value in the "listofdoctorsadded" preferences to "0" each time the
		// screen resumes; commit writes synchronously.
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("listofdoctorsadded",Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putString("add", "0");
		edit.commit();

		// Removing the previous watcher keeps resumes from stacking listeners, which would rerun
		// the filter once per listener on each keystroke.
		if (searchWatcher != null) searchEditText.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


				textlength = searchEditText.getText().toString().trim().length();
				// These lists are created only in ShowAllContent, so this listener waits for the
				// load to finish.
				if (image_sort == null) {
					return;
				}
				// Each edit rebuilds from scratch, e.g. names ["Yoga","Reiki","Yoga Nidra"] and
				// text " yo" give trimmed "yo" of length 2, matching indexes 0 and 2, so every
				// list ends with two entries.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				for (int z=0;z<doctornamewithpincode.length;z++)
				{
					// The length test and the match below both use the trimmed text.
					if (textlength <= doctornamewithpincode[z].length())
					{
						if(doctornamewithpincode[z].toLowerCase().contains(searchEditText.getText().toString().toLowerCase().trim()))
						{

							// Matching is case-insensitive because both the name and the search
							// text are lowercased first.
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
				// Installs a new adapter over the just-rebuilt lists, which redraws the list.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		searchEditText.addTextChangedListener(searchWatcher);





	}

	/**
	 * Null arguments count as empty strings, so contains("Abc", null) is true (every string
	 * contains "") and contains(null, "a") is false.
	 */
	public boolean contains(String value, String keyword) {

		String value1 = "";
		String keyword1 = "";

		if (value == null) {

			value1 = "";
		} else

		{

			value1 = value;
		}



		if (keyword == null) {
			keyword1 = "";


		} else {

			keyword1 = keyword;

		}



		return value1.toLowerCase().contains(keyword1.toLowerCase());

	}
	/**
	 * Reads the filtered lists at the given position, with the row count taken from the name list.
	 */
	public class bsAdapter extends BaseAdapter {

		Activity activity1;

		public bsAdapter(Activity activity) {

			activity1 = activity;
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

			// The id is the position in the current filtered list, not the server's therapy id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflator = activity1.getLayoutInflater();
			// A fresh row view is inflated on every call; convertView is not reused.
			View view = inflator.inflate(R.layout.diseaseadapoter, null);

			TextView hospitalname = (TextView) view.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) view.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) view.findViewById(R.id.doctorname);
			TextView address = (TextView) view.findViewById(R.id.address);
			TextView oldlat = (TextView) view.findViewById(R.id.oldlat);
			TextView oldlon = (TextView) view.findViewById(R.id.oldlong);
			TextView dateandtime = (TextView) view.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) view.findViewById(R.id.oldlocation);

			hospitalname.setTypeface(typeface);
			doctorid.setTypeface(typeface);
			doctorname.setTypeface(typeface);
			address.setTypeface(typeface);
			oldlat.setTypeface(typeface);
			oldlon.setTypeface(typeface);
			dateandtime.setTypeface(typeface);
			oldlocation.setTypeface(typeface);

			final ImageView image = (ImageView) view.findViewById(R.id.imageview);


			// The therapy name goes into the view named hospitalname; the loader sets the
			// remaining text fields to empty strings.
			hospitalname.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("Hos name-"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlon.setText(newlatarray.get(position));
			// The loader sets this text to "Add", so this label works as the row's add button.
			dateandtime.setText(datetimearray.get(position));

			dateandtime.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					theraphytypeDBHELPER db=new theraphytypeDBHELPER(dieseadeadd.this);
					SQLiteDatabase mydata=db.getWritableDatabase();
					
					// Scans the whole table and counts rows whose lname column equals this row's
					// id, reading the lists as they are at tap time.
					String selquery="SELECT * FROM theraphytsywpetsable";
					Cursor cur=mydata.rawQuery(selquery, null);
					int countlength=0;
					
					// Count stored rows that already hold this therapy id
					if(cur.moveToFirst())
					{
						do{
							String id = cur.getString(cur.getColumnIndex("lname"));
							if(docyoridarray.get(position).equals(id))
							{
								countlength=countlength+1;
							}

						} while (cur.moveToNext());
					}					  
					
					cur.close();
					// Inserts only when no stored row has this id, storing the name as fname and
					// the id as lname.
					if(countlength==0)
					{
						ContentValues values=new ContentValues();
						values.put("fname",""+doctornamewithpincodearray.get(position));
						values.put("lname",""+docyoridarray.get(position));
						mydata.insert("theraphytsywpetsable", null, values);
						mydata.close();
						db.close();


						// Opens the therapy list screen after the database has been closed.
						Intent intent=new Intent(dieseadeadd.this,theraphylistactivity.class);
						startActivity(intent);


					}
					else
					{
						// The duplicate path also closes the database before showing its message.
						mydata.close();
						db.close();
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);

						TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Already disease with same name added...");
						text.setTypeface(typeface);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(customToastroot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						
					

						
					}

					
					
					
				

				}
			});

			return view;
		}
	}

	/**
	 * onPreExecute shows the spinner, and doInBackground only builds and queues the request before
	 * returning null. The Volley listeners run later and dismiss the spinner through
	 * ShowAllContent or one of the failure paths.
	 */
	class approveddoctor extends AsyncTask<String,String,String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog= new ProgressDialog(dieseadeadd.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot dismiss it before a response or an error arrives.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... arg0) {
			String url =mystring+"listoftheraphy.php";

			try
			{
				JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray resp) {


						try{
							jsonResponse="";
							JSONArray jsonarray=resp;
							JSONObject jsonobject;

							//Number of entries received..
							totallength1=jsonarray.length();

							//Initializing the arrays..
							doctornamewithpincode=new String[totallength1];
							hosname=new String[totallength1];
							docyorid=new String[totallength1];
							address=new String[totallength1];
							oldlat=new String[totallength1];
							newlat=new String[totallength1];
							datetime=new String[totallength1];
							approval=new String[totallength1];
							// Sized to the entry count so later lookups by index match the other
							// arrays.
							listview_images=new int[totallength1];


							for(int z=0;z<jsonarray.length();z++)
							{
								// A missing "theraphy_id" or "theraphy" key makes getString throw
								// JSONException, which takes the catch path: toast, then finish.
								jsonobject = (JSONObject) jsonarray.get(z);
								String id = jsonobject.getString("theraphy_id");
								String name = jsonobject.getString("theraphy");


								//Storing the value..

								listview_images[z]=R.drawable.ic_launcher;
								doctornamewithpincode[z]=name;
								docyorid[z]=id;
								hosname[z]="";
								address[z]="";
								oldlat[z]="";
								newlat[z]="";
								// Every row's last field reads "Add"; the adapter attaches the
								// save action to it.
								datetime[z]="Add";
								approval[z]="";

							}

							// An empty array, e.g. "[]", leaves nothing to show, so the screen
							// reports it and closes.
							if(totallength1==0)
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =  inflater.inflate(R.layout.fillallfield, null);

								TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
								text.setText("No disease has been found...");
								text.setTypeface(typeface);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(customToastroot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();


								mProgressDialog.dismiss();


								finish();
							}

							else
							{ShowAllContent();}
						}
						catch(JSONException e)
						{
							// A parse failure is reported with the same message as a network
							// error.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);

							TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(typeface);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(customToastroot);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();


							mProgressDialog.dismiss();


							finish();}


					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Called for network or HTTP failures; it dismisses the spinner and closes
						// the screen the same way.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);

						TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(typeface);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(customToastroot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();


						mProgressDialog.dismiss();


						finish();


					}
				});
				// Adds the request to the application-wide queue held by AppController; the
				// response comes back through the listeners above.
				AppController.getInstance().addToRequestQueue(req);


			} catch (Exception e) {
				// An exception while building or queuing the request is only printed here.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}



		
		/**
		 * Runs inside onResponse after the arrays are filled; from here on image_sort is non-null,
		 * so the search listener starts filtering.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			// Copies each array into a new ArrayList, so the filter can clear these lists while
			// the arrays keep the full data.
			doctornamewithpincodearray= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray= new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));



			image_sort = new ArrayList<Integer>();
			for (int z=0;z<totallength1;z++)
			{
				// Index 0 is used for every row, which matches because the loader stores the same
				// drawable in every slot.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(dieseadeadd.this));





		}

	}




}
