/*
 * Loads one doctor's stored record into an edit form, lets the user adjust it and pick an area
 * pincode, then posts the edited record. onCreate wires the views and starts doctoredit, which
 * fetches the record for the "did" id kept in the "fulldoctordetails" preferences and fills the
 * form. Only then does it start pincode, which fetches the pincodes for the rep id in the
 * "logcheck" preferences and shows them as a searchable list. Tapping a pincode sets gettingpinid
 * and stores its text in the "pincodepre" preferences. The send button checks the form, asks for
 * confirmation and runs insertrep, which posts every field plus the pincode choice and closes the
 * activity on success. The tasks share mProgressDialog and the parsed str* fields, and each
 * AsyncTask only enqueues a Volley request; the real work happens in the response listeners.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list row is a pincode from the pincode task, shown through setListAdapter, while the
 * doctor's details sit in the form views above the list.
 */
public class mapofconformformanager extends ListActivity {

	
	EditText typmob;
	private RadioButton radioSexButton1;
	private RadioGroup radioSexGroup1;
	RadioButton radioMale1,radioFemale1;

	/**
	 * These form fields are filled from the fetched record, checked by the send button and read
	 * back as POST parameters in getParams.
	 */
	EditText hanme,searchh,dname,address;
	TextView repday,reptime,pincodeheading;
	EditText qualification,speciality;
	Button patientspervisit;

	/**
	 * Read from the "did" preference in onCreate and sent as the "id" parameter, so the update
	 * targets the same doctor that doctoredit loaded.
	 */
	String doctorid;
	Button send;
	
	
	
	Typeface tf;

	/**
	 * Asset path loaded into tf in onCreate; tf is then applied to almost every text view, button
	 * and toast in this activity.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * One dialog field is shared by all three tasks: doctoredit and insertrep create and show it,
	 * and every response or error handler dismisses it. The pincode task never creates it, so it
	 * relies on doctoredit having set it first.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse;
	String mystring;
	String[] pid,pname;

	/**
	 * Holds the pin id sent as "docpinid" once getParams strips the leading comma from a real
	 * selection.
	 */
	String finalpincode="0";
	/**
	 * A comma after the leading one marks no pincode chosen. update() checks for that comma.
	 */
	String gettingpinid=",df,";
	

	/**
	 * Each String[] below holds the full pincode response, one entry per JSON element at the same
	 * index. Each matching ArrayList holds the subset the search currently shows. All lists must
	 * stay the same length and order, because bsAdapter reads them all by one row position.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosnamee;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;

	private ArrayList<String> datetimearray,approvalarray;
	private String[] datetime,approval;
	Double lati,longi;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private String[] oldlat;
	private String[] newlat;

	private ArrayList<String> addressarray;
	private String[] addresss;

	/**
	 * Row images for the filtered list, kept in step with the other filtered lists.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Replaced in the pincode response by an array sized to the number of results.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	

	/**
	 * Choices for the monthly visit-count dialog; the chosen string is copied onto the
	 * patientspervisit button as is.
	 */
	private String[] selectFruit = {"1", "2", "3"};
	
	/**
	 * The day options behind the availability dialog. They are rebuilt each time that dialog
	 * opens, and boxAdapter writes the check state straight into these objects.
	 */
	ArrayList<medicaldayyyyy> products = new ArrayList<medicaldayyyyy>();
	ListAdapter boxAdapter;
	
	/**
	 * Trimmed length of the search text. It lets the filter skip any pincode shorter than the
	 * query before the contains test.
	 */
	int textlength = 0;
	/**
	 * Size of the last JSON array received. doctoredit and pincode both write it, and pincode's
	 * ShowAllContent uses it as the row count when building image_sort.
	 */
	int totallength1=0;
	/**
	 * Label of the checked radio button, captured on confirm and sent as "prescriber".
	 */
	String malefemal="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, which is why these calls
		// come before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.mapconformdoclay);

		// The typeface must exist before any setTypeface call below, so it is created first.
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		// Base URL from a string resource; every endpoint in this activity is appended to it.
		mystring = getResources().getString(R.string.linkfo);
		
		
		 // Get current time
		   final Calendar c = Calendar.getInstance();
		   // Seeds the time picker with the current time the first time it is shown.
		   hour = c.get(Calendar.HOUR_OF_DAY);
		   minute = c.get(Calendar.MINUTE);
		    
		    
		final SharedPreferences saver = getApplicationContext().getSharedPreferences("fulldoctordetails", 0);
		send = (Button) findViewById(R.id.send);  
		hanme = (EditText) findViewById(R.id.hanme);
		dname = (EditText) findViewById(R.id.dname);
		address = (EditText) findViewById(R.id.address);
		repday = (TextView) findViewById(R.id.repday);
		reptime = (TextView) findViewById(R.id.reptime);
		qualification = (EditText) findViewById(R.id.qualification);
		speciality = (EditText) findViewById(R.id.speciality);
		patientspervisit = (Button) findViewById(R.id.patientspervisit);
		
		radioSexGroup1 = (RadioGroup) findViewById(R.id.radioSex1);
		pincodeheading = (TextView) findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);
		searchh = (EditText) findViewById(R.id.searchh);
		searchh.setTypeface(tf);
		typmob = (EditText) findViewById(R.id.typmob);

		qualification.setTypeface(tf);
		speciality.setTypeface(tf);
		patientspervisit.setTypeface(tf);
				
		radioMale1 = (RadioButton) findViewById(R.id.radioMale1);
		radioFemale1 = (RadioButton) findViewById(R.id.radioFemale134);
		radioFemale1.setTypeface(tf);
		radioMale1.setTypeface(tf);

		repday.setTypeface(tf);
		reptime.setTypeface(tf);
		
		typmob.setTypeface(tf);
		String str = "";
		// Keeps the stored doctor name up to its last "(" in newstr. For example, "Name (12)"
		// gives "Name ". With no "(" or an empty name, newstr stays null.
		if (saver.getString("dname", "0") != null) {
			if (saver.getString("dname", "0").length() > 0) {
				int foundspace = saver.getString("dname", "0").lastIndexOf("(");
				if (foundspace != -1) {
					str = saver.getString("dname", "0").substring(0, foundspace);
					newstr=str;
				}
			}
		}
		doctorid = saver.getString("did", "0");
		
		

		hanme.setTypeface(tf);
		dname.setTypeface(tf);
		address.setTypeface(tf);


		
		// The long press resets the field to a prompt. Returning false leaves the press
		// unconsumed, so the normal click can still run afterwards.
		repday.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				repday.setText("ENTER-DR AVAILABILITY DAYS FOR REP.");
				return false;
			}
		});
		
		// Opens a single-choice list of visit counts. The send check needs this button's text to
		// be non-empty.
		patientspervisit.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				    AlertDialog.Builder building = new AlertDialog.Builder(mapofconformformanager.this);
				    building.setTitle("DR MONTH VISIT");
				    building.setItems(selectFruit, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int item) {
				    	  patientspervisit.setText(""+selectFruit[item]);
				        dialog.dismiss();
				      }
				    });
				    building.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					      public void onClick(DialogInterface dialog, int item) {
					        dialog.dismiss();
					      }
					    });
				    AlertDialog alert = building.create();
				    alert.show();
				  }
				});
		
	
		
		   // Show time picker 
		
		reptime.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				showDialog(TIME_DIALOG_ID);
			}
		 
		});	
		
		
		reptime.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// This prompt starts with "EN", which onTimeSet looks for and clears before it
				// adds a picked time.
				reptime.setText("ENTER-DR'S PREFERRED TIME FOR REP");
				return false;
			}
		});
		
		// Builds a fresh day-selection dialog on every tap, with all days unchecked.
		repday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
		final Dialog viewdialog = new Dialog(mapofconformformanager.this);
		viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		viewdialog.setContentView(R.layout.medicalrepdayy);
		// The dialog can't be cancelled by back or by touching outside, so it closes only through
		// ok (with at least one day checked) or through close.
		viewdialog.setCancelable(false);
		viewdialog.setCanceledOnTouchOutside(false);

		TextView heading = (TextView) viewdialog.findViewById(R.id.heading);
		heading.setTypeface(tf);
		
		ListView lvMain = (ListView) viewdialog.findViewById(R.id.listView1);
		
		Button ok = (Button) viewdialog.findViewById(R.id.ok);
		ok.setTypeface(tf);
	
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// boxAdapter is assigned further down in this same click handler. This listener
				// only runs after the dialog is shown, so by then it refers to the adapter for
				// this dialog.
				ArrayList<medicaldayyyyy> box = boxAdapter.getBox();
				String text = "";

				// Builds a comma-prefixed list in list order. "Monday to Saturday" becomes
				// "Mon-Sat" and the other entries are cut to their first three letters. For
				// example, Monday and Friday checked give ",Mon,Fri".
				for (medicaldayyyyy p : box) {
					if (p.box) {
						if(p.name.equals("Monday to Saturday")){
							text = text + ","+"Mon-Sat"+"";
							int prc=p.price;
						}
						else{
						text = text + ","+p.name.substring(0,3)+"";
						int prc=p.price;
						}
					}
				}
				
				// Each checked day adds at least four characters (",Mon"), so a length under 3 can
				// only mean nothing was checked.
				if (text.length() < 3) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
					textView.setText("ENTER-DR AVAILABILITY DAYS FOR REP");
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(tf);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																	// at
																	// bottom
					customtoast.setDuration(Toast.LENGTH_SHORT);
					customtoast.show();

				} else {
					// Drops the leading comma, so ",Mon,Fri" is shown as "Mon,Fri".
					String prize= text.substring(1,text.length());
					repday.setText(prize);
					viewdialog.dismiss();
				}

			}
		});

		Button close = (Button) viewdialog.findViewById(R.id.close);
		close.setTypeface(tf);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				viewdialog.dismiss();
			}
		});
		
		
       
		// Clearing first keeps the list at its eight options, instead of piling up duplicates each
		// time the dialog opens.
		products.clear();
		products.add(new medicaldayyyyy("Monday to Saturday", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Monday only", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Tuesday only", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Wednesday only", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Thursday only", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Friday only", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Saturday only", 100, R.drawable.ic_launcher, false));
		products.add(new medicaldayyyyy("Sunday only", 100, R.drawable.ic_launcher, false));
        
		// создаем адаптер
		boxAdapter = new ListAdapter(mapofconformformanager.this, products);
		

		// настраиваем список
		lvMain.setAdapter(boxAdapter);

	
		viewdialog.show();
			}
		});

		 
		// The phone number field (typmob) is not required. repday and reptime are not checked
		// because they always hold some text, either a prompt, a placeholder or a value.
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (hanme.getText().toString().equals("") || dname.getText().toString().equals("")
						|| address.getText().toString().equals("")
						|| qualification.getText().toString().equals("")|| speciality.getText().toString().equals("")|| patientspervisit.getText().toString().equals("")) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
					textView.setText("Please fill all field");
					textView.setTypeface(tf);
					textView.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																	// at
																	// bottom
					customtoast.setDuration(1000);
					customtoast.show();
					
				}
				else
				{
					
					// A second confirmation step comes before any network call. This dialog,
					// unlike the day dialog, can be dismissed by back or by touching outside.
					final Dialog viewdialog = new Dialog(mapofconformformanager.this);
					viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog.setContentView(R.layout.confirmationbox);
					viewdialog.setCancelable(true);
					viewdialog.setCanceledOnTouchOutside(true);

					TextView heading = (TextView) viewdialog.findViewById(R.id.heading);
					heading.setTypeface(tf);			
					
					final TextView title = (TextView) viewdialog.findViewById(R.id.title);

					final Button ok = (Button) viewdialog.findViewById(R.id.ok);
					final Button close = (Button) viewdialog.findViewById(R.id.close);

					ok.setTypeface(tf);
					close.setTypeface(tf);

					title.setTypeface(tf);
					title.setText("Are you sure you need to update doctor details?");
					
					ok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							// Captures the radio label into malefemal before the task starts,
							// because getParams reads that field rather than the radio group.
							int selectedId1 = radioSexGroup1.getCheckedRadioButtonId();
							radioSexButton1 = (RadioButton) findViewById(selectedId1);
							malefemal = radioSexButton1.getText().toString();
							
						// The dialog is dismissed right after the task starts. The task shows its
						// own progress dialog in onPreExecute.
						new insertrep().execute("");
							viewdialog.dismiss();
						}
					});

					close.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							viewdialog.dismiss();

						}
					});
					viewdialog.show();
					
				}
				
			}
		});

		// Starts the load chain. pincode is started only from doctoredit's ShowAllContent, so the
		// two fetches run one after the other, never at the same time.
		new doctoredit().execute("");
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog before the activity goes away avoids leaking its
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Fetches the rep's pincodes and fills the searchable list. It has no onPreExecute dialog of
	 * its own; its handlers dismiss the one doctoredit created.
	 */
	class pincode extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			// The rep id comes from the "logcheck" preferences, with "0" as the default when it is
			// absent.
			final SharedPreferences fav = getApplicationContext().getSharedPreferences("logcheck", 0);
			String repid=fav.getString("id", "0");
			String urlloginchk = mystring + "particularpincodeloadfor.php?rep_id="+repid;

			try {
				final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlloginchk,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray arg0) {

								
								try {
									
									jsonResponse = "";
									totallength1 = arg0.length();
									
									// Fresh arrays sized to the response replace any earlier
									// result, so indexes 0 to totallength1-1 line up across every
									// array.
									doctornamewithpincode = new String[totallength1];
									 hosnamee= new String[totallength1];
									 docyorid= new String[totallength1];
									 addresss= new String[totallength1];
									 oldlat= new String[totallength1];
									 newlat= new String[totallength1];									 
									 datetime= new String[totallength1];
									 approval= new String[totallength1];
									 
									 listview_images = new int[totallength1];
									 pid = new String[totallength1];
									 pname = new String[totallength1];
									 doctornamewithpincode = new String[totallength1];
									
									for (int i = 0; i < arg0.length(); i++) {
										JSONObject jsonObj = (JSONObject) arg0.get(i);
										
										// "pin_id" becomes the row id. The "pincode" string fills
										// the display columns.
										final String stridF = jsonObj.getString("pin_id");
										final String strpinnameF = jsonObj.getString("pincode");
										final String strnamF = jsonObj.getString("pincode");
										final String strlatF = jsonObj.getString("pincode");

										
										final String strapproval;
										// A value of "0" maps to "Pending...", and any other value
										// maps to "Approved.".
										final String strdisapproval = jsonObj.getString("pincode");
										if(strdisapproval.equals("0")){
											strapproval="Pending...";
										}else{
											strapproval="Approved.";
										}
										
										final String strold =jsonObj.getString("pincode")+","+jsonObj.getString("pincode");
										final String strnew =jsonObj.getString("pincode")+","+jsonObj.getString("pincode");
										final String datetimestr = jsonObj.getString("pincode") + " "+ jsonObj.getString("pincode");

										listview_images[i]=R.drawable.ic_launcher;
										
										doctornamewithpincode[i]=strpinnameF;
										// A value shorter than 2 characters shows as "NO NAME".
										if (strnamF.length() < 2) {
											hosnamee[i] = "NO NAME";
										} else {
											hosnamee[i] = strnamF;
										}

										
										docyorid[i] = stridF;		 
										// The address column shows the pincode followed by two
										// fixed lines of text.
										addresss[i]=strlatF+"\nAll days available\nAll time available";
										 
										oldlat[i]=strnew;
										newlat[i]=strold;
										
										final String wrappedpinid=","+stridF+",";
										datetime[i]="Add";
										approval[i]=strapproval;
									}
									// An empty array shows a toast, dismisses the spinner and
									// closes the whole activity, so the form can't be used without
									// at least one area.
									if (totallength1 == 0) {
										final Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
										textView.setText("No area has been found...");
										textView.setTypeface(tf);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																						// at
																						// bottom
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
									textView.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																					// at
																					// bottom
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									finish();
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																				// at
																				// bottom
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				// Only enqueues the request; doInBackground returns at once, and the results
				// arrive later through the listeners above.
				AppController.getInstance().addToRequestQueue(jsonArrayRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Copies the full arrays into the filtered lists so that the list starts unfiltered, shows
		 * it, then attaches the search watcher.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(addresss));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				// Every row takes the first image, because each entry of listview_images was set
				// to the same drawable.
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(mapofconformformanager.this));

			searchh.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// textlength counts the trimmed text, as the matching does. For example, "56 "
					// has length 2 and keeps a two-character pincode "56".
					textlength = searchh.getText().toString().trim().length();

					// Each keystroke rebuilds all filtered lists from the full arrays. A row is
					// kept when its pincode contains the trimmed, lower-cased query. For example,
					// "56" keeps "560001" and drops "4100". An empty query keeps every row,
					// because contains("") is true.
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
							if (doctornamewithpincode[i].toLowerCase().contains(searchh.getText().toString().toLowerCase().trim())) {

								image_sort.add(listview_images[i]);
								doctornamewithpincodearray.add(doctornamewithpincode[i]);
								hosnamearray.add(hosnamee[i]);
								docyoridarray.add(docyorid[i]);
								addressarray.add(addresss[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);
								datetimearray.add(datetime[i]);
								approvalarray.add(approval[i]);

							}
						}
					}
				
					// Replaces the adapter so the list shows the lists that were just rebuilt; the
					// arguments passed in are not read.
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray,
							addressarray, oldlatarray, newlatarray, datetimearray,approvalarray);
				}

			});
		}

		/**
		 * Reads the shared filtered lists by position. getCount uses doctornamewithpincodearray,
		 * so every other filtered list must be at least that long.
		 */
		public class bsAdapter extends BaseAdapter {
			Activity activity;

			public bsAdapter(Activity a) {
				activity = a;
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
			public View getView(final int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = activity.getLayoutInflater();
				// Inflates a new row on each call instead of reusing convertView.
				View rowView = inflater.inflate(R.layout.neweditpin, null);

				TextView name = (TextView) rowView.findViewById(R.id.hospitalname);
				TextView drid = (TextView) rowView.findViewById(R.id.doctorid);
				TextView dname = (TextView) rowView.findViewById(R.id.doctorname);
				TextView address = (TextView) rowView.findViewById(R.id.address);
				TextView oldlat = (TextView) rowView.findViewById(R.id.oldlat);
				TextView newlat = (TextView) rowView.findViewById(R.id.oldlong);
				TextView datetime = (TextView) rowView.findViewById(R.id.datetime);
				TextView oldlocation = (TextView) rowView.findViewById(R.id.oldlocation);
				name.setTypeface(tf);
				drid.setTypeface(tf);
				dname.setTypeface(tf);
				address.setTypeface(tf);
				oldlat.setTypeface(tf);
				newlat.setTypeface(tf);
				datetime.setTypeface(tf);
				oldlocation.setTypeface(tf);
				ImageView imageview = (ImageView) rowView.findViewById(R.id.imageview);
				name.setText("" + doctornamewithpincodearray.get(position));
				
				dname.setText( "Shop name-"+hosnamearray.get(position));

				drid.setText(docyoridarray.get(position));
				address.setText("Address:"+addressarray.get(position));
				oldlat.setText(oldlatarray.get(position));
				newlat.setText(newlatarray.get(position));
				datetime.setText(datetimearray.get(position));
				// Only the pincode text view reacts to taps, not the whole row.
				name.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The choice takes effect here, before the dialog is confirmed. For
						// example, pin id "17" gives ",17". Only close undoes it; ok leaves it in
						// place.
						gettingpinid=","+docyoridarray.get(position);
						final SharedPreferences saver = getApplicationContext().getSharedPreferences("pincodepre", 0);
						SharedPreferences.Editor editor1 = saver.edit();					
						// Stores the pincode text now. getParams reads it only while gettingpinid
						// holds a real selection, so the value left here after a cancel is not
						// sent.
						editor1.putString("pincodewords", ""+doctornamewithpincodearray.get(position));
						editor1.commit(); 
						final Dialog viewdialog = new Dialog(mapofconformformanager.this);
						viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						viewdialog.setContentView(R.layout.confirmationbox);		
						viewdialog.setCancelable(false);
						viewdialog.setCanceledOnTouchOutside(false);

						TextView heading = (TextView) viewdialog.findViewById(R.id.heading);
						heading.setTypeface(tf);			
						
						TextView title = (TextView) viewdialog.findViewById(R.id.title);
						heading.setTypeface(tf);
						title.setText("Pincode selected-"+doctornamewithpincodearray.get(position));
						title.setTypeface(tf);
						Button ok = (Button) viewdialog.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button close = (Button) viewdialog.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("Cancel");
						ok.setText("Conform");
						
						close.setOnClickListener(new OnClickListener() {
						
							@Override
							public void onClick(View arg0) {
								viewdialog.dismiss();
								// ",fgt," has a comma after its leading one, so getParams treats
								// it as no pincode and sends "0" for both pincode parameters.
								gettingpinid=",fgt,";
							}
						});
						
						ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								final SharedPreferences saver = getApplicationContext().getSharedPreferences("pincodepre", 0);
								SharedPreferences.Editor editor1 = saver.edit();					
								editor1.putString("pincodewords", ""+doctornamewithpincodearray.get(position));
								editor1.commit(); 
								
								viewdialog.dismiss();
							
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
								textView.setText("Pincode conformed...");
								textView.setTypeface(tf);
								textView.setTextSize(14);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																				// at
																				// bottom
								customtoast.setDuration(1000);
								customtoast.show();
								// Shows the confirmed pincode above the list so the user can see
								// what will be sent.
								pincodeheading.setText("Selected pincode-"+doctornamewithpincodearray.get(position));
								
							}
						});
						
						viewdialog.show();
					}
					
				});
				return rowView;
			}

		}

		/**
		 * All nine parameters are ignored. The new adapter reads the activity's shared filtered
		 * lists directly.
		 */
		public void AppendList(ArrayList<String> newImgs, ArrayList<String> newImgsNames,
				ArrayList<Integer> image_sort, ArrayList<String> newImgsDetais, ArrayList<String> newImgsCor,
				ArrayList<String> oldlat, ArrayList<String> newlat, ArrayList<String> datetime, ArrayList<String> approvalarray) {
			setListAdapter(new bsAdapter(mapofconformformanager.this));
		}

	}

	/**
	 * Shows the spinner and fetches the doctor's record; on success it fills the form and chains
	 * into pincode.
	 */
	class doctoredit extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(mapofconformformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			final SharedPreferences fav = getApplicationContext().getSharedPreferences("fulldoctordetails", 0);
			String drid=fav.getString("did", "0");
			// The doctor id comes from the same "did" preference that onCreate stores in doctorid.
			String urlloginchk = mystring + "mnagerdreditt.php?drid="+drid;

			try {
				final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlloginchk,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray arg0) {

							
								try {

									jsonResponse = "";
									totallength1 = arg0.length();

									// Every element overwrites the same str* fields, so with
									// several elements the last one wins.
									for (int i = 0; i < arg0.length(); i++) {
										JSONObject jsonObj = (JSONObject) arg0.get(i);
										
										strdrname= jsonObj.getString("doctor_name");
										
										// Values shorter than 2 characters are replaced by
										// placeholder text. For example, an empty
										// "doc_qualification" becomes "NO QUALIFICATION". The
										// address and contact number become "" instead, so an
										// empty address keeps the send check failing until the
										// user types one.
										if (jsonObj.getString("doc_hospital_clinic_name").length() < 2) {
											strhosname = "NO NAME";
										} else {
											strhosname = jsonObj.getString("doc_hospital_clinic_name");
										}

										if (jsonObj.getString("doctor_addrs").length() < 2) {
											straddress = "";
										} else {
											straddress = jsonObj.getString("doctor_addrs");
										}
										
										if (jsonObj.getString("doc_qualification").length() < 2) {
											strqualification = "NO QUALIFICATION";
										} else {
											strqualification = jsonObj.getString("doc_qualification");
										}
										
										if (jsonObj.getString("doc_specilist_id").length() < 2) {
											strspeciality = "NO SPECIALTY";
										} else {
											strspeciality = jsonObj.getString("doc_specilist_id");
										}
										
										strpatientspervisit=jsonObj.getString("viistcount");
										
										if (jsonObj.getString("prescriber").length() < 2) {
											strprescriber = "NO PRESCRIBER";
										} else {
											strprescriber = jsonObj.getString("prescriber");
										}
										
										if (jsonObj.getString("doc_specific").length() < 2) {
											strrepday = "NO DAY SPECIFIC";
										} else {
											strrepday = jsonObj.getString("doc_specific");
										}
										
										
										// The "NO TIME SPECIFIC" placeholder matters later:
										// onTimeSet checks for "NO TIME" and replaces it instead
										// of appending to it.
										if (jsonObj.getString("time_specific").length() < 2) {
											strreptime = "NO TIME SPECIFIC";
										} else {
											strreptime = jsonObj.getString("time_specific");
										}
										

										if (jsonObj.getString("doc_contact_no").length() < 2) {
											strtypmobno = "";
										} else {
											strtypmobno = jsonObj.getString("doc_contact_no");
										}
									}
									// An empty result closes the activity, because there is
									// nothing to edit.
									if (totallength1 == 0) {
										final Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
										textView.setText("No details to edit...");
										textView.setTypeface(tf);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																						// at
																						// bottom
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
									textView.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																					// at
																					// bottom
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									finish();
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																				// at
																				// bottom
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				AppController.getInstance().addToRequestQueue(jsonArrayRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Fills the form from the parsed fields, dismisses the spinner, then starts the pincode
		 * fetch. The pincode handlers later call dismiss on this same, already dismissed dialog.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			hanme.setText(strhosname);
			dname.setText(strdrname);
			address.setText(straddress);
			qualification.setText(strqualification);
			speciality.setText(strspeciality);
			patientspervisit.setText(strpatientspervisit);
			typmob.setText(strtypmobno);
			repday.setText(strrepday);
			reptime.setText(strreptime);
			
			
			new pincode().execute("");
		}

	}

	/**
	 * Posts the edited form. On success it shows a toast and closes the activity; on error it
	 * stays open so the user can try again.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(mapofconformformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
					// Only enqueues the POST; doInBackground returns right after.
					update();
			
			return null;
		}

		private void update() {

			
			// The response body is ignored, and any successful response counts as a saved update.
			StringRequest stringRequest1 = new StringRequest(Request.Method.POST, mystring + "addmobileeditonrep1.php",
					new com.android.volley.Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
							textView.setText("Problem with internet...");
							textView.setTypeface(tf);
							textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show
																			// at
																			// bottom
							customtoast.setDuration(1000);
							customtoast.show();

							// Unlike the load tasks, this error path leaves the activity open and
							// keeps the form contents.
							mProgressDialog.dismiss();

						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// here we pass params
					

					Map<String, String> params = new HashMap<String, String>();

					// doctorid is the id read in onCreate; the other values come from the form
					// views and malefemal.
					params.put("id", doctorid);
					params.put("doctor_name", dname.getText().toString());
					params.put("doctor_addrs", address.getText().toString());
					params.put("doc_hospital_clinic_name", hanme.getText().toString());
					
					params.put("doc_specilist_id", ""+speciality.getText().toString());
					params.put("doc_qualification", ""+qualification.getText().toString());
					params.put("patientpervisit", ""+patientspervisit.getText().toString());
					
					params.put("prescriber", ""+malefemal);
					params.put("doc_specific", ""+repday.getText().toString());
					params.put("time_specific", ""+reptime.getText().toString());
					params.put("doc_contact_no", ""+typmob.getText().toString());
					
				
					
					// A comma after the leading one means no pincode is confirmed, so both pincode
					// params go out as "0". That holds for the initial ",df," and for the ",fgt,"
					// set on cancel. A pin_id containing a comma would also be treated as
					// unselected.
					if (gettingpinid.substring(1).contains(",")) {
						params.put("docpinid", "0");
						params.put("docpincode", "0");
					} else {
						// Drops the leading comma, so ",17" is sent as "17".
						finalpincode=gettingpinid.substring(1,gettingpinid.length());
						final SharedPreferences saver = getApplicationContext().getSharedPreferences("pincodepre", 0);
						params.put("docpinid", finalpincode);
						params.put("docpincode","" +saver.getString("pincodewords", "0"));
					}

					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(stringRequest1);
		}

		/**
		 * Runs only on a successful POST. It closes the activity after the toast, which brings the
		 * user back to the previous screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			final TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
			textView.setText("Doctor updated successfully...");
			textView.setTypeface(tf);
			textView.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0); // show at bottom
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}
	
	/**
	 * Values parsed by doctoredit's response listener and copied into the form views by its
	 * ShowAllContent.
	 */
	String straddress;
	String strhosname;
	String strdrname;
	String strqualification;
	String strspeciality;
	String strpatientspervisit;
	String strprescriber;
	String strrepday;
	String strreptime;
	String strtypmobno;
	/**
	 * Set in onCreate to the stored doctor name cut before its last "(".
	 */
	String newstr;
	
	
	 /**
	  * Request code passed to showDialog and matched in onCreateDialog.
	  */
	 static final int TIME_DIALOG_ID = 999;
	 /**
	  * These start at the current time and then track the last time picked, which is what the
	  * picker shows if it is rebuilt.
	  */
	 private int hour;
	 private int minute;
	    
		
		  @Override
		   protected Dialog onCreateDialog(int id) {
		   switch (id) {
		   case TIME_DIALOG_ID:
		    // set time picker as current time
		    return new TimePickerDialog(this,  timePickerListener, hour, minute,false);
	 
		   }
		   return null;
		  }
	    
		  /**
		   * Formats the pick as zero-padded 24-hour "HH:MM"; for example, 9 and 5 give "09:05". A
		   * "NO TIME" placeholder is replaced by the new time, and other text gets "-" and the new
		   * time added. For example, "10:30" followed by a pick of 14:00 gives "10:30-14:00".
		   */
		  private TimePickerDialog.OnTimeSetListener timePickerListener = 
		            new TimePickerDialog.OnTimeSetListener() {
		        public void onTimeSet(TimePicker view, int selectedHour,
		                int selectedMinute) {
		            hour = selectedHour;
		            minute = selectedMinute;
		 
		            // set current time into textview
		        final String ss = (new StringBuilder().append(pad(hour)).append(":")
		                    .append(pad(minute))).toString();
		            
		            // Clears the long-press prompt, which starts with "EN", before the new time is
		            // added.
		            if(reptime.getText().toString().startsWith("EN")){
		            	reptime.setText("");
		            	}
		            final String str=reptime.getText().toString();
		             if(str.startsWith("NO TIME")){
		            	reptime.setText(ss);
		            	}else{
		            		reptime.setText(str+"-"+ss);
		            	}
		        }
		    };
		     
		    /**
		     * Adds a leading zero to values below 10, so 7 gives "07" and 12 stays "12".
		     */
		    private static String pad(int c) {
		        if (c >= 10)
		            return String.valueOf(c);
		        else
		            return "0" + String.valueOf(c);
		    }
	 
	    
	    /**
	     * Backs the availability-day dialog with one checkbox row per day option. The check state
	     * is kept in each option's box field, not in the views.
	     */
	    public class ListAdapter extends BaseAdapter {
		    Context ctx;
		    LayoutInflater lInflater;
		    ArrayList<medicaldayyyyy> objects;

		    ListAdapter(Context context, ArrayList<medicaldayyyyy> medicaldayyyyys) {
		      ctx = context;
		      objects = medicaldayyyyys;
		      lInflater = (LayoutInflater) ctx
		          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    }

		    // кол-во элементов
		    @Override
		    public int getCount() {
		      return objects.size();
		    }

		    // элемент по позиции
		    @Override
		    public Object getItem(int position) {
		      return objects.get(position);
		    }

		    // id по позиции
		    @Override
		    public long getItemId(int position) {
		      return position;
		    }

		    // пункт списка
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		      // Recycled rows are reused here, so every view in the row must be reset below for
		      // its new position.
		      View view = convertView;
		      if (view == null) {
		        view = lInflater.inflate(R.layout.medicalrepdaycoloumn, parent, false);
		      }

		      medicaldayyyyy p = getmedicaldayyyyy(position);

		      // заполняем View в пункте списка данными из prducts: наименование, цена
		      // и картинка
		      ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
		      ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
		      ((ImageView) view.findViewById(R.id.ivImage)).setImageResource(p.image);

				((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
				((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			
			
		      // The order matters. setChecked fires the listener, so the tag must already hold
		      // this row's position; the value written back then equals p.box, which leaves the
		      // data unchanged.
		      CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		      // присваиваем чекбоксу обработчик
		      cbBuy.setOnCheckedChangeListener(myCheckChangList);
		      // пишем позицию
		      cbBuy.setTag(position);
		      // заполняем данными из элементов массива
		      cbBuy.setChecked(p.box);
		      return view;
		    }

		    // медицин, пункт списка
		    medicaldayyyyy getmedicaldayyyyy(int position) {
		      return ((medicaldayyyyy) getItem(position));
		    }

		    // содержимое корзины
		    ArrayList<medicaldayyyyy> getBox() {
		      ArrayList<medicaldayyyyy> box = new ArrayList<medicaldayyyyy>();
		      for (medicaldayyyyy p : objects) {
		        // если в корзине
		        if (p.box)
		          box.add(p);
		      }
		      return box;
		    }

		    // обработчик для чекбоксов
		    OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		      // Writes the new check state into the option whose position is stored in the
		      // checkbox tag.
		      public void onCheckedChanged(CompoundButton buttonView,
		          boolean isChecked) {
		        // меняем данные товара (в корзине или нет)
		        getmedicaldayyyyy((Integer) buttonView.getTag()).box = isChecked;
		      }
		    };
		  }

}
