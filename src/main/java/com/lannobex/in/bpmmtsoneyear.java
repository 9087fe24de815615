/*
 * Shows a searchable list of reps, each with twelve monthly averages under twelve month labels,
 * loaded from a server as a JSON array. onCreateView starts the approveddoctor task, whose
 * background step builds the request address and queues a Volley request; the response callback
 * fills parallel per-rep arrays, and ShowAllContent copies them into ArrayLists and installs a
 * bsAdapter. Typing in the search box clears those ArrayLists, refills them from the full arrays
 * with the rows whose name contains the query, and AppendList installs a new adapter. The adapter
 * reads the list fields directly, so every list must hold the same rep at the same index. A
 * spinner dialog stays up from the task start until a response, an error or a parse failure
 * arrives.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ListFragment, setListAdapter feeds the ListView with id android.R.id.list found in the
 * inflated layout.
 */
public class bpmmtsoneyear extends ListFragment{

	// hosname holds the comma separated months, address the comma separated averages of each rep
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval,favar;
	/**
	 * Filtered copies of the full arrays above. ShowAllContent and each search change rebuild
	 * them, and bsAdapter reads them, so entry i of every list must describe the same rep.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,
			newlatarray,datetimearray,approvalarray,favarray;
	/**
	 * Holds five placeholder entries until the first response replaces it with one entry per rep;
	 * the filter copies entry i for each kept row i.
	 */
	private int[] listview_images = new int[] {
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,
	} ;


	private ArrayList<Integer> image_sort;
	String updatedoctid;
	private EditText et;
	private ListView lv;
	String mystring,expensesstring,jsonResponse;
	ProgressDialog mProgressDialog;
	Typeface tf;

	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the row count of the last response; ShowAllContent uses it to size
	 * image_sort.
	 */
	int totallength1=0,totallength2=0;
	String expensesescheck = "",reasonstring = "";
	/**
	 * Length of the trimmed search text, set on each change and compared with name lengths in the
	 * filter.
	 */
	int textlength = 0;
	private boolean isTouch = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View view = inflater.inflate(R.layout.onemtsbpm, null);

		// The font is loaded once here and applied to the search box, every row's text views and
		// the toasts.
		tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

		lv = (ListView)view.findViewById(android.R.id.list);
		et = (EditText) view.findViewById(R.id.EditText01);
		// Base address for the server request; doInBackground appends the script name and id to
		// it.
		mystring = getResources().getString(R.string.linkfo);
		et.setTypeface(tf);


		// The list stays empty until the Volley response arrives, but the search box can already
		// be typed in.
		new approveddoctor().execute("");


		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


				try
				{
					textlength = et.getText().toString().trim().length();
				}catch(Exception ex){
					ex.printStackTrace();
				}

				// Before the first response these lists are still null, so the first clear call
				// throws and is caught, and the null check below returns without filtering.
				try{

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
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (doctornamewithpincodearray == null) return;
				// Scans the full arrays, not the filtered lists, so deleting characters brings
				// rows back. For the query " Ra " the trimmed, lowercased text is "ra", and a rep
				// named "Kiran" is kept because "kiran" contains "ra".
				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					// A name shorter than the typed text cannot contain it, so it is skipped. The
					// length and the match below both use the trimmed text.
					// An empty query gives length 0 and contains(""), which is true, so every row
					// shows.
					if (textlength <= doctornamewithpincode[i].length()) {

						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {

							// Each list gets entry i in the same step, which keeps their indexes
							// aligned for the adapter.
							try{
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

							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}


				}
				try{
					// A new adapter makes the ListView re-read the lists just refilled above.
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		return view;
	}




	/***************** Rebuilds the list adapter from the filtered lists ********************/
	public void AppendList(ArrayList<String>  appenddoctornamewithpincode, ArrayList<String> appendhosname, ArrayList<Integer> appendimage_sort,
						   ArrayList<String>  appenddocyorid, ArrayList<String> appendaddress,
						   ArrayList<String> appendoldlat, ArrayList<String> appendnewlat,ArrayList<String> appenddatetime,ArrayList<String>
								   appendapproval) {
		// The adapter takes its rows from the list fields, which the caller has just refilled, so
		// a new adapter over those fields shows the filtered rows.
		bsAdapter adapter = new bsAdapter(getActivity());
		setListAdapter(adapter);

	}


	/**
	 * Each row shows a rep name over a grid of twelve averages under twelve month labels, all
	 * taken from the filtered lists at the row's position.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity context)
		{
			cntx = context;
		}

		@Override
		public int getCount() {
			// The count follows the filtered name list; getView indexes the month and average
			// lists with the same position, so they must be at least as long.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position)
		{
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row view is inflated on every call and the passed convertView is not reused,
			// so each row starts from the layout's defaults.
			convertView = inflater.inflate(R.layout.oneyearmts, null);

			TextView doctorname=(TextView) convertView.findViewById(R.id.repnameee);
			TextView yearaverage=(TextView) convertView.findViewById(R.id.draveragec);


			yearaverage.setTypeface(tf);
			doctorname.setTypeface(tf);

			doctorname.setText(doctornamewithpincodearray.get(position));
			doctorname.setPaintFlags(doctorname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

			TextView number1=(TextView)convertView.findViewById(R.id.number1);
			TextView number2=(TextView)convertView.findViewById(R.id.number2);
			TextView number3=(TextView)convertView.findViewById(R.id.number3);
			TextView number4=(TextView)convertView.findViewById(R.id.number4);
			TextView number5=(TextView)convertView.findViewById(R.id.number5);
			TextView number6=(TextView)convertView.findViewById(R.id.number6);
			TextView number7=(TextView)convertView.findViewById(R.id.number7);
			TextView number8=(TextView)convertView.findViewById(R.id.number8);
			TextView number9=(TextView)convertView.findViewById(R.id.number9);
			TextView number10=(TextView)convertView.findViewById(R.id.number10);
			TextView number11=(TextView)convertView.findViewById(R.id.number11);
			TextView number12=(TextView)convertView.findViewById(R.id.number12);


			number1.setTypeface(tf);
			number2.setTypeface(tf);
			number3.setTypeface(tf);
			number4.setTypeface(tf);
			number5.setTypeface(tf);
			number6.setTypeface(tf);
			number7.setTypeface(tf);
			number8.setTypeface(tf);
			number9.setTypeface(tf);
			number10.setTypeface(tf);
			number11.setTypeface(tf);
			number12.setTypeface(tf);


			// Holds the rep's comma separated averages. For "4,5,,6" the split gives 4, 5, an
			// empty field and 6, and the eight padded slots are null, which setText shows as
			// empty.
			String addressarr = addressarray.get(position);
			// Trailing empty fields are kept, and a list shorter than twelve averages is padded
			// so the missing ones show empty. Values are shown untrimmed.
			String[] address = Arrays.copyOf(addressarr.split(",", -1), 12);

			number1.setText(address[0]);
			number2.setText(address[1]);
			number3.setText(address[2]);
			number4.setText(address[3]);
			number5.setText(address[4]);
			number6.setText(address[5]);
			number7.setText(address[6]);
			number8.setText(address[7]);
			number9.setText(address[8]);
			number10.setText(address[9]);
			number11.setText(address[10]);
			number12.setText(address[11]);


			TextView month1=(TextView)convertView.findViewById(R.id.month1);
			TextView month2=(TextView)convertView.findViewById(R.id.month2);
			TextView month3=(TextView)convertView.findViewById(R.id.month3);
			TextView month4=(TextView)convertView.findViewById(R.id.month4);
			TextView month5=(TextView)convertView.findViewById(R.id.month5);
			TextView month6=(TextView)convertView.findViewById(R.id.month6);
			TextView month7=(TextView)convertView.findViewById(R.id.month7);
			TextView month8=(TextView)convertView.findViewById(R.id.month8);
			TextView month9=(TextView)convertView.findViewById(R.id.month9);
			TextView month10=(TextView)convertView.findViewById(R.id.month10);
			TextView month11=(TextView)convertView.findViewById(R.id.month11);
			TextView month12=(TextView)convertView.findViewById(R.id.month12);


			month1.setTypeface(tf);
			month2.setTypeface(tf);
			month3.setTypeface(tf);
			month4.setTypeface(tf);
			month5.setTypeface(tf);
			month6.setTypeface(tf);
			month7.setTypeface(tf);
			month8.setTypeface(tf);
			month9.setTypeface(tf);
			month10.setTypeface(tf);
			month11.setTypeface(tf);
			month12.setTypeface(tf);


			// Holds the rep's comma separated months. This split drops trailing empty fields and
			// is not padded, and the twelve lookups below read indexes 0 to 11 of it.
			String dateforallmonthfetch = hosnamearray.get(position);
			String[] dateforallmonth = dateforallmonthfetch.split(",");

			String date1data = "",date2data="",date3data="",date4data="",
					date5data="",date6data="",date7data="",date8data="",
					date9data="",date10data="",date11data="",date12data="";


			// Parses a year, a month number and a literal dash; text after that dash is not read,
			// so "2023-4-01" parses as April 2023. A value without a dash after the month throws
			// ParseException.
			DateFormat datevalueforfuction = new SimpleDateFormat("yyyy-M-");
			Date convertedDatetoyear;
			// Formats as a short month name and the year in the default locale, so April 2023
			// shows as "Apr 2023" in English.
			DateFormat dateformatfordisplay = new SimpleDateFormat("MMM yyyy");


			/************ DATE SEPARATION ************/

			try {
				// A value that fails to parse leaves that month's label as the empty string set
				// above, while the other months still show.
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[0]);
				date1data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[1]);
				date2data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[2]);
				date3data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[3]);
				date4data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[4]);
				date5data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[5]);
				date6data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[6]);
				date7data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[7]);
				date8data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[8]);
				date9data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[9]);
				date10data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[10]);
				date11data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			try {
				convertedDatetoyear = datevalueforfuction.parse(dateforallmonth[11]);
				date12data = dateformatfordisplay.format(convertedDatetoyear);
			} catch (ParseException e) {
				e.printStackTrace();
			}




			// Month k heads number k, so the k-th month string pairs with the k-th average.
			month1.setText(date1data);
			month2.setText(date2data);

			month3.setText(date3data);
			month4.setText(date4data);

			month5.setText(date5data);
			month6.setText(date6data);

			month7.setText(date7data);
			month8.setText(date8data);

			month9.setText(date9data);
			month10.setText(date10data);

			month11.setText(date11data);
			month12.setText(date12data);


			return convertView;
		}

	}



	/**
	 * Only the spinner and the request setup run through the AsyncTask; the data arrives later in
	 * Volley callbacks, which do the parsing and the list and dialog updates.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the spinner blocks the screen until a callback or onDestroy
			// dismisses it.
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// The id sent to the server comes from the "logcheck" preferences, falling back to "0"
			// when no storeid was saved.
			SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			String getstoreid = settings.getString("storeid", "0");

			new SimpleDateFormat("yyyy-MM-dd").format(new Date());


			String serverURL = mystring+"secondbpm.php?id="+getstoreid;

			try {



				// Volley sends the GET off the main thread and delivers both listeners on the main
				// thread, so they may touch views and the dialog.
				JsonArrayRequest req = new JsonArrayRequest(serverURL,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								// The fragment may be detached by the time the reply comes, and
								// the code below needs getActivity for the context and inflater.
								if (getActivity() == null) return;


								try {

									jsonResponse = "";

									// Each per-rep array is reallocated to the response length, so
									// a reload replaces earlier data rather than appending to it.
									totallength1 = response.length();

									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];


									favar = new String[totallength1];


									for (int i = 0; i < response.length(); i++) {

										// A missing key makes getString throw JSONException, which
										// jumps to the toast below without calling ShowAllContent,
										// so the list fields keep their previous contents.
										JSONObject person = (JSONObject) response.get(i);


										String repid = person.getString("REPID");
										String repname = person.getString("REPNAME");
										String date = person.getString("month");
										String yearavg = person.getString("bpmavg");




										listview_images[i] = R.drawable.ic_launcher;

										doctornamewithpincode[i] = repname;
										hosname[i] = date;
										docyorid[i] = repid;
										address[i] = yearavg;



										// Only name, months, id and averages come from the server;
										// the other arrays get empty strings so they stay as long
										// as the rest.
										oldlat[i]="";
										newlat[i]="";
										datetime[i]="";
										approval[i]="";

										favar[i] = "";

									}

									// With an empty response a toast is shown, then ShowAllContent
									// sets up the empty lists and adapter and dismisses the
									// spinner.
									if(totallength1==0){

										Context context = getActivity().getApplicationContext();

										LayoutInflater inflater = getActivity().getLayoutInflater();
										View toastRoot = inflater.inflate(R.layout.fillallfield, null);

										TextView text = (TextView) toastRoot.findViewById(R.id.textView1);
										text.setText("No schedule to show...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);

										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);

										toast.setDuration(1000);
										toast.show();

										ShowAllContent();
									}
									else{
										ShowAllContent();
									}






								} catch (JSONException e) {


									Context context = getActivity().getApplicationContext();

									LayoutInflater inflater = getActivity().getLayoutInflater();
									View toastRoot = inflater.inflate(R.layout.fillallfield, null);

									TextView text = (TextView) toastRoot.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);

									toast.setDuration(1000);
									toast.show();

									// Each outcome dismisses the dialog itself, since the task's
									// onPostExecute is not overridden.
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() == null) return;


						Context context = getActivity().getApplicationContext();

						LayoutInflater inflater = getActivity().getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield, null);

						TextView text = (TextView) toastRoot.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);

						toast.setDuration(1000);
						toast.show();

						// Ends the spinner when the request fails, for example with no connection
						// or a server error status.
						mProgressDialog.dismiss();

					}
				});

				// The request joins the shared queue and doInBackground returns null at once,
				// before any reply.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {

				// Only failures while building or queuing the request land here; network and JSON
				// failures are handled in the listeners above.
				System.out.println("Exception : " + e.getMessage());

			}

			return null;
		}

		/**
		 * Must run after the response arrays are filled. It replaces every list field with a fresh
		 * copy of the full arrays, so text already typed in the search box is not reapplied until
		 * it changes again.
		 */
		private void ShowAllContent() {


			mProgressDialog.dismiss();



			/***************** Convert separate arrays to merge arraylist *****************/
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));




			favarray = new ArrayList<String>(Arrays.asList(favar));


			// One entry per rep, so image_sort has the same length as the other lists.
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);

			}


			// The first adapter is set here; later ones come from AppendList on each search
			// change.
			setListAdapter(new bsAdapter(getActivity()));

		}
	}






	@Override
	public void onDestroy() {
		// Closes a spinner still showing when the fragment goes away, for example when it is
		// destroyed before the reply arrives.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
