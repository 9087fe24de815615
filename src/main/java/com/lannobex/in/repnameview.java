/*
 * Shows a fullscreen, searchable list of per-customer sales values for one month, loaded from a
 * server as JSON. onCreate builds a month label from today's date and starts approveddoctor, whose
 * Volley response listener fills a set of parallel String arrays. ShowAllContent then copies those
 * arrays into the ArrayList fields that bsAdapter reads by row position. Typing in the search
 * field rebuilds those lists from the full arrays by case-insensitive substring match. Tapping the
 * month label opens a month-and-year picker; choosing a value rewrites changeyear, which is the
 * month sent to the server, and reloads the list.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class repnameview extends ListActivity {
	
	/**
	 * One drawable id per visible row. It stays null until the first response has been shown, and
	 * onTextChanged uses that null as its sign that nothing can be filtered yet.
	 */
	private ArrayList<Integer> image_sort;
	private EditText et;
    /**
     * The ArrayLists below are the rows currently shown, kept parallel so that index i of each
     * list is the same row. ShowAllContent replaces them, and the search filter clears and refills
     * them in place.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> addressarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> approvalarray;
    private ArrayList<String> hosnamearray;
    private ArrayList<String> docyoridarray;
	
	TextView clic,cdate;
	
	/**
	 * The full, unfiltered result of the last response, parallel by index. The filter always reads
	 * from these, so removing characters from the query brings rows back.
	 */
	private String[] address;
    private String[] oldlat;
    private String[] newlat;
    private String[] datetime;
    private String[] approval;

	
	/**
	 * Replaced by an array sized to each response. The filter indexes it with the same i as
	 * doctornamewithpincode, so both have one entry per response item after a load.
	 */
	private int[] listview_images = new int[] {
    		R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	
    private String[] docyorid;
    private String[] hosname;
    private String[] doctornamewithpincode;

	private Calendar cal;
	private int day;
	private int month;
	private int year;
	
	/**
	 * The id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 1;
	/**
	 * The date shown when the picker opens, updated by mDateSetListner. It starts as today's date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * The selected month in the form "yyyy-MM-" with a trailing dash. split("-") drops the
	 * trailing empty string, so it yields exactly {year, month}.
	 */
	String changeyear;
	
	ProgressDialog mProgressDialog;
	String jsonResponse,mystring;	
	String updatedoctid;
	
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * The number of items in the last parsed response, and the bound of the image loop in
	 * ShowAllContent.
	 */
	int totallength1 = 0;
	int textlength = 0;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The title feature must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.doctorvisitreportforreprep);

		
		// The base URL prefix; doInBackground appends the endpoint and query to it.
		mystring= this.getResources().getString(R.string.linkfo);
		
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        
        lv = (ListView)findViewById(android.R.id.list);
	
        et = (EditText)findViewById(R.id.EditText01);
        et.setTypeface(tf);
        
        cdate = (TextView)findViewById(R.id.cdate);
        cdate.setTypeface(tf);
        // Starts with the current month, in the same shape that updateDate later writes.
        changeyear = new SimpleDateFormat("yyyy-MM-").format(new Date()); 
		String GivenComparedDate = changeyear;  
		String parts[]= GivenComparedDate.split("-");
		String parts2 = parts[1];
		String month_name = "";
		// Drops a leading zero before converting the month to a name. For example, "03" becomes
		// "3", which parses to 3 and gives "Mar".
		if(parts2.startsWith("0")){
			String mone = parts2.substring(1,parts2.length());
			int month = Integer.parseInt(mone);			
				
				
				switch (month) {
		        case 1:
		        	month_name = "Jan";
		            break;
		        case 2:
		        	month_name = "Feb";
		            break;
		        case 3:
		        	month_name = "Mar";
		            break;
		        case 4:
		        	month_name = "Apr";
		            break;
		        case 5:
		        	month_name = "May";
		            break;
		        case 6:
		        	month_name = "Jun";
		            break;
		        case 7:
		        	month_name = "Jul";
		            break;
		        case 8:
		        	month_name = "Aug";
		            break;
		        case 9:
		        	month_name = "Sep";
		            break;
		        case 10:
		        	month_name = "Oct";
		            break;
		        case 11:
		        	month_name = "Nov";
		            break;
		        case 12:
		        	month_name = "Dec";
		            break;		        
		        // SimpleDateFormat's MM only produces 01 to 12, so this default is reached only
		        // for a value outside that range.
		        default: 
		        	  month_name = "Invalid month";
		          break;
		    }
									
		}else{
			int month = Integer.parseInt(parts2);			
			
			
			 switch (month) {
		        case 1: 
		        	month_name = "Jan";
		            break;
		        case 2: 
		        	month_name = "Feb";
		            break;
		        case 3: 
		        	month_name = "Mar";
		            break;
		        case 4: 
		        	month_name = "Apr";
		            break;
		        case 5: 
		        	month_name = "May";
		            break;
		        case 6: 
		        	month_name = "Jun";
		            break;
		        case 7: 
		        	month_name = "Jul";
		            break;
		        case 8: 
		        	month_name = "Aug";
		            break;
		        case 9: 
		        	month_name = "Sep";
		            break;
		        case 10: 
		        	month_name = "Oct";
		            break;
		        case 11: 
		        	month_name = "Nov";
		            break;
		        case 12: 
		        	month_name = "Dec";
		            break;		        
		        default: 
					  month_name = "Invalid month";
					break;
		    }
									
		}
		
		// The label reads as the upper-case month name, a dash, and the four-digit year, for
		// example "MAR-" followed by the year.
		cdate.setText(month_name.toUpperCase()+"-"+parts[0]);
		
		
		// showDialog hands the id to onCreateDialog, which builds the picker. Android's managed
		// dialogs call onCreateDialog only the first time for a given id.
		cdate.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		
	
		// The first load, for the current month.
		new approveddoctor().execute("");
		

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				textlength = et.getText().toString().trim().length();
				// Nothing to filter until a list has been loaded
				if (image_sort == null) {
					return;
				}
				// Each keystroke rebuilds the visible rows from the full arrays rather than
				// narrowing the current ones.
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
					// Names shorter than the trimmed query are skipped, since they cannot contain
					// it. For example, the query "ab" skips the name "a".
					if (textlength <= doctornamewithpincode[i].length()) {
						// The match is a lowercase substring test against the trimmed query. An
						// empty query matches every row.
						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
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
				// The lists passed here are the same field objects that bsAdapter reads, so the
				// new adapter shows the filtered rows.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,

						addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
	}
	
	
	/**
	 * Ignores its arguments and installs a fresh adapter, which reads the ArrayList fields
	 * directly.
	 */
	public void  AppendList(ArrayList<String> str,ArrayList<String> str2,ArrayList<Integer> img,ArrayList<String> str3,ArrayList<String> str4,

	ArrayList<String> str5,
	ArrayList<String> str6,
	ArrayList<String> str7,
	ArrayList<String> str8) {
		setListAdapter(new bsAdapter(this));
	}
	
     /**
      * Reads every ArrayList field by row position, with the row count taken from
      * doctornamewithpincodearray. Every list must therefore be at least that long.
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
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			View row;			
			// Inflates a new row on every call; convertView is not reused.
			row = cntx.getLayoutInflater().inflate(R.layout.doctorvisitlistforrepadapterrep, null);
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);

			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);

			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);

			 hospitalname.setTypeface(tf);
			 doctorid.setTypeface(tf);
			 doctorname.setTypeface(tf);

			 address.setTypeface(tf);
			 oldlat.setTypeface(tf);
			 oldlong.setTypeface(tf);
			 datetime.setTypeface(tf);

			 oldlocation.setTypeface(tf);

			 

			 // A tap on the amount stores that row's customer id in updatedoctid.
			 oldlocation.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					updatedoctid = ""+docyoridarray.get(position);
				}
			});
			 
			ImageView icon = (ImageView) row.findViewById(R.id.imageview);
			// Row mapping: the shop name goes in the title, the customer id (or "NO NAME") follows
			// "HOS NAME:", and the id goes in doctorid. The address, oldlat, oldlong and datetime
			// views all show text derived from the total.
			hospitalname.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));

			address.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// Rounds the total to two decimals. For example, 1234.567 × 100 = 123456.7, which
			// rounds to 123457, then ÷ 100 gives 1234.57. A total that is not numeric makes
			// parseDouble throw.
			String valueincash = newlatarray.get(position);
			double value = Double.parseDouble(valueincash);
			value = Math.round(value*100);
			value = value/100;
			oldlocation.setText(""+value);
			return (row);
		}
	}
	
			private ListView lv;

			String sMemberID = "";
			/**
			 * onPreExecute shows a spinner on the UI thread. doInBackground only builds the URL
			 * and queues a Volley request, then returns null at once. The results and the
			 * dismissal of the spinner happen later in the Volley listeners, which Volley runs on
			 * the main thread.
			 */
			class approveddoctor extends AsyncTask<String, String, String>
			{
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(repnameview.this);
					// Set progressdialog message
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// Not cancelable, so the spinner blocks the screen until a listener or
					// onDestroy dismisses it.
					mProgressDialog.setCancelable(false);
					// Show progressdialog
					mProgressDialog.show();
				}
				
				
				@Override
				protected String doInBackground(String... params) {
					String mMemberID="0";
					
			
					
					SharedPreferences   sharedpreferences;
					// The member id comes from the "pobrep" preferences under "repidpass", with
					// "0" when it is absent.
					sharedpreferences = getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE);
					mMemberID = sharedpreferences.getString("repidpass", "0");
	
					
					 // Turns "yyyy-MM-" into "yyyy-MM" for the datee query parameter.
					 String changeyearstopass = changeyear;  
					String parts[]= changeyearstopass.split("-");
					changeyearstopass = parts[0]+"-"+parts[1];
					
					// The date and id are appended to the query string without URL encoding.
					String url = mystring+"repwisecustomersalesvalue.php?datee="+changeyearstopass+"&id="+mMemberID;					
					
					
					
					try{
		       
		                JsonArrayRequest joinReq = new JsonArrayRequest(url,
		                        new Response.Listener<JSONArray>() {
		                            @Override
		                            public void onResponse(JSONArray response) {
		                                // Catching the response here
		                                try {	                                
		                                	
		                                	String our_cust_id = "";
		                                	String shop_name = "";
		                                	String lic_no = "";
		                                	String cust_address = "";
		                                	String city = "";
		                                	String district = "";
		                                	String total = "";	
		                                	
		                                	
		                                	jsonResponse = "";
										    
		                                    
		                                    // Every array is sized to the response and filled at
		                                    // the same index, so entry i of each array describes
		                                    // the same response item.
		                                    // Reads every key once before any array is replaced,
		                                    // so a missing key leaves the previous result intact.
		                                    for(int i=0; i<response.length(); i++){
		                                    	JSONObject chk = (JSONObject) response.get(i);
		                                    	chk.getString("our_cust_id");
		                                    	chk.getString("shop_name");
		                                    	chk.getString("total");
		                                    }
		                                    // All arrays, including the image ids, are sized to
		                                    // the response, so an empty response gives empty
		                                    // arrays.
		                                    totallength1 = response.length();
		                                    doctornamewithpincode = new String[totallength1];
		                                    hosname = new String[totallength1];
		    								docyorid = new String[totallength1];

		                                  
		                                 
		                                    address =new String[totallength1];
		                                    oldlat = new String[totallength1];
		                                    newlat = new String[totallength1];
		                                    datetime = new String[totallength1];
		                                    approval = new String[totallength1];


		                			        listview_images = new int[totallength1];
		    
										    for(int i=0; i<response.length(); i++){
										    
													JSONObject obj = (JSONObject) response.get(i);

													// lic_no repeats the customer id. cust_address,
													// city, district and total all read "total", so
													// every display column except the shop name and id
													// shows the total.
													our_cust_id = obj.getString("our_cust_id");
		                                        	shop_name = obj.getString("shop_name");
		                                        	lic_no = obj.getString("our_cust_id");
		                                        	cust_address = obj.getString("total");
		                                        	city = obj.getString("total");
		                                        	district = obj.getString("total");
		                                        	total = obj.getString("total");
		                                 	
		                                 	// Every row uses the same launcher drawable.
		                                 	listview_images[i] = R.drawable.ic_launcher;
											doctornamewithpincode[i] = shop_name;
		                                    
		                                    // An id shorter than 2 characters, such as "7", shows
		                                    // as "NO NAME".
		                                    if(lic_no.length()<2){
		                                 	   hosname[i] = "NO NAME";		
												}else{
												hosname[i] = lic_no;	
												}
		                                    
		                                    docyorid[i] = our_cust_id;

										    
											address[i] = cust_address;
											oldlat[i] = total;
											newlat[i] = district;

											// A total shorter than 3 characters, such as "50",
											// shows as "No date and time". Otherwise the total
											// itself is shown.
											if(city.length()<3){
												datetime[i] = "No date and time";		
												}else{
												datetime[i] = city;	
												}
											approval[i] = total;
										    
										  }
				                                	
		                                	           	
					// With an empty result the lists the adapter reads are emptied and a toast is
					// shown.
					if(totallength1==0){
						ShowAllContent();

						 Context context = getApplicationContext(); 					
							  LayoutInflater inflater = getLayoutInflater();
							  View layout = inflater.inflate(R.layout.fillallfield,
							                                 null);
							  TextView text = (TextView) layout.findViewById(R.id.textView1);
							  text.setText("No details has been found...");
							  text.setTypeface(tf);
							  text.setTextColor(Color.WHITE);
							 
							  Toast toast = new Toast(context); 
							  toast.setView(layout);
							  toast.setGravity(Gravity.BOTTOM, 0,0);
							  toast.setDuration(1000);
							  toast.show();		  
								mProgressDialog.dismiss();
																		
					}else{

						ShowAllContent();			
					}
					
		                                } catch (JSONException e) {

											 Context context = getApplicationContext(); 					
											  LayoutInflater inflater = getLayoutInflater();
											  View layout = inflater.inflate(R.layout.fillallfield,
											                                 null);
											  TextView text = (TextView) layout.findViewById(R.id.textView1);
											  text.setText("Problem with internet...");
											  text.setTypeface(tf);
											  text.setTextColor(Color.WHITE);
											 
											  Toast toast = new Toast(context); 
											  toast.setView(layout);
											  toast.setGravity(Gravity.BOTTOM, 0,0);
											  toast.setDuration(1000);
											  toast.show();		  
												
												
												mProgressDialog.dismiss();

		                                }

		                            }
		                        }, new Response.ErrorListener() {
		                            @Override
		                            public void onErrorResponse(VolleyError error) {
		                                		
		                                 Context context = getApplicationContext(); 					
										  LayoutInflater inflater = getLayoutInflater();
										  View layout = inflater.inflate(R.layout.fillallfield,
										                                 null);
										  TextView text = (TextView) layout.findViewById(R.id.textView1);
										  text.setText("Problem with internet...");
										  text.setTypeface(tf);
										  text.setTextColor(Color.WHITE);
										 
										  Toast toast = new Toast(context); 
										  toast.setView(layout);
										  toast.setGravity(Gravity.BOTTOM, 0,0);
										  toast.setDuration(1000);
										  toast.show();		  
											
											
											mProgressDialog.dismiss();
		                              
		            }
		        });
		        // Hands the request to the application-wide queue; the listeners above run when it
		        // completes.
		        AppController.getInstance().addToRequestQueue(joinReq);
			
	      
			}catch(Exception e){
	            System.out.println("Exception : " + e.getMessage());
	        }
					return null;
				
				}

				/**
				 * Copies each array into a new ArrayList, so the filter's clear and add calls
				 * leave the full arrays untouched. It then rebuilds image_sort with one entry per
				 * item and installs a new adapter.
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
					// The loop body only runs when totallength1 is above zero, so index 0 exists. Every row
					// gets the same image.
					for(int i=0; i<totallength1;i++) {
							image_sort.add(listview_images[0]);
					}

					setListAdapter(new bsAdapter(repnameview.this));
				}
				
			}
			
			
			  /**
			   * Returns the month picker for DATE_DIALOG_ID and null for any other id.
			   */
			  @Override
			  protected Dialog onCreateDialog(int id) {
			      switch (id) {
			      case DATE_DIALOG_ID:
			      	{
			              return customDatePicker();
			      	}
			       
			      }
			      return null;        
			  }
			  
			  /**
			   * Stores the picked values, including the hidden day, and rebuilds the label and
			   * query month.
			   */
			  DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
			     	  @Override
			           public void onDateSet(DatePicker view, int year, int monthOfYear,
			                   int dayOfMonth) {
			               mYear = year;
			               mMonth = monthOfYear;
			               mDay = dayOfMonth;
			               updateDate();
			           }
			       };
			       
			       
			       
			       protected void updateDate() {	

			       	// monthOfYear counts from 0, so 1 is added. Single digits are then
			       	// zero-padded; for example, mMonth 2 becomes 3 and then "03".
			       	int month2 = mMonth + 1;
						String s1 = "";
						if(month2 < 10){
							 s1 = "0"+month2;
						}else{
							 s1 =  Integer.toString(month2);
						}
						
						// Written in the "yyyy-MM-" shape that onCreate produces and
						// doInBackground splits.
						changeyear = Integer.toString(mYear)+"-"+s1+"-";  
						
				    					
						
						
						String GivenComparedDate = changeyear;  
						String parts[]= GivenComparedDate.split("-");
						String parts2 = parts[1];
						String month_name = "";
						// The same month-number-to-name conversion used in onCreate.
						if(parts2.startsWith("0")){
							String mone = parts2.substring(1,parts2.length());
							int month = Integer.parseInt(mone);			
								
								
								switch (month) {
						        case 1:
						        	month_name = "Jan";
						            break;
						        case 2:
						        	month_name = "Feb";
						            break;
						        case 3:
						        	month_name = "Mar";
						            break;
						        case 4:
						        	month_name = "Apr";
						            break;
						        case 5:
						        	month_name = "May";
						            break;
						        case 6:
						        	month_name = "Jun";
						            break;
						        case 7:
						        	month_name = "Jul";
						            break;
						        case 8:
						        	month_name = "Aug";
						            break;
						        case 9:
						        	month_name = "Sep";
						            break;
						        case 10:
						        	month_name = "Oct";
						            break;
						        case 11:
						        	month_name = "Nov";
						            break;
						        case 12:
						        	month_name = "Dec";
						            break;
						        default: 
						        	  month_name = "Invalid month";
						          break;
						    }
													
						}else{
							int month = Integer.parseInt(parts2);			
							
							
							 switch (month) {
						        case 1: 
						        	month_name = "Jan";
						            break;
						        case 2: 
						        	month_name = "Feb";
						            break;
						        case 3: 
						        	month_name = "Mar";
						            break;
						        case 4: 
						        	month_name = "Apr";
						            break;
						        case 5: 
						        	month_name = "May";
						            break;
						        case 6: 
						        	month_name = "Jun";
						            break;
						        case 7: 
						        	month_name = "Jul";
						            break;
						        case 8: 
						        	month_name = "Aug";
						            break;
						        case 9: 
						        	month_name = "Sep";
						            break;
						        case 10: 
						        	month_name = "Oct";
						            break;
						        case 11: 
						        	month_name = "Nov";
						            break;
						        case 12: 
						        	month_name = "Dec";
						            break;
				        default: 
								  month_name = "Invalid month";
								break;
						    }
													
						}
						
						
						
						// Uses the same label format as onCreate.
						cdate.setText(month_name.toUpperCase()+"-"+parts[0]);
						// Reloads data for the chosen month.
						new approveddoctor().execute("");
			     	 
			     			     
			     	
				}
			       
			       // Builds a date picker with the day field hidden, so only month and year are chosen
			       private DatePickerDialog customDatePicker() {
			        // The picker opens on the last picked date, or on today's date before any
			        // pick.
			        DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListner, mYear,
			                mMonth, mDay);
			        try {
			            // Uses reflection to find the dialog's private "mDatePicker" field, then
			            // hides whichever of "mDayPicker" or "mDaySpinner" the picker declares. If
			            // neither is found, or any exception occurs, the dialog is returned with
			            // the day still visible.
			            Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
			            for (Field datePickerDialogField : datePickerDialogFields) {
			                if (datePickerDialogField.getName().equals("mDatePicker")) {
			                    datePickerDialogField.setAccessible(true);
			                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
			                    Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
			                    for (Field datePickerField : datePickerFields) {
			                        if ("mDayPicker".equals(datePickerField.getName())
			                                || "mDaySpinner".equals(datePickerField.getName())) {
			                            datePickerField.setAccessible(true);
			                            Object dayPicker = new Object();
			                            dayPicker = datePickerField.get(datePicker);
			                           ((View) dayPicker).setVisibility(View.GONE);
			                        }
			                    }
			                }

			            }
			        } catch (Exception ex) {
			        }
			        return dpd;
			    }
			
			  
			  
			  /**
			   * Treats a null argument as an empty string and compares case-insensitively. For
			   * example, ("Shop", null) gives true, because every string contains "".
			   */
			  public boolean contains(String paramString1, String paramString2)
			  {
			    String str1 = paramString1;
			    if (paramString1 == null)
			      str1 = "";
			    String str2 = paramString2;
			    if (paramString2 == null)
			      str2 = "";
			    return str1.toLowerCase().contains(str2.toLowerCase());
			  }
			        
	/**
	 * A request can still be pending when the activity closes, so the spinner is dismissed here
	 * rather than left on a destroyed window.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
