/*
 * Lists the doctors waiting for approval for the logged-in user, lets the user tick rows, and
 * sends the ticked ids to the server. On start, approveddoctor fetches a JSON array with Volley
 * and copies each object into parallel String arrays. Its ShowAllContent then turns those arrays
 * into managerdoctorapprovalProduct rows, which doctorapprovalListAdapter shows. Each row's
 * checkbox writes straight into that row's box flag. The done button reads the flags back through
 * getBox, joins the ticked price values into finalpincode and, after a yes/no dialog, starts
 * insertrep to POST them. All tasks share the single mProgressDialog field and the base URL in
 * mystring, which onCreate sets before any task starts; the dialog is dismissed from the Volley
 * callbacks, not from onPostExecute.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.view.WindowManager.LayoutParams;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list state lives in fields of the activity, and the inner tasks and the adapter read and
 * write those fields directly rather than passing values as arguments.
 */
public class approvalindividualviewdoctorforreps extends Activity 
{
	TextView textView1;
	String urlJsonArry1,jsonResponse;
	/**
	 * pid, pname, hospitalname, repnameby, mobilear, locaddress and specalist are parallel arrays:
	 * index i of each describes the i-th object of the fetched JSON array, and totallength1 is
	 * their shared length.
	 */
	String[] pid;
	String[] mobilear;
	String[] locaddress;
	/**
	 * Holds the comma-joined ids of the ticked rows without a leading comma, e.g. "12,15".
	 * insertrep and deletedoc send it as the pid POST parameter.
	 */
	String finalpincode;
	Typeface tf;
	ProgressDialog mProgressDialog;
	LinearLayout doctorapproveapp;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * The adapter keeps a reference to this same list object, so clearing and refilling it changes
	 * what the list shows.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	String fontPath = "fonts/Smoolthan Bold.otf";
    String[] pname;
    ListView lvMain;
    String[] hospitalname;
    String[] repnameby;
    int totallength1;
    Button done;
    Animation slideUp;
    /**
     * Base URL read from a string resource; each endpoint name is appended directly to it with no
     * separator added in between.
     */
    String mystring;
    /**
     * Built by the done handler as "," followed by each ticked id, so any non-empty selection
     * contains a comma.
     */
    String result="";
    String[] specalist;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
    	@Override
    	public void onCreate(Bundle savedInstanceState) 
    	{
    		super.onCreate(savedInstanceState);
    		// requestWindowFeature has to run before setContentView, otherwise Android throws, so
    		// the window setup comes first.
    		requestWindowFeature(Window.FEATURE_NO_TITLE); getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN );overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);    		
    		setContentView(R.layout.approvalviewnewdoclay);
    		// mystring must be set before the fetch below starts, because the task builds its URL
    		// from it.
    		mystring=getResources().getString(R.string.linkfo);
    		tf=Typeface.createFromAsset(getAssets(), fontPath); 
    		doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
    		textView1=(TextView)findViewById(R.id.textView1);
    		done=(Button)findViewById(R.id.done);
    		lvMain = (ListView)findViewById(R.id.lvMain);
    		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);  
    		textView1.setTypeface(tf);
		    // The "" argument is ignored; doInBackground reads everything it needs from fields and
		    // shared preferences.
		    new approveddoctor().execute("");
		    done.setOnClickListener(new OnClickListener()
		    {
	            @Override
	            public void onClick(View arg0)
	            {
	            // Reset on every press so that earlier presses don't leave ids in result.
	            result = "";
	            // getBox returns only the rows whose box flag was set by their checkbox, in list
	            // order.
	            ArrayList<managerdoctorapprovalProduct> box = boxAdapter.getBox(); 
	            for (managerdoctorapprovalProduct p : box) { 
	            if (p.box) 
	            { 
	            	  // Example: ticked rows with prices "12" and "15" give ",12,15".
	            	  result=result+","+p.price;		                
	            } 
	            } 
	            // When nothing is ticked, result stays "", so this test means at least one row is
	            // selected.
	            if(result.contains(","))
	            {
	            	  final Dialog viewdialog1 = new Dialog(approvalindividualviewdoctorforreps.this);
		              viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		              viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		              viewdialog1.setContentView(R.layout.confirmationbox);
		              viewdialog1.setCancelable(true);
		              viewdialog1.setCanceledOnTouchOutside(true);
		              TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
		              heading.setTypeface(tf);
		              TextView title=(TextView)viewdialog1.findViewById(R.id.title);
		              Button ok = (Button)viewdialog1.findViewById(R.id.ok);
		              Button close = (Button)viewdialog1.findViewById(R.id.close);
		              ok.setTypeface(tf);
		              close.setTypeface(tf);
		              ok.setText("Yes");
		              close.setText("No");
		              heading.setText("PENDING APPROVAL");
		              title.setTypeface(tf);
		              title.setText("Want to approve this doctor?");
		              ok.setOnClickListener(new View.OnClickListener() 
		              {
					  public void onClick(View v) 
					  {
					  viewdialog1.dismiss();
					  // Drops the leading comma, so ",12,15" becomes "12,15". This runs only when
					  // Yes is pressed, so it uses result as it stands at that moment.
					  finalpincode=result.substring(1,result.length());
					  new insertrep().execute("");
					  }
		              });
		              close.setOnClickListener(new View.OnClickListener() 
		              {
					  public void onClick(View v) 
					  {
					   viewdialog1.dismiss();
					  }
		              });
		                viewdialog1.show();
	            }
	            else
	            {
		                    // Nothing is ticked, so a custom toast asks the user to select a row
		                    // instead of opening the dialog.
		                    Context context = getApplicationContext();
		                    
			    			LayoutInflater inflater = getLayoutInflater();
			    			
			    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
			    			textField.setText("Please select any one visit");
			    			textField.setTypeface(tf);
			    			textField.setTextSize(14);
			    			textField.setTextColor(Color.WHITE);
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
		// If the activity closes while a request is still pending, the dialog is dismissed here so
		// its window is not leaked after destroy.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	    	
	


   
/**
 * Shows a non-cancelable spinner, then queues the approval POST; the outcome is handled only in
 * the Volley callbacks.
 */
class insertrep extends AsyncTask<String, String, String> 
	 {  
		    @Override
		    protected void onPreExecute() 
		    {
		    super.onPreExecute();
		    mProgressDialog=new ProgressDialog(approvalindividualviewdoctorforreps.this);
		    mProgressDialog.setMessage("Please wait.....");
		    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    mProgressDialog.setCancelable(false);
		    mProgressDialog.show();
		    }
			@Override
		    protected String doInBackground(String... args0) 
		    {
			        // Only queues the request. Volley does the network work on its own threads and
			        // delivers the callbacks on the main thread, so this task finishes at once
			        // while the spinner stays up.
			        update();
			        return null;
		    }
			
			private void update()
			{
		 	// Any successful response counts as approved; the response body is not inspected.
		 	StringRequest stringRequest = new StringRequest(Method.POST, mystring+"converttempdoctoperdoc.php",
		                new Response.Listener<String>() 
                        {
                            @Override
                            public void onResponse(String response) 
                            {
                            	
                            	ShowAllContent();
                            }
                        }, 
		            new Response.ErrorListener() 
		            {
		                @Override
		                public void onErrorResponse(VolleyError error)
		                { 
		                
		                    Context context = getApplicationContext();
			    			LayoutInflater inflater = getLayoutInflater();
			    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
			    			textField.setText("Problem with internet...");
			    			textField.setTypeface(tf);
			    			textField.setTextColor(Color.WHITE);
			                Toast customtoast = new Toast(context);
			    			customtoast.setView(customToastroot);
			    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    			customtoast.setDuration(1000);
			    			customtoast.show();	
                            // On failure the spinner is dismissed but the activity stays open, so
                            // the user can try again with the same selection.
                            mProgressDialog.dismiss();

		                }    
		            }  )
		            {
		        @Override
		        protected Map<String, String> getParams() { 
		            Map<String, String> params = new HashMap<String, String>();
		           params.put("pid", finalpincode);  
		          return params;
		        }
		            };
		            // The request is added to the app-wide queue held by the AppController
		            // singleton.
		            AppController.getInstance().addToRequestQueue(stringRequest);
			}
			private void ShowAllContent() 
			{
				// On success the spinner is dismissed, a toast confirms the approval and the
				// activity finishes, returning to the previous screen.
				mProgressDialog.dismiss();
				 Context context = getApplicationContext();
	                    
		    			LayoutInflater inflater = getLayoutInflater();
		    			
		    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
		    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
		    			textField.setText("Doctor approved successfully...");
		    			textField.setTypeface(tf);
		    			textField.setTextColor(Color.WHITE);
		                Toast customtoast = new Toast(context);
		    			customtoast.setView(customToastroot);
		    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		    			customtoast.setDuration(1000);
		    			customtoast.show();	
			    
			    finish();     

			}
	    	
	    }
	


    
 	
   
 	
/**
 * Follows the same flow as insertrep, but posts the same pid parameter to deletedoctorapprove.php
 * and shows a cancellation message on success.
 */
class deletedoc extends AsyncTask<String, String, String> 
 {  
	    @Override
	    protected void onPreExecute() 
	    {
	    super.onPreExecute();
	    mProgressDialog=new ProgressDialog(approvalindividualviewdoctorforreps.this);
	    mProgressDialog.setMessage("Please wait.....");
	    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    mProgressDialog.setCancelable(false);
	    mProgressDialog.show();
	    }
		@Override
	    protected String doInBackground(String... args0) 
	    {
		        updateww();
		        return null;
	    }
		
		private void updateww()
		{
	 	// POSTs finalpincode as pid; as in insertrep, any successful response is treated as done.
	 	StringRequest stringRequest = new StringRequest(Method.POST, mystring+"deletedoctorapprove.php",
	                new Response.Listener<String>() 
     {
         @Override
         public void onResponse(String response) 
         {
         	
         	ShowAllContent();
         }
     }, 
             new Response.ErrorListener() 
             {
                 @Override
                 public void onErrorResponse(VolleyError error)
                 { 
                 
                     Context context = getApplicationContext();
	    			LayoutInflater inflater = getLayoutInflater();
	    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
	    			textField.setText("Problem with internet...");
	    			textField.setTypeface(tf);
	    			textField.setTextColor(Color.WHITE);
	                Toast customtoast = new Toast(context);
	    			customtoast.setView(customToastroot);
	    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	    			customtoast.setDuration(1000);
	    			customtoast.show();	

                 }    
             }  )
             {
         @Override
         protected Map<String, String> getParams() { 
             Map<String, String> params = new HashMap<String, String>();
            params.put("pid", finalpincode);  
           return params;
         }
             };
             AppController.getInstance().addToRequestQueue(stringRequest);
		}
		private void ShowAllContent() 
		{
			// Dismisses the spinner, shows the cancellation toast and closes the activity.
			mProgressDialog.dismiss();
			 Context context = getApplicationContext();
                   
		    			LayoutInflater inflater = getLayoutInflater();
		    			
		    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
		    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
		    			textField.setText("Doctor approve cancelled successfully...");
		    			textField.setTypeface(tf);
		    			textField.setTextColor(Color.WHITE);
		                Toast customtoast = new Toast(context);
		    			customtoast.setView(customToastroot);
		    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		    			customtoast.setDuration(1000);
		    			customtoast.show();	
		    
		    finish();     

		}
    	
    }
   
	 	
	 	  /**
	 	   * Builds each row from one managerdoctorapprovalProduct. The checkbox state is kept in
	 	   * the product's box flag rather than in the view, so it survives view recycling.
	 	   */
	 	  public class doctorapprovalListAdapter extends BaseAdapter { 
	 	    Context ctx; 
	 	    LayoutInflater lInflater; 
	 	    ArrayList<managerdoctorapprovalProduct> objects; 

	 	    /**
	 	     * Stores the given list itself, not a copy, so changes the activity makes to products
	 	     * show up here.
	 	     */
	 	    doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) { 
	 	      ctx =context; 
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
	 	      // The id is just the position, so it is not stable if the list is refilled.
	 	      return position; 
	 	    } 

	 	    // пункт списка 
	 	    @Override 
	 	    public View getView(final int position, View convertView, ViewGroup parent) { 
	 	      // используем созданные, но не используемые view
	 	      View view = convertView;
	 	      // A recycled row view is reused as is, and every field is set again below so nothing
	 	      // from the previous row stays visible.
	 	      if (view == null) {
	 	        view = lInflater.inflate(R.layout.approvalviewnewdocaapterlay, parent, false); 
	 	      } 
	 	      final managerdoctorapprovalProduct p = getProduct(position); 
             ((TextView) view.findViewById(R.id.tvDescr)).setText("Dr:" +p.name);
 	        ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
 	       ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
 	      ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
 	      ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
	      ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	      // Only the exact value "0" gives the not-approved text; any other value shows the row as
	      // approved.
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
 	      ((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
	 	      // Looks the product up again by the position captured for this binding. The listener
	 	      // is replaced each time the view is bound, so the position matches the row on
	 	      // screen.
	 	      final managerdoctorapprovalProduct p = getProduct(position); 
	 	     SharedPreferences sharedPreferencespage1=getApplicationContext().getSharedPreferences("recentreport", 0);	
		     SharedPreferences.Editor editpage1 = sharedPreferencespage1.edit();
		     // Saves this row's price value as recentdoctorid in the "recentreport" preferences;
		     // commit writes the value synchronously.
		     editpage1.putString("recentdoctorid",""+p.price);
		     editpage1.commit();
	    	 
					
				}
			});
             ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	 	      // The listener and tag are set before setChecked on purpose. When a recycled view
	 	      // changes state, the listener fires with the new tag and just writes the product's
	 	      // own box value back. If the tag were set later, the previous row's product would be
	 	      // overwritten.
	 	      CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox); 
	 	      cbBox.setOnCheckedChangeListener(myCheckChangList); 
	 	      cbBox.setTag(position); 
	 	      cbBox.setChecked(p.box); 
	 	      return view; 
	 	    } 

	 	    /**
	 	     * Casts the item, since getItem returns Object.
	 	     */
	 	    managerdoctorapprovalProduct getProduct(int position) { 
	 	      return ((managerdoctorapprovalProduct) getItem(position)); 
	 	    } 

	 	    // содержимое корзины 
	 	    ArrayList<managerdoctorapprovalProduct> getBox() { 
	 	      // Builds a new list on each call, so callers can't change the adapter's data through
	 	      // it; the list is empty when nothing is ticked.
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
	 	      // One listener serves every checkbox and finds its row through the Integer position
	 	      // tag set in getView.
	 	      public void onCheckedChanged(CompoundButton buttonView, 
	 	          boolean isChecked) { 
	 	        // меняем данные товара (в корзине или нет) 
	 	        getProduct((Integer) buttonView.getTag()).box = isChecked; 
	 	      } 
	 	    }; 
	 	  }




/**
 * Loads the pending doctors for the stored user and fills the parallel arrays. It then either
 * closes the screen when there are none or builds the list.
 */
class approveddoctor extends AsyncTask<String, String, String> 
{  
    @Override
    protected void onPreExecute() 
    {
    super.onPreExecute();
    mProgressDialog=new ProgressDialog(approvalindividualviewdoctorforreps.this);
    mProgressDialog.setMessage("Please wait.....");
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mProgressDialog.setCancelable(false);
    mProgressDialog.show();
    }
	@Override
    protected String doInBackground(String... args0) 
    {
		// When no storeid is saved, the default "0" is used, so the request still goes out with
		// id=0.
		SharedPreferences sharedPreferenceslogin=getApplicationContext().getSharedPreferences("logcheck", 0);	
        String user=sharedPreferenceslogin.getString("storeid","0");
        
        // user is appended to the query string without URL encoding.
        urlJsonArry1 = mystring+"selectingdoctorforappro.php?id="+user;
   	 try
	    {
	        // This JsonArrayRequest constructor takes no method argument, so Volley sends a GET.
	        JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
	        new Response.Listener<JSONArray>() 
	    {
        @Override
        public void onResponse(JSONArray response) 
        {
            try 
            {
            	jsonResponse = "";
            	// The arrays are reallocated to the response length on each response, so they
            	// always match its size.
            	totallength1=response.length();
            	pid=new String[totallength1];
            	pname=new String[totallength1];
            	hospitalname=new String[totallength1];
            	repnameby=new String[totallength1];
            	mobilear=new String[totallength1];
            	locaddress=new String[totallength1];
            	specalist=new String[totallength1];
                	 for (int i = 0; i < response.length(); i++) 
                     {
             			JSONObject person = (JSONObject) response.get(i);
             		   // getString throws JSONException when a key is missing, which jumps to the
             		   // catch below; that shows the internet-problem toast and closes the screen.
             		   String pidd = person.getString("id");
             		  // The name shown is the doctor's name followed by the pincode in brackets,
             		  // e.g. "Name(123456)".
             		  String pnamee = person.getString("drname")+"("+ person.getString("docpincode")+")";
             		  String mngid = person.getString("hospitalname");
             		  // mobilear gets the server's repname field, not a phone field.
             		  String mobilenumber = person.getString("repname");
             		 // Joins specialist, qualification and address into one multi-line text, each
             		 // line with its own label.
             		 String  locadd="SPECIALIST:"+person.getString("specialist")+"\nQUALIFICATION:"+person.getString("qualification")+"\n Address:"+person.getString("docaddress");
                     pid[i]=pidd;
             		pname[i]=pnamee;
             		hospitalname[i]=mngid;
             		// Every row gets "0" here and an empty locaddress, whatever the server sent.
             		repnameby[i]="0";
             		locaddress[i]="";
             		mobilear[i]=mobilenumber;
             		specalist[i]=locadd;
             	}
		    // An empty array means there is nothing to approve, so the user gets a toast and the
		    // screen closes instead of showing an empty list.
		    if(totallength1==0)
		    {

                    Context context = getApplicationContext();
	    			LayoutInflater inflater = getLayoutInflater();
	    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
	    			textField.setText("No doctor has been there for approval..");
	    			textField.setTypeface(tf);
	    			textField.setTextColor(Color.WHITE);
	                Toast customtoast = new Toast(context);
	    			customtoast.setView(customToastroot);
	    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	    			customtoast.setDuration(1000);
	    			customtoast.show();	
                    mProgressDialog.dismiss();
			finish();
		    }
		    else
		    {
		    	// At least one doctor was returned, so the rows are built from the arrays just
		    	// filled.
		    	ShowAllContent();
		    
		    }
            
             
} catch (JSONException e) 
{
    
    // Malformed JSON is treated like a network failure: a toast is shown, the spinner dismissed
    // and the activity finished.
    Context context = getApplicationContext();
	LayoutInflater inflater = getLayoutInflater();
	View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
	textField.setText("Problem with internet...");
	textField.setTypeface(tf);
	textField.setTextColor(Color.WHITE);
    Toast customtoast = new Toast(context);
	customtoast.setView(customToastroot);
	customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	customtoast.setDuration(1000);
	customtoast.show();	
    mProgressDialog.dismiss();
    finish();

}
        }
    }, 
    new Response.ErrorListener() 
    {

         @Override
         public void onErrorResponse(VolleyError error) 
         {
             // On a network or server error the user gets a toast and the activity finishes, so no
             // half-filled list is ever shown.
             Context context = getApplicationContext();
	    			LayoutInflater inflater = getLayoutInflater();
	    			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
	    			TextView textField=(TextView)customToastroot.findViewById(R.id.textView1);
	    			textField.setText("Problem with internet...");
	    			textField.setTypeface(tf);
	    			textField.setTextColor(Color.WHITE);
		                Toast customtoast = new Toast(context);
	    			customtoast.setView(customToastroot);
	    			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	    			customtoast.setDuration(1000);
	    			customtoast.show();	
                mProgressDialog.dismiss();
                finish();
         }
    
     });
	        
		        // The request is only queued here; the listeners above run later on the main
		        // thread.
		        AppController.getInstance().addToRequestQueue(req1);
			} catch (Exception e) 
		{
				// An exception while building or queueing the request is printed to standard
				// output, and the task returns normally.
				System.out.println("Exception : "+e.getMessage());
			}  
	 	return null;
    }
    
    private void ShowAllContent() 
    {
    	int tempstory=totallength1;
    	mProgressDialog.dismiss();
        // Clearing first keeps a second call from adding the same rows twice.
        products.clear();  
      for(int i=0;i<totallength1;i++)
      {
    	  // Each row starts unticked (false), so getBox is empty until the user ticks a checkbox.
    	  products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i], ""+hospitalname[i], ""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher,
    		      false));  
      }
      // cоздаем адаптер 
 	  boxAdapter = new doctorapprovalListAdapter(approvalindividualviewdoctorforreps.this, products);
	  
	  // A new adapter is created over the refilled list each time and set on the ListView, which
	  // then draws the rows from it.
	  boxAdapter.notifyDataSetChanged(); 
 	  // настраиваем список 
 	  lvMain.setAdapter(boxAdapter);
    }
    }

    }
