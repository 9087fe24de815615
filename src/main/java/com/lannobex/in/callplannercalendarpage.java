/*
 * Lets the user pick a date in a date picker that starts on today's date, and formats the pick as
 * year-month-day with two-digit month and day. It writes that string to two preference files and
 * then starts viewschedulle. The picker is a managed dialog that onCreateDialog builds from the
 * day, month and year fields set in onCreate.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Daily work report of the call planner: the user picks a date, which is kept under "date" in the
 * "callplannerdate" and "repidtopass" preferences, and the doctor call schedule of that date opens.
 */
public class callplannercalendarpage extends Activity {
	TextView heading;
	Button dateselect;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * The last picked date, for example "Y-03-05", which is also what the button shows.
	 */
	String datetoserver;
	private Calendar cal;
	private int day;
	private int month;
	private int year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.callplannercalendarpage);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Calendar.MONTH counts from 0 (January is 0), the same base the picker uses, which is why
		// the listener adds 1.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		heading = (TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		dateselect = (Button) findViewById(R.id.dateselect);
		dateselect.setTypeface(tf);
		dateselect.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// showDialog makes the activity call onCreateDialog the first time and reuse that
				// dialog afterwards.
				showDialog(0);
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is ignored, so every id gets the same date picker.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// The month is padded by a 0 prefix when below 10. For example, year Y with
			// selectedMonth 2 and selectedDay 5 gives bb 3 and "Y-03-05", while selectedMonth 10
			// and day 12 give "Y-11-12".
			int bb = selectedMonth + 1;
			datetoserver = selectedYear + (bb < 10 ? "-0" : "-") + bb + (selectedDay < 10 ? "-0" : "-") + selectedDay;
			// commit() writes the date before startActivity runs, and the same string goes under
			// "date" in both callplannerdate and repidtopass.
			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("callplannerdate", 0).edit();
			editor.putString("date", datetoserver);
			editor.commit();
			SharedPreferences.Editor editor2 = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
			editor2.putString("date", datetoserver);
			editor2.commit();
			dateselect.setText(datetoserver);
			// A new schedule screen is started for each pick, even when the same date is picked
			// again.
			Intent i = new Intent(callplannercalendarpage.this, viewschedulle.class);
			startActivity(i);
		}
	};
}
