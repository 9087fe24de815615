/*
 * Shows doctors waiting for edit approval for the rep id stored in the "repidtopass" preferences,
 * lets the user tick some of them, and posts the ticked ones to the server. onCreate starts
 * approveddoctor, whose Volley JSON request fills parallel arrays; its ShowAllContent turns those
 * arrays into managerdoctorapprovalProduct rows in products and attaches a new
 * doctorapprovalListAdapter. Each row's checkbox writes its state back into its product. The done
 * button joins the price values of the checked products, asks for confirmation, and runs
 * insertrep, which posts them and closes the screen on success. Both tasks share mProgressDialog,
 * and select-all refetches the whole list.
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

/**
 * Activity state is kept in fields because the Volley callbacks and click listeners reach it only
 * through the enclosing instance.
 */
public class viewallrepallchangedr extends Activity{
	Animation slideUp;
	Typeface tf;
	Button selecttext,checkouttext,done,selectall;
	/**
	 * result collects comma-prefixed values on each done tap. selectalll is "0" or "1" and decides
	 * whether rebuilt rows start checked.
	 */
	String mystring,result="",selectalll="0";
	/**
	 * Each task's onPreExecute replaces this reference, so it always points at the dialog shown
	 * most recently. Callbacks and onDestroy dismiss that one.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Holds result without its leading comma. insertrep reads it as the docid parameter when
	 * Volley builds the request body.
	 */
	String finalpincode;
	LinearLayout doctorapproveapp;
	ListView lvMain;
	/**
	 * Parallel arrays filled by the same loop index i. Entry i of every array describes the same
	 * JSON object, and totallength1 is their common length.
	 */
	String urlJsonArry1;String[] pid;String[] pname;String[] hospitalname;String[] mobilear;
	String[] repnameby;String[] locaddress;String[] specalist;int totallength1;String jsonResponse;
	/**
	 * Replaced with a new adapter on each ShowAllContent call, so the done handler always iterates
	 * the most recently built list.
	 */
	doctorapprovalListAdapter boxAdapter;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call and the fullscreen
		// flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.dreditapprovalnewlayrow);
		// Base URL prefix. The php endpoint names used by both tasks are appended directly to it.
		mystring=this.getResources().getString(R.string.linkfo);
		// fontPath is declared further down, but field initializers run during construction, so it
		// is already set when onCreate runs.
		tf= Typeface.createFromAsset(getAssets(), fontPath);
		doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
		checkouttext =(Button)findViewById(R.id.checkouttext);
		selecttext=(Button)findViewById(R.id.selecttext);
		textView1=(TextView)findViewById(R.id.textView1);
		done=(Button)findViewById(R.id.done);
		lvMain = (ListView) findViewById(R.id.lvMain);
		 slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
	                R.anim.slide_up);
		 selecttext.setTypeface(tf);
			checkouttext.setTypeface(tf);
			selectall=(Button)findViewById(R.id.selectall);
			selectall.setTypeface(tf);
			// Toggling select-all does not flip the existing checkboxes. It refetches, and
			// ShowAllContent rebuilds every row as checked or unchecked, which discards any manual
			// ticks.
			selectall.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(selectalll.equals("0")){
						selectalll="1";
						new approveddoctor().execute("");
						selectall.setBackgroundResource(R.drawable.checkk);
					}else{
						selectalll="0";
						new approveddoctor().execute("");
						selectall.setBackgroundResource(R.drawable.unchecckkkkk);
					}
				}
			});
		 textView1.setTypeface(tf);
		 // First fetch runs with selectalll still "0", so every row starts unchecked.
		 new approveddoctor().execute("");
		 done.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Reset on every tap so values from an earlier tap are not counted again.
					result="";
					// For example, checked products whose price values are 12 and 40 give result
					// ",12,40".
					for(managerdoctorapprovalProduct p: boxAdapter.getBox()) {
						
					   if(p.box){
					    	result=result+","+p.price;
					    }
					  }
					// Every append begins with a comma, so a comma is present exactly when at
					// least one product was checked.
					if(result.contains(",")){
						final Dialog viewdialog = new Dialog(viewallrepallchangedr.this);
						viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						viewdialog.setContentView(R.layout.confirmationbox);
						viewdialog.setCancelable(true);
						viewdialog.setCanceledOnTouchOutside(true);
						TextView text = (TextView) viewdialog
								.findViewById(R.id.heading);
						text.setTypeface(tf);
						TextView text1 = (TextView) viewdialog.findViewById(R.id.title);
						Button yes = (Button) viewdialog.findViewById(R.id.ok);
						Button no = (Button) viewdialog.findViewById(R.id.close);
						yes.setTypeface(tf);
						no.setTypeface(tf);
						yes.setText("Yes");
						no.setText("No");
						text.setText("PENDING EDIT APPROVAL");
						
						text1.setTypeface(tf);
						text1.setText("Want to approve this doctor?");
						yes.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								viewdialog.dismiss();
								// drop the leading comma
								finalpincode=result.substring(1,result.length());
								// With result ",12,40", finalpincode becomes "12,40" before the
								// post is queued.
								new insertrep().execute("");
								}
						});
						no.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								viewdialog.dismiss();
							}
						});
						viewdialog.show();
						}else{
					 // Nothing was checked, so a custom toast asks for a selection and no request
					 // is sent.
					 Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("PLEASE SELECT ANY ONE DOCTOR");
						text.setTypeface(tf);
						text.setTextSize(14);
						text.setTextColor(android.graphics.Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					   }
				}
			});
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing when the activity is destroyed, so its window is not
		// left attached to a dead activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Adapter over the products list passed in. It keeps the same list reference, so items added
	 * to or cleared from that list change what it reports.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
	     
	        Context ctx;
	       
	        LayoutInflater lInflater;
	        ArrayList<managerdoctorapprovalProduct> objects;
	      
	        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
	            ctx = context;
	            objects = products;
	            lInflater = (LayoutInflater) ctx
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     
	        }
	     
	        // кол-во элементов
	        public int getCount() {
	            return objects.size();
	        }
	     
	        // элемент по позиции
	        public Object getItem(int position) {
	            return objects.get(position);
	        }
	     
	        // id по позиции
	        public long getItemId(int position) {
	            // The list position doubles as the item id.
	            return position;
	        }
	     
	        // пункт списка
	        public View getView(final int position, View convertView, ViewGroup parent) {
	            // используем созданные, но не используемые view
	            View view = convertView;
	            // Inflates only when there is no recycled view. Because views are reused, every
	            // field below is set again on each call.
	            if (view == null) {
	                view = lInflater.inflate(R.layout.dreeditapprovalnewadapterlayrow, parent, false);
	            }
	     
	            managerdoctorapprovalProduct p = getProduct(position);
	     
	            // заполняем View в пункте списка данными товара
	            ((TextView) view.findViewById(R.id.tvDescr)).setText("Dr:"+p.name);
	            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
	            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
	            ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
	            ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
	            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | 
							Paint.UNDERLINE_TEXT_FLAG);
	            // A repname of "0" shows the not-approved text. Any other value, including an
	            // empty string, shows the approved text.
	            if(p.repname.equals("0")){
	            	((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
	            }else{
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
	            
	          
	            ((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Looks up the product at click time by the position captured when the row
						// was bound.
						managerdoctorapprovalProduct p = getProduct(position);
						// Saves this row's price value under "recentdoctorid" in the
						// "recentreport" preferences. commit writes synchronously.
						SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
						Editor editor = pref.edit();
						editor.putString("recentdoctorid", ""+p.price);
					                     		
						editor.commit(); // commit changes
						}
				});
	            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | 
		                Paint.UNDERLINE_TEXT_FLAG);
	     
	            // присваиваем чекбоксу обработчик
	            ((CheckBox) view.findViewById(R.id.cbBox)).setOnCheckedChangeListener(myCheckChangList);
	            // пишем позицию
	            ((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
	            // заполняем данными из товаров: в корзине или нет
	            ((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);
	            return view;
	        }
	     
	        // товар по позиции
	        managerdoctorapprovalProduct getProduct(int position) {
	            return ((managerdoctorapprovalProduct) getItem(position));
	        }
	     
	        // содержимое корзины
	       ArrayList<managerdoctorapprovalProduct> getBox() {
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
	            public void onCheckedChanged(CompoundButton buttonView,
	                    boolean isChecked) {
	                // меняем данные товара (в корзине или нет)
	                getProduct((Integer) buttonView.getTag()).box = isChecked;
	            }
	        };
	    }
	   /**
	    * Shared list reused across fetches. ShowAllContent clears it before refilling.
	    */
	   ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
		 /**
		  * Asset path passed to Typeface.createFromAsset in onCreate.
		  */
		 String fontPath = "fonts/Smoolthan Bold.otf";	
			TextView textView1;
			int mLastFirstVisibleItem=0;
			boolean mIsScrollingUp;
			/**
			 * Posts the confirmed selection. doInBackground only queues the Volley request, so the
			 * progress dialog stays up until one of the callbacks dismisses it.
			 */
			class insertrep extends AsyncTask<String, String, String> {
				protected void onPreExecute() {
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(viewallrepallchangedr.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
				}
				
				@Override
				protected String doInBackground(String... arg0) {
					
					  update();
					  // onPostExecute is not overridden, so the return value is unused.
					  return null;
				}

				private void update() {
					
					// POST to the base URL plus the endpoint name. The form fields come from
					// getParams below.
					StringRequest stringRequest = new StringRequest(Request.Method.POST, mystring+"moveunapprovedrtodoctor.php",
					        new Response.Listener<String>() {
					    @Override
					    public void onResponse(String response) {
					    	// Any successful response counts as success, whatever its body
					    	// contains.
					    	ShowAllContent();	
					    }
					}, new Response.ErrorListener() {
					    @Override
					    public void onErrorResponse(VolleyError error) {
					    	Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(android.graphics.Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// On failure the dialog is dismissed but the screen stays open, so the
							// user can press done again.
							mProgressDialog.dismiss();
					    }
					}) {
					    @Override
					    protected Map<String, String> getParams() {
					    	// Volley calls this when it builds the body. The rep id falls back to
					    	// "0" when none is stored.
					    	SharedPreferences repidd1 = getApplicationContext().getSharedPreferences("repidtopass", 0);
							String repid = repidd1.getString("repid","0");
					        Map<String, String>  params = new HashMap<String, String>();
					        params.put("docid", finalpincode);
					        params.put("repid",repid);
					        return params;
					    }
					};
					AppController.getInstance().addToRequestQueue(stringRequest);
				}

				/**
				 * Dismisses the spinner, shows a confirmation toast and closes the activity.
				 */
				private void ShowAllContent() {
					mProgressDialog.dismiss();
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
					text.setText("Doctor approved for edit successfully...");
					text.setTypeface(tf);
					text.setTextColor(android.graphics.Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					finish();
				}

			}
	/**
	 * Loads the pending doctors for the stored rep. Every outcome except a non-empty, well-formed
	 * list closes the screen.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewallrepallchangedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Same preferences file and key that insertrep reads, with "0" as the default.
			SharedPreferences repiddet = getApplicationContext().getSharedPreferences("repidtopass", 0);
			String repid = repiddet.getString("repid", "0");	
		  // GET URL with the rep id as a query parameter. For example, repid "7" gives
		  // mystring+"mangerlistofrepdrunapproval.php?rep_assign=7".
		  String	urlJsonArry11 = mystring+"mangerlistofrepdrunapproval.php?rep_assign="+repid;
		        try
		        {
		    		JsonArrayRequest req1a = new JsonArrayRequest(urlJsonArry11,
		                    new Response.Listener<JSONArray>() {
		                        @Override
		                        public void onResponse(JSONArray response) {
		                            try {
		                            	String docid="",pname1="",hospitalname1="",mobileno,docaddress,specilist;
		                            	jsonResponse = "";
		                               // The arrays are reallocated at exactly the response length
		                               // on every fetch, so a shorter reply leaves no stale
		                               // entries.
		                               totallength1=response.length();
		                               pid=new String[totallength1];
		                               pname=new String[totallength1];
		                               hospitalname=new String[totallength1];
		                               repnameby = new String[totallength1];
		         	                   mobilear=new String[totallength1];
		         	                   locaddress=new String[totallength1];
		         	                   specalist=new String[totallength1];
		                                for (int i = 0; i < response.length(); i++) {
		                                   
		                                    JSONObject category1 = (JSONObject) response.get(i);
		                                    docid = category1.getString("id");
		                                    // The pincode is appended in parentheses. For example,
		                                    // doctor_name "A" and doc_pincode "100" give "A(100)".
		                                    pname1 = category1.getString("doctor_name")+"("+category1.getString("doc_pincode")+")";
		                                    // Clinic names shorter than two characters, including
		                                    // empty ones, are replaced by the placeholder text.
		                                    hospitalname1= category1.getString("doc_hospital_clinic_name").length()<2?"NO HOSPITAL NAME":category1.getString("doc_hospital_clinic_name");
		                                 mobileno= category1.getString("doc_contact_no");
		                                    // Builds one multi-line text block from the address,
		                                    // specialist id, qualification, prescriber type and
		                                    // patients per visit.
		                                    docaddress= category1.getString("doctor_addrs")+"\nSpecialist:"+category1.getString("doc_specilist_id")+"\nQualification:"+category1.getString("doc_qualification")+"\nType:"+category1.getString("prescriber")+"\nAverage patient per visit-"+category1.getString("patientpervisit");
		                                    specilist="";
		                                    pname[i] = pname1;                     
		         	                        pid[i] = docid;
		         	                        hospitalname[i]=hospitalname1;
		         	                        repnameby[i]="";
		         	                        // locaddress[i] gets the empty specilist string, and
		         	                        // specalist[i] gets the composed detail block.
		         	                        // ShowAllContent passes both to the product in that
		         	                        // order.
		         	                        locaddress[i]=specilist;
		         	                        mobilear[i]=mobileno;
		         	                        specalist[i]=docaddress;
	                                    }
		                                // An empty array shows a toast and closes the screen
		                                // instead of showing an empty list.
		                                if(totallength1==0){
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
											text.setText("No doctor has been there for edit approval..");
											text.setTypeface(tf);
											text.setTextColor(android.graphics.Color.WHITE);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
											mProgressDialog.dismiss();
											finish();
											
										}else{
											
		                                ShowAllContent();
										}
		                              } catch (JSONException e) {
			                            	Context context = getApplicationContext();
			        						LayoutInflater inflater = getLayoutInflater();
			        						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			        						TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
			        						text.setText("Problem with internet...");
			        						text.setTypeface(tf);
			        						text.setTextColor(android.graphics.Color.WHITE);
			        						Toast customtoast = new Toast(context);
			        						customtoast.setView(customToastroot);
			        						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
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
	        				TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
	        				text.setText("Problem with internet...");
	        				text.setTypeface(tf);
	        				text.setTextColor(android.graphics.Color.WHITE);
	        				Toast customtoast = new Toast(context);
	        				customtoast.setView(customToastroot);
	        				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	        				customtoast.setDuration(1000);
	        				customtoast.show();
	        				mProgressDialog.dismiss();
							finish();
		                }
		            });
		           // Only queues the request. The listener above runs later with the response.
		           AppController.getInstance().addToRequestQueue(req1a);
		           
		        }
		        catch(Exception ex)
		        {
		            // Failures while building or queueing the request are only printed. The
		            // progress dialog stays up in that case.
		            System.out.println("Exception : "+ex.getMessage());
		        }
			return null;
		}

		/**
		 * Turns the parallel arrays into products. Every row's checked state comes from
		 * selectalll, so a refetch after select-all shows all rows checked or all unchecked.
		 */
		private void ShowAllContent() {
			int k=totallength1; 
       		mProgressDialog.dismiss();
            // Clears first so a refetch replaces the rows instead of adding duplicates.
            products.clear();
             for(int i=0; i<totallength1;i++){
            	 	 if(selectalll.equals("1")){
            		 products.add(new managerdoctorapprovalProduct(""+pname[i],
	               				""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],
	               				""+locaddress[i],""+specalist[i],R.drawable.ic_launcher,true));
            	 	 }else{
            	 products.add(new managerdoctorapprovalProduct(""+pname[i],
            				""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],
            				""+locaddress[i],""+specalist[i],R.drawable.ic_launcher,false));
            		 }
             	}
             // A new adapter is built over the refilled list and set on the ListView, which then
             // draws the new rows.
             boxAdapter = new doctorapprovalListAdapter(viewallrepallchangedr.this, products);
             boxAdapter.notifyDataSetChanged();
             lvMain.setAdapter(boxAdapter);
                     
		}

		 
	}
}
