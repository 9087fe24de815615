/*
 * Fetches a list of shops from a server for the logged-in id and shows them in a searchable list.
 * Each row shows the owner name with pincode, the shop name, an id and an address. On create, an
 * AsyncTask shows a spinner and queues a Volley JSON array request. The response handler fills
 * nine parallel arrays, and ShowAllContent copies them into matching lists and sets the adapter.
 * Each keystroke in the search box rebuilds those lists from the arrays and installs a new
 * adapter. Tapping a row stores that row's values in SharedPreferences before starting another
 * activity.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shopwisereport extends ListActivity {

	/**
	 * Starts with five placeholder entries. The response handler replaces it with an array sized
	 * to the response, and the filter reads it at the same index as the string arrays.
	 */
	private int listview_images[] = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	/**
	 * Each array holds the full server result; each matching list holds the rows now shown. All
	 * nine pairs are parallel: index i describes the same shop in every one, and the adapter reads
	 * them all at one position. They must change together and keep equal lengths.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	
	private ArrayList<String> hosnamearray;
	private String hname[];

	private ArrayList<String> docyoridarray;
	private String docyorid[];

	private ArrayList<String> addressarray;
	private String address[];
	
	private ArrayList<String> oldlatarray;
	private String oldlat[];
	
	private ArrayList<String> newlatarray;
	private String newlat[];
	
	private ArrayList<String> datetimearray;
	private String datetime[];
	
	private ArrayList<String> approvalarray;
	private String approval[];

	/**
	 * Loaded from assets in onCreate and applied to every row text view and to each toast.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	String mystring, jsonResponse;
	ProgressDialog mProgressDialog;
	Typeface tf;
	/**
	 * Row count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	private ArrayList<Integer> image_sort;

	private ListView lv;
	private EditText et;

	/**
	 * Trimmed length of the search text, compared against each entry before the contains test.
	 */
	int textlength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.shopwiselayout);
		// Base address of the server; doInBackground appends the script name and id to it.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);

		// The adapter is only set once the response arrives, so the list stays empty until then.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering rebuilds every list from the full arrays that ShowAllContent loaded,
				// so typing does nothing until those lists and arrays exist.
				if (image_sort == null) {
					return;
				}
				textlength = et.getText().toString().trim().length();
				// Every list is cleared before the loop, so each keystroke rebuilds from the full
				// arrays rather than narrowing the last result. Deleting a character therefore
				// widens the match again.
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
					// An entry shorter than the typed text cannot contain it. For example, typing
					// "abc" (length 3) skips "ab" before the contains test. The length counts the
					// trimmed text, so spaces around it do not count.
					if (textlength <= doctornamewithpincode[i].length()) {
						// The match is case-insensitive and may fall anywhere in "owner(pincode)",
						// so pincode digits find shops too. For example, typing "7000" keeps
						// "ABC(700001)".
						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
							hosnamearray.add(hname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
						}
					}
				}
				// The new adapter reads the activity's list fields, so it shows the rows just
				// rebuilt above.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Installs a fresh bsAdapter. That adapter reads the activity's list fields, so the rows shown
	 * are whatever those fields hold at this call.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9) {
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Its count is the size of doctornamewithpincodearray, and every other list is read at the
	 * same position. A shorter parallel list would therefore throw on get.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity c) {

			cntx = c;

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

			View row;
			// A new row view is inflated on every call.
			row = cntx.getLayoutInflater().inflate(R.layout.shopwiseadapter, null);
			
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			TextView newlocation = (TextView) row.findViewById(R.id.newlocation);
			TextView approved = (TextView) row.findViewById(R.id.approved);
			TextView edit = (TextView) row.findViewById(R.id.edit);
			

			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			newlocation.setTypeface(tf);
			approved.setTypeface(tf);
			edit.setTypeface(tf);
			
			ImageView img = (ImageView) row.findViewById(R.id.imageview);

			// The owner list holds "owner(pincode)" text, shown after "Owner:", and the shop name
			// from hosnamearray is shown after "SHOP NAME:".
			hospitalname.setText("Owner:"+doctornamewithpincodearray.get(position));
			doctorname.setText("SHOP NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			// The view named oldlong displays the value from newlatarray.
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			approved.setText(approvalarray.get(position));
			
			edit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// The id, owner text and address go under the "doctorwisereport" preferences.
					// commit writes them synchronously, so they are saved before the next activity
					// starts.
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
					SharedPreferences.Editor edit1 = pref1.edit();
					edit1.putString("doctorwisereportdid", ""+docyoridarray.get(position));
					edit1.putString("doctorwisereportdname", ""+doctornamewithpincodearray.get(position));
					edit1.putString("doctorwisereportdaddress", ""+addressarray.get(position));
					edit1.commit();
					
					Intent ik = new Intent(shopwisereport.this, shopwiseindireport.class);
					startActivity(ik);
					return;
				}
			});
			
			oldlocation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A value under three characters counts as no location. The loader stores ""
					// for every row, so taps on rows it loaded take the toast branch. Otherwise
					// the value is saved under "plotdoclatlong" and the map activity is started.
					if(oldlatarray.get(position).length() < 3)
					{
						Context context = getApplicationContext();
						View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("There is no plotting to show...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					}
					else
					{
						SharedPreferences pref1 = getApplicationContext().getSharedPreferences("plotdoc", 0);
						SharedPreferences.Editor edit1 = pref1.edit();
						edit1.putString("plotdoclatlong", ""+oldlatarray.get(position));
						edit1.commit();
						
						Intent ik = new Intent(shopwisereport.this, mapforplotteddoctor.class);
						startActivity(ik);
						return;
					}
				}
			});
			
			newlocation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// Same check as the old-location tap, applied to the value from newlatarray.
					if(newlatarray.get(position).length() < 3)
					{
						Context context = getApplicationContext();
						View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("There is no plotting to show...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					}
					else
					{
						SharedPreferences pref1 = getApplicationContext().getSharedPreferences("plotdoc", 0);
						SharedPreferences.Editor edit1 = pref1.edit();
						edit1.putString("plotdoclatlong", ""+newlatarray.get(position));
						edit1.commit();
						
						Intent ik = new Intent(shopwisereport.this, mapforplotteddoctor.class);
						startActivity(ik);
						return;
					}
				}
			});

			return row;
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed only if it is showing, so its window is not left attached to a
		// destroyed activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * doInBackground only builds and queues the request. Volley runs the network call itself and
	 * delivers both listeners on the main thread, which is why they can touch views and the
	 * dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		/** Before starting background thread Show Progress Dialog **/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(shopwisereport.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/** Background Process **/
		@Override
		protected String doInBackground(String... params2) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			// The id saved under "logcheck"; "0" is sent when none is stored.
			String pid = pref.getString("id", "0");
			
			String yoursecondpart = mystring + "xyloshopwiselist.php?pid=" + pid;

			try {
				// These listeners run later, after doInBackground has already returned null, so
				// nothing here depends on onPostExecute.
				JsonArrayRequest jsArrayRequest = new JsonArrayRequest(yoursecondpart, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// All arrays are reallocated to the response length, so each response
							// fully replaces the previous data.
							totallength1 = response.length();
							doctornamewithpincode = new String[totallength1];
							hname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];

							for (int i = 0; i < response.length(); i++) {

								// getString throws JSONException when a key is missing. The catch
								// below then shows a toast, and ShowAllContent never runs. The
								// lists stay null, so the search listener returns early.
								JSONObject object = (JSONObject) response.get(i);
								String id = object.getString("id");
								String dname = object.getString("owner_name");
								String pincode = object.getString("pincode");
								String honame = object.getString("shop_name");
								String daddress = object.getString("customer_address");

								listview_images[i] = R.drawable.ic_launcher;
								// An owner "ABC" with pincode "700001" becomes "ABC(700001)", the
								// text shown and searched.
								doctornamewithpincode[i] = dname+"("+pincode+")";
								
								// Names shorter than two characters are replaced. For example, "A"
								// becomes "NO NAME", while "AB" is kept.
								if(honame.length() < 2)
								{
									hname[i] = "NO NAME";
								}
								else
								{
									hname[i] = honame;
								}
								docyorid[i] = id;
								address[i] = daddress;
								// The response carries no values for these four fields, so they
								// are set to "" rather than left null; the adapter shows them
								// blank.
								oldlat[i] = "";
								newlat[i] = "";
								datetime[i] = "";
								approval[i] = "";
							}
					
							// An empty array shows a toast, dismisses the spinner and closes the
							// activity with finish.
							if(totallength1 == 0)
							{
								Context context = getApplicationContext();
								View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("No chemist has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							{
								ShowAllContent();	
							}
						} catch (JSONException e) {
							Context context = getApplicationContext();
							View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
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
						// A request or network failure shows a toast and dismisses the spinner.
						// The activity stays open with no adapter set.
						Context context = getApplicationContext();
						View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				});

				AppController.getInstance().addToRequestQueue(jsArrayRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		private void ShowAllContent() 
		{
			// Runs only from the response callback, after the arrays are filled and non-empty.
			mProgressDialog.dismiss();
			// Each list is a new ArrayList copied from the array, so clearing a list while
			// filtering leaves the full arrays intact for the next keystroke.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			// image_sort receives totallength1 copies of the first icon. For example, three rows
			// give three copies of listview_images[0].
			for (int l = 0; l < totallength1; l++) {
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(shopwisereport.this));
		}
	}
}
