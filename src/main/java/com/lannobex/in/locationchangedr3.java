/*
 * A full-screen, searchable list of doctors fetched from the server, where tapping a row's icon
 * opens a map screen for that doctor. Each onResume starts approveddoctor. It shows a spinner,
 * builds a URL from a string resource and a stored rep id, and queues a Volley request. The
 * response fills three parallel arrays. ShowAllContent copies them into the user_* lists and sets
 * the adapter. The search box's TextWatcher refills those lists from the arrays and sets a new
 * adapter, so the arrays hold the full result and the lists hold what is shown.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ListActivity, so setListAdapter binds to the view with id android.R.id.list in the
 * layout.
 */
public class locationchangedr3 extends ListActivity {

	private ListView listview;
	private EditText searchview;
	ProgressDialog mProgressDialog;

	String jsonResponse;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	int totallength1 = 0;
	String urlJsonArry1, mystring;
	/**
	 * Parallel arrays indexed alike: entry i of docname, docid and repname all describe one
	 * doctor. They are rebuilt on every response.
	 */
	private String[] docname, docid, repname;
	/**
	 * The filtered copies behind the adapter. The filter adds to all three together, so a list
	 * position maps to the matching id and rep name.
	 */
	private ArrayList<String> user_docname, user_docid, user_repname;
	int textlength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.locationdrlist);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		listview = (ListView) findViewById(android.R.id.list);
		searchview = (EditText) findViewById(R.id.edtSearch);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The base URL that "doctorwithrepname.php" is appended to in doInBackground.
		mystring = getResources().getString(R.string.linkfo);
		
		searchview.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The length of the trimmed query. An entry shorter than this cannot contain it,
                // so the check below skips it early.
                textlength = searchview.getText().toString().trim().length();
                user_docname.clear();
                user_docid.clear();
                user_repname.clear();

                // The length check and the match both use the trimmed, lower-cased query. So
                // "  " (two spaces) matches every name. Matching is against the full composed
                // text, so pincode, qualification and address are searchable too.
                for (int i = 0; i < docname.length; i++) {
                    if (textlength <= docname[i].length()) {
                        if (docname[i].toLowerCase().contains(searchview.getText().toString().toLowerCase().trim())) {
                        	user_docname.add(docname[i]);
                        	user_docid.add(docid[i]);
                        	user_repname.add(repname[i]);
                        }
                    }
                }
               // Runs after every keystroke. An empty query matches every entry, so clearing the
               // box shows the full list again.
               AppendList(user_docname, user_docid,user_repname);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

	}

	/**
	 * The adapter reads the shared user_* lists itself. Setting a new one shows whatever the
	 * filter just put in them.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<String> str3) {
		setListAdapter(new baseadapter(locationchangedr3.this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on each resume, including a return from Locationmap, so the list is fetched
		// again each time.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, so it does not outlive the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Serves rows from user_docname, user_repname and user_docid by position.
	 */
	public class baseadapter extends BaseAdapter {
		Activity cntx;

		public baseadapter(Activity context) {
			this.cntx = context;

		}

		@Override
		public int getCount() {
			// The count comes from the filtered list, not from the full arrays.
			return user_docname.size();
		}

		@Override
		public Object getItem(int arg0) {
			return user_docname.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			final LayoutInflater inflater = cntx.getLayoutInflater();

			// A new row is inflated on every call, and the recycled view passed in is not reused.
			arg1 = inflater.inflate(R.layout.locationdrlist_row, null);
			TextView empname = (TextView) arg1.findViewById(R.id.txtItemName);

			TextView designation = (TextView) arg1
					.findViewById(R.id.txtItemName0);

			ImageView btnedit = (ImageView) arg1.findViewById(R.id.imgvCheck);

			empname.setTypeface(tf);
			designation.setTypeface(tf);

			empname.setText("" + user_docname.get(position));
			// An empty rep name hides the second line. Other names pass through the prefix checks
			// below, and a name matching none of them is shown as "PLOTTED BY " plus the name.
			if (user_repname.get(position).equals("")) {
				designation.setVisibility(View.GONE);

			} else {

				// Certain rep names are shown by their role instead of their name
				if (user_repname.get(position).startsWith("JOHN SMITH")) {
					designation.setVisibility(View.VISIBLE);
					designation.setText("PLOTTED BY GM");
				} else if (user_repname.get(position).startsWith("ALEX.TR")) {
					designation.setVisibility(View.VISIBLE);
					designation.setText("PLOTTED BY RSM");
				} else if (user_repname.get(position).startsWith("MORGAN.K")) {
					designation.setVisibility(View.VISIBLE);
					designation.setText("PLOTTED BY PMT");
				} else if (user_repname.get(position).startsWith("taylor")) {
					designation.setVisibility(View.VISIBLE);
					designation.setText("PLOTTED BY EXAMPLECORP");
				} else {
					designation.setVisibility(View.VISIBLE);
					designation.setText("PLOTTED BY " + user_repname.get(position));
				}

			}
	
			btnedit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The selected doctor's id goes through the "docid" preferences under
					// "docautoid", and Locationmap is started with no extras. commit writes before
					// the next activity starts.
					SharedPreferences editor2 = getApplicationContext().getSharedPreferences("docid",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = editor2.edit();
					edit.putString("docautoid", user_docid.get(position));
					edit.commit();

					Intent intent = new Intent(locationchangedr3.this, Locationmap.class);
					startActivity(intent);

				}
			});

			return arg1;
		}

	}

	/**
	 * Runs the fetch. The doInBackground step only builds and queues the request, and the Volley
	 * callbacks do the parsing and UI work.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Dismisses any dialog from an earlier run before making a new one, since each resume
			// starts a new task.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(locationchangedr3.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled, so only the callbacks below close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			SharedPreferences editor = getApplicationContext().getSharedPreferences("pobrep",
					Context.MODE_PRIVATE);
			// Falls back to "0" if no rep id has been stored under "repidpass".
			String groupid = editor.getString("repidpass", "0");

			urlJsonArry1 = mystring + "doctorwithrepname.php?pid=" + groupid;
			try {
				JsonArrayRequest getRequest1 = new JsonArrayRequest(
						urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response1) {
								try {

									jsonResponse = "";
									// The three arrays are sized to the response, so indexes 0 to
									// length-1 line up across them.
									totallength1 = response1.length();
									docname = new String[totallength1];
									docid = new String[totallength1];
									repname = new String[totallength1];

									for (int i = 0; i < response1.length(); i++) {
										JSONObject person = (JSONObject) response1
												.get(i);
										String doctorid = "" + person.getString("id");

										String repname1 = ""+ person.getString("rep_name");
										
										// The displayed text joins several fields. For example,
										// name "X", pincode "1", qualification "MBBS", specialist
										// "3" and address "Y" give "DR:X(1)\nMBBS 3\nAddress:Y",
										// and the search matches against this whole text.
										String docname1 = "DR:"+person.getString("doctor_name")+"("
											+person.getString("doc_pincode")+")\n"
											+person.getString("doc_qualification")+
											" "+person.getString("doc_specilist_id")+"\n"+
											"Address:"+person.getString("doctor_addrs");

										docname[i] = docname1;
										docid[i] = doctorid;
										repname[i] = repname1;

									}
									// With no doctors, the activity shows a custom toast, turns
									// off the search box and closes itself.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView tv = (TextView) toastRoot
												.findViewById(R.id.textView1);
										tv.setText("No details has been found...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										
										mProgressDialog.dismiss();
										searchview.setFocusable(false);
										searchview.setClickable(false);
										
										finish();

									} else {

										ShowAllContent();
									}
								} catch (JSONException e) {
									// The path for a missing or mistyped field in any element. The
									// dialog is closed and search is disabled, but the activity
									// stays open with no adapter set.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("Problem with internet...");
									tv.setTypeface(tf);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
									searchview.setFocusable(false);
									searchview.setClickable(false);
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// On a network or HTTP failure, a toast is shown, the spinner
								// closes and the search box is disabled.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView tv = (TextView) toastRoot
										.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();

								mProgressDialog.dismiss();
								searchview.setFocusable(false);
								searchview.setClickable(false);
							}
						});

				// Queues the request through the app-wide AppController queue. Nothing here blocks
				// for the reply.
				AppController.getInstance().addToRequestQueue(getRequest1);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			// Returns right after queuing, so onPostExecute has nothing to use, and the dialog
			// stays up until a callback closes it.
			return null;

		}

		/**
		 * Called only after a non-empty response has filled the arrays. It closes the spinner and
		 * shows every entry unfiltered.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			// Copies the arrays into new lists so the filter can clear and refill them without
			// touching the full result.
			user_docname = new ArrayList<String>(
					Arrays.asList(docname));
			user_docid = new ArrayList<String>(
					Arrays.asList(docid));
			user_repname = new ArrayList<String>(
					Arrays.asList(repname));
			setListAdapter(new baseadapter(locationchangedr3.this));
}
	}
}
