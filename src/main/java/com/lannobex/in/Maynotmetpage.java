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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The arrays hold one entry per doctor in the server response, and index i across all of them
 * describes the same doctor; each list with the same stem is a copy of its array that the search
 * box empties and refills with only the matching entries.
 */
public class Maynotmetpage extends ListActivity {

	/**
	 * Starts with five placeholder icons, but onResponse replaces it with an array sized to the
	 * response, so the filter loop can index it with the same i as the text arrays.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher, };
	
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,addressarray,docyoridarray,oldlatarray,
	     newlatarray,datetimearray,approvalarray;
	private ArrayList<Integer> image_sort;
	private String doctornamewithpincode[],hosname[],address[],docyorid[],oldlat[],newlat[],datetime[],approval[];
	
	private ListView lv;
	private EditText et;
	/**
	 * mystring is the base URL read from resources, and the endpoint name and query are appended
	 * to it in doInBackground.
	 */
	String mystring,jsonResponse;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	ProgressDialog mProgressDialog;
	/**
	 * Number of entries in the last response. It sizes every array and the icon loop in
	 * ShowAllContent.
	 */
	int totallength1=0;
	
	int textlength=0;

	/**
	 * Must call requestWindowFeature before setContentView, because the window's features are
	 * fixed once content is set. Starts the loading task, then attaches the search listener to the
	 * EditText.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.maynotmetpage);
		
		tf=Typeface.createFromAsset(getAssets(), fontPath);
		
			lv=(ListView)findViewById(android.R.id.list);
			et=(EditText)findViewById(R.id.EditText01);
			 
				mystring=getResources().getString(R.string.linkfo);

				
				new approveddoctor().execute("");

		
		et.setTypeface(tf);
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// filters the list by the typed text
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				// Text length after trimming, compared below with each name's length, so a name
				// shorter than the query is skipped before the contains test.
				textlength = et.getText().toString().trim().length();
				// The lists stay null until a successful response runs ShowAllContent, so typing
				// while loading, after a parse failure or after a network error does nothing.
				if (doctornamewithpincodearray == null) {
					return;
				}
				//-----------all array clear-----------------------
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				// Always scans the full arrays, not the lists, so deleting characters widens the
				// results again. An empty query has length 0 and contains("") is true, so every
				// doctor comes back. Typing "ram" keeps a name such as "Ram(…)" because both sides
				// are lowercased.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
					if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString()
							.toLowerCase().trim())) {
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
				// Rebuilds the adapter from the refilled list fields so the ListView shows only
				// the matches.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,
						addressarray,oldlatarray,
						newlatarray,
						datetimearray,
						approvalarray);
		}
});
}
	/**
	 * The parameters are never read; the new bsAdapter reads the activity's list fields directly,
	 * so those fields must already hold the filtered data when this is called.
	 */
	public void AppendList(ArrayList<String> numbersArray,
			ArrayList<String> numbersArray1, ArrayList<Integer> numbersArray2,ArrayList<String> numbersArray3,ArrayList<String> addressarray,ArrayList<String> oldlat,
			ArrayList<String> newlat,
			ArrayList<String> datetime,
			ArrayList<String> approval) {

		setListAdapter(new bsAdapter(this));
	}
	
	
	
	
		protected void onResume() {
			super.onResume();
		}

		/**
		 * Adapter over the filtered lists. Row count and contents come from the list fields at
		 * call time, so every list must have the same length as doctornamewithpincodearray.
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

			/**
			 * Inflates a new row for each call instead of reusing convertView. position indexes
			 * the filtered lists and is final so the click listeners below read the same row
			 * later.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {

				LayoutInflater infl = cntx.getLayoutInflater();

				View vi = infl.inflate(R.layout.maynotmetpage_row, null);
				TextView ed=(TextView)vi.findViewById(R.id.hospitalname);
				TextView ed1=(TextView)vi.findViewById(R.id.doctorid);
				TextView ed2=(TextView)vi.findViewById(R.id.doctorname);
				TextView ed3=(TextView)vi.findViewById(R.id.address);
				TextView ed4=(TextView)vi.findViewById(R.id.oldlat);
				TextView ed5=(TextView)vi.findViewById(R.id.oldlong);
				TextView ed6=(TextView)vi.findViewById(R.id.datetime);
				TextView ed7=(TextView)vi.findViewById(R.id.oldlocation);
				TextView ed8=(TextView)vi.findViewById(R.id.newlocation);
				TextView ed9=(TextView)vi.findViewById(R.id.approved);
				TextView ed10=(TextView)vi.findViewById(R.id.edit);

			ed.setTypeface(tf);
			ed1.setTypeface(tf);
			ed2.setTypeface(tf);
			ed3.setTypeface(tf);
			ed4.setTypeface(tf);
			ed5.setTypeface(tf);
			ed6.setTypeface(tf);
			ed7.setTypeface(tf);
			ed8.setTypeface(tf);
			ed9.setTypeface(tf);
			ed10.setTypeface(tf);
			
				ImageView icon = (ImageView) vi.findViewById(R.id.imageview);
				// The combined name, pincode, qualification and specialist text built in
				// onResponse goes into the hospitalname view with a "Dr:" prefix.
				ed.setText("Dr:" + doctornamewithpincodearray.get(position));
				ed2.setText("" + hosnamearray.get(position));
				// The edit view shows the month-and-days string stored in docyorid.
				ed10.setText(docyoridarray.get(position));
				ed3.setText("" + addressarray.get(position));
				ed4.setText(oldlatarray.get(position));
				ed5.setText(newlatarray.get(position));
				ed6.setText(datetimearray.get(position));
				ed9.setText(approvalarray.get(position));		
					
				
					// hosname holds the server's favourite value: exactly "1" turns the view into
					// a check marker, and any other value, including the "NO NAME" placeholder,
					// hides it.
					if (hosnamearray.get(position).equals("1")) {
						ed2.setBackground(getResources().getDrawable(R.drawable.favourcheck));
					} else {
						ed2.setVisibility(View.GONE);
					}

					ed7.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							
							// A value under 3 characters, including an empty string, is treated as
							// having no location, so a toast is shown instead of opening the map.
							if (oldlatarray.get(position).length()<3) {
								
								Context context = getApplicationContext();

								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);

								TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								text.setText("There is no plotting to show...");
								
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);

								Toast customtoast = new Toast(context);

								customtoast.setView(customToastroot);
								
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {

								// The coordinates are passed through the "plotdoc" preferences
								// under "plotdoclatlong" rather than as an Intent extra, so
								// mapforplotteddoctor is expected to read them from there. commit
								// writes synchronously before the activity starts.
								SharedPreferences shares = getApplicationContext().getSharedPreferences("plotdoc", Context.MODE_PRIVATE); 
								SharedPreferences.Editor editor=shares.edit();
								editor.putString("plotdoclatlong", ""+oldlatarray.get(position));
								editor.commit();
								final Intent intent = new Intent(Maynotmetpage.this,mapforplotteddoctor.class);
								startActivity(intent);
							}
						}
					});						
					
					ed8.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							
							// Same check as the old-location handler, applied to the new
							// coordinates of this row.
							if (newlatarray.get(position).length()<3) {
								
								Context context = getApplicationContext();

								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);

								TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								text.setText("There is no plotting to show...");	
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								
								Toast customtoast = new Toast(context);

								customtoast.setView(customToastroot);
								
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {
								
								SharedPreferences shares = getApplicationContext().getSharedPreferences("plotdoc", Context.MODE_PRIVATE); 
								SharedPreferences.Editor editor=shares.edit();
								editor.putString("plotdoclatlong", ""+newlatarray.get(position));
								editor.commit();
								final Intent intent = new Intent(Maynotmetpage.this,mapforplotteddoctor.class);
								startActivity(intent);
							}
						}
					});	
				return vi;

			}

		}
		
		
	@Override
	protected void onDestroy() {
		// Dismisses a still-visible dialog so it is not left attached to the destroyed activity's
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

				/**
				 * Fetches this month's doctor list for the stored rep id. The Volley request is
				 * only queued here; its callbacks fill the arrays and build the list later.
				 */
				class approveddoctor extends AsyncTask<String, String, String> {

					protected void onPreExecute() {
						super.onPreExecute();
						mProgressDialog = new ProgressDialog(Maynotmetpage.this);
						mProgressDialog.setMessage("Please wait.....");
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						// The dialog cannot be cancelled, so the screen stays blocked until one of
						// the Volley callbacks dismisses it.
						mProgressDialog.setCancelable(false);
						mProgressDialog.show();
					}

					protected String doInBackground(String... arg0) {

						SharedPreferences shares1 = getApplicationContext().getSharedPreferences("repidtoxpass", Context.MODE_PRIVATE); 
						// The rep id falls back to "0" when no id was saved under "repixd".
						String repid= shares1.getString("repixd", "0");
						
						// format yields year-month joined by a hyphen, split below into
						// dateSplit[0] (year) and dateSplit[1] (two-digit month). df yields the
						// short month name used to prefix each row's days value.
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
						SimpleDateFormat df = new SimpleDateFormat("MMM");
						String dateToStr = df.format(new Date());
						String dateToStr1 = format.format(new Date());
						String [] dateSplit = dateToStr1.split("-");
						
						// Query is repid, year and month, so the list changes with the current
						// calendar month.
						final String url =  mystring+"tttt.php?repid="+repid+"&year="+dateSplit[0]+"&month="+dateSplit[1];
						
						try {

							JsonArrayRequest req = new JsonArrayRequest(url,
									new Response.Listener<JSONArray>() {
										@Override
										public void onResponse(JSONArray response) {
											// Volley delivers responses on the main thread, so the
											// views and the adapter can be touched directly here.
											try {
												
												
												jsonResponse = "";
												totallength1 = response.length();
												
												// All arrays are reallocated to the response length
												// so that indices line up one to one across them.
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

													JSONObject person = (JSONObject) response.get(i);
													
													
													// The days field is prefixed with the short month
													// name and a hyphen, giving a string such as "Mar-"
													// followed by the days value.
													String daysnew =dateToStr+"-"+person.getString("days");
													
													String favournew=person.getString("favourite");
													
													String qualification_dir =person.getString("doc_qualification");
													String docdesspeacilisit=person.getString("doc_specilist_id");
													String addressnew=person.getString("doctor_addrs");
													String doctor_name=person.getString("doctor_name");
													String doc_pincode =person.getString("doc_pincode");
													// For name "A", pincode "111", qualification "MBBS"
													// and specialist id "5", the displayed text becomes
													// "A(111)" then a newline then "MBBS 5".
													doctor_name=doctor_name+"("+doc_pincode+")\n"+qualification_dir+" "+docdesspeacilisit;
											
													listview_images[i]=R.drawable.ic_launcher;
													doctornamewithpincode[i]=doctor_name;
													// A favourite value under 2 characters, other than
													// the flag "1", is shown as "NO NAME".
													if (favournew.length()<2 && !favournew.equals("1")) {
														hosname[i]="NO NAME";
													} else {
														// Values of 2 or more characters, and the flag "1",
														// are kept as they are.
														hosname[i]=favournew;
													}
													
													docyorid[i]=daysnew;
													address[i]=addressnew;
													// Location, time and approval fields are not in this
													// response and are set to empty strings, so the
													// location handlers in getView take their toast
													// branch for these rows.
													oldlat[i]="";
													newlat[i]="";
													datetime[i]="";
													approval[i]="";
													
												}
												
												// An empty array closes the screen after the toast.
												// The lists stay null in that case.
												if (totallength1==0) {
													Context context = getApplicationContext();

													LayoutInflater inflater = getLayoutInflater();
													View customToastroot = inflater.inflate(R.layout.fillallfield, null);

													TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
													text.setText("No doctor has been found...");
													
													text.setTypeface(tf);
													text.setTextColor(Color.WHITE);

													Toast customtoast = new Toast(context);

													customtoast.setView(customToastroot);
													
													customtoast.setGravity(Gravity.BOTTOM, 0, 0);
													customtoast.setDuration(1000);
													customtoast.show();
													
													mProgressDialog.dismiss();
													finish();
												} else {
													
													
												ShowAllContent();
												
												}
											} catch (JSONException e) {
												
												// A missing key or a non-object element lands here.
												// Arrays filled up to that point are never copied
												// into the lists, so the list and the filter stay
												// inactive.
												Context context = getApplicationContext();

												LayoutInflater inflater = getLayoutInflater();
												View customToastroot = inflater.inflate(R.layout.fillallfield, null);

												TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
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
									}, new Response.ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError error) {
											// Network or HTTP failure: only the message and dialog
											// dismissal happen, so the screen stays open with an
											// empty list.
											Context context = getApplicationContext();

											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);

											TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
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

							// Adding request to request queue
							AppController.getInstance().addToRequestQueue(req);
							
							
							
						} catch (Exception e) {
							System.out.println("Exception : " + e.getMessage());
						}
						// Returns right after queuing, before any response, so the task's
						// completion does not mean the data has arrived.
						return null;
					}
					
					/**
					 * Runs only from onResponse after all arrays are filled. Each array is copied
					 * into a new ArrayList because Arrays.asList gives a fixed-size list, and the
					 * filter needs to clear and add. The arrays stay untouched as the full source
					 * for filtering.
					 */
					private void ShowAllContent() {
						mProgressDialog.dismiss();
						doctornamewithpincodearray = new ArrayList<String>(
								Arrays.asList(doctornamewithpincode));
						hosnamearray = new ArrayList<String>(
								Arrays.asList(hosname));
						docyoridarray = new ArrayList<String>(
								Arrays.asList(docyorid));
						addressarray = new ArrayList<String>(
								Arrays.asList(address));
						oldlatarray = new ArrayList<String>(
								Arrays.asList(oldlat));
						newlatarray = new ArrayList<String>(
								Arrays.asList(newlat));
						datetimearray = new ArrayList<String>(
								Arrays.asList(datetime));
						approvalarray = new ArrayList<String>(
								Arrays.asList(approval));

						image_sort = new ArrayList<Integer>();
					
						// Adds one icon per doctor so image_sort has the same length as the other
						// lists. Every entry is listview_images[0], which onResponse set to the
						// launcher icon like every other slot.
						for (int i = 0; i < totallength1; i++) {

							image_sort.add(listview_images[0]);
						}

						setListAdapter(new bsAdapter(Maynotmetpage.this));
					}
					
				}

}
