/*
 * Collects a doctor's registration details in a full-screen form. It lets the user pick
 * availability days from a checkbox list dialog and preferred times from a time picker, and when
 * the form is complete it saves everything to shared preferences and opens hospitalsecondpage. The
 * day dialog refills the shared products list and builds a fresh ListAdapter each time it opens;
 * the adapter's checkbox listener writes each tick into the medicaldayyyyy objects, and the
 * dialog's OK button reads them back through getBox. Time picks arrive through onCreateDialog and
 * timePickerListener, which append to the reptime text. The save step treats day or time text
 * starting with "ENTER" as still unfilled, and leaving the screen takes two back presses within
 * two seconds.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class doctorregisteraiton extends Activity{

	EditText specialist ,docname,mobileno,registerno,qualification,address,hosname;
	TextView medicalrepday,heading,reptime;
	String shname="",shepassword="";
	String fontPath = "fonts/Smoolthan Bold.otf";
	Button enter;
	private Drawable error_indicator;
	
	ListAdapter boxAdapter;
	/**
	 * Shared with the day dialog, which clears it and refills it with seven unchecked days each
	 * time it opens, so ticks from an earlier opening are not kept.
	 */
	ArrayList<medicaldayyyyy> products= new ArrayList<medicaldayyyyy>();
	Typeface tf;
public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	setContentView(R.layout.doctorregisteration);	
	
	mystring = getResources().getString(R.string.linkfo);

	
	// The current hour and minute become the starting time of the time picker built in
	// onCreateDialog.
	final Calendar c = Calendar.getInstance();
	hour = c.get(Calendar.HOUR_OF_DAY);
	minute = c.get(Calendar.MINUTE);

	
	tf=Typeface.createFromAsset(getAssets(), fontPath);
	medicalrepday=(TextView)findViewById(R.id.repday);
	heading=(TextView)findViewById(R.id.heading);
	hosname=(EditText)findViewById(R.id.hosname);
	docname=(EditText)findViewById(R.id.docname);
	qualification=(EditText)findViewById(R.id.qualification);
	address=(EditText)findViewById(R.id.address);
	registerno=(EditText)findViewById(R.id.registerno);
	mobileno=(EditText)findViewById(R.id.mobileno);
	specialist=(EditText)findViewById(R.id.specialist);
	enter=(Button)findViewById(R.id.btnenter);
	reptime=(TextView)findViewById(R.id.reptime);
	
	hosname.requestFocus();
	

	
	medicalrepday.setTypeface(tf);
	docname.setTypeface(tf);
	qualification.setTypeface(tf);
	address.setTypeface(tf);
	registerno.setTypeface(tf);
	mobileno.setTypeface(tf);
	heading.setTypeface(tf);
	specialist.setTypeface(tf);
	enter.setTypeface(tf);
	hosname.setTypeface(tf);
	reptime.setTypeface(tf);
	
	// A long press puts back placeholder text starting with "ENTER", so the save check again
	// treats the days as not chosen. Returning false leaves the event unconsumed, so the click
	// handler can still run afterwards.
	medicalrepday.setOnLongClickListener(new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			medicalrepday.setText("ENTER-DR AVAILABILITY DAYS FOR REP.");
			return false;
		}
	});
	
	// Same reset for the time text; it also makes the next time pick start a fresh list instead of
	// appending.
	reptime.setOnLongClickListener(new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			reptime.setText("ENTER-DR'S PREFERRED TIME FOR REP");
			return false;
		}
	});
	
	reptime.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// showDialog goes through onCreateDialog with TIME_DIALOG_ID; Android builds that
			// dialog once and reuses it on later calls.
			showDialog(TIME_DIALOG_ID);
		}
	});
	
	medicalrepday.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A title-less dialog with a transparent background; back presses and outside touches
			// are disabled, so only its OK or Close buttons dismiss it.
			final Dialog dialogh= new Dialog(doctorregisteraiton.this);
			dialogh.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogh.getWindow()
					.setBackgroundDrawable(new ColorDrawable(0));
			dialogh.setContentView(R.layout.medicalrepdayy);
			dialogh.setCancelable(false);
			dialogh.setCanceledOnTouchOutside(false);	
			
			TextView headingh=(TextView)dialogh.findViewById(R.id.heading);
			headingh.setTypeface(tf);
			
			ListView listView= (ListView) dialogh.findViewById(R.id.listView1);
			
			Button okh=(Button)dialogh.findViewById(R.id.ok);
			okh.setTypeface(tf);
			okh.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Joins the names of ticked days, each prefixed with a comma. With Monday and
					// Friday ticked, the result is ",Monday ,Friday " and total is 200.
					String sheela="";
					int total = 0;
					for (medicaldayyyyy p : boxAdapter.getBox()) {
						if (p.box) {
							sheela=sheela+","+p.name;
							total = total+p.price;
						}
					}

					// With nothing ticked the string stays empty, while any single day gives at
					// least eight characters. A length under three therefore means no selection: a
					// toast asks for days and the dialog stays open.
					if(sheela.length()<3){

						Context context = getApplicationContext();

						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate( R.layout.fillallfield, null);

						TextView textt = (TextView)layout.findViewById(R.id.textView1);
						textt.setText("ENTER-DR AVAILABILITY DAYS FOR REP");
						textt.setTextColor(Color.WHITE);
						textt.setTypeface(tf);

						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.show();

					}else{
					// Dropping the first character removes the leading comma, giving "Monday
					// ,Friday " in the example above.
					String sab = sheela.substring(1, sheela.length());
					medicalrepday.setText(sab);	
					dialogh.dismiss();
					}

				}
			});
		
			Button closeh=(Button)dialogh.findViewById(R.id.close);
			closeh.setTypeface(tf);
			closeh.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogh.dismiss();
				}
			});

		
		products.clear();

		products.add(new medicaldayyyyy("Monday ", 100,
				R.drawable.ic_launcher,false));
		products.add(new medicaldayyyyy("Tuesday ", 100,
				R.drawable.ic_launcher,false));
		products.add(new medicaldayyyyy("Wednesday ", 100,
				R.drawable.ic_launcher,false));
		products.add(new medicaldayyyyy("Thursday ", 100,
				R.drawable.ic_launcher,false));
		products.add(new medicaldayyyyy("Friday ", 100,
				R.drawable.ic_launcher,false));
		products.add(new medicaldayyyyy("Saturday ", 100,
				R.drawable.ic_launcher,false));
		products.add(new medicaldayyyyy("Sunday ", 100,
				R.drawable.ic_launcher,false));
		
		ArrayList<medicaldayyyyy> days = products;
		
		
		
		// The adapter holds the same list object as products, so checkbox changes land in products
		// as well.
		boxAdapter = new ListAdapter(doctorregisteraiton.this, days);
		listView.setAdapter(boxAdapter);
		
		dialogh.show();
		}
	});
	
	enter.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			
			// Every text field must be non-empty, and both the day and time views must have moved
			// off their "ENTER" placeholder text, before anything is saved.
			if((!hosname.getText().toString().equals("") )&& (!docname.getText().toString().equals("")) && (!qualification.getText().toString().equals(""))
					&& (!address.getText().toString().equals("")) && (!registerno.getText().toString().equals("")) && (!mobileno.getText().toString().equals(""))
					&& (!specialist.getText().toString().equals("")) &&(!medicalrepday.getText().toString().startsWith("ENTER")) && (!reptime.getText().toString().startsWith("ENTER"))){
				
				// Mode 0 is private access. commit writes synchronously before the next screen
				// starts, so that screen can read these values. Readers must use these exact key
				// strings.
				SharedPreferences.Editor editor = getApplicationContext()
						.getSharedPreferences("docdetails", 0).edit();

				
				editor.putString("hosname", hosname.getText().toString());
				editor.putString("docname", docname.getText().toString());
				editor.putString("specialist", specialist.getText().toString());
				editor.putString("qualifivcation", qualification.getText().toString());
				editor.putString("address", address.getText().toString());
				editor.putString("registerno", registerno.getText().toString());
				editor.putString("mobileno", mobileno.getText().toString());
				editor.putString("repday", medicalrepday.getText().toString());
				editor.putString("reptime", reptime.getText().toString());
				editor.commit();
				
				
					// Latitude and longitude are set to the string "0.0" on every successful
					// registration.
					SharedPreferences.Editor latlongeditor = getApplicationContext()
							.getSharedPreferences("latandlongdetails", 0).edit();

					latlongeditor.putString("lat", "0.0");
					latlongeditor.putString("long", "0.0");
					latlongeditor.commit();

				Intent i=new Intent(doctorregisteraiton.this, hospitalsecondpage.class);
				startActivity(i);
		
			}else{
				// Shown when any check fails; nothing is stored and the form stays open.
				Context context = getApplicationContext();

				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate( R.layout.fillallfield, null);

				TextView textt = (TextView)layout.findViewById(R.id.textView1);
				textt.setText("Please fill all fields...");
				textt.setTextColor(Color.WHITE);
				textt.setTypeface(tf);

				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
			}
			
		}
	});
	
}

String mystring;
private int hour ;
private int minute;
private TimePicker timePicker;

static final int TIME_DIALOG_ID = 999;

@Override
protected Dialog onCreateDialog(int id) {
	// Only TIME_DIALOG_ID gets a dialog, and the final false shows a 12-hour picker. Any other id
	// returns null.
	switch (id) {
	case TIME_DIALOG_ID:

		// set time picker as current time
		return new TimePickerDialog(this, timePickerListener, hour, minute,
				false);

	}
	return null;
}

/**
 * Stores the chosen time and formats it as zero-padded "HH:MM" in 24-hour form, so 9 and 5 become
 * "09:05".
 */
private TimePickerDialog.OnTimeSetListener timePickerListener = new 
		TimePickerDialog.OnTimeSetListener() {
	@Override
	public void onTimeSet(TimePicker view, int selectedHour,
			int selectedMinute) {
		hour = selectedHour;
		minute = selectedMinute;

		// append the picked time to the textview
		String got=(new StringBuilder().append(padding_str(hour))
				.append(":").append(padding_str(minute))).toString();
		
		// The first pick replaces the placeholder text, so reptime becomes ",09:05". Each later
		// pick appends another comma and time, for example ",09:05,14:30".
		if(reptime.getText().toString().startsWith("EN")){
			reptime.setText("");
		}
		
		String sheela=reptime.getText().toString();
		reptime.setText(sheela+","+got);
		
	}
};
/**
 * Values from 0 to 9 get a leading zero, so 7 gives "07"; 10 and above are returned as they are.
 */
private static String padding_str(int c) {
	if (c >= 10)
		return String.valueOf(c);
	else
		return "0" + String.valueOf(c);
}

/**
 * Set by the first back press and cleared two seconds later by a posted Runnable.
 */
boolean doubleBackToExitPressedOnce =false;
@Override
public void onBackPressed() {
   	// A second press while the flag is still set runs the default back handling, which leaves the
   	// screen.
   	if(doubleBackToExitPressedOnce){

   		super.onBackPressed();
   		return;
   	}
	doubleBackToExitPressedOnce =true;


	Context context = getApplicationContext();

	LayoutInflater inflater = getLayoutInflater();
	View layout = inflater.inflate( R.layout.fillallfield, null);

	TextView text = (TextView)layout.findViewById(R.id.textView1);
	text.setText("DOUBLE TAP IN ORDER TO EXIT");
	text.setTypeface(tf);
	text.setTextColor(Color.WHITE);


	Toast toast = new Toast(context);
	toast.setView(layout);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.setDuration(1000);
	toast.show();


	// Created on the main thread, so the reset runs there after 2000 ms; after that, a single
	// press again only shows the toast.
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {

			doubleBackToExitPressedOnce =false;
		}
	}, 2000);
}
	/**
	 * Backs the day list in the dialog. Each row shows a day's name, its price and image, and a
	 * checkbox whose state lives in the item's box field rather than in the row view, so recycled
	 * rows show the right ticks.
	 */
	public class ListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<medicaldayyyyy> objects;

		ListAdapter(Context context, ArrayList<medicaldayyyyy> products) {
			ctx = context;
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
			// The row position doubles as the id, since the list is rebuilt whole each time the
			// dialog opens.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// Reuses a recycled row when the list passes one in, and inflates a new one only
			// otherwise.
			if (view == null) {
				view = lInflater.inflate(R.layout.medicalrepdaycoloumn, parent, false);
			}

			medicaldayyyyy p = getmedicaldayyyyy(position);

			// заполняем View в пункте списка данными: наименование, цена
			// и картинка
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((ImageView) view.findViewById(R.id.ivImage)).setImageResource(p.image);
			
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			
			// The tag must be set before setChecked, because setChecked fires the shared listener,
			// which finds its item through the tag. With a stale tag from a recycled row, this
			// day's state would be written into another day.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// отмечен ли день
			cbBuy.setChecked(p.box);

			return view;
		}

		// день по позиции
		medicaldayyyyy getmedicaldayyyyy(int position) {
			return ((medicaldayyyyy) getItem(position));
		}

		// отмеченные дни
		ArrayList<medicaldayyyyy> getBox() {
			// Builds a new list of only the ticked items, in list order; it is empty when none are
			// ticked.
			ArrayList<medicaldayyyyy> box = new ArrayList<medicaldayyyyy>();
			for (medicaldayyyyy p : objects) {
				// если отмечен
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем отметку дня
				getmedicaldayyyyy((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
}
