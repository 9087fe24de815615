/*
 * Shows a searchable list of products fetched as JSON from a server. For each product it either
 * syncs slide records into a local SQLite table or downloads the referenced media files to
 * external storage and opens a viewer. On start, the approveddoctor task queues a Volley request
 * whose callback fills parallel master arrays, copies them into parallel ArrayLists and installs
 * bsAdapter, which reads those lists directly. Typing in the search box rebuilds the lists from
 * the master arrays and installs a fresh adapter. Each row's two clickable texts set productttid
 * and countofproductid from the local table before starting checkingserver or DownloadFileFromURL,
 * which read those fields, so the fields must be set first.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewvideoslide extends ListActivity {
	// Progress Dialog
			private ProgressDialog pDialog;
		
			// Progress dialog type (0 - for Horizontal progress bar)
			public static final int progress_bar_type = 0;
			/**
			 * Spinner shared by approveddoctor and checkingserver: each task replaces it in
			 * onPreExecute and its Volley callbacks dismiss it, while onDestroy dismisses
			 * whichever one is still showing.
			 */
			ProgressDialog mProgressDialog;
			String jsonResponse;
			private ListView lv; 
			private EditText et;
			videoactivitychagehelper mHelper;
			private SQLiteDatabase dataBase;
			/**
			 * Master arrays with one slot per server row, all index-aligned with each other; they
			 * are sized from the response length and filtering never changes them.
			 */
			private String[] doctornamewithpincode;
			private String[] docyorid;
			private String[] hosname;
			private String address[];
			private String[] oldlat;
			
			private String [] newlat;
			/**
			 * Placeholder icons; approveddoctor replaces this with an array of the response
			 * length, so index i stays valid in the search filter.
			 */
			private int[] listview_images = new int[] {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher };
			Typeface tf;
			private String datetime[];
			private String approval[];
			/**
			 * Filtered copies of the master arrays, kept index-aligned; bsAdapter reads them by
			 * row position, so every list must gain or lose entries together.
			 */
			private ArrayList<String> doctornamewithpincodearray;
			private ArrayList<String> docyoridarray;
			private ArrayList<String> hosnamearray;
			/**
			 * Also acts as the loaded flag: it stays null until ShowAllContent runs, and the
			 * search listener returns early while it is null.
			 */
			private ArrayList<Integer> image_sort;
			private ArrayList<String> addressarray;
		    private ArrayList<String> oldlatarray;
		    private ArrayList<String> newlatarray;
			String fontPath = "fonts/Smoolthan Bold.otf";
			
			int totallength1=0;
			int gettingaddeddoccount=0;
			int totallength2=0;
			int addcount=0;
			String storingdocadded="0";
			private ArrayList<String> datetimearray;
			private ArrayList<String> approvalarray;
			int textlength=0;
			/**
			 * Selected product id and the local autoid found for it; the row click handlers set
			 * both before starting checkingserver, which builds its query string from them.
			 */
			String productttid="0";
			String countofproductid="0";
			String imagename="";
			String mystring;
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
				setContentView(R.layout.viewvideoslidelay);
				mHelper = new videoactivitychagehelper(this);
				// Base server address; every request and download URL is built by appending a
				// script name or the uploads path to it.
				mystring = this.getResources().getString(R.string.linkfo);
				
				// Target folder for downloaded media; mkdir returns false when the folder already
				// exists, so the "not created" message also prints on every later start.
				File folder = new File(Environment.getExternalStorageDirectory()+"", "mintvideoslide");
				  try {
				      if (folder.mkdir()) { 
				          System.out.println("Directory created");
				      } else {
				          System.out.println("Directory is not created");
				      }
				  } catch (Exception e) {
				      e.printStackTrace();
				  }
				
				tf = Typeface.createFromAsset(getAssets(),  fontPath);
				
				lv = (ListView)findViewById(android.R.id.list);
				et=(EditText)findViewById(R.id.EditText01);
				
				
				 addcount=0;
				totallength1 = 0;
				gettingaddeddoccount=0;
				storingdocadded="0";
				// Resets the "add" value kept in shared preferences to "0" on every start.
				SharedPreferences preferencesF = getApplicationContext()
									.getSharedPreferences("listofdoctorsadded",
										0);
							Editor mEditor = preferencesF.edit();
						mEditor.putString("add", "0");
						mEditor.commit();
				
						// The task returns as soon as the request is queued; the list appears
						// later, when the Volley callback runs ShowAllContent.
						new approveddoctor().execute("");
				
				 et.addTextChangedListener(new TextWatcher() {
	            /*
	             * Listening for changes in the edit text and filtering the list
	             */
	            @Override
	            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
	               
	        		// The lists exist only once the product response has loaded; before that there
	        		// is nothing to filter.
	        		if (image_sort == null) {
	        			return;
	        		}
	        		textlength  = et.getText().toString().trim().length();
	        			// All nine lists are cleared and refilled together so that a position
	        			// means the same row in each.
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
							// Case-insensitive substring match on the trimmed query, e.g. "ban"
							// keeps "Banana Slide"; names shorter than the query cannot contain it
							// and are skipped, and an empty query keeps every row.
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
						
							AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
	        	
	        	       
	            }

	            @Override
	            public void afterTextChanged(Editable arg0) {
	            }

	            @Override
	            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	            }
	               
	        });
		
		
		}
		@Override
		protected void onDestroy() {
			// Dismissing here keeps a spinner from outliving the activity if it closes while a
			// request is still pending.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			super.onDestroy();
		}
		public void AppendList(ArrayList<String>  agentname,ArrayList<String> businessname ,ArrayList<Integer> iconid,ArrayList<String>url,ArrayList<String> visitingaddress,
				ArrayList<String> oldlatsend,ArrayList<String> newlatsend,ArrayList<String> selectdate,ArrayList<String> onlinestatus){ 
		
			 // bsAdapter reads the activity's list fields, which now hold the filtered rows, so a
			 // new adapter is enough to redraw the list.
			 bsAdapter adapter = new bsAdapter(viewvideoslide.this);
	        setListAdapter(adapter); 
		} 

		boolean doubleBackToExitPressedOnce = false;
		@Override
		public void onBackPressed() {
			// A second back press within two seconds of the first leaves the screen; the first
			// press only shows the hint and arms the flag.
			if (doubleBackToExitPressedOnce) {
		    	super.onBackPressed();
		    	return;
		    }

		    this.doubleBackToExitPressedOnce = true;
		    
			Context context = getApplicationContext();

			LayoutInflater inflater = getLayoutInflater();

			// Custom toast layout
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);

			TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
			tv.setText("DOUBLE TAP IN ORDER TO EXIT");
			tv.setTypeface(tf);
			tv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
		    
		    // Disarms the flag after 2000 ms, so a later single press again only shows the hint.
		    new Handler().postDelayed(new Runnable() {

		        @Override
		        public void run() {
		            doubleBackToExitPressedOnce = false;                       
		        }
		    }, 2000);

		}
		
		/**
		 * Showing Dialog
		 * */
		@Override
		protected Dialog onCreateDialog(int id) {
			// Only progress_bar_type builds a dialog: a horizontal bar from 0 to 100 that
			// DownloadFileFromURL updates with percent values; any other id gets null.
			switch (id) {
			case progress_bar_type:
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("Downloading file. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setMax(100);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setCancelable(true);
				pDialog.show();
				return pDialog;
			default:
				return null;
			}
		}
		
		/**
		 * Background Async Task to download file
		 * */
		class DownloadFileFromURL extends AsyncTask<String, String, String> {
		
			/**
			 * Before starting background thread Show Progress Bar Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showDialog(progress_bar_type);
			}
		
			/**
			 * Downloading file in background thread
			 * */
			@Override
			protected String doInBackground(String... f_url) {
		    	
		    	
		    	// The argument is either one file name or several names joined by commas, as built
		    	// by the row's slide click handler.
		    	String checkarray = ""+f_url[0];
		    	if(checkarray.contains(","))
		    	{
		    		// Counts the commas to size the loop, e.g. "a.mp4,b.jpg" has one comma, so
		    		// indexes 0 and 1 are downloaded in turn.
		    		int count = 0;
		            for( int i=0; i<checkarray.length(); i++ ) {
		                if( checkarray.charAt(i) == ',' ) {
		                    count++;
		                }
		            }
		            String valueeee[] = new String[count+1];
		            valueeee = checkarray.split(",");
		            // Files are fetched one after another; a failure on one is logged and the loop
		            // moves on to the next.
		            for(int m=0;m<=count;m++)
		            {
		            	int count2; 
		            	InputStream input = null;
		            	OutputStream output = null;
		            	File outFile = null;
						try {
							Log.e("valueeee: ", valueeee[m]);
							
							// Resolves the name inside the download folder before any network
							// access, so a rejected name throws into the catch and nothing is
							// fetched.
							outFile = targetFile(valueeee[m]);
							URL url = new URL(mystring+"uploads/"+valueeee[m]);
						
						    URLConnection conection = url.openConnection();
						    conection.connect();
						    // this will be useful so that you can show a typical 0-100% progress bar
						    int lenghtOfFile = conection.getContentLength();
						
						    // download the file
						    input = new BufferedInputStream(url.openStream(), 8192);
						    
						    // Output stream
						    output = new FileOutputStream(outFile);
						 
						    byte data[] = new byte[1024];
						 
						    long total = 0;
						 
						    // Reads in 1 KB chunks and reports the running percentage, e.g. 512 of
						    // 2048 bytes gives 512*100/2048 = 25; total restarts for each file, so
						    // with several files the bar starts again from 0 for each one.
						    while ((count2 = input.read(data)) != -1) {
						        total += count2;
						        // publishing the progress....
						        // After this onProgressUpdate will be called
						        publishProgress(""+(int)((total*100)/lenghtOfFile));
						 
						        // writing data to file
						        output.write(data, 0, count2);
						    }
						 
						    // flushing output
						    output.flush();
						 
						    // closing streams
						    output.close();
						    input.close();
						    
						      
						} catch (Exception e) {
						    Log.e("Error: ", e.getMessage());
						    // a partly written file would later count as present
						    if (outFile != null) {
						        outFile.delete();
						    }
						} finally {
						    // Closing again here covers the failure path; after a normal pass both
						    // streams are already closed, and a second close on these stream types
						    // does nothing.
						    try {
						        if (output != null) output.close();
						    } catch (IOException ignored) {
						    }
						    try {
						        if (input != null) input.close();
						    } catch (IOException ignored) {
						    }
						}
		            }
		    	}
		    	else
		    	{
			    	
						// Same download steps for a lone name that contains no comma.
						int count3; 
						InputStream input = null;
						OutputStream output = null;
						File outFile = null;
						try {
						    
						    outFile = targetFile(f_url[0]);
						    URL url = new URL(mystring+"uploads/"+f_url[0]);
						
						    URLConnection conection = url.openConnection();
						    conection.connect();
						    // this will be useful so that you can show a typical 0-100% progress bar
						    int lenghtOfFile = conection.getContentLength();
						
						    // download the file
						    input = new BufferedInputStream(url.openStream(), 8192);
						    
						    // Output stream
						    output = new FileOutputStream(outFile);
						 
						    byte data[] = new byte[1024];
						 
						    long total = 0;
						 
						    while ((count3 = input.read(data)) != -1) {
						        total += count3;
						        // publishing the progress....
						        // After this onProgressUpdate will be called
						        publishProgress(""+(int)((total*100)/lenghtOfFile));
						 
						        // writing data to file
						        output.write(data, 0, count3);
						    }
						 
						    // flushing output
						    output.flush();
						 
						    // closing streams
						    output.close();
						    input.close();
						    
						      
						} catch (Exception e) {
						    Log.e("Error: ", e.getMessage());
						    // Removed for the same reason as in the multi-file branch: the slide
						    // click handler treats any existing file as already downloaded.
						    if (outFile != null) {
						        outFile.delete();
						    }
						} finally {
						    try {
						        if (output != null) output.close();
						    } catch (IOException ignored) {
						    }
						    try {
						        if (input != null) input.close();
						    } catch (IOException ignored) {
						    }
						}
			  }
				// Returns null whatever happened, and onPostExecute only dismisses the bar; the
				// viewer opens only when the user taps the slide label again and every file then
				// exists.
				return null;
			}
			
			/**
			 * Joins the name to the download folder and compares canonical paths, so a name such
			 * as "../x" that resolves outside the folder throws IOException instead of returning a
			 * file.
			 */
			private File targetFile(String name) throws IOException {
				File base = new File(Environment.getExternalStorageDirectory()+"/mintvideoslide/");
				File target = new File(base, name);
				String basePath = base.getCanonicalPath() + File.separator;
				if (!target.getCanonicalPath().startsWith(basePath)) {
					throw new IOException("Invalid file name: " + name);
				}
				return target;
			}
			
			/**
			 * Updating progress bar
			 * */
			@Override
			protected void onProgressUpdate(String... progress) {
				// setting progress percentage
				pDialog.setProgress(Integer.parseInt(progress[0]));
		   }
		
			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			@Override
			protected void onPostExecute(String file_url) {
				// dismiss the dialog after the file was downloaded
		    	dismissDialog(progress_bar_type);
			}
		
		}
		
		 /**
		  * Queues a request for the slide records of the selected product, passing the local
		  * autoid in countofproductid, and inserts every returned row into the local table.
		  */
		 class checkingserver extends AsyncTask<String, String, String> {
		    	
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(viewvideoslide.this);
				    mProgressDialog.setMessage("Please wait.....");
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    mProgressDialog.setCancelable(false);
				    mProgressDialog.show();
				
				}

				@Override
				protected String doInBackground(String... urls) {
					
					// countofproductid is the autoid of the last local row for this product in id
					// order, or "0" when none is stored, e.g. productid=7&valuee=0 on a first
					// sync.
					final String url= mystring+"gettingvideoslidee.php?productid="+productttid+"&valuee="+countofproductid;
				   
					
					try {
						// Volley sends the request on its own threads and delivers the listeners
						// on the main thread, which is why they can show toasts and touch dialogs;
						// doInBackground returns right after queuing.
						JsonArrayRequest req = new JsonArrayRequest(url,
					            new Response.Listener<JSONArray>() {
					                @Override
					                public void onResponse(JSONArray response) {
					                   try {
					                	   jsonResponse = "";
						           	    	
						   				  
						   	    			// Rows are inserted one at a time, opening and closing
						   	    			// the helper for each; a missing key in any row throws
						   	    			// JSONException, and the rows before it stay stored.
						   	    			totallength2 = response.length();
						   				 
						   	    			for (int i = 0; i < response.length(); i++) {
						   						JSONObject person = (JSONObject) response.get(i);
						   						String id = (person.getString("id"));
						   						String productid = (person.getString("productid"));
						   						String manger_id = (person.getString("managerid"));
						   						String heading = (person.getString("heading"));
						   					
						   						String ivname = (person.getString("imagevideoname"));
						   						String chapter = (person.getString("content1"));
						   						String cont = (person.getString("content2"));
						   						String exmpletext = (person.getString("content3"));
						   						
						   	    
						   	             	    mHelper = new videoactivitychagehelper(viewvideoslide.this);
						                       	 dataBase = mHelper.getWritableDatabase();
						                             
						                    	   ContentValues values = new ContentValues();
						                       	 // The server's id is stored as autoid; the click
						                       	 // handlers later read autoid and imagevideoname back
						                       	 // by productid.
						                       	 values.put("autoid", id);
						                       	 values.put("productid", productid);
						                       	 values.put("managerid", manger_id);
						                       	 values.put("heading", heading);
						                       	 values.put("imagevideoname", ivname);
						                       	 values.put("content1", chapter);
						                       	 values.put("content2", cont);
						                       	 values.put("content3", exmpletext);
						                    	   
						                      	dataBase.insert("videoaeselidetable123456", null, values);
						                      	mHelper.close();
						       	        		}
						                  	 // An empty array means there is nothing to store, so
						                  	 // the user is told and the spinner closes.
						                  	 if (totallength2 == 0) {
									    		
									    		   Context context = getApplicationContext();
													
													LayoutInflater inflater = getLayoutInflater();
													
													// Custom toast layout
													View toastRoot = inflater.inflate(R.layout.fillallfield, null);
													
													TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
													tv.setText("No video has been found...");
													tv.setTypeface(tf);
													tv.setTextSize(16);
													tv.setTextColor(Color.WHITE);
													Toast toast = new Toast(context);
													toast.setView(toastRoot);
													toast.setGravity(Gravity.BOTTOM, 0, 0);
													toast.setDuration(1000);
													toast.show();
													
													
													mProgressDialog.dismiss();
									    	}
									    else
									    {
									    	
									    	mProgressDialog .dismiss();
									    	ShowAllContent();
									    }
					                   	 } 
					                   catch (JSONException e) 
					                   {
					                		   // Malformed data gets the same message as a network
					                		   // failure.
					                		   Context context = getApplicationContext();
											
												LayoutInflater inflater = getLayoutInflater();
												
												// Custom toast layout
												View toastRoot = inflater.inflate(R.layout.fillallfield, null);
												
												TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
												tv.setText("Problem with internet...");
												tv.setTypeface(tf);
												tv.setTextSize(16);
												tv.setTextColor(Color.WHITE);
												Toast toast = new Toast(context);
												toast.setView(toastRoot);
												toast.setGravity(Gravity.BOTTOM, 0, 0);
												toast.setDuration(1000);
												toast.show();
												
												
												mProgressDialog .dismiss();
					                    }
					                }
					            }, new Response.ErrorListener() {
					                @Override
					                public void onErrorResponse(VolleyError error) {
					                	Context context = getApplicationContext();
										
										LayoutInflater inflater = getLayoutInflater();
										
										// Custom toast layout
										View toastRoot = inflater.inflate(R.layout.fillallfield, null);
										
										TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
										tv.setText("Problem with internet...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										
										
										mProgressDialog .dismiss();
									
					                }
					            });
					            
					            // Adding request to request queue
					            AppController.getInstance().addToRequestQueue(req);
					            
					        } catch (Exception e) 
					        {
					        	// Only errors while building or queuing the request land here;
					        	// failures of the response itself go to the listeners.
					        	System.out.println("Exception : "+e.getMessage());
							}
			
					return null;
				}
				private void ShowAllContent() {
					
				}
				
				
			 }
		 /**
		  * Loads the product list that fills the master arrays, and closes the activity if the
		  * list is empty or the load fails.
		  */
		 class approveddoctor extends AsyncTask<String, String, String> {
			 @Override
				protected void onPreExecute() {
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(viewvideoslide.this);
				    mProgressDialog.setMessage("Please wait.....");
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    mProgressDialog.setCancelable(false);
				    mProgressDialog.show();
				
				}

				@Override
				protected String doInBackground(String... urls) {
					
					final String url= mystring+"listofproductfrmapping.php";
				   
					
					try {
						JsonArrayRequest req = new JsonArrayRequest(url,
									            new Response.Listener<JSONArray>() {
									                @Override
									                public void onResponse(JSONArray response) {
										
										try {
							                   	 jsonResponse = "";
							           	    	
							            	    	// Every master array gets the response length, so
							            	    	// each index i names the same product in all of
							            	    	// them.
							            	    	totallength1 = response.length();
							            	    	
							            	    	
							            	    	
							            	    	doctornamewithpincode= new String[totallength1];
							            	        hosname= new String[totallength1];
							            	        docyorid= new String[totallength1];
							            	        address= new String[totallength1];
							            	        oldlat= new String[totallength1];
							            	        newlat= new String[totallength1];
							            	        datetime= new String[totallength1];
							            	        approval= new String[totallength1];
							            	        
													
							            	        listview_images = new int[totallength1];
							           	    	 for (int i = 0; i < response.length(); i++) {
													JSONObject person = (JSONObject) response.get(i);
													// Only id and pro_name are read: name, second name
													// and address all take pro_name, and the other
													// columns get fixed text, such as the "Video slide"
													// label that opens the slides.
													String id = (person.getString("id"));
													String blandname = (person.getString("pro_name"));
													String orgname = (person.getString("pro_name"));
													String addres = (person.getString("pro_name"));
													listview_images[i] = R.drawable.ic_launcher;
													doctornamewithpincode[i] = ""+blandname;
													
													// Names shorter than two characters, such as an
													// empty or one-letter pro_name, show as "NO NAME".
													if(orgname.length()<2)
													{
														hosname[i] ="NO NAME";
													}
													else
													{
														hosname[i] =""+orgname;
													}
													docyorid[i] =""+id;
													address[i] =""+addres+"\n\n";
													oldlat[i] =""+"";
													newlat[i] =""+"";
													datetime[i] =""+"Video slide";
													approval[i] =""+"";
													
								           	             }
							           	    	 // With no products there is nothing to show, so the
							           	    	 // activity closes after the toast.
							           	    	 if (totallength1 == 0) {
										    		
										    		   Context context = getApplicationContext();
														
														LayoutInflater inflater = getLayoutInflater();
														
														// Custom toast layout
														View toastRoot = inflater.inflate(R.layout.fillallfield, null);
														
														TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
														tv.setText("No product has been found...");
														tv.setTypeface(tf);
														tv.setTextColor(Color.WHITE);
														Toast toast = new Toast(context);
														toast.setView(toastRoot);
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
											            	
					                   	 } catch (JSONException e) 
					                   {
					                		   Context context = getApplicationContext();
											
												LayoutInflater inflater = getLayoutInflater();
												
												// Custom toast layout
												View toastRoot = inflater.inflate(R.layout.fillallfield, null);
												
												TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
												tv.setText("Problem with internet...");
												tv.setTypeface(tf);
												tv.setTextColor(Color.WHITE);
												Toast toast = new Toast(context);
												toast.setView(toastRoot);
												toast.setGravity(Gravity.BOTTOM, 0, 0);
												toast.setDuration(1000);
												toast.show();
												
												
												mProgressDialog .dismiss();
												// Bad data and network errors also close the
												// activity, since the screen has nothing else to
												// show.
												finish();
					                    }
					                }
					            }, new Response.ErrorListener() {
					                @Override
					                public void onErrorResponse(VolleyError error) {
					                	Context context = getApplicationContext();
										
										LayoutInflater inflater = getLayoutInflater();
										
										// Custom toast layout
										View toastRoot = inflater.inflate(R.layout.fillallfield, null);
										
										TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
										tv.setText("Problem with internet...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										
										
										mProgressDialog .dismiss();
										finish();
									
					                }
					            });
					            
					            // Adding request to request queue
					            AppController.getInstance().addToRequestQueue(req);
					            
					        } catch (Exception e) 
					        {
					        	System.out.println("Exception : "+e.getMessage());
							}
			
					return null;
				}
				/**
				 * Runs on the main thread from the Volley listener; it turns the master arrays
				 * into resizable lists because the search filter clears and refills them.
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
					image_sort=new ArrayList<Integer>();
					// One icon per row; listview_images[0] exists because this runs only when
					// totallength1 is above zero.
					for(int m=0;m<totallength1;m++)
					{
						image_sort.add(listview_images[0]);
						
					}
					
					
					setListAdapter(new bsAdapter(viewvideoslide.this));
					
				}
			}
		 
		 /**
		  * Row adapter over the filtered list fields; its count and every row come from those
		  * lists, so they must all be the same length.
		  */
		 public class bsAdapter extends BaseAdapter
			{
			 Activity cntx;
			 
			 public bsAdapter(Activity c)
			 {
			
				 cntx=c;
			 }
			 @Override
			 public int getCount() 
			 {
				// Only the name list sets the count; the other lists are read at the same
				// position.
				return doctornamewithpincodearray.size();
			 }

			 @Override
			 public Object getItem(int position) 
			 {
				   return doctornamewithpincodearray.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}
				
			@Override
			public View getView(final int position, View convertView, ViewGroup parent)
			{
				LayoutInflater layoutInflater=cntx.getLayoutInflater();
				// A new row view is inflated on every call, and convertView is not reused.
				View view=layoutInflater.inflate(R.layout.viewvideoeslideadapter, null);
				
			 	TextView ten=(TextView)view.findViewById(R.id.hospitalname);
			 	TextView eleven=(TextView)view.findViewById(R.id.doctorid);
			 	TextView twe=(TextView)view.findViewById(R.id.doctorname);
			 	TextView thir=(TextView)view.findViewById(R.id.address);
			 	TextView four=(TextView)view.findViewById(R.id.oldlat);
			 	TextView fif=(TextView)view.findViewById(R.id.oldlong);
			 	TextView sixt=(TextView)view.findViewById(R.id.datetime);
			 	TextView sevet=(TextView)view.findViewById(R.id.oldlocation);
			 	TextView nine=(TextView)view.findViewById(R.id.editch);
			 	
			 	nine.setTypeface(tf);
			 	ten.setTypeface(tf);
			 	eleven.setTypeface(tf);
			 	twe.setTypeface(tf);
			 	thir.setTypeface(tf);
			 	four.setTypeface(tf);
			 	fif.setTypeface(tf);
			 	sixt.setTypeface(tf);
			 	sevet.setTypeface(tf);
			 
			 	ImageView ch=(ImageView)view.findViewById(R.id.imageview);

			 	// The product name goes to the hospitalname view and the second name to
			 	// doctorname, matching how approveddoctor filled the arrays.
			 	ten.setText(""+doctornamewithpincodearray.get(position));
			 	twe.setText(""+hosnamearray.get(position));
			 	eleven.setText(docyoridarray.get(position));
			 	thir.setText("Address:"+addressarray.get(position));
			 	four.setText(oldlatarray.get(position));
			 	fif.setText(newlatarray.get(position));
			 	sixt.setText(datetimearray.get(position));
			  
			
				// The editch view syncs this product: it finds the stored autoid, then starts
				// checkingserver.
				nine.setOnClickListener(new OnClickListener(){
	        		@Override
					public void onClick(View v) {
	        			
	        			// Reset first so that a product with no stored rows sends "0".
	        			countofproductid="0";
	        			productttid=""+docyoridarray.get(position);
	        			mHelper = new videoactivitychagehelper(viewvideoslide.this);
	      				 dataBase = mHelper.getWritableDatabase();
	      		// Scans the whole table in id order; each match overwrites countofproductid, so
	      		// the last matching row wins, e.g. rows with autoid 3 and 5 for the product leave
	      		// "5".
	      		Cursor cursor = dataBase.rawQuery("SELECT * FROM videoaeselidetable123456 ORDER BY id ASC", null);
	    			if (cursor.moveToFirst()) {
	    				do {
	    					String productttidgetting = (cursor.getString(cursor.getColumnIndex("productid")));
	    		            
	    					if(productttidgetting.equals(productttid))
	    					{
	    						
	    						  countofproductid = (cursor.getString(cursor.getColumnIndex("autoid")));
	    						
	    					}
	    					
	    				} while (cursor.moveToNext());
	    			}
	    			cursor.close();
	    			mHelper.close();
	    				new checkingserver().execute("");
	        		}
	        	});
				
	        	// The "Video slide" label opens the slides, first downloading any files that are
	        	// missing.
	        	sixt.setOnClickListener(new OnClickListener(){
	        		@Override
					public void onClick(View v) {
	        			
	        		 countofproductid="0";
	        		 
	        		
	        		 imagename="";
	        	String imagearray = "";
	      			 productttid=""+docyoridarray.get(position);
	      			 
	      			
	      			mHelper = new videoactivitychagehelper(viewvideoslide.this);
	      				 dataBase = mHelper.getWritableDatabase();
	      		Cursor cursor = dataBase.rawQuery("SELECT * FROM videoaeselidetable123456 ORDER BY id ASC", null);
	    			if (cursor.moveToFirst()) {
	    				do {
	    					 String productttidgetting = (cursor.getString(cursor.getColumnIndex("productid")));
	    					
	    					if(productttidgetting.equals(productttid))
	    					{
	    					
	    						// Collects a name for every matching row whose file is absent from
	    						// the download folder, each prefixed by a comma, e.g.
	    						// ",a.mp4,b.jpg".
	    						countofproductid = (cursor.getString(cursor.getColumnIndex("autoid")));
	    						imagename = (cursor.getString(cursor.getColumnIndex("imagevideoname")));
	    						
	    						// collect files not yet stored on the SD card
	    						File file = new File(Environment.getExternalStorageDirectory()+"/mintvideoslide/"+imagename);
	    					    boolean exists = file.exists();
	    					    if (!exists) {
	    					        
	    					    	imagearray = imagearray+","+imagename;
	    					    	
	    					    }
	    					
	    					}
	    					
	    				} while (cursor.moveToNext());
	    		
	    			}
	    			cursor.close();
	    			mHelper.close();
	    			
	    			 // A leading comma means at least one file is missing; the comma is stripped,
	    			 // e.g. to "a.mp4,b.jpg", and the names are downloaded instead of the viewer
	    			 // opening.
	    			 if(imagearray.startsWith(","))
	    			    	{
	    			    		String stripstring=imagearray.substring(1, imagearray.length());
	    			    		new viewvideoslide.DownloadFileFromURL().execute(stripstring);
	    			    	}
	    			    	else
	    			    	{
	    			// When all files are present or no rows are stored, the product id is saved
	    			// under "imageid" in the "imagepath" preferences for VideoStoredInSDCard,
	    			// which starts next.
	    			SharedPreferences preferencesF = getApplicationContext()
							.getSharedPreferences("imagepath",
								0);
					Editor mEditor = preferencesF.edit();
				mEditor.putString("imageid", productttid);
				mEditor.commit();
				 Intent i = new Intent(viewvideoslide.this, VideoStoredInSDCard.class);
        		 startActivity(i);
	    			    	}
	    			
	    		}
	        	});	
				
				 return view;
				 
			}
		
		 }

}
