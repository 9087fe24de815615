package com.lannobex.in;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * First page of an RCPA for the chemist call chosen on the list ("reportnowdetails": doctorid,
 * reportdoctorname, reportdoctorid): takes the average patients per visit, keeps the call under
 * "rcpapage1detail" (rcpadocid, rcpafloating, wpid) for the last page's post, and opens rcpapage2.
 */
public class rcaclass extends Activity {
	TextView heading;
	EditText floating;
	Button next;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.rcaclass);
		// A new RCPA starts with empty brand lines and stockists; rcpapage4 posts every row of both.
		deleteDatabase(overallrcatable.DATABASE_NAME);
		deleteDatabase(patienttypeDBHELPER.DATABASE_NAME);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		heading = (TextView) findViewById(R.id.heading);
		floating = (EditText) findViewById(R.id.floating);
		next = (Button) findViewById(R.id.next);
		heading.setTypeface(tf);
		floating.setTypeface(tf);
		next.setTypeface(tf);
		final SharedPreferences details = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
		heading.setText("RCPA for " + details.getString("reportdoctorname", ""));
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (floating.getText().toString().trim().equals("")) {
					FillAllFieldToast.show(rcaclass.this, tf, "Please enter the patients per visit...", 1000);
				} else {
					SharedPreferences.Editor ed = getApplicationContext().getSharedPreferences("rcpapage1detail", 0).edit();
					ed.putString("rcpadocid", details.getString("doctorid", "0"));
					ed.putString("rcpafloating", floating.getText().toString().trim());
					ed.putString("wpid", details.getString("reportdoctorid", "0"));
					ed.commit();
					startActivity(new Intent(rcaclass.this, rcpapage2.class));
				}
			}
		});
	}
}
