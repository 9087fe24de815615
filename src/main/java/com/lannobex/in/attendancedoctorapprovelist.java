/*
 * Shows the doctor visits reported by one representative on one date, lets the user tick rows, and
 * posts the ticked values to the approveattendanceforrep.php endpoint. onCreate starts
 * approveddoctor. That task reads the representative id and date from shared preferences, fetches
 * a JSON array through Volley's queue, fills parallel String arrays with one slot per row, then
 * builds products and the list adapter. The adapter renders each row from its product plus the
 * contactnumber and approval arrays at the same position, computes the distance between the two
 * reported coordinate pairs, and opens a plotting screen on tap. The done button joins the checked
 * products into finalpincode, which insertrep's request body reads; mProgressDialog is shared,
 * each task replacing it and its callbacks dismissing it.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fetched rows as parallel arrays plus a product list, and the single progress dialog
 * that the tasks take turns to show.
 */
public class attendancedoctorapprovelist extends Activity{

	 /**
	  * Reassigned every time a managersynclocalsqlite helper is opened during the joint-work name
	  * lookup in approveddoctor, and closed through that helper afterwards.
	  */
	 private SQLiteDatabase dataBase;
	Button done;ListView lvMain;
	ProgressDialog mProgressDialog;
	/**
	 * JSON keys read from each response object. Some hold something other than their names
	 * suggest: TAG_REPORTEDBY reads the unavailability reason and TAG_REPNAMEBY reads the
	 * joint-work ids.
	 */
	private static final String TAG_PID = "wp_id", TAG_PNAME = "doctor_name",TAG_HOSPITALNAME = "doc_hospital_clinic_name",
			TAG_APPOINTMENTDATE = "reporteddate",TAG_APPOINTMENTTIME = "reportedtime",
			TAG_SPECIALIST = "doc_specilist_id",TAG_MOBILE = "doc_contact_no",
			TAG_REPNAMEBY = "jointworkby",TAG_QUALIFICATION = "doc_qualification",TAG_REPORTEDBY="drunavailablereason"
			,TAG_VISITCARDPHOTO = "visitcardclinicphoto";
	/**
	 * Parallel arrays, all sized to the response length, so index i of each describes the same row
	 * and list position. getView reads contactnumber and approval directly by position, so these
	 * arrays and products must stay in the same order.
	 */
	String[] pid,hospitalname, mobilear,repnameby,locaddress,specalist;String[] pname, contactnumber, approval;
	String urlJsonArry1,mystring;LinearLayout doctorapproveapp;
	/**
	 * finalpincode holds the comma-joined values of the checked rows and is read by the request
	 * bodies of insertrep and deletedoc. totallength1 is the row count of the last response.
	 */
	String jsonResponse;int totallength1;String finalpincode;
	/**
	 * The same list object is handed to the adapter, so checkbox changes made through the adapter
	 * are seen here when done is pressed.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;Typeface tf;String fontPath = "fonts/Smoolthan Bold.otf";int mLastFirstVisibleItem = 0;Animation slideUp; TextView textView1;
	boolean mIsScrollingUp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Base address prefix. Every endpoint name in this class is appended to it directly, so
		 // any separator has to be part of this string.
		 mystring=getString(R.string.linkfo);
    	 
		// requestWindowFeature has to run before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.docotrlistattendnace);
		 tf = Typeface.createFromAsset(getAssets(), fontPath);
		 doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
		 textView1   	  = (TextView)findViewById(R.id.textView1);
		 done=(Button)findViewById(R.id.done);
	     lvMain 	 	  = (ListView)findViewById(R.id.lvMain);
	     slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                 R.anim.slide_up);
	     textView1.setTypeface(tf);
	                // The list stays empty until this task's response arrives, so pressing done
	                // before then finds no products and shows the prompt toast.
	                new approveddoctor().execute("");
	                done.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							 // Each checked row adds a leading comma and its value. For example,
							 // checked prices 12 and 40 give ",12,40", and the substring below
							 // drops the first comma to leave "12,40".
							 String price = "";
			                    // products is filled only after approveddoctor has received at
			                    // least one row, and each product's box holds its checked state.
			                    for (managerdoctorapprovalProduct p : products) {
			                        if (p.box) {
			                            price += "," + p.price;
			                        }
			                    }
			                    // A comma is present only if at least one row was checked, so this
			                    // tests for a non-empty selection.
			                    if (price.contains(","))
			                    {
			                    	finalpincode = price.substring(1,price.length());
			                    	// finalpincode must be set before the task starts, because the
			                    	// request body reads that field.
			                    	new insertrep().execute("");
			                    }
			                    else
			                    {
			                    	// No row checked: a custom toast layout asks for a selection
			                    	// and nothing is posted.
			                    	final Context c=getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield,null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									text.setText("Please select your doctors...");
									text.setTypeface(tf);
									text.setTextSize(14);
									text.setTextColor(Color.WHITE);
									Toast toast = new Toast(c);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
			                    }
			                    
	
					}
					});
	}
	/**
	 * Posts finalpincode to deletedoctorapprove.php. On success it shows a cancellation message
	 * and closes the screen.
	 */
	class deletedoc extends AsyncTask<String, String, String> { 
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(attendancedoctorapprovelist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			  
			// Only enqueues a Volley request and returns at once. Volley delivers the result later
			// to the listeners on the main thread, so the dialog is dismissed there rather than in
			// onPostExecute.
			updateww();
	    	
				return null;
	  	}
		private void updateww() {
			StringRequest strReq = new StringRequest(Method.POST,
					mystring+"deletedoctorapprove.php", new Response.Listener<String>() {
	
				        @Override
				        public void onResponse(String response) {
				        
				        	ShowAllContent();
				        }
				    }, new Response.ErrorListener() {
	
				        @Override
				        public void onErrorResponse(VolleyError error) {
				        	final Context c=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(c);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
				           
				        }
				    }) {
	
					        @Override
					        protected Map<String, String> getParams() {
					        	
	
					        // Posting parameters to url
					            Map<String, String> params = new HashMap<String, String>();
					            params.put("pid", finalpincode);
					            
					            return params;
					        }
					    };
					
		    // Adding request to request queue
		    AppController.getInstance().addToRequestQueue(strReq);
			        
					
		
		}

		/**
		 * Success path: dismisses the dialog shown in onPreExecute, shows a confirmation toast and
		 * finishes the activity.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			final Context c=getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield,null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Doctor approve cancelled successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(c);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();  
		}
		
	}
	
	/**
	 * Same request shape as deletedoc but posts to approveattendanceforrep.php. This is the task
	 * the done button starts.
	 */
	class insertrep extends AsyncTask<String, String, String> { 
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(attendancedoctorapprovelist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			// As in deletedoc, this only queues the request, and the outcome arrives in the
			// listeners.
			update();
	    	
				return null;
	  	}
		private void update() {
			StringRequest strReq = new StringRequest(Method.POST,
					mystring+"approveattendanceforrep.php", new Response.Listener<String>() {
	
				        @Override
				        public void onResponse(String response) {
				        	
				        	
				        	ShowAllContent();
				        }
				    }, new Response.ErrorListener() {
	
				        @Override
				        public void onErrorResponse(VolleyError error) {
				        	final Context c=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(c);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
				            // Dismissing here on failure leaves the activity open, so the user can
				            // press done again with the same selection still ticked.
				            mProgressDialog.dismiss();
				        }
				    }) {
	
					        @Override
					        protected Map<String, String> getParams() {
					        	
	
					        // Posting parameters to url
					            Map<String, String> params = new HashMap<String, String>();
					            // The whole selection goes as one pid value, for example "12,40",
					            // not as one parameter per row.
					            params.put("pid", finalpincode);
					            
					            return params;
					        }
					    };
					
		    // Adding request to request queue
		    AppController.getInstance().addToRequestQueue(strReq);
			        
					
		
		}

		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			final Context c=getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield,null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Leave approved successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(c);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			// finish runs right after show. The toast is built with the application context, so it
			// is not tied to this activity's window.
			finish();  
		}
		
	}
	
	/**
	 * Binds products to rows of newdoctorlistadapter. It also reads the outer contactnumber and
	 * approval arrays by position, so it relies on those arrays matching objects in length and
	 * order.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {

		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;
		/**
		 * Keeps the caller's list reference, so later changes to products and to their box flags
		 * are shared with the activity.
		 */
		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// The position doubles as the item id, because rows carry no other numeric key here.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Inflates only when no recycled view is supplied. Every field below is set again each
			// time, because a recycled view still shows the previous row's values.
			if (view == null) {
				
				view = lInflater.inflate(R.layout.newdoctorlistadapter, parent, false);
			}

			final managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+ p.hname);
			((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
			
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+ p.mobileno);
			((TextView) view.findViewById(R.id.call)).setTypeface(tf);
			
			
			// contactnumber holds the phone, a comma, then the photo name or NONAME, so part 0 is
			// the phone and part 1 the photo, for example "9876543210,NONAME". A comma inside the
			// phone value would shift the parts.
			contactParts = contactnumber[position].split(",");  
			
			// Numbers shorter than five characters hide the call view.
			if(contactParts[0].length()<5){
				((TextView) view.findViewById(R.id.call)).setVisibility(View.GONE);
				
			}else{
				
				((TextView) view.findViewById(R.id.call)).setVisibility(View.VISIBLE);
			}
			// The seeen view is hidden when a .jpg photo name is present and shown otherwise.
			if(contactParts[1].endsWith(".jpg")){
				((TextView) view.findViewById(R.id.seeen)).setVisibility(View.GONE);	
			}else{
				((TextView) view.findViewById(R.id.seeen)).setVisibility(View.VISIBLE);
			}
			
			((TextView) view.findViewById(R.id.call)).setOnClickListener(new OnClickListener() 
	        {
			
			 @Override
			 public void onClick(View v) 
			 {
				
				 // Splits again using the position captured for this binding. A recycled view gets
				 // a new listener on each getView, so the position matches the row currently
				 // shown.
				 String[] parts = contactnumber[position].split(",");
				 
				 if(parts[0].length()<5){
						
						final Context c=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
					   text.setText("INVALID MOBILE NUMBER");
					   text.setTypeface(tf);
					   text.setTextColor(Color.WHITE);
					   Toast toast = new Toast(c);
					   toast.setView(layout);
					   toast.setGravity(Gravity.BOTTOM, 0, 0);
					   toast.setDuration(1000);
					   toast.show();
						}else{
							 // ACTION_CALL starts the call directly instead of opening the dialer;
							 // on Android that needs the CALL_PHONE permission.
							 Intent callIntent = new Intent(Intent.ACTION_CALL);
						     callIntent.setData(Uri.parse("tel:"+parts[0]));
						    startActivity(callIntent);	
							   
						}
				
				  
             }
	     });
			
			((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			// Any approval value other than the exact string "0", including an empty string, is
			// shown as approved.
			if(approval[position].equals("0")){
				
				((TextView) view.findViewById(R.id.repname)).setText(""+"Visit not approved.");
			}else{
				
				((TextView) view.findViewById(R.id.repname)).setText(""+"Visit approved.");
			}
			((TextView) view.findViewById(R.id.docaddress)).setText(""+ p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText(""+ p.specialist);
			
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
			((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);
			
			// With earthRadius in kilometres, the distance below comes out in kilometres.
			String[] repname;
			double dlat,dlong,replat,replong;
			double earthRadius = 6371;//kilometers
			
			
			// Each of these prefixes or suffixes means the first or last coordinate is empty or
			// zero, or an inner coordinate is empty. In that case no distance is computed and the
			// row shows 0 KM.
			if(p.repname.startsWith(",,"))
			{
				
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);	
				((TextView) view.findViewById(R.id.showkm)).setText("0"+" "+"KM");
			}
			else if(p.repname.startsWith("0,"))
			{
				
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);	
				((TextView) view.findViewById(R.id.showkm)).setText("0"+" "+"KM");
			}
			else if(p.repname.endsWith(",0"))
			{
				
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);	
				((TextView) view.findViewById(R.id.showkm)).setText("0"+" "+"KM");
			}
			else if(p.repname.startsWith("0.0,"))
			{
				
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);	
				((TextView) view.findViewById(R.id.showkm)).setText("0"+" "+"KM");
			}
			else if(p.repname.endsWith(",0.0"))
			{
				
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);	
				((TextView) view.findViewById(R.id.showkm)).setText("0"+" "+"KM");
			}
			else if(p.repname.endsWith(",") || p.repname.contains(",,"))
			{
				
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);	
				((TextView) view.findViewById(R.id.showkm)).setText("0"+" "+"KM");
			}
			else
			{
				
				// Reached only when none of the empty or zero patterns above matched. With the
				// build order in approveddoctor the split gives four fields: the doctor pair
				// first, then the reporter pair.
				repname=p.repname.split(",");
					
			    
			    
			    // Despite their names, dlat and dlong take fields 0 and 2, and replat and replong
			    // take fields 1 and 3. With the field order built in approveddoctor (doctor
			    // latitude, doctor longitude, latitude, longitude), latDistance is the latitude
			    // difference and lngDistance the longitude difference, and the cosines use both
			    // latitudes. That is the haversine formula between the two points. If any part
			    // does not parse, all four stay at zero.
			    try {
			    dlat = Double.parseDouble(repname[0]);
			    
			    dlong = Double.parseDouble(repname[2]);
			    
			    replat = Double.parseDouble(repname[1]);
			    
			    replong = Double.parseDouble(repname[3]);
			    } catch (NumberFormatException e) { dlat = 0; dlong = 0; replat = 0; replong = 0; }
				
				// haversine distance between the two points
				double latDistance = Math.toRadians(dlong - dlat);
				double lngDistance = Math.toRadians(replong - replat);

				// Worked example for "10,20,10.01,20": the latitude difference is 0.01 degrees, or
				// 0.000174533 rad, so a is about 7.615e-9. Then c is 0.000174533 and the distance
				// is 6371 * c, about 1.112 km.
				double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
				        + Math.cos(Math.toRadians(dlat)) * Math.cos(Math.toRadians(dlong))
				        * Math.sin(lngDistance / 2) * Math.sin(lngDistance / 2);

				// c is the central angle between the two points, in radians.
				double c = 2 * Math.asin(Math.sqrt(a));

				double distance = (earthRadius * c);  

				
				 // The pattern "####" formats a whole number with no grouping, using
				 // DecimalFormat's default half-even rounding, and Integer.valueOf reads that text
				 // back.
				 DecimalFormat df=new DecimalFormat("####");
				 int kmInDec =  Integer.valueOf(df.format(distance/1));
				 // Metres: 1.11195 km gives 1111.95, which is formatted as 1112.
				 int kmInDec1 =  (Integer.valueOf(df.format(distance*1000))).intValue();
				
			             // Locale.US keeps a dot as the decimal separator, so Float.parseFloat
			             // below can read the text back.
			             String result1 =String.format(Locale.US,"%.2f",distance);
			            
			             // Whole kilometres after rounding: 0.4 or 0.5 becomes 0 and takes the
			             // freeedite background, while 1.11 becomes 1 and takes redreport.
			             int bikekm =  Integer.valueOf(df.format(distance));
			             if(bikekm<1){
			            	 
			            	 ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);		 
			             }
			             else{
			            	 
			            	 ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);	
			            }
			             
			             // The two-decimal text is parsed back, so the 100 km test uses the
			             // rounded value.
			             Float kmValue = Float.parseFloat(result1);
			             
			             // Below 100 km the row shows both units, for example "1.11 KM 1112
			             // Meter". At 100 km or more it shows a fixed text instead.
			             if(kmValue<100){
			            	 
			            	  ((TextView) view.findViewById(R.id.showkm)).setText(result1+" "+"KM"+" "+kmInDec1+" "+"Meter");
							
						}else{
							
							  ((TextView) view.findViewById(R.id.showkm)).setText("0.01 KM 0 Meter"); 
						}
			              
						
			             
					
			
			}

			((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new OnClickListener() {
				
				
				@Override
				public void onClick(View arg0) {
					
					// Reads the product at click time from the position captured for this binding.
					managerdoctorapprovalProduct p = getProduct(position);
				
					// Rows whose doctor latitude is empty or zero come here. split with limit -1
					// keeps trailing empty fields, so ",,12.9," still gives four parts and index 3
					// is the empty string.
					if(p.repname.startsWith(",,") || p.repname.startsWith("0,"))
					{
						
						String[]	repname=p.repname.split(",", -1);
						// Only the reporter longitude is tested here. If it is blank, zero or
						// empty, there is nothing to plot and a toast says so.
						if(repname[3].equals(" ")||repname[3].equals("0")||repname[3].equals("0.0")||repname[3].equals(""))
						{
							final Context c=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("NO PLOTTING TO SHOW");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(c);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
						}
						else
						{
							// Only the reporter pair, fields 2 and 3, is saved under offlineplot
							// before userofflineploting starts. commit writes synchronously, so
							// the values are stored before the new activity is launched.
							SharedPreferences pref1 = getApplicationContext().getSharedPreferences("offlineplot", 0); // 0 - for private mode
							Editor editor1 = pref1.edit();
							editor1.putString("offlinereplat", repname[2]);
							editor1.putString("offlinereplong", repname[3]);
							editor1.commit();
							
							Intent bulk = new Intent(attendancedoctorapprovelist.this,userofflineploting.class);
							startActivity(bulk);	
						}
						
						
					}
					else if(p.repname.startsWith("0,"))
					{
						final Context c=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("NO PLOTTING TO SHOW");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(c);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();	
					}
					else if(p.repname.endsWith(",0"))
					{
						final Context c=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("NO PLOTTING TO SHOW");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(c);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();	
					}
					else if(p.repname.startsWith("0.0,"))
					{
						final Context c=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("NO PLOTTING TO SHOW");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(c);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();	
					}
					else if(p.repname.endsWith(",0.0"))
					{
						final Context c=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("NO PLOTTING TO SHOW");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(c);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();	
					}
					else if(p.repname.endsWith(",") || p.repname.contains(",,"))
					{
						final Context c=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("NO PLOTTING TO SHOW");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(c);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					}
					else
					{
						
						// All four coordinates are usable here. They go into the dcreplatlong
						// preferences, fields 0 and 1 as doclat and doclong and fields 2 and 3 as
						// replat and replong, before visitplotting starts.
						String[] repname=p.repname.split(",");
					    
					    
					    
					    
					    SharedPreferences pref = getApplicationContext().getSharedPreferences("dcreplatlong", 0); // 0 - for private mode
						Editor editor = pref.edit();
						
						
						editor.putString("doclat",repname[0]);
						editor.putString("doclong", repname[1]);
						editor.putString("replat", repname[2]);
						editor.putString("replong", repname[3]);
						
						
						// Storing string key value pair
						editor.commit();
						
						
						Intent i = new Intent(attendancedoctorapprovelist.this,visitplotting.class);
						startActivity(i);
						
					    
					    
					}
					
				}
			});
			
			((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			
			// setTag runs before setChecked. setChecked fires the listener, which writes to the
			// product named by the tag, so the tag must already point at this row; otherwise a
			// recycled box would overwrite the previous row's state.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
				managerdoctorapprovalProduct getProduct(int position) {
				return ((managerdoctorapprovalProduct) getItem(position));
				}

		// содержимое корзины
				ArrayList<managerdoctorapprovalProduct> getBox() {
				// Collects the checked products in list order. The done button does the same walk
				// directly over products.
				ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
				for (managerdoctorapprovalProduct p : objects) {
					// если в корзине
					if (p.box)
						box.add(p);
				}
				return box;
				}

				// обработчик для чекбоксов
				OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
				// Writes the new checked state into the product at the box's tagged position,
				// which is how the selection survives scrolling and view recycling.
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
					// меняем данные товара (в корзине или нет)
					getProduct((Integer) buttonView.getTag()).box = isChecked;
				}
				};
				  /**
				   * Scratch holder for the current row's split contact string, overwritten on
				   * every getView.
				   */
				  String[] contactParts ;
	}
	
	/**
	 * Loads the rows for the stored representative and date, fills the parallel arrays and hands
	 * over to ShowAllContent. An empty result closes the screen.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			
			mProgressDialog = new ProgressDialog(attendancedoctorapprovelist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		        
		   }

		@Override
        protected String doInBackground(String... args) {
				
				 // Both values default to the string "0" when the keys were never written, and
				 // they are placed in the URL as they are, without encoding.
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
			        String repid=(pref.getString("repid", "0"));
			        String rebdate=pref.getString("repdate", "0");
			        
			        
					urlJsonArry1 = mystring+"correvtedmanagerreportdrwise.php?wp_rep_id="+repid+"&reporteddate="+rebdate;
				
				System.out.println("------>"+urlJsonArry1);
				try {
					// The request is only queued here. onResponse and onErrorResponse run later,
					// after doInBackground has already returned null.
					JsonArrayRequest jsonArrReq = new JsonArrayRequest(urlJsonArry1,
					        new Response.Listener<JSONArray>() {
							
					            @Override
					            public void onResponse(JSONArray response) {
									try {

										jsonResponse = "";
										// Every array is reallocated to the new length, so a later
										// response replaces the previous rows rather than adding
										// to them.
										totallength1 = response.length();
										
										pid = new String[totallength1];
										pname = new String[totallength1];
										hospitalname = new String[totallength1];
										repnameby = new String[totallength1];
										mobilear = new String[totallength1];
										locaddress=new String[totallength1];
										specalist=new String[totallength1];
										contactnumber=new String[totallength1];
										approval=new String[totallength1];
					
										for (int i = 0; i < response.length(); i++) {
					
											JSONObject messages = (JSONObject) response.get(i);
											String sid = messages.getString(TAG_PID);
											// The pincode is appended in brackets. A leading "Dr"
											// followed by a non-letter removes three characters, for example
											// "Dr.Name(123456)" becomes "Name(123456)".
											String  	head = messages.getString(TAG_PNAME)+"("+messages.getString("doc_pincode")+")";
											
											// Index 2 always exists here: a head starting with
											// "Dr" also carries the appended brackets, so it has
											// at least four characters, as in "Dr()".
											if(head.startsWith("Dr") && !Character.isLetter(head.charAt(2))){
												
												  head = head.substring(3, head.length());
											}
										
											String  	hospitalnamear = messages.getString(TAG_HOSPITALNAME);
											String  	repanme = messages.getString(TAG_REPNAMEBY);
											
											
											// Hospital names under two characters, including empty
											// ones, are replaced by a placeholder.
											if(hospitalnamear.length()<2){
												hospitalnamear="NO HOSPITAL NAME";
											}else{
												hospitalnamear = messages.getString(TAG_HOSPITALNAME);
											}
											
											// No joint work: "0" or an empty value becomes an
											// empty first line in the date text built below.
											if(repanme.equals("0") || repanme.equals(""))
											{
												repanme = "";	
											}
											else
											{
												   if(repanme.contains(","))
													 {
													   		// Several ids: each id triggers a full scan of
													   		// managersynclitetable, appending a comma and the
													   		// name for every matching row. For example, ids
													   		// "5,7" with names Ravi and Anu build ",Ravi,Anu"
													   		// and then "(Joint work with Ravi,Anu)".
													   		String[] managerIds=repanme.split(",");
													   		String jointNames="";
													   		for (int i1 = 0; i1<managerIds.length; i1++)
													   		{
													   			// A fresh helper and database are opened and closed
													   			// for each id.
													   			managersynclocalsqlite catdbOpenHelper = new managersynclocalsqlite(attendancedoctorapprovelist.this);
													   			dataBase = catdbOpenHelper.getWritableDatabase();
													   			Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
													   			if (mCursor.moveToFirst())
													   			{
														             do{
														            if(mCursor.getString(mCursor.getColumnIndex("managerid")).equals(managerIds[i1]))
														            	jointNames=jointNames+","+mCursor.getString(mCursor.getColumnIndex("managername"));
														            } while (mCursor.moveToNext());
													   			
													   			}
													   			mCursor.close();
													   			catdbOpenHelper.close();
													   		}
													   		// Under three characters covers no match ("") and a
													   		// single one-letter name (",A"). These are used as
													   		// they are, without the wrapper and without removing
													   		// the leading comma.
													   		if(jointNames.length()<3){
													   			
													   			repanme=jointNames;
													   		}else{
													   			
													   			repanme=  "(Joint work with "+	jointNames.substring(1,jointNames.length())+")";
													   		}
													 }
													 else
													 {
														 // Single id: a matching row replaces repanme with
														 // the wrapped name. If no row matches, the raw id
														 // stays in the text.
														 managersynclocalsqlite catdbOpenHelper = new managersynclocalsqlite(attendancedoctorapprovelist.this);
												        		dataBase = catdbOpenHelper.getWritableDatabase();
												        		Cursor mCursor = dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
												        		
												        		
												        		// moveToFirst returns false on an empty table, so
												        		// the loop is skipped and the id is kept.
												        		if (mCursor.moveToFirst())
													             do{
													            	 
													            	// After the first match repanme holds the wrapped
													            	// text, so later rows are compared against that
													            	// text, not against the id.
													            	if(mCursor.getString(mCursor.getColumnIndex("managerid")).equals(repanme))
													            	repanme = "(Joint work with "+mCursor.getString(mCursor.getColumnIndex("managername"))+")";
													            	
													             } while (mCursor.moveToNext());
												        		mCursor.close();
												        		catdbOpenHelper.close();
													              
												        	 
												        	 
													    }
												
											}
											
											
											String  	mobilenumber;
											
											
											// mobilear holds the unavailability reason, not a
											// phone number. A marker is appended when
											// drunavailable is anything other than "0".
											if(messages.getString("drunavailable").equals("0"))
												mobilenumber=messages.getString(TAG_REPORTEDBY);
											else
												mobilenumber=messages.getString(TAG_REPORTEDBY)+"(DR UNAVAILABLE AT THIS CALL)";
											
											// The order is fixed here: doctor latitude, doctor
											// longitude, then latitude and longitude. The
											// adapter's zero checks, the distance and both
											// plotting branches depend on it.
											String  latlong = messages.getString("dr_latitude")+","+messages.getString("dr_longitude")+","+messages.getString("latitude")+","+messages.getString("longitude");
											// The first line is the joint-work text, which may be
											// empty, followed by the reported date and time on
											// their own lines.
											String  dateandtime = repanme+"\n"+"Reported date:"+messages.getString(TAG_APPOINTMENTDATE)+"\n"+"Reported time:"+messages.getString(TAG_APPOINTMENTTIME);
											String  location = "SPECIALIST:"+messages.getString(TAG_SPECIALIST)+"\n"+"QUALIFICATION:"+messages.getString(TAG_QUALIFICATION)+"\n"+"Address:"+messages.getString("doctor_addrs");
						
											pname[i] = head;
											pid[i] = sid;
											hospitalname[i] = hospitalnamear;
											repnameby[i] = latlong;
											locaddress[i] = dateandtime;
											mobilear[i] = mobilenumber;
											specalist[i] = location;
											// Any photo name not ending in .jpg is replaced by
											// NONAME, so the adapter's .jpg test separates rows
											// with and without a photo.
											String  contactno = messages.getString(TAG_VISITCARDPHOTO);
											if(!contactno.endsWith(".jpg")){
												contactno = "NONAME";
											}
											contactnumber[i] = messages.getString(TAG_MOBILE)+","+contactno;
											// Kept as raw text; the adapter treats only "0" as not
											// approved.
											approval[i] = messages.getString("leaveapprovedbymanager");
											
											
										}
										
										
										// An empty array shows a toast, dismisses the dialog and
										// finishes without building an adapter.
										if(totallength1==0)
										{
											final Context c=getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View layout = inflater.inflate(R.layout.fillallfield,null);
											TextView text = (TextView) layout.findViewById(R.id.textView1);
											text.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
											text.setTypeface(tf);
											text.setTextColor(Color.WHITE);
											Toast toast = new Toast(c);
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
								        					
			
									} catch (JSONException e3) {
										
										// A missing or wrongly typed JSON field lands here. The
										// arrays may be partly filled, but no products are built,
										// and the dialog is dismissed.
										final Context c=getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(R.layout.fillallfield,null);
										TextView text = (TextView) layout.findViewById(R.id.textView1);
										text.setText("Problem with internet...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast toast = new Toast(c);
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
					            	// Network or server failure shows the same message as a parse
					            	// failure.
					            	final Context c=getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield,null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast toast = new Toast(c);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
					            	mProgressDialog.dismiss();
					            }
					         });
					 
					// Adding request to volley request queue
					AppController.getInstance().addToRequestQueue(jsonArrReq);
					
					
			    } catch (Exception e3) {
			    
			      // Only errors thrown while building or queuing the request reach this catch.
			      // Failures of the request itself go to the error listener.
			      System.out.println("Exception : " + e3.getMessage());
			    }
	
			    return null;
		
			        
		}
		
	 	
	    /**
	     * Called from onResponse on the main thread, where the views and the adapter may be
	     * changed.
	     */
	    private void ShowAllContent() 
	    {
	    	
	    	if(totallength1!=0)
	    	{
	    	    // INVISIBLE hides the view but keeps its space in the layout.
	    	    doctorapproveapp.setVisibility(View.INVISIBLE);
	    	}
	    	
	    	mProgressDialog.dismiss();			
			// Clearing first keeps products in step with the freshly sized arrays, and every row
			// starts unchecked.
			products.clear();
			
		    for (int i = 0; i < totallength1; i++)
	        {
			  // The ""+ prefixes turn a null array slot into the text "null" instead of passing
			  // null to the product.
			  products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i], R.drawable.ic_launcher, false));
			  
			  
			}
		    
		    // создаем адаптер
		    
		    boxAdapter = new doctorapprovalListAdapter(attendancedoctorapprovelist.this, products);
		    // A new adapter is created on each load, and setAdapter makes the list read from it.
		    boxAdapter.notifyDataSetChanged();
		   lvMain.setAdapter(boxAdapter);	
		    
			
	    }
	 
	 }

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing when the activity goes away, for example after
		// finish in a callback, so its window is not leaked.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
