/*
 * Full-screen main screen built around a navigation drawer: a fragment slot (content_frame) in the
 * centre and a two-level menu in the drawer, whose groups depend on the "storeid" value saved in
 * the "logcheck" preferences. onCreate wires the buttons, loads the font, builds the drawer
 * through setUpDrawer and prepareListData, checks whether a location provider is on, and starts a
 * server fetch when the local manager table reports a count of zero. Menu children either start
 * other activities or open a date picker; the picker stores a zero-padded year-month-day string in
 * the "datetodata" preferences and then starts one of two activities, chosen by the dateeey field
 * that the menu handler set just before. Server calls go through a Volley queue, and their
 * callbacks dismiss the shared mProgressDialog and show custom toasts. ExpandableListAdapter is an
 * inner class that reads the activity's typeface field when drawing rows.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gcm.GCMRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationActivity extends FragmentActivity {
  ExpandableListAdapter listAdapter;
  ExpandableListView expListView;
  List<String> listDataHeader;
  HashMap<String, List<String>> listDataChild;
  /**
   * Content fragment shared by every button and menu handler; each handler commits whatever this
   * field holds into content_frame, and setUpDrawer gives it a managerlistdashclass instance as
   * the starting value.
   */
  Fragment fragment = null;
  ImageView home;
  Button managerdrcoverage,menupo;
  TextView appname;
  Button button1,button11,button12,bpmtodayplan,bpmmonthmis;
  LinearLayout l1,l2;
  EditText reason;
  Button dateofleave;
  File file;
  WritableWorkbook workbook;
  WritableSheet sheet;
  private SQLiteDatabase dataBase;
  private managersynclocalsqlite mHelper;
  /**
   * Toggle state for the menupo button: 0 means l1 and l2 are showing, 1 means they are hidden.
   */
  int io=0;
  /**
   * Chooses where the date picker goes after a date is set: the menu handlers set 1 or 2 just
   * before calling showDialog(0), and any other value saves the date without starting anything.
   */
  int dateeey=0;
  String sMemberID;
  private DrawerLayout mDrawerLayout;
  Typeface typeface;
  private String jsonResponse;
  private Calendar cal;
  int totallength=0;
  ProgressDialog mProgressDialog;
  /**
   * day, month and year hold the date read in onCreate and become the picker's starting date;
   * month is zero-based, as Calendar and DatePickerDialog both use it.
   */
  private int day;
  private int month;
  private int year;
  /**
   * Builds a year-month-day string in datetoserver from the picked values, saves it under key
   * "tata" in the "datetodata" preferences, then starts sectionMainActivity2 when dateeey is 1 or
   * MetWiseActivity when it is 2. The four branches differ only in which parts get a leading zero.
   */
  private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
          @SuppressWarnings("deprecation")
          @Override
	public void onDateSet(DatePicker view, int selectedYear,
                                        int selectedMonth, int selectedDay) {

                                // month and day are zero-padded to two digits
                                int bb=selectedMonth+1;
                                // Both parts are below 10 and both get a "0"; month index 2 and
                                // day 5 give "<year>-03-05".
                                if (bb<10 && selectedDay<10) {
                          datetoserver = selectedYear+"-0"+bb+"-0"+selectedDay;
                                 Context context = getApplicationContext();
                                 SharedPreferences.Editor editor = context.getSharedPreferences("datetodata", MODE_PRIVATE).edit();
                                editor.putString("tata", datetoserver);
                                // commit() writes synchronously, so the value is stored before the
                                // next activity is started and reads it.
                                editor.commit();

                                // dateeey was set by the child handler in setUpDrawer: 1 for the
                                // "DAYWISE DR VISIT LIST" item and 2 for "VIEW METWISE REPORTS".
                                if(dateeey==1){

                                Intent intent = new Intent(getApplicationContext(), sectionMainActivity2.class);
                                                startActivity(intent);
                                }else if(dateeey==2){
                                        Intent intent = new Intent(getApplicationContext(), MetWiseActivity.class);
                                startActivity(intent);
                                }
                                }
                                else if(bb<10){
                                          // Only the month needs padding here; month index 3 and
                                          // day 15 give "<year>-04-15".
                                          datetoserver = selectedYear+"-0"+bb+"-"+selectedDay;
                                          Context context = getApplicationContext();
                                        SharedPreferences.Editor editor = context.getSharedPreferences("datetodata", MODE_PRIVATE).edit();
                                        editor.putString("tata", datetoserver);
                                        editor.commit();


                                        if(dateeey==1){

                                        Intent intent = new Intent(getApplicationContext(), sectionMainActivity2.class);
                                        startActivity(intent);
                                        }else if(dateeey==2){
                                                Intent intent = new Intent(getApplicationContext(), MetWiseActivity.class);
                                    startActivity(intent);
                                        }
                                }
                                else if(selectedDay<10){
                                          // Only the day needs padding; month index 10 and day 4
                                          // give "<year>-11-04".
                                          datetoserver = selectedYear+"-"+bb+"-0"+selectedDay;
                                            Context context = getApplicationContext();
                                        SharedPreferences.Editor editor = context.getSharedPreferences("datetodata", MODE_PRIVATE).edit();
                                        editor.putString("tata", datetoserver);
                                        editor.commit();
                                                if(dateeey==1){
                                                                Intent intent = new Intent(getApplicationContext(), sectionMainActivity2.class);
                                                                startActivity(intent);
                                                }else if(dateeey==2){
                                                        Intent intent = new Intent(getApplicationContext(), MetWiseActivity.class);
                                    startActivity(intent);
                                                }
                                }
                                else{
                                // Month and day are both two digits already; month index 11 and
                                // day 25 give "<year>-12-25".
                                datetoserver = selectedYear+"-"+bb+"-"+selectedDay;
                                Context context = getApplicationContext();
                                SharedPreferences.Editor editor = context.getSharedPreferences("datetodata", MODE_PRIVATE).edit();
                                editor.putString("tata", datetoserver);
                                editor.commit();
                                               if(dateeey==1){
                                                                Intent intent = new Intent(getApplicationContext(), sectionMainActivity2.class);
                                                                startActivity(intent);
                                                }else if(dateeey==2){
                                                        Intent intent = new Intent(getApplicationContext(), MetWiseActivity.class);
                                    startActivity(intent);
                                                }
                                                }
	}
};
/**
 * Last date string built by datePickerListener; it is the same value that is written to the
 * preferences.
 */
String datetoserver;
/**
 * On a broadcast, reads the "message" extra and then acquires and at once releases the wake lock
 * through WakeLocker; getExtras() is dereferenced directly, so the intent must carry extras.
 * onDestroy unregisters this receiver.
 */
private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getExtras().getString("message");
		WakeLocker.acquire(getApplicationContext());
		WakeLocker.release();
	}
};
String mystring;
/**
 * Asset path of the font that onCreate loads into typeface; the labels, dialogs, toasts and
 * adapter rows all use that typeface.
 */
String fontPath = "fonts/Smoolthan Bold.otf";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// requestWindowFeature must run before setContentView, or Android throws; together with
	// FLAG_FULLSCREEN this removes the title bar and the status bar.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
	setContentView(R.layout.activity_navigation);
	l1=(LinearLayout)findViewById(R.id.l1);
	l2=(LinearLayout)findViewById(R.id.l2);
	  // Base URL prefix from resources; the request classes below add script names such as
	  // "displayoverallheads.php" to it.
	  mystring=getResources().getString(R.string.linkfo);
	button1=(Button)findViewById(R.id.chemistview);
	button11=(Button)findViewById(R.id.chemistview1);
	 button12=(Button)findViewById(R.id.chemistview2);
	 managerdrcoverage=(Button)findViewById(R.id.bpodrcoverage);
	 menupo=(Button)findViewById(R.id.title_bar_right_menu);
	 bpmtodayplan=(Button)findViewById(R.id.bpmtodayplan);
	 bpmmonthmis=(Button)findViewById(R.id.bpmmonthmis);
	 // Today-plan button: swaps the content fragment and closes the drawer; mDrawerLayout is
	 // assigned in setUpDrawer, which runs later in onCreate but before any click can arrive.
	 bpmtodayplan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
 fragment = new bpmtodayplan();
getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
mDrawerLayout.closeDrawer(expListView);
			}
		});
	 menupo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The first click hides both layouts and sets io to 1; the next click shows them
				// again and resets io to 0, so clicks alternate.
				if(io==0){
					l1.setVisibility(View.GONE);
					l2.setVisibility(View.GONE);
					io++;
				}else{
					l1.setVisibility(View.VISIBLE);
					l2.setVisibility(View.VISIBLE);
					io=0;
				}

			}
		});
	// Reads the current date once, so the picker opens on the day the activity was created, not
	// the day it is shown.
	cal = Calendar.getInstance();
	day = cal.get(Calendar.DAY_OF_MONTH);
	month = cal.get(Calendar.MONTH);
	year = cal.get(Calendar.YEAR);
	home=(ImageView)findViewById(R.id.home);
	home.setOnClickListener(homeOnclickListener);
	appname=(TextView)findViewById(R.id.repname);
	// The font is loaded before setUpDrawer so the field is set by the time the adapter styles its
	// rows.
	typeface = Typeface.createFromAsset(getAssets(), fontPath);
	appname.setTypeface(typeface);
	setUpDrawer();
	button11.setTypeface(typeface);
	button1.setTypeface(typeface);
	button12.setTypeface(typeface);
	bpmtodayplan.setTypeface(typeface);
	bpmmonthmis.setTypeface(typeface);
	managerdrcoverage.setTypeface(typeface);


Context context = NavigationActivity.this;

SharedPreferences settings = context.getSharedPreferences("logcheck", context.MODE_PRIVATE);

// Uses "0" when no name was stored, so the header then shows "0".
String name = settings.getString("repnamenow", "0");

appname.setText(name.toUpperCase());

MyLocation objLocation=new MyLocation(getApplicationContext());
LocationManager lm = (LocationManager) getApplicationContext().getSystemService(getApplicationContext().LOCATION_SERVICE);
boolean gps_enabled = false;
boolean network_enabled = false;

// Each provider check is guarded; if a check throws, its flag stays false, so a failed check
// counts as a disabled provider.
try {
gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
} catch(Exception ex) {}

try {
network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
 } catch(Exception ex) {}

// When neither GPS nor network location is on, a dialog that cannot be cancelled blocks the
// screen; only its OK button is visible.
if(!gps_enabled && !network_enabled) {
// notify user
 final Dialog viewdialog34 =new Dialog(NavigationActivity.this);
	viewdialog34.requestWindowFeature(Window.FEATURE_NO_TITLE);
	WindowManager.LayoutParams wmlp = viewdialog34.getWindow().getAttributes();
	wmlp.windowAnimations = R.style.DialogAnimation;
	viewdialog34.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	viewdialog34.setContentView(R.layout.confirmationbox);
	viewdialog34.setCancelable(false);
	viewdialog34.setCanceledOnTouchOutside(false);
	TextView v34=(TextView)viewdialog34.findViewById(R.id.heading);
	v34.setTypeface(typeface);
	TextView v242=(TextView)viewdialog34.findViewById(R.id.title);
	v34.setTypeface(typeface);
	v34.setText("LOCATION SERVICE");
	v242.setText("Please turn on your location service before entering to the app?");
	v242.setTypeface(typeface);
	Button b34=(Button)viewdialog34.findViewById(R.id.ok);
	b34.setTypeface(typeface);
	Button b50=(Button)viewdialog34.findViewById(R.id.close);
	b50.setTypeface(typeface);
	b50.setText("OK");
	b34.setText("YES");
	// The YES button is hidden, so users can reach only the OK handler below.
	b34.setVisibility(View.INVISIBLE);
	b50.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// OK closes the dialog, opens the system location settings and finishes this activity,
			// so the user has to come back in after turning location on.
			viewdialog34.dismiss();
			Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task, apart from
				// this finishing activity.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(myIntent);
				finish();
		}
	});
	b34.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			viewdialog34.dismiss();
			Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				finish();
		}
	});

	viewdialog34.show();
}

mHelper = new managersynclocalsqlite(NavigationActivity.this);

// A count of zero from mHelper.getIds() triggers the fresh download below.
sqlitecount=mHelper.getIds();

if(sqlitecount==0){
// Deletes the local database file by name before the fetch, so the helper in viewhomeworkretrieve
// rebuilds the tables and the rows are inserted into an empty table.
deleteDatabase(managersynclocalsqlite.DATABASE_NAME);
viewhomeworkretrieve viewhomeworks = new viewhomeworkretrieve();
// The string argument is not read by doInBackground; the task shows a spinner and queues the
// request for the manager list.
viewhomeworks.execute("");
}


// Each of the four buttons below follows the same pattern: it puts a new fragment in content_frame
// and closes the drawer.
button12.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View arg0) {
	  fragment = new yearofworkingpercentage();
 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
mDrawerLayout.closeDrawer(expListView);
	}
});
button11.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View arg0) {
	  fragment = new misdoctorrep();
 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
mDrawerLayout.closeDrawer(expListView);
	}
});
button1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View arg0) {
	  fragment = new managerlistdashclass();
 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
mDrawerLayout.closeDrawer(expListView);
	}
});

managerdrcoverage.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {

	fragment = new managerdrcoverage();
 getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
mDrawerLayout.closeDrawer(expListView);
	}
});


	}
/**
 * Order matters here: prepareListData must fill listDataHeader and listDataChild before the
 * adapter is built, because the adapter keeps those references. The method then shows the default
 * fragment, starts updateplaceservice and installs one of two child-click handlers.
 */
private void setUpDrawer() {
mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
// A transparent scrim leaves the content fully visible while the drawer is open.
mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
mDrawerLayout.setDrawerListener(mDrawerListener);
expListView = (ExpandableListView) findViewById(R.id.lvExp);
prepareListData();
listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
expListView.setAdapter(listAdapter);

fragment = new managerlistdashclass();
// Runs each time setUpDrawer runs, which is once per onCreate.
Intent mServiceIntent = new Intent(this, updateplaceservice.class);
startService(mServiceIntent);
getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
mDrawerLayout.closeDrawer(expListView);
SharedPreferences settings2 = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
String validation34 = settings2.getString("storeid", "0");

 // Uses the same "storeid" test as prepareListData, so the switch positions below line up with the
 // headers built there; if the two tests diverge, clicks would open the wrong screens.
 if(validation34.equals("1") || validation34.equals("38")){
 expListView.setOnChildClickListener(new OnChildClickListener() {
							@Override
							public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
									int childPosition, long id) {
								// groupPosition follows the order of listDataHeader, and
								// childPosition follows each child list. In this menu group 0 is
								// APPROVAL, group 1 is VISIT LIST, and group 1 child 2 sets
								// dateeey to 1 and opens the date picker.
								switch (groupPosition) {

									case 0:
									{
										switch(childPosition){
										case 0:
											Intent myIntent = new Intent(NavigationActivity.this, viewjointapproval.class);
										startActivity(myIntent);
										break;
										case 1:
											Intent myIntent11 = new Intent(NavigationActivity.this, viewchemistjoinworkapproval.class);
												startActivity(myIntent11);
												break;
												case 2:
												Intent myIntent34 = new Intent(NavigationActivity.this, leaveapproval.class);
											startActivity(myIntent34);
											break;
											case 3:
												Intent myIntent311 = new Intent(NavigationActivity.this, dreditapprovall.class);
											startActivity(myIntent311);
											break;
											case 4:
												Intent myIntent34231 = new Intent(NavigationActivity.this,approvalforolreportrep.class);
											startActivity(myIntent34231);
											break;
												case 5:
												Intent myIntent344 = new Intent(NavigationActivity.this, viewoverallrepleavesss.class);
												startActivity(myIntent344);
												break;

										}

									 break;
									}
									case 1:
									{
										switch(childPosition){
										case 0:
											Intent myIntent34565 = new Intent(NavigationActivity.this, attendancereportforrep.class);
										startActivity(myIntent34565);
										break;
										case 1:
											Intent myIntent345 = new Intent(NavigationActivity.this, attendancereportforchemist.class);
												startActivity(myIntent345);
												break;
													case 2:
													/*
													 * Using Calendar - to get system date */
													dateeey=1;
													// showDialog(0) calls onCreateDialog only the first
													// time; after that the Activity reuses the cached
													// picker, which keeps whatever date was last
													// selected.
													showDialog(0);
													break;
													case 3:
													Intent myIntent6558 = new Intent(NavigationActivity.this,Viewschedulelist.class);
												startActivity(myIntent6558);
													break;
													case 4:
													/*
													 * Using Calendar - to get system date */
													dateeey=2;
													showDialog(0);
													break;
										}

									 break;
									}
									case 2:
									{
										switch(childPosition){
										case 0:
											Intent myIntent = new Intent(NavigationActivity.this, expenserepview.class);
										startActivity(myIntent);
										break;
										case 1:
										Intent myIntent11111 = new Intent(NavigationActivity.this, expenserepviewschedule.class);
										startActivity(myIntent11111);
										break;
										}

									 break;
									}
									// TRACK exists only in this menu.
									case 3:
									{
										switch(childPosition){
										case 0:
										SharedPreferences settings3 = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
	String validation3 = settings3.getString("storeid", "0");
											Intent myIntent223 = new Intent(NavigationActivity.this, trackingmainactivity21.class);
										startActivity(myIntent223);
										break;
										}

									 break;
									}
									case 4:
									{
										switch(childPosition){
										case 0:
											Intent myIntent344 = new Intent(NavigationActivity.this, jointworkattendancee.class);
										startActivity(myIntent344);
										break;
										}

									 break;
									}
									case 5:
									{
										switch(childPosition){
										case 0:
											Intent myIntent = new Intent(NavigationActivity.this, drdaywisereporting.class);
										startActivity(myIntent);
										break;
										}

									 break;
									}
									case 6:
									{
										switch(childPosition){
										case 0:
											Intent myIntent = new Intent(NavigationActivity.this, performancewissrep.class);
										startActivity(myIntent);
										break;
										case 1:
										Intent myIntent11111 = new Intent(NavigationActivity.this, chemistwiseperformacechart.class);
										startActivity(myIntent11111);
										break;
										}

									 break;
									}
									case 7:
									{
										switch(childPosition){
										case 0:
											Intent myIntent = new Intent(NavigationActivity.this, managerlistview.class);
										startActivity(myIntent);
										break;
										case 1:
										Intent myIntent11111 = new Intent(NavigationActivity.this, leavedownloadd.class);
										startActivity(myIntent11111);
										break;
										case 2:
										Intent myIntent6558 = new Intent(NavigationActivity.this, daywiseescg.class);
										startActivity(myIntent6558);
										break;
										case 3:
										Intent myIntent6558634 = new Intent(NavigationActivity.this, tpdown.class);
										startActivity(myIntent6558634);
										break;
												case 4:
										Intent myIntent65587657 = new Intent(NavigationActivity.this, overalljointworksummary.class);
										startActivity(myIntent65587657);
										break;
									case 5:
										Intent myIntent65584456 = new Intent(NavigationActivity.this, stationdownn.class);
										startActivity(myIntent65584456);
										break;
										}

									 break;
									}
									case 8:
									{
										switch(childPosition){
										case 0:
									Intent myIntent33 = new Intent(NavigationActivity.this, deleteapprovedr.class);
										startActivity(myIntent33);
										break;
										}

									 break;
									}
									case 9:
									{
										switch(childPosition){
										case 0:
									// Logout clears the "loginstatus" preferences, finishes the
									// activity and ends the process with System.exit(0), so the
									// break that follows is never reached.
									SharedPreferences settings = getApplicationContext().getSharedPreferences("loginstatus", MODE_PRIVATE);
	SharedPreferences.Editor editor33 = settings.edit();
								                editor33.clear();
								                editor33.commit();
								                NavigationActivity.this.finish();
								                System.exit(0);
										break;
										}

									 break;
									}

									}
								// Runs after every child click, including those that started
								// another activity: it commits whatever the fragment field
								// currently holds into content_frame again and closes the drawer.
								// Returning false leaves the list's default click handling in
								// place.
								getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
								mDrawerLayout.closeDrawer(expListView);
								return false;
							}
});

 }else{
  // Menu for every other "storeid": CALL PLANNER is added at group 0, pushing APPROVAL, VISIT LIST
  // and VISIT EXPENSES down by one; TRACK is absent, so groups 4 through 9 map to the same screens
  // as in the branch above.
  expListView.setOnChildClickListener(new OnChildClickListener() {
							@Override
							public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
									int childPosition, long id) {
								switch (groupPosition) {

									case 0:
									{
										switch(childPosition){
										case 0:
											// Reads "managertourplanopen" from the separate
											// "logcheck2" preferences: "0", which is also the
											// value when the key is missing, opens the tour-plan
											// screen, and any other value only shows a "TOUR PLAN
											// CLOSED" toast.
											SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck2", MODE_PRIVATE);
							String validation = settings.getString("managertourplanopen", "0");
											if(validation.equals("0")){
											Intent myIntent11 = new Intent(NavigationActivity.this, monthlytourplanformanager.class);
												startActivity(myIntent11);
											// Both branches end in a break, so neither case falls
											// through into case 1.
											break;
											}else {


						// The toast uses the custom fillallfield layout instead of the default
						// toast view, so the text can have the app font and white colour.
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);

						TextView tv=(TextView)layout.findViewById(R.id.textView1);
						tv.setText("TOUR PLAN CLOSED");

						tv.setTypeface(typeface);
						tv.setTextColor(Color.WHITE);

						Toast toast = new Toast(getApplicationContext());
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						break;

												}
												case 1:
										Intent myIntent345 = new Intent(NavigationActivity.this, callplannercalendarpage.class);
											startActivity(myIntent345);
										break;

										}

									 break;
									}

									case 1:
									{
										switch(childPosition){
										case 0:
										 Intent myIntent = new Intent(NavigationActivity.this, viewjointapproval.class);
										startActivity(myIntent);
										break;
										case 1:
											 Intent myIntent6 = new Intent(NavigationActivity.this, viewchemistjoinworkapproval.class);
										startActivity(myIntent6);
											break;
											case 2:
												Intent myIntent5 = new Intent(NavigationActivity.this, leaveapproval.class);
												startActivity(myIntent5);
												break;
												case 3:
													Intent myIntent4 = new Intent(NavigationActivity.this, dreditapprovall.class);
												startActivity(myIntent4);
													break;
													case 4:
													Intent myIntent22 = new Intent(NavigationActivity.this,approvalforolreportrep.class);
												startActivity(myIntent22);
													break;
													case 5:
														Intent myIntent221 = new Intent(NavigationActivity.this, viewoverallrepleavesss.class);
												startActivity(myIntent221);
													break;
													// "MISSED CALL REPORTING" is the extra seventh
													// APPROVAL child and appears only in this menu.
													case 6:
													Intent myIntent3454 = new Intent(NavigationActivity.this, misseddayreporting.class);
												startActivity(myIntent3454);
						break;
										}

									 break;
									}
									case 2:
									{
										switch(childPosition){
										case 0:
											Intent myIntent45 = new Intent(NavigationActivity.this, attendancereportforrep.class);
										startActivity(myIntent45);
										break;
										case 1:
										Intent myIntent662 = new Intent(NavigationActivity.this, attendancereportforchemist.class);
										startActivity(myIntent662);
										break;
										case 2:
										/*
												 * Using Calendar - to get system date */
												dateeey=1;
												// Same picker path as the other menu: dateeey 1
												// leads to sectionMainActivity2 once a date is set,
												// and dateeey 2 below leads to MetWiseActivity.
												showDialog(0);
										break;
										case 3:
										Intent myIntent663 = new Intent(NavigationActivity.this, Viewschedulelist.class);
										startActivity(myIntent663);
										break;
										case 4:
										/*
												 * Using Calendar - to get system date */
												  dateeey=2;
												showDialog(0);
										break;
										}

									 break;
									}
									case 3:
									{
										switch(childPosition){
										case 0:
										Intent myIntent2747 = new Intent(NavigationActivity.this, expenserepview.class);
										startActivity(myIntent2747);
										break;
										case 1:
											Intent myIntent274 = new Intent(NavigationActivity.this, expenserepviewschedule.class);
										startActivity(myIntent274);
										break;
										}

									 break;
									}
									case 4:
									{
										switch(childPosition){
										case 0:
											Intent myIntent3 = new Intent(NavigationActivity.this, jointworkattendancee.class);
										startActivity(myIntent3);
										break;
										}

									 break;
									}
									case 5:
									{
										switch(childPosition){
										case 0:
											Intent myIntent755 = new Intent(NavigationActivity.this, drdaywisereporting.class);
										startActivity(myIntent755);
										break;
										}

									 break;
									}
									case 6:
									{
										switch(childPosition){
										case 0:
											Intent myIntent7 = new Intent(NavigationActivity.this, performancewissrep.class);
										startActivity(myIntent7);
										break;
										case 1:
										Intent myIntent57 = new Intent(NavigationActivity.this, chemistwiseperformacechart.class);
										startActivity(myIntent57);
										break;
										}

									 break;
									}
									case 7:
									{
										switch(childPosition){
										case 0:
										Intent myIntent8 = new Intent(NavigationActivity.this, managerlistview.class);
										startActivity(myIntent8);
										break;
										case 1:
										Intent myIntent11112 = new Intent(NavigationActivity.this, leavedownloadd.class);
										startActivity(myIntent11112);
										break;
										case 2:
										Intent myIntent6559 = new Intent(NavigationActivity.this, daywiseescg.class);
										startActivity(myIntent6559);
										break;
										case 3:
										Intent myIntent65588 = new Intent(NavigationActivity.this, tpdown.class);
										startActivity(myIntent65588);
										break;
										case 4:
										Intent myIntent65588869 = new Intent(NavigationActivity.this, overalljointworksummary.class);
										startActivity(myIntent65588869);
										break;
									case 5:
										Intent myIntent655888 = new Intent(NavigationActivity.this, stationdownn.class);
										startActivity(myIntent655888);
										break;
										}

									 break;
									}
									case 8:
									{
										switch(childPosition){
										case 0:
									Intent myIntent10 = new Intent(NavigationActivity.this, deleteapprovedr.class);
										startActivity(myIntent10);
										break;
										}

									 break;
									}
									case 9:
									{
										switch(childPosition){
										case 0:
									SharedPreferences settings = getApplicationContext().getSharedPreferences("loginstatus", MODE_PRIVATE);
	SharedPreferences.Editor editor33 = settings.edit();
								                editor33.clear();
								                editor33.commit();
								                NavigationActivity.this.finish();
								                System.exit(0);
										break;
										}

									 break;
									}

									}
								getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
								mDrawerLayout.closeDrawer(expListView);
								return false;
							}
});
  }
	}
	/**
	 * Builds the header list and a map from each header title to its child list; both are used by
	 * position in the click switches, so adding, removing or reordering an item here means
	 * changing the matching switch case in setUpDrawer.
	 */
	private void prepareListData() {
	SharedPreferences settings234 = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
	String validation = settings234.getString("storeid", "0");
	// The same "storeid" test that setUpDrawer uses to pick the click handler; values "1" and "38"
	// get the menu without CALL PLANNER.
	if(validation.equals("1") || validation.equals("38")){

		listDataHeader = new ArrayList<String>();
		// The map is keyed by header text, so every header must be unique; a repeated title would
		// replace the earlier child list and two groups would show the same children.
		listDataChild = new HashMap<String, List<String>>();

		listDataHeader.add("APPROVAL");
		listDataHeader.add("VISIT LIST");
		listDataHeader.add("VISIT EXPENSES");
		listDataHeader.add("TRACK");
		listDataHeader.add("VIEW REPWISE JOINT WORK");
		listDataHeader.add("DR LAST VISITED REPORT");
		listDataHeader.add("PERFORMANCE CHART");
		listDataHeader.add("OVER ALL DOWNLOAD");
		listDataHeader.add("FARE EXPENSES");
		listDataHeader.add("LOGOUT APP");



		// Adding child data
		List<String> approvalItems =new ArrayList<String>();
		// These six entries line up with cases 0 to 5 of group 0 in the first click handler.
		approvalItems.add("DR JOINT WORK APPROVAL");
		approvalItems.add("CHEMIST JOINT WORK APPROVAL");
		approvalItems.add("LEAVE APPROVAL");
		approvalItems.add("DOCTOR EDIT APPROVAL");
		approvalItems.add("CHANGE TOUR PLAN");
		approvalItems.add("VIEW FULL LEAVE");


		List<String> visitListItems =new ArrayList<String>();
		// Entries 2 and 4 open the date picker and do not start an activity directly.
		visitListItems.add("DR VISIT LIST");
		visitListItems.add("CHEMIST VISIT LIST");
		visitListItems.add("DAYWISE DR VISIT LIST");
		visitListItems.add("VIEW SCHEDULE LIST");
		visitListItems.add("VIEW METWISE REPORTS");


		 List<String> expenseItems =new ArrayList<String>();
		expenseItems.add("CLICK TO VIEW EXPENSES");
		expenseItems.add("VIEW SCHEDULE CALLS ");


			List<String> al =new ArrayList<String>();
		al.add("CLICK TO TRACK");


		List<String> jointWorkItems =new ArrayList<String>();
		jointWorkItems.add("VIEW DR JOINT WORK");

		List<String> lastVisitedItems =new ArrayList<String>();
		lastVisitedItems.add("CLICK HERE");

		List<String> performanceItems =new ArrayList<String>();
		performanceItems.add("DR WISE PERFORMANCE");
		performanceItems.add("CH WISE PERFORMANCE");

		List<String> downloadItems =new ArrayList<String>();
		// These six download entries line up with cases 0 to 5 of group 7 in both click handlers.
		downloadItems.add("CLICK HERE TO DOWNLOAD VISIT");
		downloadItems.add("CLICK HERE TO DOWNLOAD LEAVE");
		downloadItems.add("DOWNLOAD DAYWISE VISIT");
		downloadItems.add("CLICK HERE TO DOWNLOAD TP");
		downloadItems.add("DOWNLOAD JOINT WORK SUMMARY");
		downloadItems.add("DOWNLOAD STATION PLAN");


		List<String> fareExpenseItems =new ArrayList<String>();
		fareExpenseItems.add("VIEW FARE EXPENSES");


		List<String> logoutItems=new ArrayList<String>();
		logoutItems.add("CLICK HERE");


		// Each child list is stored under the header at the matching index, so that
		// getChildrenCount and getChild find it by position.
		listDataChild.put(listDataHeader.get(0), approvalItems); // Header, Child data
		listDataChild.put(listDataHeader.get(1), visitListItems);
		listDataChild.put(listDataHeader.get(2), expenseItems);
		listDataChild.put(listDataHeader.get(3), al);
		listDataChild.put(listDataHeader.get(4), jointWorkItems);
		 listDataChild.put(listDataHeader.get(5), lastVisitedItems);
		 listDataChild.put(listDataHeader.get(6), performanceItems);
		 listDataChild.put(listDataHeader.get(7), downloadItems);
		 listDataChild.put(listDataHeader.get(8), fareExpenseItems);
		 listDataChild.put(listDataHeader.get(9), logoutItems);

	  }
	else{
		// Lists for the CALL PLANNER menu; ten headers as well, matching the ten group cases of
		// the second click handler.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();


		listDataHeader.add("CALL PLANNER");
		listDataHeader.add("APPROVAL");
		listDataHeader.add("VISIT LIST");
		listDataHeader.add("VISIT EXPENSES");
		listDataHeader.add("VIEW REPWISE JOINT WORK");
		listDataHeader.add("DR LAST VISITED REPORT");
		listDataHeader.add("PERFORMANCE CHART");
		listDataHeader.add("OVER ALL DOWNLOAD");
		listDataHeader.add("FARE EXPENSES");
		listDataHeader.add("LOGOUT APP");

		// Adding child data
		List<String> callPlannerItems =new ArrayList<String>();
		callPlannerItems.add("TOUR PLAN");
		callPlannerItems.add("DAILY WORK REPORT");


	List<String> approvalItems =new ArrayList<String>();
		approvalItems.add("DR JOINT WORK APPROVAL");
		approvalItems.add("CHEMIST JOINT WORK APPROVAL");
		approvalItems.add("LEAVE APPROVAL");
		approvalItems.add("DOCTOR EDIT APPROVAL");
		approvalItems.add("CHANGE TOUR PLAN");
		approvalItems.add("VIEW FULL LEAVE");
		// The seventh approval entry matches case 6 of group 1 in the second handler.
		approvalItems.add("MISSED CALL REPORTING");



		List<String> visitListItems =new ArrayList<String>();
		visitListItems.add("DR VISIT LIST");
		visitListItems.add("CHEMIST VISIT LIST");
		visitListItems.add("DAYWISE DR VISIT LIST");
		visitListItems.add("VIEW SCHEDULE LIST");
		visitListItems.add("VIEW METWISE REPORTS");


		 List<String> expenseItems =new ArrayList<String>();
		expenseItems.add("CLICK TO VIEW EXPENSES");
		expenseItems.add("VIEW SCHEDULE CALLS ");


		List<String> jointWorkItems =new ArrayList<String>();
		jointWorkItems.add("VIEW DR JOINT WORK");

		List<String> lastVisitedItems =new ArrayList<String>();
		lastVisitedItems.add("CLICK HERE");

		List<String> performanceItems =new ArrayList<String>();
		performanceItems.add("DR WISE PERFORMANCE");
		performanceItems.add("CH WISE PERFORMANCE");

		List<String> downloadItems =new ArrayList<String>();
		downloadItems.add("CLICK HERE TO DOWNLOAD VISIT");
		downloadItems.add("CLICK HERE TO DOWNLOAD LEAVE");
		downloadItems.add("DOWNLOAD DAYWISE VISIT");
		downloadItems.add("CLICK HERE TO DOWNLOAD TP");
		downloadItems.add("DOWNLOAD JOINT WORK SUMMARY");
		downloadItems.add("DOWNLOAD STATION PLAN");


		List<String> fareExpenseItems =new ArrayList<String>();
		fareExpenseItems.add("VIEW FARE EXPENSES");


		List<String> logoutItems=new ArrayList<String>();
		logoutItems.add("CLICK HERE");


		// Index 0 here is CALL PLANNER, so every later index is one place lower than in the branch
		// above until the TRACK slot, from which point the two layouts match again.
		listDataChild.put(listDataHeader.get(0), callPlannerItems); // Header, Child data
		listDataChild.put(listDataHeader.get(1), approvalItems);
		listDataChild.put(listDataHeader.get(2), visitListItems);
		listDataChild.put(listDataHeader.get(3), expenseItems);
		listDataChild.put(listDataHeader.get(4), jointWorkItems);
		 listDataChild.put(listDataHeader.get(5), lastVisitedItems);
		 listDataChild.put(listDataHeader.get(6), performanceItems);
		 listDataChild.put(listDataHeader.get(7), downloadItems);
		 listDataChild.put(listDataHeader.get(8), fareExpenseItems);
		 listDataChild.put(listDataHeader.get(9), logoutItems);

	}
	}
OnClickListener homeOnclickListener = new OnClickListener() {
	@Override
	public void onClick(View v) {
			// The home icon toggles the drawer: it closes the drawer if it is open and opens it if
			// it is closed.
			if(mDrawerLayout.isDrawerOpen(expListView)){
					mDrawerLayout.closeDrawer(expListView);
			}else {
				mDrawerLayout.openDrawer(expListView);
			}
			}
};

/**
 * Maps a flat list position to a fragment: 0 to managerlistdashclass, 1 to VenusFragment, 2 to
 * EarthFragment; any other position returns early and leaves the content and the drawer as they
 * are.
 */
private AdapterView.OnItemClickListener mDrawerItemClickedListener = new AdapterView.OnItemClickListener() {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					switch (position) {
						case 0:
							fragment = new managerlistdashclass();
							break;
						case 1:
							fragment = new VenusFragment();
							break;
						case 2:
							fragment = new EarthFragment();
							break;
						default:
							return;
					}

					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content_frame, fragment).commit();
					mDrawerLayout.closeDrawer(expListView);

	}
};

/**
 * setUpDrawer registers this listener; all four callbacks do nothing.
 */
private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {

	@Override
	public void onDrawerSlide(View arg0, float arg1) {
	}

	@Override
	public void onDrawerOpened(View e) {
	}

	@Override
	public void onDrawerClosed(View e) {
	}

	@Override
	public void onDrawerStateChanged(int arg0) {
	}
};

boolean doubleBackToExitPressedOnce = false;
@Override
public void onBackPressed() {
	if (doubleBackToExitPressedOnce) {
		super.onBackPressed();
		 return;
	}
	this.doubleBackToExitPressedOnce = true;
	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.fillallfield, null);

		TextView text = (TextView) layout.findViewById(R.id.textView1);
		text.setText("DOUBLE TAP IN ORDER TO EXIT");

		text.setTypeface(typeface);
		text.setTextColor(Color.WHITE);

		 Toast toast = new Toast(context);
	toast.setView(layout);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.setDuration(1000);
	toast.show();
	// new Handler() binds to the main looper, because onBackPressed runs on the UI thread, so the
	// reset runs there too.
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			 doubleBackToExitPressedOnce=false;    
             }
	}, 2000);
	}
@SuppressWarnings("deprecation")
@Override
protected Dialog onCreateDialog(int id) {

return new DatePickerDialog(this, datePickerListener, year, month,day);

}

@Override
protected void onDestroy() {
	// Dismisses a spinner that is still showing before the window goes away, since a request
	// callback may not have closed it yet.
	if (mProgressDialog != null && mProgressDialog.isShowing()) {
		mProgressDialog.dismiss();
	}
	if (mRegisterTask != null) {
		mRegisterTask.cancel(true);
	}
	// unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
	// the catch logs the error and lets super.onDestroy() still run.
	try {
		unregisterReceiver(mHandleMessageReceiver);
		GCMRegistrar.onDestroy(this);
	} catch (Exception e) {
		Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	}
	super.onDestroy();
}
AsyncTask<Void, Void, Void> mRegisterTask;
/**
 * Result of mHelper.getIds() from onCreate; zero starts the download.
 */
int sqlitecount=0;
 /**
  * onPreExecute shows a spinner that cannot be cancelled; doInBackground only queues a Volley
  * request and returns, so the task ends before any response. The spinner is closed by the
  * response or error callbacks, not by onPostExecute.
  */
 class viewhomeworkretrieve extends AsyncTask<String, String, String> {
        @SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(NavigationActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
				}


        @Override
        protected String doInBackground(String... args) {
        	String url =mystring+"displayoverallheads.php";
            try {
                @SuppressWarnings({ "rawtypes", "unchecked" })
				JsonArrayRequest postReq = new JsonArrayRequest(url,
                        new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {

                                JSONArray obj = (JSONArray) response;
                                try {
									jsonResponse = "";
									// totallength records how many array elements arrived; zero
									// skips the success toast.
									totallength=obj.length();

									// Each element becomes one row in "managersynclitetable", with
									// managername from "rep_name" and managerid from "id". A
									// missing key throws JSONException partway through; rows
									// already inserted stay, because no transaction wraps the
									// loop.
									mHelper = new managersynclocalsqlite(NavigationActivity.this);
					dataBase=mHelper.getWritableDatabase();
									try {
									for (int i = 0; i < obj.length(); i++) {
										JSONObject review = (JSONObject) obj.get(i);

					ContentValues contentValues = new ContentValues();
					contentValues.put("managername",review.getString("rep_name"));
					contentValues.put("managerid",review.getString("id"));
					dataBase.insert("managersynclitetable",null,contentValues);
}
									} finally {
										mHelper.close();
									}

																				// With 12 elements, 12 rows are inserted and then
																				// the success toast appears and ShowAllContent
																				// dismisses the spinner; an empty array only
																				// dismisses the spinner.
																				if(totallength!=0){
		Context context2 = getApplicationContext();
				LayoutInflater inflater33 = getLayoutInflater();
		View layout22 = inflater33.inflate(R.layout.fillallfield, null);

		TextView tv2=(TextView)layout22.findViewById(R.id.textView1);
		tv2.setText("Manager list added successfully");

		tv2.setTypeface(typeface);
		tv2.setTextColor(Color.WHITE);

		Toast toast2 = new Toast(context2);
		toast2.setView(layout22);
		toast2.setGravity(Gravity.BOTTOM, 0, 0);
		toast2.setDuration(1000);
		toast2.show();
					ShowAllContent();
									}else{
					mProgressDialog.dismiss();
									}
								} catch (JSONException e) {
									Context context2 = getApplicationContext();
				LayoutInflater inflater33 = getLayoutInflater();
		View layout22 = inflater33.inflate(R.layout.fillallfield, null);

		TextView tv2=(TextView)layout22.findViewById(R.id.textView1);
		tv2.setText("Problem with internet...");

		tv2.setTypeface(typeface);
		tv2.setTextColor(Color.WHITE);

		Toast toast2 = new Toast(context2);
		toast2.setView(layout22);
		toast2.setGravity(Gravity.BOTTOM, 0, 0);
		toast2.setDuration(1000);
		toast2.show();
		mProgressDialog.dismiss();
								}
									}},
                        new Response.ErrorListener() {
										 // Called for Volley failures such as timeouts, no
										 // connection or error status codes; it shows the toast
										 // and closes the spinner.
										 @Override
									public void onErrorResponse(VolleyError error) {
																Context context2 = getApplicationContext();
				LayoutInflater inflater33 = getLayoutInflater();
		View layout22 = inflater33.inflate(R.layout.fillallfield, null);

		TextView tv2=(TextView)layout22.findViewById(R.id.textView1);
		tv2.setText("Problem with internet...");

		tv2.setTypeface(typeface);
		tv2.setTextColor(Color.WHITE);

		Toast toast2 = new Toast(context2);
		toast2.setView(layout22);
		toast2.setGravity(Gravity.BOTTOM, 0, 0);
		toast2.setDuration(1000);
		toast2.show();
		mProgressDialog.dismiss();
                            }
                        });

				// AppController's shared queue runs the request on Volley's own threads, not on
				// this AsyncTask's thread.
				AppController.getInstance().addToRequestQueue(postReq);
            } catch (Exception ex) {

                // Only exceptions raised while building or queuing the request land here; parse
                // and network errors reach the listeners above.
                System.out.println("Exception : " + ex.getMessage());
            }

            return null;
        }
		/**
		 * Called only after a non-empty response has been stored; it just dismisses the spinner.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
		}
}
/**
 * Posts a leave request: onPreExecute shows the shared spinner, doInBackground queues a POST to
 * "applyingleavebyreps.php", and the listeners dismiss the spinner with a success or failure
 * toast.
 */
class insertrep extends AsyncTask<String,String,String>
{

	@Override
	   protected void onPreExecute() {
	   super.onPreExecute();
	   mProgressDialog = new ProgressDialog(NavigationActivity.this);
	   mProgressDialog.setMessage("Please wait.....");
	   mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	   mProgressDialog.setCancelable(false);
	   mProgressDialog.show();
	   }


   @Override
   protected String doInBackground(String... urls) {
		   update();

   return null;
   }

   private void update() {

	  StringRequest sr = new StringRequest(Method.POST,
		 mystring+"applyingleavebyreps.php",
			new Response.Listener<String>() {
			 @Override
			 public void onResponse(String response) {
				 // Any successful response, whatever its body, counts as success and shows the
				 // "Leave applied successfully..." toast.
				 ShowAllContent();
			 }
   },
	new Response.ErrorListener() {
@Override
public void onErrorResponse(VolleyError error) {
	Context context2 = getApplicationContext();
				LayoutInflater inflater33 = getLayoutInflater();
		View layout22 = inflater33.inflate(R.layout.fillallfield, null);

		TextView tv2=(TextView)layout22.findViewById(R.id.textView1);
		tv2.setText("Problem with internet...");

		tv2.setTypeface(typeface);
		tv2.setTextColor(Color.WHITE);

		Toast toast2 = new Toast(context2);
		toast2.setView(layout22);
		toast2.setGravity(Gravity.BOTTOM, 0, 0);
		toast2.setDuration(1000);
		toast2.show();
		mProgressDialog.dismiss();
}
   }
	)
	{
@Override
protected Map<String,String> getParams(){
   Map<String,String> params = new HashMap<String, String>();

	   SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);
			// The rep id is the "storeid" preference; unlike the other reads in this activity, its
			// default here is null.
			String validation = settings.getString("storeid", null);
	params.put("repid",validation);
params.put("leaveapplieddate",""+dateofleave.getText().toString());
params.put("reason",reason.getText().toString());
// "expenses" is sent with the fixed value "leave".
params.put("expenses","leave");
return params;
}

   };

   AppController.getInstance().addToRequestQueue(sr);

 }

   private void ShowAllContent() {
	// Dismisses the spinner first, so it is gone before the success toast appears.
	mProgressDialog.dismiss();
	Context context2 = getApplicationContext();
				LayoutInflater inflater33 = getLayoutInflater();
				View layout22 = inflater33.inflate(R.layout.fillallfield, null);

				TextView tv2=(TextView)layout22.findViewById(R.id.textView1);
				tv2.setText("Leave applied successfully...");

				tv2.setTypeface(typeface);
				tv2.setTextColor(Color.WHITE);

				 Toast toast2 = new Toast(context2);
				toast2.setView(layout22);
				toast2.setGravity(Gravity.BOTTOM, 0, 0);
				toast2.setDuration(1000);
				toast2.show();

   }
}
/**
 * A non-static inner class, so getChildView and getGroupView can use the activity's typeface
 * field. It stores the header list and child map references it receives; children are found
 * through the header title at groupPosition.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	private HashMap<String, List<String>> _listDataChild;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
	HashMap<String, List<String>> listChildData) {
	this._context = context;
	this._listDataHeader = listDataHeader;
	this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
	// Two steps: header text at groupPosition, then that header's child list at childPosititon;
	// group 0 child 1 in the CALL PLANNER menu gives "DAILY WORK REPORT".
	return this._listDataChild.get(this._listDataHeader.get(groupPosition))
	.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
	// Ids are just positions; this fits hasStableIds returning false, since ids change whenever
	// the lists change.
	return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
	boolean isLastChild, View convertView, ViewGroup parent) {

	final String childText = (String) getChild(groupPosition, childPosition);

	// The row layout is inflated only when there is no view to reuse; text, font and colour are
	// set on every call, so recycled rows never keep old values.
	if (convertView == null) {
	LayoutInflater infalInflater = (LayoutInflater) this._context
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	convertView = infalInflater.inflate(R.layout.navigationlist_item, null);
	}

	TextView txtListChild = (TextView) convertView
	.findViewById(R.id.lblListItem);

	txtListChild.setText(childText);

txtListChild.setTypeface(typeface);
txtListChild.setTextColor(Color.BLACK);

	return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
	// Every header added in prepareListData has a child list in the map; a header without one
	// would make this lookup fail on null.
	return this._listDataChild.get(this._listDataHeader.get(groupPosition))
	.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
	return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
	return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
	return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
	View convertView, ViewGroup parent) {
	String headerTitle = (String) getGroup(groupPosition);
	// Group rows are reused the same way as child rows; only the title and the font are set again.
	if (convertView == null) {
	LayoutInflater infalInflater = (LayoutInflater) this._context
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	convertView = infalInflater.inflate(R.layout.navgationlist_group, null);
	}

	TextView lblListHeader = (TextView) convertView
	.findViewById(R.id.lblListHeader);
	lblListHeader.setTypeface(typeface);
	lblListHeader.setText(headerTitle);

	return convertView;
	}

	@Override
	public boolean hasStableIds() {
	return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
	// Returning true lets child rows be clicked, which is what makes the OnChildClickListener
	// installed in setUpDrawer receive clicks.
	return true;
	}
}
}
