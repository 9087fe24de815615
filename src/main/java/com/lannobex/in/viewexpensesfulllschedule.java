/*
 * Loads one representative's visit records for one date from a server and lists them with a
 * checkbox on each row. onCreate starts the approveddoctor task, which reads the rep id and date
 * from shared preferences and queues a Volley request. Each response is copied into seven parallel
 * arrays, and ShowAllContent turns them into products for doctorapprovalListAdapter. The products
 * list is shared: the adapter writes each checkbox state into it, and the done button reads those
 * states back. An empty result closes the activity, while a failed or malformed response leaves it
 * open with a message.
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

public class viewexpensesfulllschedule extends Activity
{
	
	String 			 		   mystring;
	 /**
	  * Backing list for the adapter, which holds this same instance, so checkbox changes made
	  * through the adapter are visible here to the done button.
	  */
	 ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	 doctorapprovalListAdapter boxAdapter;
	TextView textView1;
	 ProgressDialog    mProgressDialog;
	 String jsonResponse;
	 Typeface tf;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 String urlJsonArry1;
	 /**
	  * Row count of the last response, and the length of every parallel array below;
	  * ShowAllContent loops to it.
	  */
	 int totallength1;
	 String[] pid;
     String[] pname;
	 String[] hospitalname;
	 String []repnameby;
	 Button done;
	 String finalpincode;
	 ListView lvMain;
	    String[] mobilear;
	    String []locaddress;
	    String []specalist;
	    LinearLayout doctorapproveapp;
	    Animation slideUp;
	    int mLastFirstVisibleItem = 0;
	 	boolean mIsScrollingUp;
	 @Override
	public void onCreate(Bundle savedInstanceState1) 
	{
		    super.onCreate(savedInstanceState1);
	        //full screen
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        // The window feature is requested before setContentView, because requestWindowFeature
	        // must come before content is added.
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	
	    	overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);	    	
		setContentView(R.layout.viewexpensesfulllistone);
		
		 tf = Typeface.createFromAsset(getAssets(), fontPath);
		 doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
	     mystring = this.getResources().getString(R.string.linkfo);
	     textView1 = (TextView)findViewById(R.id.textView1);
	       
	        done=(Button)findViewById(R.id.done);
			 lvMain = (ListView) findViewById(R.id.lvMain);
             slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
	        textView1.setTypeface(tf);
	        
	        
	        
			// The request runs asynchronously, so the list stays empty until the response arrives.
			new approveddoctor().execute("");
			
	        done.setOnClickListener(new OnClickListener() 
		    {

		    	@Override
		    	public void onClick(View v) 
		    	{
		    		  // Starts empty, so a comma is added only by a checked row.
		    		  String clgNumbers="";
		      		  for(managerdoctorapprovalProduct p : products)
		      		  {
		      			if(p.box)
		      			{
		      				// Each checked row adds a leading comma. Example: rows with price "12"
		      				// and "15" checked give ",12,15".
		      				clgNumbers=clgNumbers+","+p.price;
		      				
		      			}
		      		  }
		      		// True exactly when at least one row was checked, since each checked row adds
		      		// a comma.
		      		if(clgNumbers.contains(","))
		      	      {
		      			// Drops the leading comma. Example: ",12,15" becomes "12,15".
		      			finalpincode = clgNumbers.substring(1, clgNumbers.length());
		      	      }
		      	      else
		      	      {
		      	    	  // No row checked: shows a custom toast built from the fillallfield
		      	    	  // layout instead of a plain text toast.
		      	    	  LayoutInflater inflater = viewexpensesfulllschedule.this.getLayoutInflater();
							       View layout = inflater.inflate(R.layout.fillallfield, null);
							   	   TextView text = (TextView) layout.findViewById(R.id.textView1);
							   	   text.setText("Please select your CLIENT...");
							   	   text.setTypeface(tf);
							   	    text.setTextSize(14);
							   	   text.setTextColor(Color.WHITE);
							   	   Toast toast = new Toast(getApplicationContext());
							       toast.setView(layout);
							       toast.setGravity(Gravity.BOTTOM, 0, 0);
							       // Toast durations are normally LENGTH_SHORT or LENGTH_LONG, so
							       // a value of 1000 is not a length in milliseconds.
							       toast.setDuration(1000);
							       toast.show();
		      	      }
		    	}
		    	
		    });
		
	        
	 }
	 
	 /**
	  * Background work is only building the URL and queueing the request; the results arrive later
	  * in the Volley listeners.
	  */
	 class approveddoctor extends AsyncTask<String, String, String>
	    {
	    
	    	protected void onPreExecute()
	        {
	            super.onPreExecute();
	          
	             
	    		// Not cancelable, so the spinner blocks the screen until a listener or
	    		// ShowAllContent dismisses it.
	    		mProgressDialog = new ProgressDialog(viewexpensesfulllschedule.this);
	            mProgressDialog.setMessage("Please wait.....");
	            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            mProgressDialog.setCancelable(false);
	            mProgressDialog.show();
	           
	       	}
	  
	    	@Override
	    	protected String doInBackground(String... arg0) 
	    	{
	    		// Both keys default to "0" when absent, and that "0" is sent to the server as is.
	    		SharedPreferences pref = getApplicationContext().getSharedPreferences("viewfullexp", 0); // 0 - for private mode
				String repid=pref.getString("viewfullexprepid", "0");
				String viewfullexpdate=pref.getString("viewfullexpdate", "0");
				
            	// The base address comes from the linkfo string resource; the rep id and date are
            	// appended as query parameters.
            	urlJsonArry1=mystring+"adminexpensesfulllistviewwschedule.php?wp_rep_id="+repid+"&reporteddate="+viewfullexpdate;
             	try 
                	{
            			 
            		// Volley delivers both listeners on the main thread, so they can touch views
            		// and the dialog directly.
            		JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() 
                            {
                				@Override
                                public void onResponse(JSONArray response) 
                                {
                					try 
                                    {	        	
                						jsonResponse="";
                						// All seven arrays are sized to the response before the
                						// loop, so index i is valid in each of them.
                						totallength1=response.length();
                                    	pid = new String[totallength1];
                                        pname = new String[totallength1];
                                        hospitalname= new String[totallength1];
                                        repnameby = new String[totallength1];
                                        mobilear = new String[totallength1];
                                        locaddress= new String[totallength1];
                                        specalist= new String[totallength1];
                                        
                                    for (int i = 0; i < response.length(); i++) 
                                    {

                                        // getString throws JSONException when a key is missing,
                                        // which jumps to the catch below and skips the remaining
                                        // rows.
                                        JSONObject person = (JSONObject) response.get(i);
                                       
                                        String 	id = person.getString("wp_id");
                                        String 	name = person.getString("doctor_name");
                                        String drpin = person.getString("doc_pincode");
                                        String namewithpin=name+"("+drpin+")";
                                        // A leading "Dr" and a non-letter cut the first three
                                        // characters. Example: "Dr A(560001)" becomes "A(560001)".
                                        if(namewithpin.startsWith("Dr") && !Character.isLetter(namewithpin.charAt(2)))
                                        {
                                        	namewithpin = namewithpin.substring(3, namewithpin.length());
                                        }
                                        String hosname=person.getString("doc_hospital_clinic_name");;
                                        // A name shorter than two characters, for example "" or
                                        // "A", is shown as "NO HOSPITAL NAME".
                                        if(hosname.length()<2)
                                        {
                                        	hosname="NO HOSPITAL NAME";
                                        	
                                        }
                                        else
                                        {
                                        	hosname=person.getString("doc_hospital_clinic_name");
                                        }
                                        String drunavailablereason= person.getString("drunavailablereason");
                                        String drunavailable= person.getString("drunavailable");
                                        String reason;
                                        
                                        // A drunavailable value of "0" keeps the reason as is; any
                                        // other value adds a suffix. Example: reason "Busy" with
                                        // drunavailable "1" gives "Busy(DR UNAVAILABLE AT THIS
                                        // CALL)".
                                        if(drunavailable.equals("0"))
                                        {
                                        	reason=person.getString("drunavailablereason");
                                        }
                                        else
                                        {
                                        	reason=person.getString("drunavailablereason")+"(DR UNAVAILABLE AT THIS CALL)";
                                        }
                                        
                                        //drlatitude,drlongitude,faclatitude,faclongitude
                                        String latitude=person.getString("dr_latitude")+","+person.getString("dr_longitude")+","+
                                        		person.getString("latitude")+","+person.getString("longitude");
                                       
                                        // Date and time go on two lines, separated by a newline.
                                        String 	remincountr = "Reported date:"+person.getString("reporteddate")+"\nReported time:"+person.getString("reportedtime");;
                                        String specialist=	"HOS:"+hosname;

                                        // Slot i in each array describes the same record, which
                                        // ShowAllContent relies on to build row i.
                                        pname[i] = namewithpin;
                                        pid[i]=id;
                                        hospitalname[i]=hosname;
                                        // repnameby holds the visit's approval state, "0" until
                                        // the manager approves it.
                                        repnameby[i]=person.getString("leaveapprovedbymanager");
                                        locaddress[i]=remincountr;
                                        mobilear[i]=reason;
                                        specalist[i]=specialist;
                                        
                                    }
                                   
                                    // With no records, a message is shown, the dialog is dismissed
                                    // and the activity closes.
                                    if(totallength1==0)
                                    {
                                    	 LayoutInflater inflater = viewexpensesfulllschedule.this.getLayoutInflater();
									     View layout = inflater.inflate(R.layout.fillallfield, null);
									   	 TextView text = (TextView) layout.findViewById(R.id.textView1);
									   	 text.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
									   	 text.setTypeface(tf);
									   	    text.setTextColor(Color.WHITE);
									   	   Toast toast = new Toast(getApplicationContext());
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

                                 																													
                                	}
                  					
                                    catch (JSONException e)
                                    {  
                  						 // Malformed data: the dialog is dismissed, but the
                  						 // activity stays open with an empty list.
                  						 LayoutInflater inflater = viewexpensesfulllschedule.this.getLayoutInflater();
							       			View layout = inflater.inflate(R.layout.fillallfield, null);
							       			 TextView text = (TextView) layout.findViewById(R.id.textView1);
							       			 text.setText("Problem with internet...");
							       			text.setTypeface(tf);
								   	         text.setTextColor(Color.WHITE);
								   	         Toast toast = new Toast(getApplicationContext());
								             toast.setView(layout);
								             toast.setGravity(Gravity.BOTTOM, 0, 0);
								             toast.setDuration(1000);
								             toast.show();
                     	                     mProgressDialog.dismiss();
                     	                                
                  					}
                                }
                                }, new Response.ErrorListener() {

                					@Override
                					public void onErrorResponse(VolleyError error) 
                					{
                						 // Network or server failure gets the same message and
                						 // dialog handling as malformed data.
                						 LayoutInflater inflater = viewexpensesfulllschedule.this.getLayoutInflater();
						       			View layout = inflater.inflate(R.layout.fillallfield, null);
						       			 TextView text = (TextView) layout.findViewById(R.id.textView1);
						       			 text.setText("Problem with internet...");
						       			text.setTypeface(tf);
							   	         text.setTextColor(Color.WHITE);
							   	         Toast toast = new Toast(getApplicationContext());
							             toast.setView(layout);
							             toast.setGravity(Gravity.BOTTOM, 0, 0);
							             toast.setDuration(1000);
							             toast.show();
                	                     mProgressDialog.dismiss();
                					}
                					});
                    	   // Hands the request to the app-wide queue; the call returns right away.
                    	   AppController.getInstance().addToRequestQueue(req);
                		} 
                		catch (Exception e)
                		{
                			// Exceptions raised while building or queueing the request are only
                			// printed, so the dialog stays up.
                			System.out.println("Exception : " + e.getMessage());
                		}
		    	  // No onPostExecute is defined, so this result is not read.
		    	  return null;

	    	}
	    	
	    	 private void ShowAllContent() 
             {
	    		 // With at least one row, the corrctapp layout is hidden, leaving the list
	    		 // visible.
	    		 if(totallength1!=0)
	    			 doctorapproveapp.setVisibility(View.INVISIBLE);  
             mProgressDialog.dismiss();
     
             // Clearing first keeps a repeated load from appending duplicate rows.
             products.clear();
             for (int i = 0; i < totallength1; i++) 
             {
            	 // Every row starts unchecked, so the done button sees only choices made after the
            	 // list loads.
            	 products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i], R.drawable.ic_launcher, false));
                
             }

             // создаем адаптер
             boxAdapter = new doctorapprovalListAdapter(viewexpensesfulllschedule.this,products);
               
                     boxAdapter.notifyDataSetChanged();
                     
                
                    // Setting the adapter makes the ListView request rows through getView.
                    lvMain.setAdapter(boxAdapter);
                    
                                   	
           }
	    	
	        }
	 
 /**
  * Adapter over the shared product list; it inflates rows, fills the text fields and keeps each
  * row's checkbox in step with its product.
  */
 public class doctorapprovalListAdapter extends BaseAdapter 
 {
    Context ctx;
    LayoutInflater lInflater;
	    ArrayList<managerdoctorapprovalProduct> objects;

    doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) 
    {
      ctx = context;
      // Keeps the caller's list itself, not a copy, so changes to products show in the rows.
      objects = products;
      lInflater = (LayoutInflater) ctx
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() 
    {
      // Follows the list size at the moment of the call.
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
    public long getItemId(int position) 
    {
      // The position doubles as the row id.
      return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
      // используем созданные, но не используемые view
      View view = convertView;
      // Recycled rows are reused; a new row is inflated only when none is offered.
      if (view == null) 
      {
        // Passing parent with false applies the parent's layout params without attaching the row
        // twice.
        view = lInflater.inflate(R.layout.viewexpenseslistadapterone, parent, false);
      }

      // Each text field below is overwritten on every call, so a recycled row never shows data
      // from its earlier position.
      managerdoctorapprovalProduct p = getProduct(position);

      // заполняем View в пункте списка данными
      ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
      ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
      ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
      
      ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
      ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
      ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      // Only a repname of exactly "0" reads as not approved; any other value reads as approved.
      if(p.repname.equals("0"))
      {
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
     ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
      // The listener is attached first and the tag set before setChecked, so the change that
      // setChecked may fire updates this position's product, not the one the recycled view showed
      // before.
      cbBuy.setOnCheckedChangeListener(myCheckChangList);
      cbBuy.setTag(position);
      // Restores the saved state; the listener then writes the same value back into p.box.
      cbBuy.setChecked(p.box);
      return view;
    }

    managerdoctorapprovalProduct getProduct(int position) 
    {
      // Casts the item back to the product type stored in objects.
      return ((managerdoctorapprovalProduct) getItem(position));
    }
    // содержимое корзины
    
    ArrayList<managerdoctorapprovalProduct> getBox() 
    {
      // Returns a new list holding the products whose box is set, in list order; an empty list if
      // none is checked.
      ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
      for (managerdoctorapprovalProduct p : objects) 
      {
        // если в корзине
        if (p.box)
          box.add(p);
      }
      return box;
    }

    // обработчик для чекбоксов
    OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() 
    {
      @Override
      public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
      {
        // The tag holds the row position, so the checked state is written into that product.
        getProduct((Integer) buttonView.getTag()).box = isChecked;
       
      }
    };
  }

	@Override
	protected void onDestroy() {
		// The dialog may still be showing if the activity is destroyed before a response arrives;
		// dismissing it here keeps it from outliving its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
 }
