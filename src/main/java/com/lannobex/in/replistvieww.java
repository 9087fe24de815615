/*
 * Loads a list of reps from the server and shows it as a full-screen, searchable list. onCreate
 * starts the approveddoctor task, which queues a Volley JSON array request to a URL built from the
 * linkfo string resource and the stored "storeid". The response listener fills the parallel
 * arrays, one index per record. ShowAllContent then copies them into the ArrayLists that bsAdapter
 * reads. Each keystroke in the search box rebuilds those lists from the full arrays. Tapping a
 * row's oldlocation view stores that row's value under "repid" and opens addnewdoctorrr.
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

public class replistvieww extends ListActivity{

	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private EditText et;

	/**
	 * Each plain array holds one field for every record in the last response, and index i is the
	 * same record in all of them. The matching ArrayList holds the rows currently shown, in the
	 * same order, so the adapter's position selects one record across all lists.
	 */
	private String[] doctornamewithpincode;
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

	/**
	 * image_sort runs parallel to the filtered lists. listview_images starts with five placeholder
	 * entries and is replaced by one entry per record when a response arrives.
	 */
	private ArrayList<Integer> image_sort;
	private int[] listview_images = {R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	String datetoserver="";
	String fontPath = "fonts/Smoolthan Bold.otf";
	String jsonResponse;
	Typeface tf;
	/**
	 * totallength1 is the record count of the last response. textlength is the length of the
	 * trimmed search text.
	 */
	int totallength1=0,textlength=0;
	ProgressDialog mProgressDialog;
	String sMemberID="";
	String updatedoctid;

	String mystring;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.doctorvisitreportforrep);

		// Base URL prefix; doInBackground appends the script name and query string to it.
		mystring=getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);

		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// The task only queues the request and returns. The list is filled later, when Volley
		// calls the listeners on the main thread.
		new approveddoctor().execute("");



		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {



			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			// Keeps a record when its name contains the trimmed search text, ignoring case. For
			// example, " an " trims to "an" (length 2), so "Anand" is kept and "A" is skipped by
			// the length check.
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				// nothing to filter until the list has been loaded
				if (doctornamewithpincode == null || image_sort == null) {
					return;
				}
				textlength = et.getText().toString().trim().length();
				// All nine lists are cleared and refilled together so their indexes stay aligned
				// for the adapter.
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
					// A name shorter than the query cannot contain it, so it is skipped before the
					// contains test.
					if (textlength <= doctornamewithpincode[i].length()) 
					{
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
						{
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

				// The arguments are not read. AppendList just installs a new adapter over the
				// fields that were refilled above.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,
						docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A dialog that is still showing when the activity is destroyed would leak its window, for
		// example after the empty-result finish() or a rotation.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows a blocking progress dialog, then queues the request off the main thread. The dialog is
	 * dismissed only by the Volley listeners, and the task's null result is ignored.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{

		/** 
		 * Before starting background thread
		 * Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(replistvieww.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user waits until a response or error listener dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Queues the request for the rep list; results arrive in the Volley listeners
		 * */
		@Override
		protected String doInBackground(String... f_url) {


			// Falls back to "0" when no storeid has been saved in the "logcheck" preferences.
			String regid=getApplicationContext().getSharedPreferences("logcheck", 0).getString("storeid","0");

			String url=mystring+"mangerlistofrepblockopenday.php?id="+regid;
			try {
				JsonArrayRequest postRequest = new JsonArrayRequest(url, 
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try 
						{
							jsonResponse = "";  
							// All arrays are resized to the response count. Replacing
							// listview_images keeps it as long as the name array, so the filter
							// can index it with the same i.
							totallength1=response.length();

							doctornamewithpincode=new String[totallength1];
							hosname=new String[totallength1];
							docyorid=new String[totallength1];
							address=new String[totallength1];
							oldlat=new String[totallength1];
							newlat=new String[totallength1];
							datetime=new String[totallength1];
							approval=new String[totallength1];


							listview_images=new int[totallength1];

							for (int i = 0; i < response.length(); i++) 
							{
								JSONObject user = (JSONObject) response.get(i);

								// Only "id" and "rep_name" are read; every other column is filled
								// from "id". With id "7", hosname becomes "NO NAME" (under 2
								// chars) and datetime becomes "No date and time" (under 3). With
								// id "123", both keep "123".
								String no=user.getString("id");
								String setdoctornamewithpincode=user.getString("rep_name");
								String sethosname=user.getString("id");
								String setaddress=user.getString("id");
								String setapporval=user.getString("id");
								String setnewlat=user.getString("id");
								String setoldlat=user.getString("id");
								String setdatetime=user.getString("id");

								listview_images[i]=R.drawable.ic_launcher;
								doctornamewithpincode[i]=setdoctornamewithpincode;


								if(sethosname.length()<2)
								{
									sethosname="NO NAME";
									hosname[i]=sethosname;
								}
								else
								{
									hosname[i]=sethosname;
								}

								docyorid[i]=no;
								address[i]=setaddress;
								oldlat[i]=setoldlat;
								newlat[i]=setnewlat;
								if(setdatetime.length()<3)
								{
									datetime[i]="No date and time";
								}
								else
								{
									datetime[i]=setdatetime;
								}


								approval[i]=setapporval;

							}

							// An empty array shows a toast, closes the dialog and finishes the
							// activity, returning to the previous screen.
							if(totallength1==0)
							{


								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text=(TextView) customToastroot.findViewById(R.id.textView1); 
								text.setText("No details has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0); 
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							{
								ShowAllContent();
							}



						}
						catch (JSONException e) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text=(TextView) customToastroot.findViewById(R.id.textView1); 
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0); 
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}
				}, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError response) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text=(TextView) customToastroot.findViewById(R.id.textView1); 
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0); 
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
					}
				});


				// AppController's shared queue runs the request asynchronously; doInBackground
				// does not wait for it.
				AppController.getInstance().addToRequestQueue(postRequest);



			}

			catch (Exception e) {

				System.out.println("Exception : "+e.getMessage());

			}


			return null;
		}

		/**
		 * Copies the full arrays into fresh ArrayLists. Arrays.asList returns a fixed-size view
		 * that cannot be cleared, and the filter must clear these lists without touching the full
		 * arrays.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();


			doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address)); 
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat)); 
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime)); 
			approvalarray=new ArrayList<String>(Arrays.asList(approval)); 

			image_sort=new ArrayList<Integer>();
			int ik=0;
			while(ik<totallength1)
			{
				// Every row gets the first image, which is the launcher icon for all records.
				image_sort.add(listview_images[0]);
				ik++;
			}
			// Must come after the lists are built, because bsAdapter reads them directly on each
			// getCount and getView.
			setListAdapter(new bsAdapter(replistvieww.this));



		}


	}




	ListView lv;

	public void AppendList(ArrayList<String> sort1,ArrayList<String> sort2,ArrayList<Integer> sort3,ArrayList<String> sort4,
			ArrayList<String > sort5,ArrayList<String> sort6,ArrayList<String> sort7,ArrayList<String> sort8,ArrayList<String> sort9 ) 
	{

		setListAdapter(new bsAdapter(this));

	}

	/**
	 * Reads the activity's shared list fields by position. The count follows
	 * doctornamewithpincodearray, so every other list must stay the same length.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {

			cntx = context;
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

		public View getView(final int position, View convertView,ViewGroup parent) {
			LayoutInflater listInflater = cntx.getLayoutInflater();
			View listViewItem = listInflater.inflate(R.layout.doctorvisitlistforrepadapter, null);
			TextView sort =  (TextView)listViewItem.findViewById(R.id.hospitalname);
			TextView sort2 =  (TextView)listViewItem.findViewById(R.id.doctorid);
			TextView sort3 =  (TextView)listViewItem.findViewById(R.id.doctorname);
			TextView sort4 =  (TextView)listViewItem.findViewById(R.id.address);
			TextView sort5 =  (TextView)listViewItem.findViewById(R.id.oldlat);
			TextView sort6 =  (TextView)listViewItem.findViewById(R.id.oldlong);
			TextView sort7 =  (TextView)listViewItem.findViewById(R.id.datetime);

			TextView sort8 =  (TextView)listViewItem.findViewById(R.id.oldlocation);


			sort.setTypeface(tf);
			sort2.setTypeface(tf);
			sort3.setTypeface(tf);
			sort4.setTypeface(tf);
			sort5.setTypeface(tf);
			sort6.setTypeface(tf);
			sort7.setTypeface(tf);
			sort8.setTypeface(tf);

			sort8.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Stores this row's docyorid value in updatedoctid.
					updatedoctid=docyoridarray.get(position)+"";

				}
			});

			ImageView image = (ImageView) listViewItem.findViewById(R.id.imageview);

			// The hospitalname view shows the rep name and the doctorname view shows the hosname
			// value. The oldlat and oldlong views show the approval and newlat values.
			sort.setText(doctornamewithpincodearray.get(position)+"");
			sort3.setText("HOS NAME:"+hosnamearray.get(position));
			sort2.setText(docyoridarray.get(position));
			sort4.setText(addressarray.get(position)+"");
			sort5.setText(approvalarray.get(position));
			sort6.setText(newlatarray.get(position));
			sort7.setText(datetimearray.get(position));


			// Setting a click listener again replaces the one above, so a tap runs only this
			// handler.
			sort8.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// addressarray holds the record's "id" value. commit() writes it
					// synchronously, so it is saved before addnewdoctorrr starts.
					sMemberID=addressarray.get(position);


					SharedPreferences logcheckpref = getApplicationContext().getSharedPreferences("repidtopass", 0);
					SharedPreferences.Editor editor=logcheckpref.edit();
					editor.putString("repid",sMemberID);
					editor.commit();
					
					
					Intent i11 = new Intent(replistvieww.this,addnewdoctorrr.class);
					startActivity(i11);

				}
			});

			return listViewItem;
		}


	}



}
