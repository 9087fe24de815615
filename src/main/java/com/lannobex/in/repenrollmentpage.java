/*
 * Collects a new representative's seven details and refuses to continue until every field has
 * text. It then stores them in the 'repdetails' preferences, clears the form and opens
 * adddistrictMainActivity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class repenrollmentpage extends Activity {
	
	TextView heading;
	EditText repname,fathername,idno,address,dateofjoiing,dob,mobileno;
	Button enter;

	private Drawable error_indicator;
	String shname ="";
	String shepassword = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	String mystring;
	Typeface tf;
	    @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	        setContentView(R.layout.repenrollment);
	        mystring = this.getResources().getString(R.string.linkfo);
	        tf = Typeface.createFromAsset(getAssets(), fontPath);

	        heading = (TextView) findViewById(R.id.heading);
	        
	        repname = (EditText) findViewById(R.id.repname);
	        fathername = (EditText) findViewById(R.id.fathername);
	        idno = (EditText) findViewById(R.id.idproofno);
	        address = (EditText) findViewById(R.id.address);
	        dateofjoiing = (EditText) findViewById(R.id.dateofjoining);
	        dob = (EditText) findViewById(R.id.dob);
	        mobileno = (EditText) findViewById(R.id.mobileno);
	        
	        enter = (Button) findViewById(R.id.btnenter);
	        
	        // Focus starts on the name field.
	        repname.requestFocus();
            repname.setTypeface(tf);
	        fathername.setTypeface(tf);
	        idno.setTypeface(tf);
	        address.setTypeface(tf);
	        dateofjoiing.setTypeface(tf);
	        dob.setTypeface(tf);
	        mobileno.setTypeface(tf);
	        heading.setTypeface(tf);
	        enter.setTypeface(tf);
	        enter.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Comparing against the empty string means a field holding only spaces still
					// counts as filled.
					if(repname.getText().toString().equals("")||fathername.getText().toString().equals("")||idno.getText().toString().equals("")||
							address.getText().toString().equals("")||dateofjoiing.getText().toString().equals("")||dob.getText().toString().equals("")||
									mobileno.getText().toString().equals("")){
						final Context context = getApplicationContext();
						LayoutInflater iinflater = getLayoutInflater();
						final View layout = iinflater.inflate(R.layout.fillallfield,null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("Please fill all fields...");
						text.setTextColor(Color.WHITE);
						text.setTypeface(tf);
						// Uses the short toast length, whereas the other screens pass a raw
						// duration value.
						final int duration = Toast.LENGTH_SHORT;
						final Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(duration);
						toast.show();
					}else{
						// Each field goes under its own key in 'repdetails'. commit writes
						// synchronously, so the values are saved before adddistrictMainActivity is
						// launched.
						SharedPreferences prefdetails = getApplicationContext().getSharedPreferences("repdetails", Context.MODE_PRIVATE);
						SharedPreferences.Editor edituserdetails = prefdetails.edit();
						edituserdetails.putString("repname", repname.getText().toString());
						edituserdetails.putString("fathername", fathername.getText().toString());
						edituserdetails.putString("idno", idno.getText().toString());
						edituserdetails.putString("address", address.getText().toString());
						edituserdetails.putString("joiningdate", dateofjoiing.getText().toString());
						edituserdetails.putString("dob", dob.getText().toString());
						edituserdetails.putString("mobileno", mobileno.getText().toString());
						edituserdetails.commit();
						// Fields are cleared so that returning to this screen shows an empty form.
						repname.setText("");
						fathername.setText("");
						idno.setText("");
						address.setText("");
						dateofjoiing.setText("");
						dob.setText("");
						mobileno.setText("");
						// No finish is called, so this activity stays on the back stack under the
						// next screen.
						Intent i=new Intent(repenrollmentpage.this,adddistrictMainActivity.class); 
					    startActivity(i);
					}
				}
			});
	    }
}
