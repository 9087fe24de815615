/*
 * Shows a searchable list of reps, each with the CNT value from repwisefavdoctorscount.php.
 * approveddoctor queues a parameterless Volley request whose listener fills three parallel arrays:
 * version from rep_name, imgurl from CNT and reppid from RID. On a non-empty result,
 * ShowAllContent copies them into the user_* lists that baseadapter renders. The TextWatcher
 * filters all three lists together by matching the typed text against rep names. Rows display the
 * name and CNT only; the RID list is filtered in step but never shown.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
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

public class Favoritedoctorlistcount extends ListActivity {
	String jsonResponse;
	ProgressDialog mProgressDialog;
	/**
	 * Filtered lists behind the adapter; entry i of each refers to the same rep.
	 */
	private ArrayList<String> user_version;
	private ArrayList<String> user_repidd;
	private ArrayList<String> user_url;
	/**
	 * Unfiltered data from the last response: version holds names, imgurl holds counts, reppid
	 * holds rep ids.
	 */
	private String[] version;
	private String[] imgurl;
	private String[] reppid;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private ListView listview;
	/**
	 * Base address to which the endpoint file name is appended.
	 */
	String mystring;
	private EditText searchview;
	int totallength1 = 0;
	int textlength = 0;

	@SuppressLint("DefaultLocale")
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.doctorvisitreportforrep);

		mystring = getResources().getString(R.string.linkfo);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		listview = (ListView) findViewById(android.R.id.list);
		searchview = (EditText) findViewById(R.id.EditText01);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		approveddoctor approvee = new approveddoctor();
		// The "" argument is ignored by doInBackground.
		approvee.execute("");

		searchview.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The lists exist only once a non-empty response has been shown.
				if (user_version == null) {
					return;
				}
				// Example: typing "an" keeps "Anil" and "Suman", because both lowercase forms
				// contain "an", and drops "Ravi".
				textlength = searchview.getText().toString().trim().length();
				// The lists are emptied and rebuilt from the full arrays, so deleting characters
				// widens the result again.
				user_version.clear();
				user_url.clear();
				user_repidd.clear();


				for (int i = 0; i < version.length; i++) {
					// Names shorter than the trimmed typed length are skipped, as the query
					// below is trimmed too.
					if (textlength <= version[i].length()) {
						if (version[i].toLowerCase().contains(
								searchview.getText().toString().toLowerCase()
										.trim())) {
							user_version.add(version[i]);
							user_url.add(imgurl[i]);
							user_repidd.add(reppid[i]);

						}
					}

				}
				// The arguments are not read; the rebuilt user_* fields drive the new adapter.
				AppendList(user_version, user_url, user_repidd);
			}

		});

	}

	/**
	 * Sets a new adapter over the current user_* fields.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<String> str3) {
		setListAdapter(new baseadapter(this));
	}

	/**
	 * Runs only the queuing step; parsing and UI updates happen in the Volley listeners.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Favoritedoctorlistcount.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Blocks back-dismissal; only the listeners, ShowAllContent or onDestroy close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// No rep id is sent, unlike the per-rep endpoint.
			String url = mystring + "repwisefavdoctorscount.php";
			try {
				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									// Array length equals response length, so JSON element i lands
									// at index i of all three arrays.
									totallength1 = response.length();
									version = new String[totallength1];
									imgurl = new String[totallength1];
									reppid = new String[totallength1];

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String title = person
												.getString("rep_name");
										// CNT and RID are read with getString, so they are kept as
										// text; a missing key throws JSONException and skips
										// ShowAllContent.
										String doctorCount = person.getString("CNT");
										String text = person.getString("RID");

										version[i] = title;
										imgurl[i] = doctorCount;
										reppid[i] = text;

									}

									// Zero rows: toast, disable search, then finish the activity.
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

									// Parse failure: the dialog is dismissed and search disabled,
									// but the screen stays open with the lists still null.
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
								// Volley failure takes the same path as the parse error, leaving
								// the activity open.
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
				// Queuing returns at once, so the null result below carries no data.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Failures while building the request are printed only; no listener runs, so the
				// dialog stays up.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Arrays.asList is fixed size, so copying into ArrayList lets the TextWatcher clear
			// and refill these lists.
			user_version = new ArrayList<String>(Arrays.asList(version));
			user_url = new ArrayList<String>(Arrays.asList(imgurl));
			user_repidd = new ArrayList<String>(Arrays.asList(reppid));
			setListAdapter(new baseadapter(Favoritedoctorlistcount.this));
		}
	}

	@Override
	protected void onDestroy() {
		// Covers destruction while the request is still pending and the dialog is visible.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Renders user_version and user_url by position; user_repidd is not displayed.
	 */
	public class baseadapter extends BaseAdapter {
		Activity cntx;

		public baseadapter(Activity context) {
			this.cntx = context;
		}

		@Override
		public int getCount() {

			// Row count follows the name list; user_url must be at least as long for getView.
			return (user_version.size());
		}

		@Override
		public Object getItem(int position) {

			return user_version.get(position);
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// Inflates a new row on every call instead of reusing the recycled view.
			View v = inflater.inflate(R.layout.favdoclist_row, null);
			TextView title = (TextView) v.findViewById(R.id.hospitalname);
			TextView specailaization = (TextView) v
					.findViewById(R.id.oldlocation);

			title.setTypeface(tf);
			specailaization.setTypeface(tf);

			title.setText(user_version.get(position) + "");
			// The second text view shows the CNT value; the + "" renders a null entry as "null".
			specailaization.setText(user_url.get(position) + "");
			return (v);
		}
	}

}
