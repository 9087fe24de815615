/*
 * Fetches a JSON array of records from a server, shows them in a fullscreen list and filters that
 * list as the user types. onCreate starts the approveddoctor task, whose doInBackground only
 * queues a Volley request. The response listener fills eight parallel String arrays, one slot per
 * record, and ShowAllContent copies them into ArrayLists and installs bsAdapter. Each edit of the
 * search box rebuilds those ArrayLists from the arrays and installs a fresh adapter through
 * AppendList. Tapping a row's oldlocation view saves two of that row's values to shared
 * preferences and opens viewclienttextrep.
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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The arrays hold the full result of the last response, and the ArrayLists hold the rows currently
 * shown. The adapter reads the ArrayLists directly from the fields, so they must be kept in step
 * by index.
 */
public class managerlistview44 extends ListActivity {
	private ListView lv;
	private EditText et;
	/**
	 * These lists stay null until ShowAllContent runs. The TextWatcher checks
	 * doctornamewithpincodearray for null before it touches any of them.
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
	 * The filter only reads these arrays; only the response listener replaces them, and it sizes
	 * all eight to the response length.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * onResponse replaces these five starting entries with an array of the response's length. That
	 * keeps index i in the filter loop in range for every record.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,  R.drawable.ic_launcher,  R.drawable.ic_launcher,  R.drawable.ic_launcher, 
            R.drawable.ic_launcher};
    ProgressDialog mProgressDialog;
    String jsonResponse;
    private int day;
	private int month;
	private int year;
	private Calendar cal;
	String datetoserver="";
	String mystring;
	/**
	 * The Typeface loaded from this asset is stored in tf and shared by the search box, every row
	 * and every toast.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	 Typeface tf;
	 /**
	  * This is the record count of the last response. When it is zero, the empty-result toast is
	  * shown and the activity finishes.
	  */
	 int totallength1=0;
	int textlength=0;
	String updatedoctid;
	 /**
	  * It holds the address value of the last tapped row, which is then saved under "repidpass".
	  */
	 String sMemberID="";

	    /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			               WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			setContentView(R.layout.approvalforreplaymanager44);	
			// This prefix is the start of the request URL; doInBackground appends
			// "managernameview.php?id=" and the stored id to it.
			mystring=getResources().getString(R.string.linkfo);
			cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			
			// tf is loaded here before setTypeface is first called on the search box just below.
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			lv = (ListView) findViewById(android.R.id.list); 
	       et = (EditText)findViewById(R.id.EditText01);
	       et.setTypeface(tf);
			// The list stays empty until the Volley response arrives, and the task's progress
			// dialog blocks input until then.
			new approveddoctor().execute("");
			
			et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Text typed before the response has filled the lists is ignored.
					if (doctornamewithpincodearray == null) {
						return;
					}
					// Only the trimmed query length is kept. For example, " ab " gives 2.
					textlength = et.getText().toString().trim().length();
					  image_sort.clear();
				       doctornamewithpincodearray.clear();
				       hosnamearray.clear();
				       docyoridarray.clear();
				       addressarray.clear();
				       oldlatarray.clear();
				       newlatarray.clear();
				       datetimearray.clear();
				       approvalarray.clear();
					
					// Each list is cleared and refilled at the same indices, because the adapter
					// reads one position from all nine lists at once. Entries longer than the
					// query are kept when they contain it, ignoring case. The length test and
					// the match both use the trimmed text.
					for (int i = 0; i < doctornamewithpincode.length; i++) {
						// With query "ab", entry "Cab" has length 3, which is at least 2, and it
						// contains "ab", so it is kept. Entry "a" fails the length test and is
						// dropped.
						if (textlength <= doctornamewithpincode[i].length()) {
							if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
								// listview_images has one slot per record, so index i lines up
								// with the other arrays.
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
					// The lists passed here are the same objects held in the fields. The new
					// adapter reads those fields, so the filtered rows show up.
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after){
					
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
	          
	    }
	    /**
	     * The row count comes from doctornamewithpincodearray, and getView reads the same position
	     * from the other lists. All of them must be the same size, or get(position) throws.
	     */
	    public class bsAdapter extends BaseAdapter {
	    	Activity cntx;
	    	
	    	public bsAdapter(Activity context) {
	    		      this.cntx = context;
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
			public android.view.View getView(final int position,
					android.view.View convertView, ViewGroup parent) {

				// Declare Variables

				LayoutInflater inflater=cntx.getLayoutInflater();
				
				// A fresh row is inflated on every call, and the recycled convertView that was
				// passed in is discarded.
				convertView=inflater.inflate(R.layout.approvalfornewadaptermanager44, null);
				TextView name=(TextView)convertView.findViewById(R.id.hospitalname);
				TextView name1=(TextView)convertView.findViewById(R.id.doctorid);
				TextView name2=(TextView)convertView.findViewById(R.id.doctorname);
				TextView name3=(TextView)convertView.findViewById(R.id.address);
				TextView name4=(TextView)convertView.findViewById(R.id.oldlat);
				TextView name5=(TextView)convertView.findViewById(R.id.oldlong);
				TextView name6=(TextView)convertView.findViewById(R.id.datetime);
				TextView name7=(TextView)convertView.findViewById(R.id.oldlocation);
				
				name.setTypeface(tf);
				name1.setTypeface(tf);
				name2.setTypeface(tf);
				name3.setTypeface(tf);
				name4.setTypeface(tf);
				name5.setTypeface(tf);
				name6.setTypeface(tf);
				name7.setTypeface(tf);
				
				name7.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						updatedoctid=""+docyoridarray.get(position);
						
					}
				});
				

				
				ImageView img = (ImageView) convertView
						.findViewById(R.id.imageview);

				// The code fills the row text views in the order shown; for example, the view with
				// id oldlat shows the approval value.
				name.setText("" + doctornamewithpincodearray.get(position));
				name2.setText("HOS NAME:" + hosnamearray.get(position));
				name1.setText(docyoridarray.get(position));
				name3.setText(""+addressarray.get(position));
				name4.setText(approvalarray.get(position));
				name5.setText(newlatarray.get(position));
				name6.setText(datetimearray.get(position));
				
				// A view keeps only one click listener, so this listener replaces the one set
				// above, and a tap runs this code.
				name7.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// position is fixed when the row is built, and the lists are read at tap
						// time. The tapped row's address value becomes the stored member id.
						sMemberID=addressarray.get(position);
						SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("pobrep", 0).edit();
				    	editor.putString("repidpass", sMemberID );
				    	
				    	// commit writes the value before returning, so viewclienttextrep can read
				    	// both preferences when it starts.
				    	editor.commit();
						
						
				    	SharedPreferences.Editor editor1 = getApplicationContext().getSharedPreferences("repnameeep", 0).edit();
				    	editor1.putString("repnameeepname", ""+doctornamewithpincodearray.get(position) );
				    	
				    	editor1.commit();
				    	
				    

				   	 Intent chatintent = new Intent(managerlistview44.this,viewclienttextrep.class);
				     startActivity(chatintent);
					}
				});
				
				return convertView;
			}

		}
		

	/**
	 * The parameters are not read. The method only installs a new bsAdapter, which then reads the
	 * activity fields.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincodearray, ArrayList<String> hosnamearray,
			ArrayList<Integer> image_sort1, ArrayList<String> docyoridarray, ArrayList<String> addressarray,ArrayList<String> oldlatarray,ArrayList<String> newlatarray,ArrayList<String> datetimearray,ArrayList<String>approvalarray) {
		this.setListAdapter(new bsAdapter(this));

	}
	
	/**
	 * Only the spinner and the request queueing run in this task. The list is built later in the
	 * Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {


		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// The spinner cannot be cancelled. It is dismissed in the empty-result, filled-result,
			// JSONException and error paths.
			super.onPreExecute();
		
			mProgressDialog = new ProgressDialog(managerlistview44.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			// If no "storeid" has been saved under "logcheck", the request is sent with id "0".
			String usid=pref.getString("storeid", "0");
			
			String url=mystring+"managernameview.php?id="+usid;
			
			
			try {
				
				// Volley calls these listeners on the main thread, so they can touch views and the
				// fields that the adapter reads.
				JsonArrayRequest jsonObjReq = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {
	
								try {

									jsonResponse = "";
								
									totallength1=response.length();
									// All arrays are reallocated to the response length, so a new
									// response fully replaces the previous records.
									doctornamewithpincode=new String[totallength1];
									hosname=new String[totallength1];
									docyorid=new String[totallength1];
									address=new String[totallength1];
									oldlat=new String[totallength1];
									newlat=new String[totallength1];
									// The field name is qualified here because a local variable
									// declared below, also called datetime, hides the field inside
									// the loop.
									managerlistview44.this.datetime=new String[totallength1];
									approval=new String[totallength1];
									
									listview_images=new int[totallength1];
									
									
									for (int i = 0; i < response.length(); i++) {
										
											JSONObject person = (JSONObject)response.get(i);
				                            String id = person.getString("id");
				                            String drclinicname = person.getString("rep_name");
				                            String spcl_name = person.getString("id");                     
				                            String prfrml_grade = person.getString("id");
				                            String frmnsdate =person.getString("id");
				                            String flatitute=person.getString("id");
				                            String nlongititute=person.getString("id");
				                            String datetime=person.getString("id");
									
				                            listview_images[i]=R.drawable.ic_launcher;
										doctornamewithpincode[i]=drclinicname;
										// A value shorter than 2 characters becomes "NO NAME". For
										// example, "7" is replaced, while "12" is kept as is.
										if (spcl_name.length()<2) {
											hosname[i]="NO NAME";
						
										}else {
											hosname[i]=spcl_name;
											
										}
										docyorid[i]=id;
										address[i]=prfrml_grade;
										oldlat[i]=flatitute;
									newlat[i]=nlongititute;
									// A value shorter than 3 characters becomes "No date and
									// time". For example, "45" is replaced, while "123" is kept.
									if (datetime.length()<3) {
										managerlistview44.this.datetime[i]="No date and time";
										
									}else {
										managerlistview44.this.datetime[i]=datetime;
									}
										
									approval[i]=frmnsdate;
									}
								
									// With an empty array, the user gets a toast, the dialog is
									// dismissed and the activity closes without ever setting an
									// adapter.
									if (totallength1==0) {
										
										Context context = getApplicationContext();
						   				   LayoutInflater inflater = getLayoutInflater();
						   			    View layout = inflater.inflate(R.layout.fillallfield,null);
						   			    TextView text = (TextView) layout.findViewById(R.id.textView1);
						   			 
						   			    text.setText("No details has been found...");
						   			 text.setTypeface(tf);
						   			    text.setTextColor(Color.WHITE);
						   			   
						   			    Toast toast = new Toast(context);
						   				   toast.setView(layout);
						   			        toast.setGravity(Gravity.BOTTOM, 0, 0);
						   				   toast.setDuration(1000);
						   				   toast.show();
										
										mProgressDialog.dismiss();
						   				   finish();
										
									}else {
										ShowAllContent();
									}
									
								

								} catch (JSONException e) {
	
									Context context = getApplicationContext();
					   				   LayoutInflater inflater = getLayoutInflater();
					   			    View layout = inflater.inflate(R.layout.fillallfield,null);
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

								Context context = getApplicationContext();
				   				   LayoutInflater inflater = getLayoutInflater();
				   			    View layout = inflater.inflate(R.layout.fillallfield,null);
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
	
				
				// The request is added to the app-wide queue kept by AppController. doInBackground
				// then returns null right away, and the result arrives later through the
				// listeners.
				AppController.getInstance().addToRequestQueue(jsonObjReq);
	
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
	
		}

		
		
	
		/**
		 * The arrays are copied into new ArrayLists, so later clears by the filter never touch the
		 * full arrays it rebuilds from.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			doctornamewithpincodearray = new ArrayList<String>(	Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				// Every response entry is set to ic_launcher, so reading index 0 for each row
				// gives the same image.
				image_sort.add(listview_images[0]);
			}

			  setListAdapter(new bsAdapter(managerlistview44.this));
	
		}
	}

	
	

	@Override
	protected void onDestroy() {
		// The dialog is dismissed here if it is still showing when the activity is destroyed, so
		// it does not outlive its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
