/*
 * Shows a server-supplied list of doctors, writes the same records to an Excel sheet on external
 * storage, and lets the user filter the list, call a doctor, view an attached image, and take or
 * view a photo. onResume starts the approveddoctor task, whose Volley callback fills parallel
 * String arrays with one slot per JSON row. ShowAllContent then copies those arrays into matching
 * ArrayLists and installs bsAdapter, which reads every list at the same row position. The search
 * watcher rebuilds the lists from the arrays on each keystroke, so the arrays hold the full result
 * and the lists hold the visible subset. The other AsyncTask classes post one doctor id, plus
 * sometimes a date or file name, to server scripts through the AppController request queue, and
 * all of them share mProgressDialog and updatedoctid as activity state.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ListActivity, so the rows are shown in the layout's android.R.id.list. Implements
 * OnTouchListener so that onTouch can pan an ImageView by changing its image matrix.
 */
public class managerappdoctorlisttunapprove extends ListActivity implements OnTouchListener{

	/**
	 * These lists hold the rows now shown. Every list must keep the same length and order, because
	 * bsAdapter and its click handlers read index position from each of them. The search watcher
	 * and ShowAllContent are the only code that rebuilds them.
	 */
	private ArrayList<String> favaray;
	private ArrayList<String> callmobaray;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	/**
	 * Filled together with the other lists. It stays null until the first successful load, and the
	 * search watcher uses that null to ignore typing that comes before any data.
	 */
	private ArrayList<Integer> image_sort;
	
	/**
	 * These arrays hold the complete last server result, one slot per JSON row, each sized to
	 * totallength1. The filter reads them to rebuild the lists and does not change them. Because
	 * of this, clearing the search brings every row back.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	private String[] favou;
	private String[] callmobb;
	
	
	String jsonResponse;
	
	private ListView lv;
	private SQLiteDatabase dataBase;

	Typeface tf;
	
	 /**
	  * Starts with five entries. The response handler replaces it with an array of the response
	  * length and puts ic_launcher in every slot. The filter indexes it with the same i as
	  * doctornamewithpincode, so both arrays must have the same size.
	  */
	 private int[] listview_images=new int[]
		      {
		      R.drawable.ic_launcher,
		      R.drawable.ic_launcher,
		      R.drawable.ic_launcher,
		      R.drawable.ic_launcher,
		      R.drawable.ic_launcher
		      };
	 
	 /**
	  * Shared by every task in this activity. Each onPreExecute puts a new dialog in this field,
	  * and the network callbacks dismiss whichever dialog the field holds when they run.
	  */
	 ProgressDialog mProgressDialog;
	
	 /**
	  * Set in onResume. On each successful load a workbook is created on this file and its content
	  * is written over.
	  */
	 File file;
		WritableWorkbook workbook;
		WritableSheet sheet;
	
	    String fontPath = "fonts/Smoolthan Bold.otf";
		
		
	    private Calendar cal;
		private int day;
		private int month;
		private int year;
		private static final SimpleDateFormat sdf = new SimpleDateFormat();
		private EditText et;
		/**
		 * Kept so that onResume can remove the previous watcher before it adds a new one.
		 * Otherwise each resume would add another listener, and every keystroke would run the
		 * filter once per resume.
		 */
		private TextWatcher searchWatcher;
		
		
		 @Override
		 protected void onCreate(Bundle savedInstanceState) {
			
			 super.onCreate(savedInstanceState);
				// requestWindowFeature must be called before setContentView, so these window
				// settings come first.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				overridePendingTransition(R.anim.move_left_in_activity,
						R.anim.move_left_out_activity);
				setContentView(R.layout.managerappactivity_mainnew);

				// Base address for every request in this activity. Each endpoint below is this
				// prefix followed by a script name.
				mystring=getResources().getString(R.string.linkfo);
			
				
				// Captures today's date once. onCreateDialog uses it as the picker's first date.
				// Calendar.MONTH is zero-based, so January is 0.
				cal = Calendar.getInstance();
				day = cal.get(Calendar.DATE);
				month = cal.get(Calendar.MONTH);
				year = cal.get(Calendar.YEAR);

			}

		 @Override
		 protected void onDestroy() {
			// Closes a progress dialog that a task left on screen, so the window is not leaked
			// when the activity is destroyed.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			super.onDestroy();
		}
		 String mystring;
		 
		 
		 /**
		  * The parameters are not read. The new bsAdapter reads the activity's list fields
		  * directly, so the caller must update those fields before it calls this method.
		  */
		 public void AppendList(ArrayList<String> docnamearray,ArrayList<String> hosnamearray,
					ArrayList<Integer> image_sort,ArrayList<String> docyoridarray,
					ArrayList<String> addressarray,
					ArrayList<String> oldlatarray,
					ArrayList<String> newlatarray,
					ArrayList<String> datetimearray,
					ArrayList<String> approvalarray){
			   

			   setListAdapter(new bsAdapter(this));
			  
			  }

		 
		  
		 /**
		  * Runs on every resume, including a return from the crop or call screens. Each resume
		  * therefore fetches the list again, writes the workbook again and puts the search watcher
		  * back.
		  */
		 @Override
		 protected void onResume() {
			 
			 super.onResume();
			 
			 // Loads the typeface before the adapter or any toast uses tf. Until the first
			 // onResume it is null.
			 tf = Typeface.createFromAsset(getAssets(), fontPath);
				 
				 
			 lv=(ListView) findViewById(android.R.id.list);
			 et = (EditText) findViewById(R.id.EditText01);
				et.setTypeface(tf);
			 
			 // Creates the report folder under external storage if it is missing. mkdirs returns
			 // false when the folder already exists, and that result is ignored.
			 final File sd = Environment.getExternalStorageDirectory();
				
				final File fileplace = new File(sd.getAbsolutePath()
						+ "/EXCEL REPORTING FOR DR");
				fileplace.mkdirs();

				file = new File(fileplace, "TOTAL DOCTOR LIST.xls");
			 

				// The fetch runs asynchronously. The watcher installed below can fire before the
				// response arrives, which is why it checks image_sort for null.
				new approveddoctor().execute("");

				if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
				searchWatcher = new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						// Stores the trimmed length of the typed text in a field, so the loop
						// below can skip entries shorter than the search text.
						textlength = et.getText().toString().trim().length();
						if (image_sort == null) {
							return;
						}

						// Clears all eleven visible lists before refilling them. This keeps every
						// list in step at the same index.
						image_sort.clear();
						doctornamewithpincodearray.clear();
						 hosnamearray.clear();
						 docyoridarray.clear();
						 addressarray.clear();
						 oldlatarray.clear();
						 newlatarray.clear();
						 datetimearray.clear();
						 approvalarray.clear();
						 favaray.clear();
							callmobaray.clear();
						
						  

						// Compares each full entry, ignoring case, against the trimmed search
						// text. The doctor text contains the name, pincode, area, qualification,
						// specialist and mobile number. For example, typing 1234 matches any row
						// whose text contains those digits, such as the pincode part, and copies
						// that row's value from every array at the same new index. Empty text has
						// length 0 and is contained in every string, so it restores every row.
						for (int i = 0; i < doctornamewithpincode.length; i++) {

							// An entry shorter than the trimmed typed text cannot contain it.
							if (textlength <= doctornamewithpincode[i].length()) {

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
									
									favaray.add(favou[i]);
									callmobaray.add(callmobb[i]);
									
									
								}
							}
						}

						
						// Installs a new adapter over the filtered lists, so list positions now
						// refer to the filtered rows.
						AppendList(doctornamewithpincodearray, hosnamearray,
								image_sort,docyoridarray,addressarray,
								oldlatarray,newlatarray,datetimearray,approvalarray);

						}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				};
				et.addTextChangedListener(searchWatcher);
			
		}
		 

		 
		
		 /**
		  * Number of rows in the last response. It sizes the arrays and sets how many entries
		  * ShowAllContent puts in image_sort.
		  */
		 int totallength1=0;
			 
		 int textlength = 0;
		 
		  
			/**
			 * Turns the picked date into a yyyy-MM-dd string, adding a leading zero to the month
			 * and day when they are below 10. The result goes into datetoserver and is shown on
			 * tileforle. For example, year Y, month index 2 and day 5 give Y-03-05, because the
			 * zero-based month index gets 1 added.
			 */
			private DatePickerDialog.OnDateSetListener datePickerListener 
	          = new DatePickerDialog.OnDateSetListener() {

					
					public void onDateSet(DatePicker view, int selectedYear,
							int selectedMonth, int selectedDay) {
						
						
						// The four branches cover these cases: month and day both padded, only the
						// month padded, only the day padded, and neither padded. They differ only
						// in how datetoserver is built.
						if ((1 + selectedMonth) < 10 && selectedDay<10) {

							datetoserver = selectedYear + "-0" + ( 1 + selectedMonth )+"-0"+ selectedDay ;
							
							
							// date1 is today and date2 is the picked date, both parsed with the
							// same yyyy-MM-dd pattern so they compare at day precision.
							SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");

							    String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

							    try {
							        date1 = sdff.parse(currentTime);
							        date2 = sdff.parse(datetoserver);
							    } catch (ParseException e1) {
							        e1.printStackTrace();
							    }
	

							    if(date1.compareTo(date2)>0){
							    tileforle.setText(datetoserver);
							    } else if(date1.compareTo(date2)<0){
							    	tileforle.setText(datetoserver);
							        
							    } else if(date1.compareTo(date2)==0){
							    	tileforle.setText(datetoserver);
							    }else{
							    	 System.out.println("How to get here?");
							    }
						
							
							
						} else {
							if ((1 + selectedMonth) < 10) {

								datetoserver = selectedYear + "-0" + ( 1 + selectedMonth )+"-"+ selectedDay ;
								SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");

								    String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

								    try {
								        date1 = sdff.parse(currentTime);
								        date2 = sdff.parse(datetoserver);
								    } catch (ParseException e1) {
								        e1.printStackTrace();
								    }
		

								    if(date1.compareTo(date2)>0){
								    	tileforle.setText(datetoserver);
								    } else if(date1.compareTo(date2)<0){
								    	tileforle.setText(datetoserver);
								        
								    } else if(date1.compareTo(date2)==0){
								    	tileforle.setText(datetoserver);
								    }else{
								    	 System.out.println("How to get here?");
								    }
							} else {
                                if(selectedDay<10){
                                	datetoserver = selectedYear + "-" + ( 1 + selectedMonth )+"-0"+ selectedDay ;
                                	

									SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");

									    String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

									    try {
									        date1 = sdff.parse(currentTime);
									        date2 = sdff.parse(datetoserver);
									    } catch (ParseException e1) {
									        e1.printStackTrace();
									    }

									    if(date1.compareTo(date2)>0){
									    	tileforle.setText(datetoserver);
									    } else if(date1.compareTo(date2)<0){
									    	tileforle.setText(datetoserver);
									       
									    } else if(date1.compareTo(date2)==0){
									    	tileforle.setText(datetoserver);
									    }else{
									    	 System.out.println("How to get here?");
									    }
                                
                                }else{
								datetoserver = selectedYear + "-" + ( 1 + selectedMonth )+"-"+ selectedDay ;
								

								SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");

								    String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

								    try {
								        date1 = sdff.parse(currentTime);
								        date2 = sdff.parse(datetoserver);
								    } catch (ParseException e1) {
								        e1.printStackTrace();
								    }

								    if(date1.compareTo(date2)>0){
								    	tileforle.setText(datetoserver);
								    } else if(date1.compareTo(date2)<0){
								    	tileforle.setText(datetoserver);
								       
								    } else if(date1.compareTo(date2)==0){
								    	tileforle.setText(datetoserver);
								    }else{
								    	 System.out.println("How to get here?");
								    }
                                }
							}
						}

					}

				};
		  
			
		 /**
		  * The last date picked, in yyyy-MM-dd form. The text shown on tileforle is what
		  * insertbirthday sends as bd.
		  */
		 String datetoserver;
		
		 

		 /**
		  * The dialog id is not checked. Every call returns a date picker that opens on the date
		  * captured in onCreate and reports to datePickerListener.
		  */
		 @Override
		protected Dialog onCreateDialog(int id) {
			
			return new DatePickerDialog(this,datePickerListener,year, month,day);
		
		}

			
			Date date1,date2;

	      /**
	       * Adapter over the activity's current visible lists. getCount comes from
	       * doctornamewithpincodearray, so every other list must be at least that long.
	       */
	      public class bsAdapter extends BaseAdapter
	      {
	      Activity cntx;
	      public bsAdapter(Activity context) {
	    		
	    		cntx=context;
	    		
	    	}

	    	
			public int getCount() {
				 return doctornamewithpincodearray.size();
			}

			
			public Object getItem(int arg0) {
				return doctornamewithpincodearray.get(arg0);
			}

			
			public long getItemId(int arg0) {
				return arg0;
			}

			/**
			 * Inflates a new row on each call instead of reusing the passed view. Each click
			 * listener captures the final position and reads the lists when the click happens.
			 * Because a filter change installs a new adapter, positions always match the lists the
			 * adapter was created with.
			 */
			@SuppressWarnings("deprecation")
			public View getView(final int position, View view, ViewGroup parent) {
				
				LayoutInflater inflater=cntx.getLayoutInflater();
				view=inflater.inflate(R.layout.mangerapplist_itemnew, null);
				
				TextView text1 = (TextView) view
		                .findViewById(R.id.hospitalname);
				 TextView textdocid = (TextView) view
			                .findViewById(R.id.doctorid);
				 
				 TextView text2 = (TextView) view
			                .findViewById(R.id.doctorname);
					 TextView text3 = (TextView) view
				                .findViewById(R.id.address);
					 TextView text5 = (TextView) view
				                .findViewById(R.id.oldlat);
					 TextView text6 = (TextView) view
				                .findViewById(R.id.oldlong);
					 TextView text7 = (TextView) view
				                .findViewById(R.id.oldlocation);
					TextView text8 = (TextView) view.findViewById(R.id.plot);
					
					 TextView text9 = (TextView) view.findViewById(R.id.birtday);
						
					 TextView text10 = (TextView) view.findViewById(R.id.annivesary);
					 TextView callme=(TextView)view.findViewById(R.id.call);
					 ImageView fac=(ImageView)view.findViewById(R.id.fac);
					 TextView cardphoto=(TextView)view.findViewById(R.id.card);
					 LinearLayout prem=(LinearLayout)view.findViewById(R.id.fullaly);
					
			      text1.setTypeface(tf);
			      textdocid.setTypeface(tf);
			      text2.setTypeface(tf);
			     
			      text3.setTypeface(tf);
			      
			      text5.setTypeface(tf);
			      text6.setTypeface(tf);
			      text7.setTypeface(tf);
			      text8.setTypeface(tf);
			      
			      
			      // The response handler stores the placeholder text when the contact number is
			      // shorter than two characters. This handler tests for that text before it starts
			      // a call. ACTION_CALL dials at once and needs the CALL_PHONE permission.
			      callme.setOnClickListener(new OnClickListener() {

						
						public void onClick(View arg0) {
							
								if(callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")){
									
									Context context = getApplicationContext();
									View toastlayout = getLayoutInflater()
											.inflate(R.layout.fillallfield, null);
									TextView text3 = (TextView) toastlayout
											.findViewById(R.id.textView1);
									text3.setText("NO MOBILE NUMBER TO CALL");

									text3.setTypeface(tf);
									text3.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastlayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									
								}else{
							
							Intent callIntent = new Intent(Intent.ACTION_CALL);

							callIntent.setData(Uri.parse("tel:"+callmobaray.get(position)));
							startActivity(callIntent);
									
								}
							
						}
					});
			      
			      // The detail text ends with the clinic photo name, or with a placeholder when
			      // there is none, so a trailing .jpg means an image is attached.
			      text3.setOnClickListener(new OnClickListener() {

						
						public void onClick(View arg0) {
							
							
							if(addressarray.get(position).endsWith(".jpg")){
								
								// Splitting on underscore expects the only underscores to be the
								// two inside the name. For example, text ending in IMG_a_b.jpg
								// splits into a part ending with IMG, then a, then b.jpg, and
								// these are rebuilt into leaveform/IMG_a_b.jpg.
								String str[] =addressarray.get(position).split("_");
								
								 final Dialog viewdialog2 = new Dialog(managerappdoctorlisttunapprove.this);
								 viewdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
								 viewdialog2.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
								 viewdialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								 viewdialog2.setContentView(R.layout.fullimageview);
								  viewdialog2.setCancelable(true);
								  viewdialog2.setCanceledOnTouchOutside(true);
								  // im is set to this dialog's zoomable view before GetXMLTask
								  // starts, so onPostExecute puts the downloaded bitmap into the
								  // dialog now on screen.
								  im=(TouchImageView)viewdialog2.findViewById(R.id.imageView1);
								 
								
								  new GetXMLTask().execute(mystring+"leaveform/"+"IMG_"+str[1]+"_"+str[2]);
								
								try {
									viewdialog2.show();
								} catch (Exception e) {
									
									e.printStackTrace();
									
								}
								
							}else{
							
							
							Context context = getApplicationContext();
							View toastlayout = getLayoutInflater()
									.inflate(R.layout.fillallfield, null);
							TextView text3 = (TextView) toastlayout
									.findViewById(R.id.textView1);
							text3.setText("SORRY NO RX PAD ATTACHED TO DISPLAY");

							text3.setTypeface(tf);
							text3.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastlayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							
							}
							
						}
					});
			      
			      
			      cardphoto.setOnClickListener(new OnClickListener() {

						
						public void onClick(View v) {
							
							// Resets the capture flag and records the tapped doctor's id before
							// either branch runs. Later posts read updatedoctid as their id
							// parameter.
							checkingpictak=0;
							
							updatedoctid = "" + docyoridarray.get(position);
							
							
							if(addressarray.get(position).endsWith(".jpg")){
								
								
								final Dialog viewdialog3 = new Dialog(managerappdoctorlisttunapprove.this);
								 viewdialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
								 viewdialog3.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
								 viewdialog3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								 viewdialog3.setContentView(R.layout.confirmationbox);
								  viewdialog3.setCancelable(true);
								  viewdialog3.setCanceledOnTouchOutside(true);

								  TextView heading=(TextView)viewdialog3.findViewById(R.id.heading);
									heading.setTypeface(tf);

									TextView bodytext=(TextView)viewdialog3.findViewById(R.id.title);
									heading.setTypeface(tf);
									heading.setText("CONFIRMATION");
									bodytext.setText("CHOOSE YOUR OPTION BELOW");
									bodytext.setTypeface(tf);

									Button photoclinic=(Button)viewdialog3.findViewById(R.id.ok);
									photoclinic.setTypeface(tf);

									Button close=(Button)viewdialog3.findViewById(R.id.close);
									close.setTypeface(tf);
			                           
								  // The button with id close is labelled TAKE PHOTO, and the
								  // button with id ok is labelled VIEW PHOTO. The listeners below
								  // follow the labels, not the ids.
								  close.setText("TAKE PHOTO");
								  photoclinic.setText("VIEW PHOTO");
								 
								  
								  close.setOnClickListener(new OnClickListener() {
									
									public void onClick(View v) {

										viewdialog3.dismiss();

											// Builds a new file name such as IMG_ followed by the
											// date digits and _143005.jpg for a tap at 14:30:05.
											// The name is stored with the doctor id in the
											// rxpadatta preferences before templateCropActivity
											// starts with crop set to 1. commit writes
											// synchronously, so the values are saved before the
											// next screen starts.
											final String timeStamp = new SimpleDateFormat(
													"yyyyMMdd_HHmmss").format(new Date());

											String sendingid = "" + docyoridarray.get(position);

											SharedPreferences carddatta = getApplicationContext()
													.getSharedPreferences("rxpadatta", 0); // 0 - for private
											SharedPreferences.Editor editor = carddatta.edit();
											editor.putString("dridrx", sendingid);
											editor.putString("drimagerx", "IMG_" + timeStamp
													+ ".jpg");
											editor.commit();

											Intent templateof = new Intent(
													managerappdoctorlisttunapprove.this,
													templateCropActivity.class);
											templateof.putExtra("crop", 1);
											startActivity(templateof);
										
									}
								});
									
									photoclinic.setOnClickListener(new OnClickListener() {
										
										public void onClick(View v) {

									// repId defaults to 0 when the docapposss preferences lack
									// repidd. The photo URL is written into rxpadatta with dridrx
									// set to 0 and then read back, so the extras below carry
									// exactly the values just written.
									String repId = getApplicationContext()
											.getSharedPreferences("docapposss", 0)
											.getString("repidd", "0");
								
									String	photoUrl=mystring+"visitcardphotoalone.php?pid="+repId;
									
									
									
									SharedPreferences caardd = getApplicationContext()
											.getSharedPreferences("rxpadatta", 0); // 0 - for private
									
									SharedPreferences.Editor editor = caardd.edit();
									editor.putString("dridrx", "0");
									editor.putString("drimagerx", photoUrl);
									editor.commit();
									
									
									SharedPreferences carddd = getApplicationContext()
											.getSharedPreferences("rxpadatta", 0);
									
									String getodoc_id = carddd.getString("dridrx", "0");

								
									String getodoc_type = carddd.getString("drimagerx", "0");
							
									// That package must be installed; getLaunchIntentForPackage
									// returns null when it is not, and templateCropActivity then
									// offers to install it.
									Intent cropimagedoc = getPackageManager()
											.getLaunchIntentForPackage(
													"com.yalantis.ucrop.micandmac");
									// When the package has no launch intent, templateCropActivity
									// opens without the crop extra, and the method returns before
									// the extras are added.
									if (cropimagedoc == null) {
										startActivity(new Intent(managerappdoctorlisttunapprove.this,
												templateCropActivity.class));
										return;
									}
									cropimagedoc.putExtra("sendingid", getodoc_id);
									cropimagedoc.putExtra("sendingty", getodoc_type);
									startActivity(cropimagedoc);
											
										}
									});
									
									viewdialog3.show();
								
							}else{
								
							// With no image attached there is no choice to make, so this goes
							// straight to taking a photo. The steps match the TAKE PHOTO button
							// above.
							final String timeStamp = new SimpleDateFormat(
									"yyyyMMdd_HHmmss").format(new Date());

							String sendingid = "" + docyoridarray.get(position);

							SharedPreferences carddatta = getApplicationContext()
									.getSharedPreferences("rxpadatta", 0); // 0 - for private
							SharedPreferences.Editor editor = carddatta.edit();
							editor.putString("dridrx", sendingid);
							editor.putString("drimagerx", "IMG_" + timeStamp
									+ ".jpg");
							editor.commit();

							Intent templateof = new Intent(
									managerappdoctorlisttunapprove.this,
									templateCropActivity.class);
							templateof.putExtra("crop", 1);
							startActivity(templateof);
							
							}
						}
					});
			      
			
			    ImageView imge=(ImageView)view.findViewById(R.id.imageview);
	                  
	                  // Fills each row from the same position in every list. In these lists,
	                  // address holds the detail text, newlat holds the applyforedit value, oldlat
	                  // holds onetimeallowforrep, and approval holds managerapprovestatus.
	                  text1.setText("Dr:"+doctornamewithpincodearray.get(position));
	                  text2.setText("HOS NAME:"+hosnamearray.get(position));
	                  textdocid.setText(docyoridarray.get(position));
	                  
	                  text3.setText(""+addressarray.get(position));
	                  text5.setText(approvalarray.get(position));
	                  
	                  text6.setText(newlatarray.get(position));
			        
					return view;
			}
	      }
	 
			/**
			 * Posts the current updatedoctid to deletefavouritedr.php. doInBackground only adds
			 * the request to the queue, and Volley delivers the callbacks on the main thread
			 * later. On success it shows a toast and starts a full reload, which replaces the
			 * dialog.
			 */
			class favremove extends AsyncTask<String, String, String> {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// before making http call
					mProgressDialog = new ProgressDialog(
							managerappdoctorlisttunapprove.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

				}

				@Override
				protected String doInBackground(String... strings) {
					
					update();

					return null;
				}

				private void update() {

					StringRequest strReq = new StringRequest(Request.Method.POST,
							mystring + "deletefavouritedr.php",
							new Response.Listener<String>() {

								public void onResponse(String response) {

									ShowAllContent();

								}

								private void ShowAllContent() {
									mProgressDialog.dismiss();

									Context context = getApplicationContext();
									View toastlayout = getLayoutInflater().inflate(
											R.layout.fillallfield, null);
									TextView text3 = (TextView) toastlayout
											.findViewById(R.id.textView1);
									text3.setText("Favourite doctor removed successfully...");

									text3.setTypeface(tf);
									text3.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastlayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

									new approveddoctor().execute("");

								}

							}, new Response.ErrorListener() {

						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							View toastlayout = getLayoutInflater().inflate(
									R.layout.fillallfield, null);
							TextView text3 = (TextView) toastlayout
									.findViewById(R.id.textView1);
							text3.setText("Problem with internet...");

							text3.setTypeface(tf);
							text3.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastlayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();

						}
					}) {

						
						// Volley calls this when it builds the POST body, so updatedoctid is read
						// at send time, not when the task starts.
						protected Map<String, String> getParams() {
							// Posting parameters
							Map<String, String> params = new HashMap<String, String>();

							
							params.put("id", updatedoctid);
							
							return params;
						}

					};

					// adding request to request queue
					AppController.getInstance().addToRequestQueue(strReq);

				}
			} 
			
			
			/**
			 * Decodes the image at full size, because inSampleSize is 1. The result is null when
			 * the connection fails, the server does not answer with 200, or the stream cannot be
			 * decoded. The IOException that getHttpConnection can throw is caught here.
			 */
			private Bitmap downloadImage(String URL) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				Bitmap bitmap = null;

				try {
					InputStream in = getHttpConnection(URL);
					bitmap = BitmapFactory.decodeStream(in, null, options);
					if (in != null) {
						in.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				return bitmap;

			}

			/**
			 * Returns a stream only for an HTTP 200 response, and null for any other status. The
			 * cast to HttpURLConnection sits inside the try, so a URL that is not http or https is
			 * caught and also gives null.
			 */
			private InputStream getHttpConnection(String URL) throws IOException {
				URLConnection conn = new URL(URL).openConnection();
				InputStream in = null;

				try {
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					httpConn.setRequestMethod("GET");
					httpConn.connect();

					if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {

						in = httpConn.getInputStream();

					}
				} catch (Exception ex) {

					ex.printStackTrace();
				}

				return in;
			}
			
			 /**
			  * The zoomable view of the image dialog opened most recently. A second tap replaces
			  * it before the first download finishes.
			  */
			 TouchImageView im;
			    
			    /**
			     * Downloads each URL in turn and keeps only the last bitmap. The download runs off
			     * the main thread, and the view is updated in onPostExecute, which runs on the
			     * main thread.
			     */
			    private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
					@Override
					protected Bitmap doInBackground(String... urls) {

						Bitmap map = null;
						for (String url : urls) {
							map = downloadImage(url);
						}
						return map;
					}

					// Sets the Bitmap returned by doInBackground
					@Override
					protected void onPostExecute(Bitmap result) {

						// Catches any exception from setting the bitmap or the 4x zoom limit, so a
						// failed download leaves the dialog empty instead of crashing.
						try {

							im.setImageBitmap(result);
							im.setMaxZoom(4f);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
	   
	    
			 /**
			  * Builds a new format for each call: bold 10-point Arial, green text when comp is
			  * true and red otherwise, wrapped and centred, with a medium black border on every
			  * side. The response loop calls it once for each cell.
			  */
			 public WritableCellFormat createFormatCellStatus(boolean comp)
						throws WriteException {
					WritableFont cellFormatFont;
					if (comp) {
						cellFormatFont = new WritableFont(WritableFont.createFont("Arial"),
								10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
								Colour.GREEN);
					} else {
						cellFormatFont = new WritableFont(WritableFont.createFont("Arial"),
								10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
								Colour.RED);
					}
					WritableCellFormat cellFormat = new WritableCellFormat(cellFormatFont);
					cellFormat.setWrap(true);
					cellFormat.setAlignment(Alignment.CENTRE);
					cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
					cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM,
							Colour.BLACK);
					return cellFormat;
				}
			 
			 
			 /**
			  * Header-row format. The text is black whichever value comp has, and the medium
			  * border is green.
			  */
			 public WritableCellFormat createFormatCellStatus2(boolean comp)
						throws WriteException {
					WritableFont cellFormatFont;
					if (comp) {
						cellFormatFont = new WritableFont(WritableFont.createFont("Arial"),
								10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
								Colour.BLACK);
					} else {
						cellFormatFont = new WritableFont(WritableFont.createFont("Arial"),
								10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
								Colour.BLACK);
					}
					WritableCellFormat cellFormat = new WritableCellFormat(cellFormatFont);
					cellFormat.setWrap(true);
					cellFormat.setAlignment(Alignment.CENTRE);
					cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
					cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM,
							Colour.GREEN);
					return cellFormat;
				}
			 
			 /**
			  * Red bold text with a black border, whichever value comp has. The loop uses it for
			  * favourite rows, contact numbers, and dates that are present.
			  */
			 public WritableCellFormat createFormatCellStatus3(boolean comp)
						throws WriteException {
					WritableFont cellFormatFont;
					if (comp) {
						cellFormatFont = new WritableFont(WritableFont.createFont("Arial"),
								10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
								Colour.RED);
					} else {
						cellFormatFont = new WritableFont(WritableFont.createFont("Arial"),
								10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
								Colour.RED);
					}
					WritableCellFormat cellFormat = new WritableCellFormat(cellFormatFont);
					cellFormat.setWrap(true);
					cellFormat.setAlignment(Alignment.CENTRE);
					cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
					cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM,
							Colour.BLACK);
					return cellFormat;
				}
	   
	     
	    /**
	     * savedMatrix is a snapshot taken when the finger goes down. Each move resets matrix to
	     * that snapshot and adds the total offset from start. This keeps small errors from adding
	     * up over many move events.
	     */
	    Matrix matrix = new Matrix();
		Matrix savedMatrix = new Matrix();

		// We can be in one of these 3 states
		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		int mode = NONE;

		// Remember some things for zooming
		PointF start = new PointF();
		PointF mid = new PointF();
		float oldDist = 1f;
		private static final String TAG = "Touch";
		/**
		 * Casts v to ImageView, so it must only be attached to image views. The MATRIX scale type
		 * is needed for setImageMatrix to take effect. It returns true, which consumes every
		 * event.
		 */
		@SuppressWarnings("deprecation")
		public boolean onTouch(View v, MotionEvent rawEvent) {
			ImageView view = (ImageView) v;
			view.setScaleType(ImageView.ScaleType.MATRIX);

		    // Handle touch events here...
		    switch (rawEvent.getAction() & MotionEvent.ACTION_MASK)
		    {
		    case MotionEvent.ACTION_DOWN:   // first finger down only
		        savedMatrix.set(matrix);
		        start.set(rawEvent.getX(), rawEvent.getY());
		        Log.d(TAG, "mode=DRAG"); // write to LogCat
		        mode = DRAG;
		        break;

		    // Falls through on purpose, so lifting either the first or the second finger ends the
		    // current gesture.
		    case MotionEvent.ACTION_UP: // first finger lifted

		    case MotionEvent.ACTION_POINTER_UP: // second finger lifted

		        mode = NONE;
		        Log.d(TAG, "mode=NONE");
		        break;

		    case MotionEvent.ACTION_POINTER_DOWN: // first and second finger down

		        Log.d(TAG, "oldDist=" + oldDist);
		        if (oldDist > 5f) {
		            savedMatrix.set(matrix);
		            midPoint(mid, rawEvent);
		            mode = ZOOM;
		            Log.d(TAG, "mode=ZOOM");
		        }

		        break;


		    // Only DRAG moves the image. When the view's left edge is below the limit, matrix
		    // stays equal to savedMatrix and the image holds its position from when the finger
		    // went down.
		    case MotionEvent.ACTION_MOVE:

				if (mode == DRAG) {
					matrix.set(savedMatrix);
					
					if(view.getLeft()>=-392){
						matrix.postTranslate(rawEvent.getX() - start.x, rawEvent.getY()
								- start.y); // create the transformation in the matrix of points
					}
					
				}
		        
		        break;
		    }

		    // Applies the matrix after every event, including the down and up events, in which it
		    // is left unchanged.
		    view.setImageMatrix(matrix); // display the transformation on screen

		    return true; // indicate event was handled
		}

		/*
		 * Calculates the midpoint between the two fingers
		 */
		private void midPoint(PointF point, MotionEvent rawEvent) {
			float x = rawEvent.getX(0) + rawEvent.getX(1);
			float y = rawEvent.getY(0) + rawEvent.getY(1);
			point.set(x / 2, y / 2);
		}

			
			/**
			 * Posts updatedoctid and a file name to takeclinicphotoin.php. When checkingpictak is
			 * 1, the file name is the last path segment of fileUri. For example, a path ending in
			 * /IMG_x.jpg sends IMG_x.jpg; otherwise it sends No image. A network error also calls
			 * finish and closes the activity.
			 */
			class insertpho extends AsyncTask<String, String, String> {
				@Override
				protected void onPreExecute() {

					super.onPreExecute();

					// before making http call
					mProgressDialog = new ProgressDialog(
							managerappdoctorlisttunapprove.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

				}

				
				@Override
				protected String doInBackground(String... strings) {

					update();

					return null;
				}

				private void update() {

					StringRequest strReq = new StringRequest(Request.Method.POST,
							mystring + "takeclinicphotoin.php",
							new Response.Listener<String>() {

								public void onResponse(String response) {

									ShowAllContent();

								}

							}, new Response.ErrorListener() {

						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							View toastlayout = getLayoutInflater().inflate(
									R.layout.fillallfield, null);
							TextView text3 = (TextView) toastlayout
									.findViewById(R.id.textView1);
							text3.setText("Problem with internet...");

							text3.setTypeface(tf);
							text3.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastlayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
							finish();

						}
					}) {

						
						protected Map<String, String> getParams() {
							// Posting parameters
							Map<String, String> params = new HashMap<String, String>();
							
							params.put("id", updatedoctid);
							
							// fileUri must already be set whenever checkingpictak is 1, because
							// its path is split here.
							if(checkingpictak==1){
								
								String str[] = fileUri.getPath( )
										.split("/");
								
								
								params.put("filename", str[str.length-1]);
								
							}else{
								
								params.put("filename", "No image");
							}

							return params;
						}

					};

					// adding request to request queue
					AppController.getInstance().addToRequestQueue(strReq);

				}

				private void ShowAllContent() {
					mProgressDialog.dismiss();

					// Dismisses viewdialog56 only when no photo was captured.
					if (checkingpictak != 1) {

						viewdialog56.dismiss();
					}

				}
			}
	 
	      

			/**
			 * Set to 1 when a captured photo is in fileUri. The cardphoto handler resets it to 0
			 * on every tap.
			 */
			int checkingpictak = 0;
			 private Uri fileUri; // file url to store image
			 
			 public static final int MEDIA_TYPE_IMAGE = 1;
			 private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	    
	     /**
	      * reminderType 0 posts to the birthday endpoint; any other value posts to the anniversary
	      * endpoint. Both send the same fields.
	      */
	     class insertbirthday extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// before making http call
				mProgressDialog = new ProgressDialog(
						managerappdoctorlisttunapprove.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}

			@Override
			protected String doInBackground(String... strings) {

				update();

				return null;
			}

			private void update() {

				String currenturl;
				if(reminderType==0){
					currenturl=mystring + "insertdoctorbirthday.php";
					}else{
						currenturl=mystring + "annivesaryremi.php";
					}

				StringRequest strReq = new StringRequest(Request.Method.POST,
						currenturl, new Response.Listener<String>() {

					public void onResponse(String response) {

						ShowAllContent();

					}

					private void ShowAllContent() {
						mProgressDialog.dismiss();

						// viewdialog1gh must be showing when the request succeeds, because it is
						// dismissed before the toast and the reload.
						viewdialog1gh.dismiss();
						Context context = getApplicationContext();
						View toastlayout = getLayoutInflater().inflate(
								R.layout.fillallfield, null);
						TextView text3 = (TextView) toastlayout
								.findViewById(R.id.textView1);
						text3.setText("Date added successfully...");

						text3.setTypeface(tf);
						text3.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastlayout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

						new approveddoctor().execute("");

					}

				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						View toastlayout = getLayoutInflater().inflate(
								R.layout.fillallfield, null);
						TextView text3 = (TextView) toastlayout
								.findViewById(R.id.textView1);
						text3.setText("Problem with internet...");

						text3.setTypeface(tf);
						text3.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastlayout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();

					}
				}) {

					
					protected Map<String, String> getParams() {
						// Posting parameters
						Map<String, String> params = new HashMap<String, String>();

						
						params.put("id", updatedoctid);

						// Sends the text on tileforle, which datePickerListener fills in
						// yyyy-MM-dd form, so a date has to be picked before this task runs.
						params.put("bd", tileforle.getText().toString());
						
						return params;
					}

				};

				// adding request to request queue
				AppController.getInstance().addToRequestQueue(strReq);

			}
		} 
		
		
		/**
		 * Posts updatedoctid to applydoctoredittomanager.php. On success it shows a toast and
		 * reloads the list so that the edit flags in each row update.
		 */
		class insertrep extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// before making http call
				mProgressDialog = new ProgressDialog(
						managerappdoctorlisttunapprove.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}

			@Override
			protected String doInBackground(String... strings) {

				update();

				return null;
			}

			private void update() {

				StringRequest strReq = new StringRequest(Request.Method.POST,
						mystring + "applydoctoredittomanager.php",
						new Response.Listener<String>() {

							public void onResponse(String response) {

								ShowAllContent();

							}

							private void ShowAllContent() {
								mProgressDialog.dismiss();

								Context context = getApplicationContext();
								View toastlayout = getLayoutInflater().inflate(
										R.layout.fillallfield, null);
								TextView text3 = (TextView) toastlayout
										.findViewById(R.id.textView1);
								text3.setText("Doctor applied for edit successfully...");

								text3.setTypeface(tf);
								text3.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastlayout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();

								new approveddoctor().execute("");

							}

						}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						View toastlayout = getLayoutInflater().inflate(
								R.layout.fillallfield, null);
						TextView text3 = (TextView) toastlayout
								.findViewById(R.id.textView1);
						text3.setText("Problem with internet...");

						text3.setTypeface(tf);
						text3.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastlayout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();

					}
				}) {

					
					protected Map<String, String> getParams() {
						// Posting parameters
						Map<String, String> params = new HashMap<String, String>();

						
						params.put("id", updatedoctid);
						
						return params;
					}

				};

				// adding request to request queue
				AppController.getInstance().addToRequestQueue(strReq);

			}
		} 
		
		
		 /**
		  * doInBackground only builds and queues a JsonArrayRequest for overalldrplacewithnew.php
		  * with the rep id. All parsing, workbook writing and adapter setup happen in the
		  * callbacks, which Volley runs on the main thread.
		  */
		 class approveddoctor extends AsyncTask<String, String, String> {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// before making http call
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					mProgressDialog = new ProgressDialog(
							managerappdoctorlisttunapprove.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

				}

				@Override
				protected String doInBackground(String... strings) {
					

					// Falls back to 0 when the docapposss preferences have no repidd.
					String repId = getApplicationContext()
							.getSharedPreferences("docapposss", 0)
							.getString("repidd", "0");

					
					
					String	uri=mystring+"overalldrplacewithnew.php?pid="+repId;

					try {

						   
						JsonArrayRequest req = new JsonArrayRequest(uri, new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									
											jsonResponse = "";
											
											// Creates new arrays sized to the row count. The
											// visible lists keep the old data until ShowAllContent
											// copies these arrays in.
											totallength1=response.length();
											
											doctornamewithpincode =new String[totallength1];
											hosname =new String[totallength1];
											docyorid =new String[totallength1];
											address=new String[totallength1];
											oldlat=new String[totallength1];
											newlat=new String[totallength1];
											datetime=new String[totallength1];
											approval=new String[totallength1];
											listview_images=new int[totallength1];
											favou=new String[totallength1];
											callmobb=new String[totallength1];

											// Creating the workbook and setting the sheet as the
											// first sheet
											WorkbookSettings ws = new WorkbookSettings();
											ws.setLocale(new Locale("en", "EN"));
											// When the workbook cannot be created, the dialog
											// closes and the handler returns before any row is
											// read, so the list on screen stays unchanged.
											try {
												workbook = Workbook.createWorkbook(file, ws);
												sheet = workbook.createSheet("First Sheet", 0);
											} catch (IOException e) {
												e.printStackTrace();
												mProgressDialog.dismiss();
												return;
											}

								            for (int i = 0; i < response.length(); i++) {

											JSONObject countryObj = (JSONObject) response.get(i);
											
											String doctorId = countryObj.getString("id");
											 
											String callmob;
								                  
											 // A contact number shorter than two characters is
											 // replaced by the placeholder that the call handler
											 // checks for.
											 if(( countryObj.getString("doc_contact_no")).length()<2){
										        	
										        	callmob="MOB NUMBER NOT GIVEN";
										        	
										        }else{
										        	
										        	callmob="" + countryObj.getString("doc_contact_no");
										        	
										        }

								            String areaName = countryObj.getString("area_name");

											
											// Builds name(pincode-area), then qualification and
											// specialist, then the mobile number, on three lines.
											// For example, a doctor A with pincode 123456, area B,
											// MBBS, specialist X and no number gives A(123456-B),
											// MBBS X, and MOB NUMBER NOT GIVEN. Because the filter
											// matches on this text, a user can search by pincode
											// or area as well as by name.
											String	doctorText = countryObj.getString("doctor_name") + "(" + countryObj.getString("doc_pincode") + "-" + areaName + ")"
													 + "\n" +  countryObj.getString("doc_qualification") + " "
													+ countryObj.getString("doc_specilist_id") +"\n"+ callmob;
											
											
											String	hospitalName = countryObj.getString("doc_hospital_clinic_name");
											
											String	clinicPhoto=countryObj.getString("visitcardclinicphoto");
											
											// A photo name shorter than two characters becomes a
											// placeholder. Because it is the last part of
											// detailText, the .jpg test in the row handlers reads
											// this field.
											if(clinicPhoto.length()<2){
												
												clinicPhoto="NO RX PAD ATTACHED";
											}
											
											
											String	detailText  ="Day-"+ countryObj.getString("doc_specific") + "\n"
													     +"Time-"+ countryObj.getString("time_specific") + "\n"
													     +"DOB:"+countryObj.getString("dob") + "\n"
													     +"Anniversary:"+countryObj.getString("anniversary") + "\n"
													     +"GENDER:"+countryObj.getString("doc_gender") + "\n"
													     +clinicPhoto;
											
											
											String	approveStatus  = countryObj.getString("managerapprovestatus");
											String	applyForEdit  = countryObj.getString("applyforedit");
											String	oneTimeAllow  = countryObj.getString("onetimeallowforrep");
											
										      String	dateAndTime  = countryObj.getString("c_date")+" "+countryObj.getString("c_time");
											
											
											String	birthDate  = countryObj.getString("dob");
											String    favouriteFlag=countryObj.getString("favourite");
											    
											    favou[i]=favouriteFlag;
											    callmobb[i]=callmob;
											
											
											// A dob starting with 000, such as 0000-00-00, is
											// skipped. Any other value is expected to have three
											// dash-separated parts.
											if(birthDate.startsWith("000")){
												
											}else{
											String strr[]=birthDate.split("-");
											String ye=strr[0];
											String mo=strr[1];
											String da=strr[2];
											
											if(mo.startsWith("0")){
												
												mo.substring(1, mo.length());
											}
											
											
											if(da.startsWith("0")){
												
												da.substring(1, da.length());
											}
											
											}
											
											listview_images[i]=R.drawable.ic_launcher;
										    doctornamewithpincode[i] = doctorText;
											
											// A hospital name shorter than two characters is shown
											// as NO NAME.
											if(hospitalName.length()<2){
												
												hosname[i] ="NO NAME";
												
											}else{
												hosname[i] = hospitalName;
											}
											
											docyorid[i] = doctorId;
											address[i]=detailText;
											oldlat[i]=oneTimeAllow;
											newlat[i]=applyForEdit;
											
											// When c_date and c_time are both empty, the joined
											// value is a single space, which is shorter than 3, so
											// the row shows No date and time.
											if(dateAndTime.length()<3){
												datetime[i]="No date and time";
											}else{
												datetime[i]=dateAndTime;
											}
											
											approval[i]=approveStatus;

											// Data goes in row i+1 because row 0 holds the
											// headers. The columns are name, pincode, specialist,
											// qualification, area, favourite, contact, dob and
											// anniversary. The header cells are written inside
											// this loop, so the sheet has headers only when at
											// least one record arrived.
											try {
												sheet.addCell(new Label(1, i + 1,countryObj.getString("doc_pincode").toUpperCase() , createFormatCellStatus(true)));
												sheet.addCell(new Label(0, i + 1,countryObj.getString("doctor_name").toUpperCase() , createFormatCellStatus(true)));
												sheet.addCell(new Label(2, i + 1,countryObj.getString("doc_specilist_id").toUpperCase() , createFormatCellStatus(true)));
												
												sheet.addCell(new Label(3, i + 1, countryObj.getString("doc_qualification").toUpperCase(), createFormatCellStatus(true)));
												sheet.addCell(new Label(4, i + 1, countryObj.getString("area_name").toUpperCase(), createFormatCellStatus(true)));
												
												// A favourite value of 0 writes NOT FAVOURITE in
												// green. Any other value writes FAVOURITE in red.
												if(favouriteFlag.equals("0")){
													sheet.addCell(new Label(5, i + 1, "NOT FAVOURITE".toUpperCase(), createFormatCellStatus(true)));
													
												}else{
													sheet.addCell(new Label(5, i + 1, "FAVOURITE".toUpperCase(), createFormatCellStatus3(true)));
													
												}
												
												if(callmob.length()<2){
													sheet.addCell(new Label(6, i + 1, "NO CONTACT NO".toUpperCase(), createFormatCellStatus(true)));
													
												}else{
													String num=""+countryObj.getString("doc_contact_no");
													sheet.addCell(new Label(6, i + 1, num.toUpperCase(), createFormatCellStatus3(true)));
												}
												
												// The value 0000-00-00 stands for no date and leaves
												// the cell blank in green. A real date is written in
												// red.
												if(countryObj.getString("dob").equals("0000-00-00")){
													sheet.addCell(new Label(7, i + 1, "" , createFormatCellStatus(true)));
												}else{
													sheet.addCell(new Label(7, i + 1, countryObj.getString("dob").toUpperCase() , createFormatCellStatus3(true)));
												}
												if(countryObj.getString("anniversary").equals("0000-00-00")){
													sheet.addCell(new Label(8, i + 1, "", createFormatCellStatus(true)));
												}else{
													sheet.addCell(new Label(8, i + 1, countryObj.getString("anniversary").toUpperCase(), createFormatCellStatus3(true)));
												}
												
												sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
												sheet.addCell(new Label(1, 0, "DR PINCODE", createFormatCellStatus2(true)));
												sheet.addCell(new Label(2, 0, "SPECIALIST", createFormatCellStatus2(true)));
												
												sheet.addCell(new Label(3, 0, "QUALIFICATION", createFormatCellStatus2(true)));
												sheet.addCell(new Label(4, 0, "PLACE", createFormatCellStatus2(true)));
												sheet.addCell(new Label(5, 0, "FAVOURITE", createFormatCellStatus2(true)));
												sheet.addCell(new Label(6, 0, "CONTACT NO", createFormatCellStatus2(true)));
												sheet.addCell(new Label(7, 0, "DOB", createFormatCellStatus2(true)));
												sheet.addCell(new Label(8, 0, "ANNIVERSARY", createFormatCellStatus2(true)));
												
												} catch (RowsExceededException e) {
												e.printStackTrace();
											} catch (WriteException e) {
												e.printStackTrace();
											}
									
								     }
								            
								          // For an empty result, the empty workbook is closed, a
								          // toast is shown and the activity finishes, which leaves
								          // this screen.
								          if(totallength1==0){
								        	  
								        	   Context context = getApplicationContext();
												View toastlayout = getLayoutInflater().inflate(R.layout.fillallfield, null);
												TextView text3 = (TextView) toastlayout.findViewById(R.id.textView1);
												text3.setText("No doctor has been found...");
												text3.setTypeface(tf);
												text3.setTextColor(Color.WHITE);
												Toast toast = new Toast(context);
												toast.setView(toastlayout);
												toast.setGravity(Gravity.BOTTOM, 0, 0);
												toast.setDuration(1000);
												toast.show();
												closeWorkbook();
												 mProgressDialog.dismiss();
								        	 finish();
								              
								          }else{
								        	  
								        	  ShowAllContent();
								          }

									
								} catch (JSONException e) {
									closeWorkbook();
									Context context = getApplicationContext();
									View toastlayout = getLayoutInflater().inflate(
											R.layout.fillallfield, null);
									TextView text3 = (TextView) toastlayout
											.findViewById(R.id.textView1);
									text3.setText("Problem with internet...");

									text3.setTypeface(tf);
									text3.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastlayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
							// On a network error no workbook is created, because creation happens
							// only inside onResponse, so this path just reports and dismisses.
							@Override
							public void onErrorResponse(VolleyError error) {
								
								 Context context = getApplicationContext();
									View toastlayout = getLayoutInflater().inflate(R.layout.fillallfield, null);
									TextView text3 = (TextView) toastlayout.findViewById(R.id.textView1);
									text3.setText("Problem with internet...");
									text3.setTypeface(tf);
									text3.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastlayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									 mProgressDialog.dismiss();
							}
						});
						
						AppController.getInstance().addToRequestQueue(req);

					} catch (Exception e) {
						// Catches only errors raised while building or queueing the request.
						// Errors in the response are handled in the listeners above.
						System.out.println("Exception : " + e.getMessage());
					}

					return null;
				}

				/**
				 * Writes the buffered sheet to file and then closes it. Any failure is printed and
				 * not passed on.
				 */
				private void closeWorkbook() {
					try {
						workbook.write();
						workbook.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				/**
				 * Saves the workbook before binding the list, so the report file matches the rows
				 * about to be shown.
				 */
				private void ShowAllContent() {
					mProgressDialog.dismiss();
					
					try {
						workbook.write();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						try {
							workbook.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (WriteException e) {
						e.printStackTrace();
					}
					
					// Each array is copied into a new ArrayList. A list from Arrays.asList alone
					// has a fixed size, and the filter's clear calls would throw on it.
					doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
					hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
					docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
					addressarray = new ArrayList<String>(Arrays.asList(address));
					oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
					newlatarray = new ArrayList<String>(Arrays.asList(newlat));
					datetimearray = new ArrayList<String>(Arrays.asList(datetime));
					approvalarray = new ArrayList<String>(Arrays.asList(approval));
					favaray = new ArrayList<String>(Arrays.asList(favou));
					callmobaray = new ArrayList<String>(Arrays.asList(callmobb));
					
					 // Rebuilt with one entry per row. Once it is non-null, the search watcher
					 // starts filtering.
					 image_sort=new ArrayList<Integer>();
					
					
					  for (int i = 0; i <totallength1 ; i++) {
						
						  image_sort.add(listview_images[0]);
						  
						}
					

					// Installs the adapter over the full lists, so positions match the server
					// order until the next search.
					setListAdapter(new bsAdapter(managerappdoctorlisttunapprove.this));

				}

			}
			
			 Button close,photo;
			 /**
			  * tileforle shows the picked date and supplies the bd value. updatedoctid is set by
			  * the card tap and sent as id by every post task. viewdialog1gh is dismissed by
			  * insertbirthday, viewdialog56 by insertpho, and reminderType selects the endpoint
			  * insertbirthday posts to.
			  */
			 Button tileforle;
			 String updatedoctid;
			 Dialog viewdialog1gh;
			 Dialog viewdialog56;
			 ProgressBar progressBar;
			 String timeStamp;
			 long totalSize = 0L;
			 int reminderType = 0;
		}
