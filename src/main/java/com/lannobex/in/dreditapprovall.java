/*
 * Lets a manager review doctors waiting for edit approval and send the chosen ones to the server.
 * On create, approveddoctor fetches a JSON array for the store id saved in preferences and fills
 * parallel string arrays from it. Its ShowAllContent then turns those arrays into the product list
 * behind doctorapprovalListAdapter, and each row's checkbox writes to that product's box flag. The
 * done button joins the price values of checked products into result, and after Yes in the
 * confirmation dialog insertrep posts them and closes the activity on success. Both tasks only
 * queue Volley requests, so the real work finishes in Volley callbacks, and mProgressDialog is
 * shared by both tasks and dismissed from those callbacks.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dreditapprovall extends Activity {
	
	
	ListView lvMain;
	/**
	 * Parallel arrays refilled by each approveddoctor response; index i in every array refers to
	 * the same JSON object, and all are sized to totallength1.
	 */
	String[] pname,hospitalname,repnameby,locaddress,specalist;
	String[] pid,mobilear;
 	Typeface tf;
	/**
	 * Server base address read from the linkfo string resource; both request URLs are built by
	 * appending a script name to it.
	 */
	String mystring;
	  
	String jsonResponse;
	String urlJsonArry1;
	 
	/**
	 * Row count of the last response; ShowAllContent reads exactly this many entries from the
	 * parallel arrays.
	 */
	int totallength1;
	doctorapprovalListAdapter boxAdapter;
	 
	 
	LinearLayout doctorapproveapp;
	 
	 
	/**
	 * Backing list handed to the adapter by reference, so clearing and refilling it in
	 * ShowAllContent changes what the adapter holds.
	 */
	ArrayList<managerdoctorapprovalProduct>products=new ArrayList<managerdoctorapprovalProduct>();
	 
	/**
	 * Spinner of whichever task started last; each onPreExecute replaces the reference, and the
	 * callbacks and onDestroy dismiss the current one.
	 */
	ProgressDialog mProgressDialog;
	TextView textView1;
	Button checkouttext,selecttext,selectall;

	Button done;
	/**
	 * Asset path of the typeface applied to buttons, dialog text, toasts and list rows.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Animation slideUp;
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The title feature is requested before setContentView, because Android rejects window
			// feature requests once content has been added.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity); 
			setContentView(R.layout.dreditapprovalnewlay);
			
			mystring=getResources().getString(R.string.linkfo);
			tf = Typeface.createFromAsset(getAssets(), fontPath); 
			doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
			checkouttext=(Button)findViewById(R.id.checkouttext);
			selecttext=(Button)findViewById(R.id.selecttext);
			textView1=(TextView)findViewById(R.id.textView1);
			done=(Button)findViewById(R.id.done);
			lvMain =(ListView)findViewById(R.id.lvMain);
			slideUp =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
			selecttext.setTypeface(tf);
			checkouttext.setTypeface(tf);
			selectall=(Button)findViewById(R.id.selectall);
			selectall.setTypeface(tf);
			// Select-all flips selectalll between "0" and "1" and fetches the list again, so every
			// row is rebuilt checked or unchecked and earlier single checks are replaced.
			selectall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
											if (selectalll.equals("0"))
					{
						selectalll="1";
						new approveddoctor().execute("");
						selectall.setBackgroundResource(R.drawable.checkk);
					}
					else
					{
						selectalll="0";
						new approveddoctor().execute("");
						selectall.setBackgroundResource(R.drawable.unchecckkkkk);
					}
				}
			});
			textView1.setTypeface(tf);
			
			// Initial load; the list stays empty until the request's callback calls
			// ShowAllContent.
			new  approveddoctor().execute("");
			done.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Reset so picks from an earlier tap are not carried over; each checked
					// product adds a comma and its price value, e.g. values 12 and 15 give
					// ",12,15".
					result="";
					ArrayList<managerdoctorapprovalProduct> box = boxAdapter.getBox();
					for (managerdoctorapprovalProduct p : box) {
					    if (p.box==true) {
							result = result + "," +p.price;
							
						}
					}  if (result.contains(",")) {
						{
							 
							  // A comma is present only when at least one row was checked, so only
							  // then is confirmation asked before anything is sent.
							  final Dialog viewdialog1 = new Dialog(   
									  dreditapprovall.this);
							  viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(    
									  android.graphics.Color.TRANSPARENT));  
							  viewdialog1.setContentView(R.layout.confirmationbox);
							  viewdialog1.setCancelable(true);
							  viewdialog1.setCanceledOnTouchOutside(true);
							TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
							heading.setTypeface(tf);
							  TextView title = (TextView)viewdialog1.findViewById(R.id.title);
						Button    callbutton = (Button)viewdialog1.findViewById(R.id.ok);
						Button	   callbutton2 = (Button)viewdialog1.findViewById(R.id.close);
							   callbutton.setTypeface(tf);
							  callbutton2.setTypeface(tf);
							  callbutton.setText("Yes");
							  callbutton2.setText("No");
							   heading.setText("PENDING EDIT APPROVAL");
							   title.setTypeface(tf);
							   title.setText("Want to approve this doctor?");
							  callbutton.setOnClickListener(new OnClickListener() {
								  @Override
									 public void onClick(View arg0) {	
										viewdialog1.dismiss();
										// drop the leading comma
										finalpincode=result.substring(1, result.length());
							// Sends the trimmed list, e.g. "12,15" from ",12,15", as the id field
							// of the POST built in insertrep.update.
							new	insertrep().execute("");
									}
								 });
		  callbutton2.setOnClickListener(new OnClickListener() {
			  @Override
				 public void onClick(View arg0) {	
				// No only closes the dialog; result keeps its value until the next done tap
				// rebuilds it.
				viewdialog1.dismiss();
			}
		 });
		  viewdialog1.show();
						}  
						
					} else { Context context = getApplicationContext();
					 	// Nothing checked: a bottom toast built from the fillallfield layout asks
					 	// for a selection, and no request is sent.
					 	LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						text.setText("PLEASE SELECT ANY ONE DOCTOR");
						text.setTypeface(tf);
						text.setTextSize(14.0f);
						text.setTextColor(Color.WHITE);
						

					 	Toast customtoast = new Toast(context);
					 	customtoast.setView(customToastroot); 
					 	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();}
					  
				}
			});
			}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// closed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	boolean mIsScrollingUp;
    int mLastFirstVisibleItem =0;
	
	                                                                                                           
	    
	/**
	 * Loads the pending list. onPreExecute blocks the screen with a non-cancelable spinner,
	 * doInBackground only queues the request, and the response or error listener later dismisses
	 * that spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		 
		 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(dreditapprovall.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... aurl) {
			// Store id saved under logcheck; when absent, "0" is sent as pid.
			SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0);
			String storeid=logcheck.getString("storeid", "0");
        	  
			String urlJsonObj ="";
			// The URL is the linkfo base, the script name and the store id as the pid query value,
			// e.g. pid=42.
			urlJsonObj=mystring+"mangerlistofrepdreditapproval.php?pid="+storeid;
			 
			
			 
			try {
		JsonArrayRequest movieReq = new JsonArrayRequest(	urlJsonObj,
		new Response.Listener<JSONArray>() {
		                                     @Override   
		                                     public void onResponse(JSONArray response) { 
		                                    	try { 
		                                    	
		                                    		 
		                                    		// Every array is reallocated to the new row count,
		                                    		// so a refetch from select-all never mixes rows with
		                                    		// a previous response.
		                                    		jsonResponse = ""; 
		                                    		totallength1= response.length();
		                                            pname = new String[totallength1];
		                                            pid=new String[totallength1];
		                                           hospitalname= new String[totallength1];
		                                           repnameby= new String[totallength1];
		                                           mobilear= new String[totallength1];
		                                           locaddress= new String[totallength1];
		                                           specalist= new String[totallength1];

		                                            for (int i = 0; i < response.length(); i++) {
		                                                    // A missing key makes getString throw JSONException,
		                                                    // which abandons the whole list and finishes the
		                                                    // activity through the catch below.
		                                                    JSONObject person = (JSONObject) response.get(i);
		                                                String id = person.getString("id");
		                                 
		                                    	String docname = person.getString("doctor_name");
		                                  	String docpincode = person.getString("doc_pincode");
		                                  	 
		                                       String homecity =  person.getString("doc_hospital_clinic_name"); 
		                                       String repname = person.getString("rep_name");
		                                 
		                                            // Details are joined into one multi-line string: the
		                                            // address, then Specialist, Qualification, Type and
		                                            // Average patient per visit, each on its own line.
		                                            String category = person.getString("doctor_addrs")
		                                            		+"\nSpecialist:"+
		                                               person.getString("doc_specilist_id")+"\nQualification:"+
		                                               person.getString("doc_qualification")+"\nType:"+
		                                               person.getString("prescriber")+"\nAverage patient per visit-"+
		                                               person.getString("patientpervisit");
		                                            
		                                           
		                                            // Hospital names shorter than two characters, such
		                                            // as "" or "A", become a placeholder; otherwise the
		                                            // same value is read again.
		                                            if(homecity.length()<2)
		                                            {homecity="NO HOSPITAL NAME";}
		                                            else
		                                          	 {homecity=person.getString("doc_hospital_clinic_name");}
		                                            // The pincode is appended in brackets, e.g. name "X"
		                                            // with pincode 560001 gives "X(560001)".
		                                            docname=docname+"("+docpincode+")";
		                                            pname[i]=docname;
		                                            pid[i] = id;
		                                           hospitalname[i]=homecity; 
		                                           // Every row gets "0" and an empty address here,
		                                           // while mobilear carries the rep name rather than a
		                                           // phone number.
		                                           repnameby[i]="0"; 
		                                           
		                                           locaddress[i]=""; 
		                                          mobilear[i]=repname; 
		                                            specalist[i]=category;		                             
		                                         
		                                    
		                                    }   
		                                            
		                                       // An empty array means nothing awaits approval: the
		                                       // user sees a toast and the activity closes instead
		                                       // of showing an empty list.
		                                       if (totallength1==0)
		                                       {
		                                    	   

		                                    	 Context context = getApplicationContext();
			                                  	 LayoutInflater inflater = getLayoutInflater();
			                                  		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			                                  		final TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			                                  		text.setText("No doctor has been there for edit approval..");
			                                  		text.setTypeface(tf);
			                                  		text.setTextColor(Color.WHITE);
			                                  		final Toast customtoast = new Toast(context);

			                                  		customtoast.setView(customToastroot); 
			                                  		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			                                  				customtoast.setDuration(1000);
			                                  		customtoast.show();  
		                                    	   
		                                    	   mProgressDialog.dismiss();
		                                    	   finish();
		                                       }
		                                       
		                                       else
		                                       ShowAllContent();
		                                    
		                            } catch (JSONException e) {
		                                    // A malformed row shows the same message as a network
		                                    // failure, then the spinner is dismissed and the
		                                    // activity closes.
		                                    Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				final TextView text = (TextView) customToastroot.findViewById(R.id.textView1); 
				text.setText("Problem with internet...");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				final Toast customtoast = new Toast(context);

				customtoast.setView(customToastroot); 
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
				customtoast.show();  
				
		                            	 
		                            	mProgressDialog.dismiss();
		            					finish();
		                                    
		                            }

		}
		            
		                         
		            
		},

		 new Response.ErrorListener() {
		     @Override  
		     public void onErrorResponse(VolleyError error) {
		    	 
		    	 // Volley reports network and HTTP failures here; the activity closes, so trying
		    	 // again means opening it anew.
		    	 Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				final TextView text = (TextView) customToastroot.findViewById(R.id.textView1); 
				text.setText("Problem with internet...");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				final Toast customtoast = new Toast(context);

				customtoast.setView(customToastroot); 
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
				customtoast.show();  
				
				mProgressDialog.dismiss();
			finish();
		    
		     }  
		});
		// doInBackground returns right after queuing, so the task ends long before the response
		// arrives.
		AppController.getInstance().addToRequestQueue(movieReq);
		} catch (Exception e) {
		// Only errors raised while building or queuing the request land here; they are printed to
		// standard output.
		System.out.println("Exception : " + e.getMessage());
		}

			 
			return null;
		}
		/**
		 * Rebuilds products from the parallel arrays, setting each row's checked flag to true when
		 * selectalll is "1" and false otherwise, then installs a fresh adapter on lvMain.
		 */
		private void ShowAllContent() {
			int zy=totallength1;
			mProgressDialog.dismiss();
			products.clear();
			
			// zy comes from totallength1, so the loop matches the array sizes set in onResponse.
			for(int i=0;i<zy;i++) {
				
			if (selectalll.equals("1"))
			{
				products.add( new managerdoctorapprovalProduct("" + pname[i],
						"" + pid[i],""+ hospitalname[i],""
								+  mobilear[i],  "" +repnameby[i],
								 "" + locaddress[i], "" +specalist[i]   ,
								R.drawable.ic_launcher, true));					
			}
				else
				{
					products.add( new managerdoctorapprovalProduct("" + pname[i],
							"" + pid[i],""+ hospitalname[i],""
									+  mobilear[i],  "" +repnameby[i],
									 "" + locaddress[i], "" +specalist[i]   ,
									R.drawable.ic_launcher, false));					
				}
		 
			}
   

		// A new adapter is made on each load, so lvMain shows the rebuilt list from its first row.
		boxAdapter = new doctorapprovalListAdapter(dreditapprovall.this,products);
		boxAdapter.notifyDataSetChanged();
		lvMain.setAdapter(boxAdapter); 
		}
		}
	  
/**
 * Comma-separated values posted as id by insertrep; set only in the Yes handler of the
 * confirmation dialog.
 */
String finalpincode;
	
	/**
	 * Accumulator for the done button; when not empty it always starts with a comma.
	 */
	String result="";
	/**
	 * "1" makes ShowAllContent check every row; only the select-all button changes it.
	 */
	String selectalll="0";
	
	/**
	 * Adapter over the product list; each row's checkbox writes straight into its product's box
	 * flag, and getBox reads those flags back for the done button.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			// Keeps the caller's list itself, so later changes to products are what the adapter
			// reads.
			objects = products;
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
			// Positions double as ids, as rows carry no separate key here.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			if (view == null) {
				// Inflated only when no recycled row is offered; a reused view keeps its old text
				// and listeners until they are set again below.
				view = lInflater.inflate(R.layout.dreeditapprovalnewadapterlay, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText("Dr:"+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
			((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
			((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
			
			// A repname of "0" shows not approved; any other value shows approved.
			if (p.repname.equals("0"))
			((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
			else
				((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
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
			((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new OnClickListener() {

			 
				@Override
				public void onClick(View v) {
					
					// The product is looked up again by the captured position at click time, and
					// its price value is saved as recentdoctorid in the recentreport preferences;
					// commit writes synchronously.
					managerdoctorapprovalProduct p = getProduct(position);
					SharedPreferences gh = getApplicationContext().    getSharedPreferences("recentreport", 0);
					 
					 Editor editor = gh.edit();
					   editor.putString("recentdoctorid",""+p.price  );
					   editor.commit();
			 
				}
			});
			((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
		 
		   
			
			// The tag must be set before setChecked: on a recycled view setChecked can fire the
			// listener, which finds its product through the tag, so a stale tag would write this
			// row's state into another product.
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
			// Returns a new list of the products whose box is set, in list order; it is empty when
			// nothing is checked.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<>();
			for (managerdoctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			// The position comes from the tag set in getView, so one listener instance serves
			// every row.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
	
/**
 * Sends the approval. Like approveddoctor it shows the spinner, only queues a Volley request, and
 * leaves the callbacks to end the flow.
 */
class insertrep extends AsyncTask<String, String, String> {
	 
	 
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(dreditapprovall.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
	@Override
	protected String doInBackground(String... aurl) {
	 
		update();
		return null;
	} 

	 
	private void update() {  
		 
		{
			  
			// POST to the approval script with finalpincode as the id form field; the response
			// body is not read.
			String postReceiverUrl =  mystring+"approveddredittoreps.php"; 
  			StringRequest postRequest = new StringRequest(Request.Method.POST, 
  					postReceiverUrl,	new Response.Listener<String>() {
  					
  						@Override
  						public void onResponse(String response) {
  					              // Any successful response counts as approval and calls
  					              // insertrep's own ShowAllContent, not the list loader's method
  					              // of the same name.
  					              ShowAllContent();
  						}
  					}, 
  			    new Response.ErrorListener() { 
  			 
  					@Override
  			public void onErrorResponse(VolleyError error) {
  			 	 
 
 
				 	 // On failure the spinner is dismissed but the activity stays open with the
				 	 // same checks, so done can be tapped again.
				 	 Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						final TextView text = (TextView) customToastroot.findViewById(R.id.textView1); 
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						final Toast customtoast = new Toast(context);

						customtoast.setView(customToastroot); 
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
						customtoast.show();  
						mProgressDialog.dismiss();
  						
  						      						
  							}
  						
  					         }
  			    
  			      
  			) {

  				
                 @Override  
                 protected Map<String, String> getParams() { 
                         // Volley calls getParams when it builds the request body, so finalpincode
                         // is read at send time.
                         Map<String, String>  params = new HashMap<String, String>();  
                          
                         
                         {
 
                               
                              params.put("id",finalpincode  );    
       

                         }
                     
   
                         return params;

                 }  
         };
		    
         
  			 
 			
			AppController.getInstance().addToRequestQueue(postRequest);
  
 			   
			
 
    
 			  
			
		}
	}
	
	/**
	 * Ends the approval flow: dismisses the spinner, shows a success toast and closes the
	 * activity.
	 */
	private void ShowAllContent() {
	  
		mProgressDialog.dismiss();
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			final TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			text.setText("Doctor approved for edit successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			final Toast customtoast = new Toast(context);

			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
			customtoast.show();
			finish();
		 
	}
}
}
