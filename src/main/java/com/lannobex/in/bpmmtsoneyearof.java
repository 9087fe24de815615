/*
 * Shows a list of people, each with twelve monthly values and their month labels, fetched as a
 * JSON array, plus a search box that filters the rows by name. onCreate starts the approveddoctor
 * task, which only queues a Volley request. The response callback fills parallel source arrays,
 * and ShowAllContent copies them into mutable lists and installs a bsAdapter. Each keystroke
 * rebuilds those lists from the source arrays and installs a new adapter through AppendList.
 * bsAdapter reads the activity's list fields by position, so every array and list must stay
 * index-aligned with the others.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class bpmmtsoneyearof extends ListActivity {

	String jsonResponse, updatedoctid;
	/**
	 * Source arrays with one slot per response row, all aligned by index. They are replaced as a
	 * set on each response and are never filtered, so the search can always rebuild from them.
	 */
	private String[] doctornamewithpincode, hosname, docyorid,address,oldlat,newlat,datetime,approval,favar;
	/**
	 * Lists the adapter displays. ShowAllContent creates them from the source arrays, and the text
	 * watcher rebuilds them on each keystroke. Position p in each list refers to the same row.
	 * They stay null until the first non-empty response arrives.
	 */
	private ArrayList<String> doctornamewithpincodearray, hosnamearray, docyoridarray ,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray,favarray;
	private EditText searchEditText;
	private ArrayList<Integer> image_sort;
	String mystring;
	/**
	 * Five placeholder icons. onResponse replaces this with an array holding one entry per
	 * response row.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	/**
	 * totallength1 holds the row count of the last response, and ShowAllContent uses it to size
	 * image_sort.
	 */
	int totallength1 = 0, totallength2 = 0;
	String expensesstring;
	String expensesescheck = "";
	String reasonstring = "";
	/**
	 * Length of the trimmed query. The filter uses it to skip names that are too short to contain
	 * the query.
	 */
	int textlength = 0;
	private ListView listView;
	private boolean isTouch = false;
	/**
	 * Created in onPreExecute and shared with the Volley callbacks. Whichever callback ends the
	 * request dismisses it.
	 */
	ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		// style for get full screen feature
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// style for get full screen feature complete

		// for page animation
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		// for page animation complete
		setContentView(R.layout.onemtsbpm);

		// Loaded once from assets and reused for the search box, the toasts and every row's text
		// views.
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(android.R.id.list);
		searchEditText = (EditText) findViewById(R.id.EditText01);

		// Base URL from resources. doInBackground appends the request path and id to it.
		mystring = getResources().getString(R.string.linkfo);
		searchEditText.setTypeface(typeface);

		// Started after the views and typeface are set up, because the response handling uses
		// both.
		new approveddoctor().execute("");

		searchEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Rebuilds the displayed lists from the source arrays, keeping each row whose name
			// contains the trimmed query, ignoring case.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					textlength = searchEditText.getText().toString().trim().length();
				} catch (Exception e) {

					e.printStackTrace();
				}
				// Before the first non-empty response the lists are null, so clear() throws. The
				// exception is caught, and the null check below then ends the handler.
				try {
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					favarray.clear();

				} catch (Exception e) {

					e.printStackTrace();
				}
				if (doctornamewithpincodearray == null) {
					return;
				}
				// Scanning the source arrays instead of the current lists means deleting
				// characters brings hidden rows back.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// Names shorter than the trimmed query text are skipped before the substring
					// test.
					if (textlength <= doctornamewithpincode[i].length()) {
						// Example: the query "Bc " trims to "bc", so textlength is 2. The name
						// "ABCDE" has length 5, which is at least 2, and "abcde" contains "bc", so
						// the row is kept.
						if (doctornamewithpincode[i].toLowerCase().contains(searchEditText.getText().toString()
								.toLowerCase().trim())) {

							try {
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray.add(doctornamewithpincode[i]);
								hosnamearray.add(hosname[i]);
								docyoridarray.add(docyorid[i]);
								addressarray.add(address[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);
								datetimearray.add(datetime[i]);
								approvalarray.add(approval[i]);
								favarray.add(favar[i]);
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
					}
				}
				// Installing a new adapter makes the list redraw from the freshly rebuilt list
				// fields.
				try {
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving the activity's window
		// if the request is still pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Runs the fetch. Its only background work is enqueueing a Volley request, and all result
	 * handling happens in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// The dialog cannot be cancelled, so the screen stays blocked until one of the
			// callbacks dismisses it.
			mProgressDialog = new ProgressDialog(bpmmtsoneyearof.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... aurl) {

			// Mode 0 is MODE_PRIVATE. The id is "0" when the key has never been stored.
			SharedPreferences settings9 = getApplicationContext().getSharedPreferences("lerty", 0);
			String text9 = settings9.getString("lertyii", "0");

			SimpleDateFormat ftt = new SimpleDateFormat("yyyy-MM-dd");
			Date ddd = new Date();
			ftt.format(ddd);
			String link = mystring + "secondbpm.php?id=" + text9;

			try {
				// Volley delivers these listeners on the main thread, which is why they can touch
				// views and show toasts directly.
				JsonArrayRequest jsArrayRequest = new JsonArrayRequest(link, new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray responsearray) {
						try {

							jsonResponse = "";
							// Every source array is reallocated to the response length, so row i
							// of the JSON lands at index i in each array.
							totallength1 = responsearray.length();
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address=new String[totallength1];
							oldlat=new String[totallength1];
							newlat=new String[totallength1];
							datetime=new String[totallength1];
							approval=new String[totallength1];
							listview_images = new int[totallength1];
							favar=new String[totallength1];

							// getString throws JSONException when a key is missing, and that
							// abandons the whole response for the catch block below.
							for (int i = 0; i < responsearray.length(); i++) {
								JSONObject actor = (JSONObject) responsearray.get(i);

								// REPNAME feeds the name array, month feeds the label array, REPID
								// feeds the id array and bpmavg feeds the value array. getView
								// later splits the month and bpmavg strings on commas.
								String visitid = actor.getString("REPID");
								String worktittle = actor.getString("REPNAME");
								String orderid = actor.getString("month");
								String totalkm = actor.getString("bpmavg");
								
								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i] = worktittle;
								hosname[i] = orderid;
								docyorid[i] = visitid;
								address[i]=totalkm;
								// The fields this screen does not use are filled with empty
								// strings so that every array slot is non-null and can be copied
								// and filtered alike.
								oldlat[i]="";
								newlat[i]="";
								datetime[i]="";
								approval[i]="";
								favar[i]="";


							}

							// An empty array leaves the lists and adapter as they were. A toast is
							// shown instead.
							if (totallength1 == 0) {
								// Getting Toast message

								Context context = getApplicationContext();

								LayoutInflater li = getLayoutInflater();
								View vi = li.inflate(R.layout.fillallfield, null);
								TextView tvc = (TextView) vi.findViewById(R.id.textView1);
								tvc.setText("No schedule to show...");
								tvc.setTypeface(typeface);
								tvc.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(vi);

								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								// Each terminal path dismisses the dialog itself, because the task
								// has no onPostExecute.
								mProgressDialog.dismiss();
							}

							else {

								ShowAllContent();

							}

						} catch (JSONException e) {

							// Parsing errors show the same message as a network failure.
							Context context = getApplicationContext();

							LayoutInflater li = getLayoutInflater();
							View vi = li.inflate(R.layout.fillallfield, null);
							TextView tvc = (TextView) vi.findViewById(R.id.textView1);
							tvc.setText("Problem with internet...");
							tvc.setTypeface(typeface);
							tvc.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(vi);

							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();

						LayoutInflater li = getLayoutInflater();
						View vi = li.inflate(R.layout.fillallfield, null);
						TextView tvc = (TextView) vi.findViewById(R.id.textView1);
						tvc.setText("Problem with internet...");
						tvc.setTypeface(typeface);
						tvc.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(vi);

						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				});

				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(jsArrayRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			// Returns right after enqueueing, so the result arrives later through the listeners
			// above, not through this return value.
			return null;

		}

		private void ShowAllContent() {
			// Called only when the response has at least one row.
			mProgressDialog.dismiss(); // dismiss progress bar,

			// The array is wrapped in a new ArrayList because Arrays.asList gives a fixed-size
			// list whose clear() would throw. The copy also leaves the source arrays untouched for
			// later filtering.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			favarray = new ArrayList<String>(Arrays.asList(favar));
			image_sort = new ArrayList<Integer>();
			// Gets one entry per row, each the first icon.
			for (int im = 0; im < totallength1; im++) {
				image_sort.add(listview_images[0]);
			}

			// The adapter reads the list fields just assigned, so they must be set before this
			// point.
			bsAdapter myact = new bsAdapter(bpmmtsoneyearof.this);
	        setListAdapter(myact);

		}

		

	}

	/**
	 * Installs a new adapter over the current contents of the activity's list fields.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2, ArrayList<Integer> str3, ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9) {
		bsAdapter myad = new bsAdapter(this);
        setListAdapter(myad);
	}

	/**
	 * Builds each row from the activity's list fields at the requested position. Its count follows
	 * the name list, so every other list must be at least that long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity conn;
		

		public bsAdapter(Activity con) {
			this.conn = con;
			
		}

		@Override
		public int getCount() {

			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("DefaultLocale")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call. convertView is not reused.
			LayoutInflater li = conn.getLayoutInflater();
			View vi = li.inflate(R.layout.oneyearmts, null);

			TextView repname=(TextView) vi.findViewById(R.id.repnameee);
			TextView draveragec = (TextView) vi.findViewById(R.id.draveragec);

			draveragec.setTypeface(typeface);
			repname.setTypeface(typeface);
			repname.setText(doctornamewithpincodearray.get(position));
			repname.setPaintFlags(repname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			TextView month1 = (TextView) vi.findViewById(R.id.number1);
			TextView month2 = (TextView) vi.findViewById(R.id.number2);
			TextView month3 = (TextView) vi.findViewById(R.id.number3);
			TextView month4 = (TextView) vi.findViewById(R.id.number4);
			TextView month5 = (TextView) vi.findViewById(R.id.number5);
			TextView month6 = (TextView) vi.findViewById(R.id.number6);
			TextView month7 = (TextView) vi.findViewById(R.id.number7);
			TextView month8 = (TextView) vi.findViewById(R.id.number8);
			TextView month9 = (TextView) vi.findViewById(R.id.number9);
			TextView month10 = (TextView) vi.findViewById(R.id.number10);
			TextView month11 = (TextView) vi.findViewById(R.id.number11);
			TextView month12 = (TextView) vi.findViewById(R.id.number12);
			month1.setTypeface(typeface);
			month2.setTypeface(typeface);
			month3.setTypeface(typeface);
			month4.setTypeface(typeface);
			month5.setTypeface(typeface);
			month6.setTypeface(typeface);
			month7.setTypeface(typeface);
			month8.setTypeface(typeface);
			month9.setTypeface(typeface);
			month10.setTypeface(typeface);
			month11.setTypeface(typeface);
			month12.setTypeface(typeface);
			// bpmavg holds comma-separated monthly values. For example, "120,0,,135" splits into
			// four entries, and copyOf adds eight nulls, so months five to twelve show no text.
			// Values beyond the twelfth are dropped.
			String addarray = addressarray.get(position);
			// Trailing empty fields are kept, and a bpmavg string shorter than 12 values is padded
			// so the missing month cells show empty.
			String[] monthvalues = Arrays.copyOf(addarray.split(",", -1), 12);
			month1.setText(monthvalues[0]);
			month2.setText(monthvalues[1]);
			month3.setText(monthvalues[2]);
			month4.setText(monthvalues[3]);
			month5.setText(monthvalues[4]);
			month6.setText(monthvalues[5]);
			month7.setText(monthvalues[6]);
			month8.setText(monthvalues[7]);
			month9.setText(monthvalues[8]);
			month10.setText(monthvalues[9]);
			month11.setText(monthvalues[10]);
			month12.setText(monthvalues[11]);


			TextView month1text = (TextView) vi.findViewById(R.id.month1);
			TextView month22 = (TextView) vi.findViewById(R.id.month2);
			TextView month33 = (TextView) vi.findViewById(R.id.month3);
			TextView month44 = (TextView) vi.findViewById(R.id.month4);
			TextView month55 = (TextView) vi.findViewById(R.id.month5);
			TextView month66 = (TextView) vi.findViewById(R.id.month6);
			TextView month77 = (TextView) vi.findViewById(R.id.month7);
			TextView month88 = (TextView) vi.findViewById(R.id.month8);
			TextView month99 = (TextView) vi.findViewById(R.id.month9);
			TextView month110 = (TextView) vi.findViewById(R.id.month10);
			TextView month111 = (TextView) vi.findViewById(R.id.month11);
			TextView month112 = (TextView) vi.findViewById(R.id.month12);
			month1text.setTypeface(typeface);
			month22.setTypeface(typeface);
			month33.setTypeface(typeface);
			month44.setTypeface(typeface);
			month55.setTypeface(typeface);
			month66.setTypeface(typeface);
			month77.setTypeface(typeface);
			month88.setTypeface(typeface);
			month99.setTypeface(typeface);
			month110.setTypeface(typeface);
			month111.setTypeface(typeface);
			month112.setTypeface(typeface);
			String mmmarray = hosnamearray.get(position);
			// This split drops trailing empty labels. Indices 0 to 11 are read below, so the month
			// string must yield at least twelve labels.
			String[] monthlabels = mmmarray.split(",");

			String res;
	        // Output labels use the short month name and the year in the device's default locale.
	        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy");
			try {
	            // parse(String) needs only a leading match of year, month number and dash, and any
	            // text after it is ignored. A label that does not match throws ParseException, and
	            // that month's label is left empty.
	            SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-");
	            Date newDate=spf.parse(monthlabels[0]);
	            res = dateFormat.format(newDate);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res="";
	        }
			String res1;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[1]);
	            res1 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res1="";
	        }

			String res2;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[2]);
	            res2 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res2="";
	        }
			String res3;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[3]);
	            res3 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res3="";
	        }
			String res4;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[4]);
	            res4 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res4="";
	        }

			String res5;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[5]);
	            res5 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res5="";
	        }
			String res6;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[6]);
	            res6 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res6="";
	        }
			String res7;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[7]);
	            res7 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res7="";
	        }
			String res8;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[8]);
	            res8 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res8="";
	        }
			String res9;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[9]);
	            res9 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res9="";
	        }
			String res10;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[10]);
	            res10 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res10="";
	        }

			String res11;
			try {
	            SimpleDateFormat spf1=new SimpleDateFormat("yyyy-M-");
	            Date newDate1=spf1.parse(monthlabels[11]);
	            res11 = dateFormat.format(newDate1);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            res11="";
	        }

	        // Label i sits above value i, so both strings must list the months in the same order.
	        month1text.setText(res);
	        month22.setText(res1);
	        month33.setText(res2);
	        month44.setText(res3);
	        month55.setText(res4);
	        month66.setText(res5);
	        month77.setText(res6);
	        month88.setText(res7);
	        month99.setText(res8);
	        month110.setText(res9);
	        month111.setText(res10);
	        month112.setText(res11);

			return vi;
		}

	}

	
}
