/*
 * Shows a searchable list of records fetched as a JSON array from a server script whose address is
 * built from a string resource and a stored id. onCreate starts the approveddoctor task, whose
 * doInBackground only queues a Volley request. The response listener fills parallel String arrays
 * indexed alike, then ShowAllContent copies them into matching ArrayLists and installs a
 * bsAdapter. Typing in the EditText rebuilds those lists from the full arrays with a
 * case-insensitive substring match and installs a fresh adapter, so the arrays hold the full data
 * and the lists hold what is on screen. Tapping a row's approval view saves two of its values to
 * SharedPreferences.
 */
package com.lannobex.in;

import android.app.Activity;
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

public class exceeeel extends ListActivity  
{
	/**
	 * Spinner shown from onPreExecute until a Volley listener or ShowAllContent dismisses it;
	 * onDestroy also dismisses it if it is still showing.
	 */
	ProgressDialog mProgressDialog;
	String datetoserver="";
	String jsonResponse;
	/**
	 * Search box; each text change refilters the list.
	 */
	private EditText et;
	
	 /**
	  * Filtered lists the adapter reads from, one entry per visible row; all eight must keep the
	  * same length and order because getView reads every one at the same position.
	  */
	 private ArrayList<String> doctornamewithpincodearray;
	 private ArrayList<String> hosnamearray;
	 private ArrayList<String> docyoridarray;
	 private ArrayList<String> addressarray;
	 private ArrayList<String> oldlatarray;
	 private ArrayList<String> newlatarray;
	 private ArrayList<String> datetimearray;
	 private ArrayList<String> approvalarray;
	 
	 
	 
	 /**
	  * Full result set from the last response, filled in onResponse; the filter always rebuilds
	  * from these, so clearing the lists above loses nothing.
	  */
	 private String[] doctornamewithpincode;
	 private String[] hosname;
	 private String[] docyorid;
	 private String[] address;
	 private String[] oldlat;
	 private String[] newlat;
	 private String[] datetime;
	 private String[] approval;
	 
	 
	 
	 /**
	  * One drawable per visible row, kept in step with the filtered lists; it stays null until
	  * ShowAllContent runs, and the text watcher uses that to ignore typing before data arrives.
	  */
	 private ArrayList<Integer> image_sort;
	 /**
	  * onResponse replaces this with an array sized to the response, so index i in the filter
	  * lines up with the arrays above.
	  */
	 private int[] listview_images = new int[] {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher };
	 private Calendar cal;
	 private int day;
	 private int month;
	 private int year;
	 private ListView lv;
	 String mystring;
	 String updatedoctid;
	     @Override
		   protected void onCreate(Bundle savedInstanceState) 
		   {
		   
		      super.onCreate(savedInstanceState);
		      requestWindowFeature(Window.FEATURE_NO_TITLE);
		   	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   	  overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		      setContentView(R.layout.excellllla);
		      // Base URL prefix; doInBackground appends the script name and query to it.
		      mystring=getResources().getString(R.string.linkfo);
		      cal= Calendar.getInstance();
		      day=cal.get(Calendar.DAY_OF_MONTH);
		      month=cal.get(Calendar.MONTH);
		      year=cal.get(Calendar.YEAR);
		 
		      
		      
		      // Loaded once here and shared by every row and toast, so it must be set before any
		      // listener or getView runs.
		      tf = Typeface.createFromAsset(getAssets(),fontPath);
		      
		      lv=(ListView)findViewById(android.R.id.list);
		      et=(EditText)findViewById(R.id.EditText01);
		      
		      
		       									 // Starts the load; results arrive later through
		       									 // Volley, so the list is empty until then.
		       									 new approveddoctor().execute("");

		 				
		 			et.addTextChangedListener(new TextWatcher() 
					 {
						public void afterTextChanged(Editable s)
						{
							
						}
						
						public void beforeTextChanged(CharSequence s, int start, int count,int after) 
						{
							
						}
						
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
							
							// Before ShowAllContent has run the lists are still null, so typing is
							// ignored.
							if (image_sort == null)
							{
								return;
							}
							// Example: typing " Ra " gives textlength 2 and the needle "ra", so
							// "Ravi" and "Nora" match; an empty box gives 0, and contains("")
							// keeps every row.
							textlength = et.getText().toString().trim().length();
					        
							// clear filtered lists
							image_sort.clear();
							doctornamewithpincodearray.clear();
							hosnamearray.clear();
							docyoridarray.clear();
							addressarray.clear();
							oldlatarray.clear();
							newlatarray.clear();
							datetimearray.clear();
							approvalarray.clear();
				            
				            // Copies the same index i into every list so the filtered rows stay
				            // aligned.
				            for (int i = 0; i < doctornamewithpincode.length; i++)
				            {
						    
				            	// The length check and the match below both use the trimmed text.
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
				            
				            // The arguments are the same list objects just refilled; the new
				            // adapter reads them through the fields.
				            AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				      
						}
					});
		   
	        }
	 
	 
	 /**
	  * Installs a new bsAdapter; the parameters go unused because the adapter reads the activity's
	  * filtered list fields directly.
	  */
	 public void AppendList(ArrayList<String> str,ArrayList<String> str2, ArrayList<Integer> img,ArrayList<String> docyorid,ArrayList<String> address,ArrayList<String> lat,ArrayList<String> lon,ArrayList<String> time,ArrayList<String> approval) 
	 {
		    setListAdapter(new bsAdapter(this));
      }
	 
	 
	 
	 /**
	  * Row count follows doctornamewithpincodearray, and every other list is read at the same
	  * position.
	  */
	 public class bsAdapter extends BaseAdapter
     {
		 Activity cntx;
		 public bsAdapter(Activity context) 
	         {
	                       super();
	                       this.cntx=context;
	                       
	                        
	         }
	           public int getCount()
	           {
	                	return doctornamewithpincodearray.size();
	                        
	           }

	           public Object getItem(int position) 
	           {
	                 return doctornamewithpincodearray.get(position);
	           }

	           public long getItemId(int position) 
	           {
	                return position;
	           }
	         
	           public View getView(final int position, View convertView,ViewGroup parent)
	           {
	        	   LayoutInflater mInflater = cntx.getLayoutInflater();
	        	   
	        	   // Inflates a fresh row on every call without reusing convertView, so each call
	        	   // builds new views and listeners.
	        	   View Viewlist = mInflater.inflate(R.layout.exceldownadapter, null);
	        	
	        	   TextView hosname = (TextView) Viewlist.findViewById(R.id.hospitalname);
	        	   
	        	   TextView docyorid = (TextView) Viewlist.findViewById(R.id.doctorid);
	        	   TextView docname = (TextView) Viewlist.findViewById(R.id.doctorname);
	        	   TextView address = (TextView) Viewlist.findViewById(R.id.address);
	        	   TextView oldlat = (TextView) Viewlist.findViewById(R.id.oldlat);
	        	   TextView oldlong = (TextView) Viewlist.findViewById(R.id.oldlong);
	        	   TextView datetime = (TextView) Viewlist.findViewById(R.id.datetime);
	        	   TextView approval = (TextView) Viewlist.findViewById(R.id.oldlocation);
	        	   
	        	   hosname.setTypeface(tf);
	        	   
	        	   docyorid.setTypeface(tf);
	        	   docname.setTypeface(tf);
	        	   address.setTypeface(tf);
	        	   oldlat.setTypeface(tf);
	        	   oldlong.setTypeface(tf);
	        	   datetime.setTypeface(tf);
	        	   approval.setTypeface(tf);
	        	   
	        	   // A View keeps only one click listener, so the one set further down replaces
	        	   // this one.
	        	   approval.setOnClickListener(new View.OnClickListener() 
				      {
							
							public void onClick(View v) 
							{
								
							}
						});
	        	   
	        	   ImageView imgv=(ImageView) Viewlist.findViewById(R.id.imageview);
	        	   // Text goes to views by position, not by view id: hospitalname gets the rep
	        	   // name, doctorname gets the hosname value, oldlat gets approval and oldlong
	        	   // gets newlat.
	        	   hosname.setText(""+doctornamewithpincodearray.get(position));
	        	   
	        	   docname.setText("HOS NAME:"+hosnamearray.get(position));
	        	   docyorid.setText(docyoridarray.get(position));
	        	   address.setText(""+addressarray.get(position));
	        	   oldlat.setText(approvalarray.get(position));
	        	   oldlong.setText(newlatarray.get(position));
	        	   datetime.setText((CharSequence) datetimearray.get(position));
	        	   
	        	   approval.setOnClickListener(new View.OnClickListener() 
				      {
							
							public void onClick(View v) 
							{
								
								
								// position is captured as final, so a tap reads whatever entry
								// sits at that index of the filtered lists.
								sMemberID=""+newlatarray.get(position);
								
								
								
								sMemberID=""+newlatarray.get(position);
								
								
								SharedPreferences repnamepass1 = getApplicationContext().getSharedPreferences("drrepidpass", 0); // 0 - for private mode
								SharedPreferences.Editor editor1 = repnamepass1.edit();
								
								// Stores the row's newlat value under drepid.
								editor1.putString("drepid", sMemberID);

								// commit writes synchronously on the main thread; its boolean
								// result is not checked.
								editor1.commit(); 
								
								
								
								
								SharedPreferences repnamepass = getApplicationContext().getSharedPreferences("repnamedrrepidpass", 0); // 0 - for private mode
								SharedPreferences.Editor editor = repnamepass.edit();
								
								// Stores the row's name text under repdrepid in a second
								// preferences file.
								editor.putString("repdrepid", ""+doctornamewithpincodearray.get(position));

								editor.commit(); 
								
							}
						});
				      
              return Viewlist;
            }
  }
	 
	 
	  
	  

		/**
		 * onPreExecute shows the spinner and doInBackground only queues a Volley request. The
		 * Volley listeners then do the rest on the main thread, which is why no onPostExecute is
		 * needed.
		 */
		class approveddoctor extends AsyncTask<String, String, String> {

			// Before starting background thread
			// Show Progress Bar Dialog
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(exceeeel.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// Not cancelable, so the user waits until a listener dismisses it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... args) {

				
				
				String getid;
			      SharedPreferences pref;
			      pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			      
			    	// Falls back to "0" when no storeid was saved, and that value is still sent.
			    	getid=pref.getString("storeid","0");
			      
				
				String url;
				// Example: with storeid 17 the URL is the prefix followed by
				// mangerlistofrepblockopenday.php?id=17; the id is appended without URL-encoding.
				url = mystring + "mangerlistofrepblockopenday.php?id="+getid;

				try {
					// Volley calls these listeners on the main thread, so they can touch views and
					// the dialog.
					JsonArrayRequest req = new JsonArrayRequest(url,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) 
								{
									try 
									{
										jsonResponse = "";
										totallength1 = response.length();
										// Every array is sized to the response length, so each
										// loop index is valid and the filter can use
										// listview_images[i].
										doctornamewithpincode= new String[totallength1];
										hosname= new String[totallength1];
										
										
										docyorid= new String[totallength1];
										address= new String[totallength1];
										oldlat= new String[totallength1];
										newlat= new String[totallength1];
										datetime= new String[totallength1];
										approval= new String[totallength1];
										listview_images=new int[totallength1];

										// Parsing json array response
										// loop through each json object

										for (int i = 0; i < response.length(); i++) 
										{

											JSONObject person = (JSONObject) response.get(i);

											// getString throws JSONException when a key is
											// missing, which stops the loop and goes to the catch
											// below.
											String id = person.getString("id");
											
											String name = person.getString("rep_name");
											
											
											
											// Every column except rep_name is read from the id
											// key, so these locals all hold the record's id.
											String hosname = person.getString("id");
											String address = person.getString("id");
											String approval = person.getString("id");
											
											String lat = person.getString("id");
											String lon = person.getString("id");
											
											String tym = person.getString("id");
											
											listview_images[i]=R.drawable.ic_launcher;
											doctornamewithpincode[i]=name;
											
											// Values shorter than 2 characters become "NO NAME";
											// for example an id "7" gives NO NAME, while "12" is
											// kept.
											if(hosname.length() < 2)
											{
												hosname="NO NAME";
											}
											else
											{
												hosname=hosname;
											}
											
											// The locals shadow the array fields of the same
											// names, hence the exceeeel.this prefix.
											exceeeel.this.hosname[i]=hosname;
											
										
											docyorid[i]=id;
											exceeeel.this.address[i]=address;
											oldlat[i]=lat;
											newlat[i]=lon;
											
											// Values under 3 characters get the placeholder; an id
											// "12" is replaced and "123" is kept.
											if(tym.length() < 3)
											{
												tym="No date and time";
											}
											else
											{
												tym=tym;
											}
											
											
											
											datetime[i]=tym;
											exceeeel.this.approval[i]=approval;

										}
										// An empty array counts as no data: a toast is shown and
										// the activity closes.
										if(totallength1 == 0)
										{
											
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView tv = (TextView) customToastroot
													.findViewById(R.id.textView1);
											                      tv.setText("No details has been found...");
											tv.setTypeface(tf);

											tv.setTextColor(Color.WHITE);

											Toast customtoast = new Toast(context);

											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
											
											mProgressDialog.dismiss();
											// Closes the screen, so ShowAllContent and the filter
											// never run for an empty result.
											finish();
										}
										else
										{
											ShowAllContent();
										}

									} 
									catch (JSONException e)
									{
										
										// A bad record lands here with some arrays partly filled;
										// ShowAllContent is skipped, so image_sort stays null and
										// the list stays empty.
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv = (TextView) customToastroot
												.findViewById(R.id.textView1);
										tv.setText("Problem with internet...");
										tv.setTypeface(tf);

										tv.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);

										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										
										mProgressDialog.dismiss();

									}

								}

							}, new Response.ErrorListener() 
							{
								@Override
								public void onErrorResponse(VolleyError error) 
								{

									// Network and server failures arrive here; the screen stays
									// open with an empty list.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
									tv.setText("Problem with internet...");
									tv.setTypeface(tf);

									tv.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);

									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									
									mProgressDialog.dismiss();
									
								}
							});

					// Adding request to volley request queue
					AppController.getInstance().addToRequestQueue(req);

				} 
				
				catch (Exception e) 
				{
					// Only errors raised while building or queueing the request reach this catch;
					// request failures go to the error listener.
					System.out.println("Exception : " + e.getMessage());
				}
				
				// Returns at once; the data comes through the listeners, not through the task's
				// result.
				return null;
			}
			/**
			 * Called from onResponse on the main thread, after the arrays are filled and only when
			 * at least one record arrived.
			 */
			private void ShowAllContent()
			{
				
				mProgressDialog.dismiss();
				// New ArrayLists are needed because the fixed-size Arrays.asList view would throw
				// on the clear calls the filter makes.
				doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
				hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(Arrays.asList(address));
				oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(Arrays.asList(newlat));
				datetimearray = new ArrayList<String>(Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(Arrays.asList(approval));
				
				image_sort = new ArrayList<Integer>();
				// Adds totallength1 copies of the first image; later filtering picks
				// listview_images[i] instead, which holds the same drawable for every row.
				for (int count = 0; count < totallength1; count++)
									    {
									    	image_sort.add(listview_images[0]);
									    }
					
					setListAdapter(new bsAdapter(exceeeel.this));
			}

		}
		
		
		
		
		/**
		 * Trimmed search length, written and read only by the text watcher.
		 */
		int textlength = 0;
		
		 
		 /**
		  * Number of records in the last response; ShowAllContent uses it to size image_sort.
		  */
		 int totallength1=0;
		   
		    /**
		     * Holds the last tapped row's newlat value before it is saved.
		     */
		    String sMemberID=""; 
		    Typeface tf; 
		    /**
		     * Asset path read in onCreate; createFromAsset fails if the font is not under assets.
		     */
		    String fontPath = "fonts/Smoolthan Bold.otf";
		   
		   
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window, for example when
		// the screen closes while the request is pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
