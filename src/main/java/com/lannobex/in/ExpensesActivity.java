/*
 * Lets the user build a list of expense rows, edit each row's remark and amount, and post them all
 * to a server in one request. The done button appends a bean to arrayList, which is the same list
 * that every ItemAdapter displays. Row edits write straight back into those beans through text
 * watchers. The enter button joins the beans into comma-separated strings in shared fields. After
 * the user confirms, trackerdetail reads those fields when Volley builds the POST body, and on
 * success the activity closes.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ExpensesActivity extends Activity{
	private static int RESULT_LOAD_IMAGE = 1;
    
		ItemAdapter adapter;
		String geetimage = "";
		
		/**
		 * The enter button fills these. ptqty, proname and sertype each start with a comma; ptna,
		 * ptnam and psertype are the same strings with that comma removed, and they are what the
		 * request sends.
		 */
		String ptqty="",sertype="",proname="",ptna="",ptnam="",psertype="";
		int posi=0;
		
		EditText edtSearch;
		Button done,enter,attachphoto;
		ListView listView;
		Typeface font ;
		/**
		 * This asset is loaded once in onCreate and used for the buttons, the dialog and the
		 * success toast.
		 */
		String fontPath = "fonts/Smoolthan Bold.otf";
		Calendar c ;
		/**
		 * formattedDate and formattedTime are set in doInBackground and then read by getParams
		 * when the request is sent.
		 */
		String formattedDate,formattedTime,exppdt,userid;
		
		ProgressDialog mProgressDialog2;
		private RequestQueue requestQueue;
		/**
		 * This one list backs every adapter the activity creates, so rows survive when the adapter
		 * is replaced and deletions through the adapter change it directly.
		 */
		ArrayList<ExpensesBean> arrayList=new ArrayList<ExpensesBean>();
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
				setContentView(R.layout.expanses);
				font = Typeface.createFromAsset(getAssets(), fontPath);
				edtSearch = (EditText)findViewById(R.id.edtSearch1);
				edtSearch.setTypeface(font);
				done = (Button)findViewById(R.id.done1);
				done.setTypeface(font);
				enter = (Button)findViewById(R.id.enter);
				attachphoto = (Button)findViewById(R.id.attachphoto);
				attachphoto.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent inte = new Intent(ExpensesActivity.this, Mailsend.class);
						startActivity(inte);
					}
				});				listView=(ListView)findViewById(R.id.listview1);
				arrayList.clear();
				
				done.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						exppdt=edtSearch.getText().toString().trim();
						// Blank input adds no row, but the adapter is still rebuilt and the field
						// cleared.
						if(!exppdt.equals("") && !exppdt.equals(" "))
						{
						// A new row starts with an empty remark, an amount of 0 and the add-image
						// label as its total.
						ExpensesBean bean=new ExpensesBean();
						bean.setVal1("");
						bean.setVal2(Integer.parseInt("0"));
						
							bean.setptname(exppdt);
						
						bean.setTotal("CLICK TO ADD IMAGE");
						
						arrayList.add(bean);
						}
						// A new adapter over the same list shows the appended row without losing
						// earlier ones.
						adapter = new ItemAdapter(ExpensesActivity.this, R.layout.expenselistitem, arrayList);
						adapter.notifyDataSetChanged();
						listView.setAdapter(adapter);
						edtSearch.setText("");
					}
				});
					// Setting an adapter here means adapter is not null even if a row is deleted
					// before the first done click.
					adapter = new ItemAdapter(ExpensesActivity.this, R.layout.expenselistitem, arrayList);
					adapter.notifyDataSetChanged();
					listView.setAdapter(adapter);

				enter.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Resetting the fields stops a second press from appending to the strings
						// built by an earlier press.
						ptqty = "";
						proname="";
						sertype="";
						ptna = "";
						ptnam="";
						psertype = "";
						// The name, amount and remark of each row are appended with a leading
						// comma, and an empty or single-space remark becomes NO REMARKS.
						for (int i = 0; i<arrayList.size(); i++) {
						    ExpensesBean bean = arrayList.get(i);
						    String quty = bean.getVal2() + "";
						    if(!quty.equals("")){
						    	proname = proname +","+bean.getPtname();
								ptqty = ptqty +","+bean.getVal2();
								String rem = bean.getVal1();
								if(rem.equals("") || rem.equals(" ") )
								{
									rem = "NO REMARKS";
								}
								sertype = sertype +","+rem;
						    }
						}
						// A comma is present only if at least one row was appended. For example,
						// rows Taxi/120/"" and Food/80/"lunch" give ptnam "Taxi,Food", ptna
						// "120,80" and psertype "NO REMARKS,lunch".
						if (ptqty.contains(",")) {
							
							ptna = ptqty.substring(1, ptqty.length());
							
							ptnam = proname.substring(1,proname.length());
							psertype = sertype.substring(1, sertype.length());
							
							// The dialog cannot be cancelled by back or an outside touch, so it
							// closes only through yes or no.
							final Dialog viewdialog = new Dialog(ExpensesActivity.this);
							viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
							viewdialog.setContentView(R.layout.confirmationbox);
							viewdialog.setCancelable(false);
							viewdialog.setCanceledOnTouchOutside(false);	
							
							TextView heading = (TextView)viewdialog.findViewById(R.id.heading);
							heading.setTypeface(font);
							TextView title = (TextView)viewdialog.findViewById(R.id.title);
							heading.setTypeface(font);
							heading.setText("CONFIRMATION");
							title.setText("WANT TO SUBMIT?");
				      		 
							title.setTypeface(font);
							final Button yes = (Button)viewdialog.findViewById(R.id.ok);
							yes.setTypeface(font);
							Button no = (Button)viewdialog.findViewById(R.id.close);
							no.setTypeface(font);
							no.setText("No");
							yes.setText("Yes");
							
							no.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
								 viewdialog.dismiss();
														}
								});
							yes.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
								// This starts the submission; the task's progress dialog stays up
								// until a Volley callback dismisses it.
								new trackerdetail().execute("");
								viewdialog.dismiss();
								}
								});
							viewdialog.show();
							
							
						} else {
							// With an empty list there is nothing to send, so only a custom toast
							// is shown.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
					           View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
					           TextView msgtxt=(TextView)customToastroot.findViewById(R.id.textView1);
					           msgtxt.setText("ENTER EXPENSES PRODUCT");
					           msgtxt.setTextColor(Color.WHITE);
					           Toast customtoast = new Toast(context);
					           customtoast.setView(customToastroot);
					           customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					          customtoast.setDuration(Toast.LENGTH_SHORT);
					          customtoast.show();
						}
					}
				});
		}
	@Override
	protected void onDestroy() {
		// Stopping the queue halts dispatch of pending requests, and dismissing a progress dialog
		// that is still showing keeps it from outliving its window.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		if (mProgressDialog2 != null && mProgressDialog2.isShowing()) {
			mProgressDialog2.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * getView stores each row's bean in its delete button's tag. ArrayAdapter.remove takes it out
	 * of arrayList and refreshes the list.
	 */
	public void itemDeleteListner(View view) {
		ExpensesBean selectedItem = (ExpensesBean) view.getTag();
		adapter.remove(selectedItem);
	}

	/**
	 * Binds each ExpensesBean to a row whose two edit fields write their changes back into that
	 * bean.
	 */
	public class ItemAdapter extends ArrayAdapter<ExpensesBean> {
				protected final String LOG_TAG = ExpensesActivity.class.getSimpleName();

				private ArrayList<ExpensesBean> items;
				Typeface font;
				private Context context;
				private int layoutResourceId;

				public ItemAdapter(Context context, int layoutResourceId,ArrayList<ExpensesBean> items) {

					super(context, layoutResourceId, items);
					this.layoutResourceId = layoutResourceId;
					this.context = context;
					this.items = items;
				}

				@Override
				public View getView(final int position, View convertView,ViewGroup parent) {
					View v = convertView;
					final Holder holder;
					if (v == null) {
						holder = new Holder();
						LayoutInflater inflater = getLayoutInflater();
						v = inflater.inflate(R.layout.expenselistitem, null);
						holder.bean = items.get(position);
						holder.ibDelete = (ImageButton) v.findViewById(R.id.ibDelete);
						holder.ibDelete.setTag(holder.bean);
						holder.ptname = (TextView) v.findViewById(R.id.ptname);
						holder.etVal1 = (EditText) v.findViewById(R.id.edVal1);
						holder.etVal2 = (EditText) v.findViewById(R.id.edValue2);
										
						holder.tvTotal = (TextView) v.findViewById(R.id.txtTotal);
						setVal1TextChangeListener(holder);
						setVal2TextListeners(holder);

						// Setting the field text here triggers the watchers, which write the same
						// values back into the bean.
						setupItem(holder);	v.setTag(holder);
					} else {
						holder = (Holder) v.getTag();
						// A recycled row must show the item at its new position
						holder.bean = items.get(position);
						holder.ibDelete.setTag(holder.bean);
						setupItem(holder);
					}

					
					return v;
				}

				public class Holder {
					
					TextView tvTotal,ptname;
					EditText etVal1, etVal2;
					ExpensesBean bean;
					ImageButton ibDelete;
				}

				
				/**
				 * Copies the bean into the views. The amount is shown as its decimal text, so a
				 * new row shows "0".
				 */
				private void setupItem(Holder holder) {
					
					holder.ptname.setText(holder.bean.getPtname());
					holder.etVal1.setText(holder.bean.getVal1());
					holder.etVal2.setText(String.valueOf(holder.bean.getVal2()));
					holder.tvTotal.setText(holder.bean.getTotal());
				}

				private void setVal1TextChangeListener(final Holder holder) {

					holder.etVal1.addTextChangedListener(new TextWatcher() {

								public void afterTextChanged(Editable s) {
								}

								public void beforeTextChanged(CharSequence s,
													int start, int count, int after) {
								}

								// Only non-empty text is stored, so clearing the remark field
								// leaves the previous remark in the bean, unlike the amount field,
								// which drops to 0.
								public void onTextChanged(CharSequence s, int start,
													int before, int count) {
									if (s.toString().length() > 0) {
										holder.bean.setVal1(s.toString());
										
									}
								}
							});
				}

				private void setVal2TextListeners(final Holder holder) {

					

					holder.etVal2.addTextChangedListener(new TextWatcher() {

								public void afterTextChanged(Editable s) {
								}

								public void beforeTextChanged(CharSequence s,
										int start, int count, int after) {
								}

								public void onTextChanged(CharSequence s, int start,
													int before, int count) {
									// Non-numeric input, or a number outside int range, is logged
									// and the bean keeps its previous amount. An emptied field
									// sets the amount to 0.
									try {
										if (s.toString().length() > 0) {
											holder.bean.setVal2(Integer.parseInt(s.toString()));
											
										} else {
											holder.bean.setVal2(0);
										}
									} catch (NumberFormatException nfe) {
										Log.e(LOG_TAG, "error reading double value: "+ s.toString());

									}
								}
							});
				}

			
			} 
	
    
    /**
     * Shows a blocking spinner and queues the expense POST. Completion is handled in the Volley
     * listeners, not in onPostExecute.
     */
    class trackerdetail extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog2 = new ProgressDialog(ExpensesActivity.this);
			mProgressDialog2.setMessage("Please wait.....");
			mProgressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog2.setCancelable(false);
			mProgressDialog2.show();
		}
		@Override
		protected String doInBackground(String... aurl) {
			
			  
	    	  // Reads the stored user id, defaulting to "0".
	    	  SharedPreferences pref= getApplicationContext().getSharedPreferences("passbadetails", MODE_PRIVATE); 	
	    	  userid =pref.getString("baidd", "0");
			
			// The request is stamped with the device's current time as HH:mm and date as
			// yyyy-MM-dd.
			c = Calendar.getInstance();
			 SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			formattedTime = df.format(c.getTime());
			c = Calendar.getInstance();
			 df = new SimpleDateFormat("yyyy-MM-dd");
			 formattedDate = df.format(c.getTime());
			
			// The endpoint is the base URL from a string resource plus the script name.
			String cn=getResources().getString(R.string.linkfo)+"expenseesaddamount.php";
			
			try {
				
				// Volley delivers these listeners on the main thread, so they can dismiss the
				// dialog, show toasts and finish the activity.
				StringRequest postRequest = new StringRequest(Request.Method.POST, cn, new Response.Listener<String>() 
	            {
	                @Override
	                public void onResponse(String response) {
	                	
	                	// The response body is not read. Reaching this listener dismisses the
	                	// spinner, shows a success toast, stores "0" under screen in the screenrun
	                	// preferences and closes the activity.
	                	mProgressDialog2.dismiss();
	                	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
				           View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
				           TextView msgtxt=(TextView)customToastroot.findViewById(R.id.textView1);
				            msgtxt.setText("EXPENSES ADD SUCCESSFULLY..");
				            msgtxt.setTextColor(Color.WHITE);
				            msgtxt.setTypeface(font);
				            Toast customtoast = new Toast(context);
				           customtoast.setView(customToastroot);
				            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				           customtoast.setDuration(Toast.LENGTH_SHORT);
				           customtoast.show();
				           SharedPreferences pref= getSharedPreferences("screenrun", MODE_PRIVATE); 
						   Editor ed=pref.edit();
						   ed.putString("screen", "0");
						   ed.commit(); 
				           finish();
	                }
	            }, 
	            new Response.ErrorListener() 
	            {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                	// Any Volley error, including an HTTP error status or a timeout, shows the
	                	// same message and leaves the activity open with its rows so the user can
	                	// submit again.
	                	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
				           View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
				           TextView msgtxt=(TextView)customToastroot.findViewById(R.id.textView1);
				            msgtxt.setText("Internet is not available");
				            msgtxt.setTextColor(Color.WHITE);
				            Toast customtoast = new Toast(context);
				           customtoast.setView(customToastroot);
				            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				           customtoast.setDuration(Toast.LENGTH_LONG);
				           customtoast.show();
	                	mProgressDialog2.dismiss();
	                	
	                }
	            }) 
	             {
		                @Override
		                protected Map<String, String> getParams() 
		                {  
		                	
		                	// The rep id comes from the logcheck preferences and defaults to "0"
		                	// when it is missing.
		                	SharedPreferences pref =getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
		                	String id = pref.getString("id", "0");
		                			              
		                	// Volley form-encodes these pairs as the POST body. The three list
		                	// fields are parallel comma-joined strings, so the nth name, amount
		                	// and remark belong together.
		                	Map<String, String>  params = new HashMap<String, String> ();
		                	params.put("scheduleddate", "" + formattedDate);
			   				params.put("scheduledtime", "" + formattedTime);
			   				params.put("repid", "" + id);
			   				params.put("farename", ptnam + "");	
			   				params.put("fareamount", ptna +"");	
			   				params.put("expenses", psertype+"");	
							return params;  
		                }
		            };
		            // The queue is created once on first submission, reused after that and stopped
		            // in onDestroy.
		            if (requestQueue == null) {
		            	requestQueue = Volley.newRequestQueue(getApplicationContext());
		            }
		            requestQueue.add(postRequest);
	    		  
			}
			catch (Exception e) {
				// Exceptions raised while building or queueing the request are only printed.
				System.out.println("Exception : " + e.getMessage());
			}
			// The return value is unused because the task defines no onPostExecute.
			return null;

		}
	}
	
	
}
