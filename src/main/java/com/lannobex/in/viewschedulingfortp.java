/*
 * Shows the calls scheduled for one rep on one date as a list of tickable rows. onCreate sets up a
 * full-screen layout and starts the approveddoctor task. Its doInBackground only builds the URL
 * from a string resource and two SharedPreferences values, then queues a Volley request. The
 * response callback fills parallel String arrays held in activity fields, then either closes the
 * screen when no rows come back or calls ShowAllContent, which turns the arrays into products for
 * doctorapprovalListAdapter. The done button later reads the tick state that the adapter wrote
 * into those products.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewschedulingfortp extends Activity{

	ListView lvMain;
	/**
	 * Opened in onPreExecute and dismissed by whichever Volley callback ends the request;
	 * onDestroy also closes it if it is still showing.
	 */
	ProgressDialog mProgressDialog; 
	/**
	 * Base URL read from a string resource; doInBackground appends the request path and query to
	 * it.
	 */
	String mystring;
	/**
	 * finalpincode receives the comma-joined price values of the ticked rows when done is pressed.
	 */
	String jsonResponse,finalpincode;
	/**
	 * Parallel arrays with one slot per JSON row, all of length totallength1; the response
	 * callback sizes and fills them and ShowAllContent reads them by index.
	 */
	String[] pid,pname,specalist,repnameby,hospitalname,mobilear,locaddress;
	doctorapprovalListAdapter boxAdapter;
	String urlJsonArry1;
	Animation slideUp;
	LinearLayout doctorapproveapp;
	boolean mIsScrollingUp;
	/**
	 * totallength1 is the row count of the last response and bounds the loop in ShowAllContent.
	 */
	int totallength1,mLastFirstVisibleItem=0;
	/**
	 * Backing list handed to the adapter; ShowAllContent clears it before refilling, so a second
	 * response does not append duplicates.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	TextView textView1;
	Typeface tf;
	Button done;
	String fontPath = "fonts/Smoolthan Bold.otf";
			
			@SuppressWarnings("deprecation")
			@Override
			public void onCreate(Bundle savedInstanceState) 
			{
					super.onCreate(savedInstanceState);
					requestWindowFeature(Window.FEATURE_NO_TITLE);
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
					 overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
					setContentView(R.layout.viewschedutp);
					// Loaded once and reused by the title, every list row and each toast.
					tf = Typeface.createFromAsset(getAssets(), fontPath);
					//Fetch data from server......
					mystring = getResources().getString(R.string.linkfo);
					
					doctorapproveapp=(LinearLayout) findViewById(R.id.corrctapp);
					textView1 = (TextView) findViewById(R.id.textView1);
					done = (Button) findViewById(R.id.done);
					lvMain = (ListView) findViewById(R.id.lvMain);
					slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
					textView1.setTypeface(tf);
					
					//Run the client asynktask for fetching data from server....
					approveddoctor fsetdetails = new approveddoctor();
					// Only queues the network request; results arrive later through the Volley
					// listeners, so nothing in onCreate can rely on the arrays being filled.
					fsetdetails.execute("");
					
					
					
					done.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View arg0) 
						{
							// Example: ticked rows with price values 12 and 15 build ",12,15", and
							// the substring below drops the leading comma to leave "12,15".
							String pccodes="";
							// boxAdapter is assigned only in ShowAllContent; until a non-empty
							// response has been shown nothing counts as selected.
							for (managerdoctorapprovalProduct p : boxAdapter != null ? boxAdapter.getBox() : new ArrayList<managerdoctorapprovalProduct>()) 
							{
								if(p.box)
								{
									pccodes=pccodes+","+p.price;
								}
							 }
							// A comma is present only if at least one row was ticked, so this test
							// separates a selection from none.
							if(pccodes.contains(","))
							{
								finalpincode=pccodes.substring(1, pccodes.length());
							}
							else
							{
								Context context = getApplicationContext();
								LayoutInflater li = getLayoutInflater();
								View myLayout = li.inflate(R.layout.fillallfield, null, false);							
								TextView myMsg = (TextView) myLayout.findViewById(R.id.textView1);
								myMsg.setText("Please select your doctors...");	
								myMsg.setTypeface(tf);
								myMsg.setTextSize(14f);
								myMsg.setTextColor(Color.WHITE);
								Toast t = new Toast(context);
								t.setView(myLayout);
								t.setGravity(Gravity.BOTTOM, 0, 0);
								t.setDuration(Toast.LENGTH_SHORT);
								t.show();
							}
							
						}
					});
					
					
					
			 }
			@Override
			protected void onDestroy()
			{
				// Dismissing here keeps a showing dialog from outliving the activity's window, for
				// instance when the screen is left before the request returns.
				if (mProgressDialog != null && mProgressDialog.isShowing())
				{
					mProgressDialog.dismiss();
				}
				super.onDestroy();
			}
				/**
				 * Binds each product to a viewscheduleapdapt row and keeps tick state in the
				 * product's box field rather than in the views, so the state survives view
				 * recycling.
				 */
				public class doctorapprovalListAdapter extends BaseAdapter 
				{
					  Context ctx;
					  LayoutInflater lInflater;
					  ArrayList<managerdoctorapprovalProduct> objects;

					  doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> places) 
					  {
					    ctx = context;
					    // The list reference is stored as given, so the adapter and the activity's
					    // products field share one list.
					    objects = places;
					    lInflater = (LayoutInflater) ctx
					        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					  }

					  // кол-во элементов
					  @Override
					  public int getCount() 
					  {
					    return objects.size();
					  }

					  // элемент по позиции
					  @Override
					  public Object getItem(int position) 
					  {
					    return objects.get(position);
					  }

					  // id по позиции
					  @Override
					  public long getItemId(int position) {
					    return position;
					  }

					  // пункт списка
					  @Override
					  public View getView(final int position, View convertView, final ViewGroup parent) 
					  {
					    // используем созданные, но не используемые view
					    View view = convertView;
					    // Rows are reused, and each product field below is set on every call so a
					    // recycled row shows no text from the product it held before.
					    if (view == null) 
					    {
					      view = lInflater.inflate(R.layout.viewscheduleapdapt, parent, false);
					    }
					    
					    managerdoctorapprovalProduct p = getProduct(position);
					    
					    // заполняем View в пункте списка данными из товаров: наименование, цена
					    ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
					    ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
					    
					    ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
					    ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
					    ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView)view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					    // Any value other than the string "0", including an empty one, counts as
					    // approved; p.repname must not be null here.
					    if(p.repname.equals("0"))
					    {
					    	//Visit not approved........... 
					    	((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
					    }
					    else
					    {
					    	((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
					    }
					    ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
					    ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
					    
					    
					    
					    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
					    ((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);
					   
					    ((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new TextView.OnClickListener() 
					    {
							@Override
							public void onClick(View arg0) 
							{
								managerdoctorapprovalProduct p = getProduct(position);	
								
								
							}
						});
					    
					    ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView)view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					    
					    
					    // присваиваем чекбоксу обработчик

					    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
					    // The order of the next steps matters. setChecked fires this listener, and
					    // the tag is updated first so that the call writes to this row's product.
					    // With a stale tag from a recycled view, the state would be written to the
					    // old product.
					    cbBuy.setOnCheckedChangeListener(myCheckChangList);
					    // пишем позицию
					    cbBuy.setTag(position);
					    // заполняем данными из товаров: в корзине или нет
					    cbBuy.setChecked(p.box);
					    return view;
					  }

					  managerdoctorapprovalProduct getProduct(int position) {
					    return ((managerdoctorapprovalProduct) getItem(position));
					  }

					  // содержимое корзины
					  ArrayList<managerdoctorapprovalProduct> getBox() 
					  {
					    // Returns a new list holding only the ticked products, in list order, or
					    // an empty list if none are ticked.
					    ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
					    for (managerdoctorapprovalProduct p : objects)
					    {
					      // если в корзине
					      if (p.box)
					        box.add(p);
					    }
					    return box;
					  }

					  OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() 
					  {
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
					    {
					      // The tag set in getView maps the checkbox back to its row position. The
					      // state lives in the product, so it is restored when the row is bound
					      // again.
					      getProduct((Integer) buttonView.getTag()).box = isChecked;
					      
					    }
					  };
					}
				/**
				 * Shows a blocking spinner, queues the request from doInBackground, and leaves all
				 * parsing and display to the Volley listeners. Volley delivers these on the main
				 * thread, which is where they touch views and activity fields.
				 */
				class approveddoctor extends AsyncTask<String, String, String>
				{
					@Override
					protected void onPreExecute() 
					{
						super.onPreExecute();
						
						mProgressDialog = new ProgressDialog(viewschedulingfortp.this);
						// Set progressdialog message
						mProgressDialog.setMessage("Please wait.....");
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						// Not cancelable, so the screen stays blocked until a listener dismisses
						// the dialog.
						mProgressDialog.setCancelable(false);
						// Show progressdialog
						mProgressDialog.show();
					}	
					
					private void ShowAllContent()
					{
						// Called only after a non-empty response, so the layout is hidden whenever
						// rows are shown.
						if(totallength1 != 0)
						{
							doctorapproveapp.setVisibility(View.INVISIBLE);
						}
						
						mProgressDialog.dismiss();
						products.clear();
						// create boxAdapter
						for(int k=0;k<totallength1;k++)
						{
							// Each product takes the kth slot of every parallel array plus an icon
							// resource, and the false argument makes every row start unticked.
							products.add(new managerdoctorapprovalProduct(""+pname[k], ""+pid[k],""+hospitalname[k],""+mobilear[k],""+repnameby[k],""+locaddress[k],""+specalist[k], R.drawable.ic_launcher,false));
						}
				        // A new adapter is built per call, and the done handler reads ticks from
				        // whichever adapter is current.
				        boxAdapter = new doctorapprovalListAdapter(viewschedulingfortp.this, products);
				        boxAdapter.notifyDataSetChanged();
				        lvMain.setAdapter(boxAdapter);
					}

					@Override
					protected String doInBackground(String... arg0) 										
					{
						// Both values default to "0" when absent; they become the wp_rep_id and
						// reporteddate query parameters.
						SharedPreferences fetchandroid_id21 = getApplicationContext().getSharedPreferences("viewfullexp",0);
		    			String reportdateid = fetchandroid_id21.getString("viewfullexprepid", "0");
		    			String viewfullexpdate = fetchandroid_id21.getString("viewfullexpdate", "0");
		    			
						urlJsonArry1 = mystring+"reptourplanview.php?wp_rep_id="+reportdateid+"&reporteddate="+viewfullexpdate;
						try 
						{
							
							// The listeners below run after doInBackground has returned, not
							// within it.
							JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlJsonArry1,
									new Response.Listener<JSONArray>() 
									{
										@Override
										public void onResponse(JSONArray response) 
										{
											
											try 
											{
												JSONObject obj;
												jsonResponse = "";
												// The arrays are reallocated to this count on each
												// response, so any earlier result is discarded.
												totallength1=response.length();
												
												pid = new String[totallength1];
												pname = new String[totallength1];
												hospitalname = new String[totallength1];
												repnameby = new String[totallength1];
												mobilear = new String[totallength1];
												locaddress = new String[totallength1];
												specalist = new String[totallength1];
												for (int i = 0; i < response.length(); i++)
												{
													
													// getString throws JSONException when a key is
													// missing, which sends the whole response to the
													// catch below.
													obj = (JSONObject) response.get(i);
													
													
													String wp_id=obj.getString("wp_id");
													
													String doctornames = obj.getString("doctor_name")+"("+obj.getString("doc_pincode")+")";
													
													// Example: "Dr. Name(123)" has '.' at index 2, so
													// its first three characters are removed to give "
													// Name(123)", while "Drake(123)" is kept because 'a'
													// is a letter. charAt(2) always exists here because
													// the bracketed pincode follows the name.
													if(doctornames.startsWith("Dr") && !Character.isLetter(doctornames.charAt(2)))
													{
														//in normal case.... with dr.....
														doctornames = doctornames.substring(3, doctornames.length());
													}
													
													String hospitalnames="";
													// Hospital names shorter than two characters, such
													// as an empty string, are replaced by a placeholder.
													if(obj.getString("doc_hospital_clinic_name").length()<2)
													{
														hospitalnames="NO HOSPITAL NAME";
														
													}
													else
													{
														 hospitalnames= obj.getString("doc_hospital_clinic_name");
													}
												
													
													String locaddres = "Scheduled date:"+obj.getString("c_date")+"\n"+"Scheduled time:"+obj.getString("c_time");
													
													String specs = "SPECIALIST:"+obj.getString("doc_specilist_id")+"\n"+"QUALIFICATION:"+obj.getString("doc_qualification")+"\n"+"Address:"+obj.getString("doctor_addrs");
													pname[i] = doctornames;
													pid[i] = wp_id;
													hospitalname[i] = hospitalnames;
													// repnameby holds the visit's approval state,
													// "0" until the manager approves it.
													repnameby[i] = obj.getString("leaveapprovedbymanager");
													locaddress[i] = locaddres;
													// Every row gets the same fixed mobile value,
													// because no phone field is read from the response.
													mobilear[i] = "0000";
													specalist[i] = specs;
												}												
												// With no rows there is nothing to list, so the
												// screen shows a toast and closes itself.
												if(totallength1==0)
												{
													Context context = getApplicationContext();
													LayoutInflater li = getLayoutInflater();
													View myLayout = li.inflate(R.layout.fillallfield, null, false);							
													TextView myMsg = (TextView) myLayout.findViewById(R.id.textView1);
													myMsg.setText("NO CALL SCHEDULED FOR THIS DATE");
													myMsg.setTypeface(tf);
													myMsg.setTextColor(Color.WHITE);
													Toast t = new Toast(context);
													t.setView(myLayout);
													t.setGravity(Gravity.BOTTOM, 0, 0);
													t.setDuration(Toast.LENGTH_SHORT);
													t.show();
													// Dismiss the progressdialog
													mProgressDialog.dismiss();
													finish();
												}
												
												else
												{
													ShowAllContent();
												}
												
											} 
											catch (JSONException e) 
											{
												// A malformed row stops parsing. The spinner is
												// dismissed but the screen stays open with no list
												// set.
												Context context = getApplicationContext();
												LayoutInflater li = getLayoutInflater();
												View myLayout = li.inflate(R.layout.fillallfield, null, false);							
												TextView myMsg = (TextView) myLayout.findViewById(R.id.textView1);
												myMsg.setText("Problem with internet...");
												myMsg.setTypeface(tf);
												myMsg.setTextColor(Color.WHITE);
												Toast t = new Toast(context);
												t.setView(myLayout);
												t.setGravity(Gravity.BOTTOM, 0, 0);
												t.setDuration(Toast.LENGTH_SHORT);
												t.show();
												// Dismiss the progressdialog
												mProgressDialog.dismiss();
												
											}
										}
									}, new Response.ErrorListener() 
									{
										@Override
										public void onErrorResponse(VolleyError error) 
										{
											// A network or server failure ends the same way as a
											// parse error: a toast and a dismissed spinner, with
											// the list left empty.
											Context context = getApplicationContext();
											LayoutInflater li = getLayoutInflater();
											View myLayout = li.inflate(R.layout.fillallfield, null, false);							
											TextView myMsg = (TextView) myLayout.findViewById(R.id.textView1);
											myMsg.setText("Problem with internet...");
											myMsg.setTypeface(tf);
											myMsg.setTextColor(Color.WHITE);
											Toast t = new Toast(context);
											t.setView(myLayout);
											t.setGravity(Gravity.BOTTOM, 0, 0);
											t.setDuration(Toast.LENGTH_SHORT);
											t.show();
											// Dismiss the progressdialog
											mProgressDialog.dismiss();
											
										}
									});
							// Adding request to request queue
							AppController.getInstance().addToRequestQueue(jsonArrayRequest);
						}
						catch (Exception ex)
						{
							// Only exceptions thrown while building or queueing the request land
							// here; failures of the request itself go to the error listener.
							System.out.println("Exception : " + ex.getMessage());
						}
						
						// No onPostExecute is defined, so this result is unused, and the task ends
						// while the request is still in flight.
						return null;
					}
				}
}
