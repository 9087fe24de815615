/*
 * Shows a searchable list of one rep's favourite doctors, fetched as a JSON array. onCreate reads
 * the rep id from shared preferences and starts approveddoctor, which queues a Volley request
 * through AppController. The response listener fills three parallel arrays (name, qualification,
 * address) that share one index. It then either finishes the activity when there are no rows, or
 * copies the arrays into the user_* lists through ShowAllContent. After that, the TextWatcher
 * rebuilds those lists from the arrays on each keystroke, and baseadapter reads them by position.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class FavoritedoctorcountView extends ListActivity {
	String jsonResponse;
	ProgressDialog mProgressDialog;
	/**
	 * Lists the adapter shows. They stay null until a non-empty response arrives, and entry i of
	 * each list describes the same doctor.
	 */
	private ArrayList<String> user_doctorname;
	private ArrayList<String> user_qualification;
	private ArrayList<String> user_address;
	/**
	 * Full result of the last response. The search filters from these arrays, never from the
	 * lists.
	 */
	private String[] doctorname;
	private String[] qualification;
	private String[] address;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private ListView listview;
	/**
	 * rtiddd holds the rep id sent to the server; mystring holds the base address the endpoint
	 * name is appended to.
	 */
	String mystring, rtiddd;
	private EditText searchview;
	/**
	 * Row count of the last response; zero makes the activity finish.
	 */
	int totallength1 = 0;
	/**
	 * Trimmed length of the search text, recomputed on every change.
	 */
	int textlength = 0;

	@SuppressLint("DefaultLocale")
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.favdoctorlistview);

		mystring = getResources().getString(R.string.linkfo);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		listview = (ListView) findViewById(android.R.id.list);
		searchview = (EditText) findViewById(R.id.EditText01);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		SharedPreferences sp = getApplicationContext()
				.getSharedPreferences("passssrepiddd", Context.MODE_PRIVATE);
		// Falls back to "0" when no rep id has been stored under "rtid".
		rtiddd = sp.getString("rtid", "0");
		Toast.makeText(getApplicationContext(), "" + rtiddd, 1000).show();

		approveddoctor approvee = new approveddoctor();
		// The "" argument is never read by doInBackground.
		approvee.execute("");

		searchview.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (user_doctorname == null) {
					return;
				}
				// Example: typing " car " trims to "car" (length 3). "Dr Carter" lowercases to "dr
				// carter", which contains "car", so that row is kept.
				textlength = searchview.getText().toString().trim().length();
				// Clearing and refilling from the full arrays makes each keystroke filter the
				// whole set rather than the previous result, and adding to all three lists
				// together keeps them aligned.
				user_doctorname.clear();
				user_qualification.clear();
				user_address.clear();

				for (int i = 0; i < doctorname.length; i++) {
					// Names shorter than the trimmed typed text are skipped.
					if (textlength <= doctorname[i].length()) {
						if (doctorname[i].toLowerCase().contains(
								searchview.getText().toString().toLowerCase()
										.trim())) {
							user_doctorname.add(doctorname[i]);
							user_qualification.add(qualification[i]);
							user_address.add(address[i]);

						}
					}

				}
				// Rebinds the list so the filtered lists are shown, including an empty list when
				// nothing matches.
				AppendList(user_doctorname, user_qualification, user_address);
			}

		});

	}

	/**
	 * The three arguments are not read; the new baseadapter reads the user_* fields directly, so
	 * they must be filled before this call.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<String> str3) {
		setListAdapter(new baseadapter(this));
	}

	@Override
	protected void onDestroy() {
		// The dialog can still be up if the activity is destroyed before any Volley callback ran,
		// so it is dismissed here.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Only builds and queues the request; results come through the listeners rather than through
	 * onPostExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(FavoritedoctorcountView.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so it stays until a listener, ShowAllContent or onDestroy dismisses
			// it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// The rep id is appended to the query string as stored.
			String url = mystring + "favouritedoctorlistbyrep.php?repid="
					+ rtiddd;
			try {
				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									// Arrays are sized to the response, so index i matches JSON
									// element i.
									totallength1 = response.length();
									doctorname = new String[totallength1];
									qualification = new String[totallength1];
									address = new String[totallength1];

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String doctorName = person
												.getString("doctor_name");
										String qualificaion = person
												.getString("doc_qualification");
										String docaddress = person
												.getString("doctor_addrs");

										doctorname[i] = doctorName;
										qualification[i] = qualificaion;
										address[i] = docaddress;

									}

									// An empty array shows a "no details" toast, disables the
									// search box and closes the activity.
									if (totallength1 == 0) {

										Toast toast = new Toast(
												getApplicationContext());

										LayoutInflater inflater = getLayoutInflater();
										View view = inflater.inflate(
												R.layout.fillallfield, null);

										TextView text = (TextView) view
												.findViewById(R.id.textView1);
										text.setText("No details has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);

										toast.setView(view);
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

									// A malformed row shows the same message as a network failure;
									// the activity stays open and the lists stay null, so typing
									// does nothing.
									Toast toast = new Toast(
											getApplicationContext());

									LayoutInflater inflater = getLayoutInflater();
									View view = inflater.inflate(
											R.layout.fillallfield, null);

									TextView text = (TextView) view
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);

									toast.setView(view);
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
								// Network or server failure: the message and disabled search box
								// match the parse-error path, but the activity is not finished.
								Toast toast = new Toast(getApplicationContext());

								LayoutInflater inflater = getLayoutInflater();
								View view = inflater.inflate(
										R.layout.fillallfield, null);

								TextView text = (TextView) view
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);

								toast.setView(view);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);

								toast.show();
								mProgressDialog.dismiss();
								searchview.setFocusable(false);
								searchview.setClickable(false);
							}
						});
				// doInBackground returns right after queuing, before any response arrives.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Errors while building or queuing the request are only printed, and the dialog is
				// left showing.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Copies into new ArrayLists because Arrays.asList gives a fixed-size list, and the
			// TextWatcher calls clear and add on these lists.
			user_doctorname = new ArrayList<String>(Arrays.asList(doctorname));
			user_qualification = new ArrayList<String>(
					Arrays.asList(qualification));
			user_address = new ArrayList<String>(Arrays.asList(address));
			setListAdapter(new baseadapter(FavoritedoctorcountView.this));
		}
	}

	/**
	 * Adapter over the user_* fields; each instance reads whatever the lists hold when the view is
	 * drawn.
	 */
	public class baseadapter extends BaseAdapter {
		Activity cntx;

		public baseadapter(Activity context) {
			this.cntx = context;
		}

		@Override
		public int getCount() {

			// The row count comes from the names list, so the other two lists must be at least as
			// long.
			return (user_doctorname.size());
		}

		@Override
		public Object getItem(int position) {

			return user_doctorname.get(position);
		}

		@Override
		public long getItemId(int arg0) {

			// The position doubles as the row id.
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A fresh row is inflated for every call; the recycled view parameter is not reused.
			View v = inflater.inflate(R.layout.favdoctorlistview_row, null);
			TextView doctorname = (TextView) v.findViewById(R.id.docname);
			TextView qualificaion = (TextView) v
					.findViewById(R.id.qualificaion);
			TextView addresss = (TextView) v.findViewById(R.id.addressss);

			doctorname.setTypeface(tf);
			qualificaion.setTypeface(tf);
			addresss.setTypeface(tf);

			// Concatenating with "" turns a null entry into the text "null" instead of throwing.
			doctorname.setText(user_doctorname.get(position) + "");
			qualificaion.setText(user_qualification.get(position) + "");
			addresss.setText(user_address.get(position) + "");
			return (v);
		}
	}

}
