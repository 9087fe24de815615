/*
 * Fetches the visit reports of one rep on one date as a JSON array, turns each object into a
 * multi-line cell grouped under its upper-cased rep name, and shows them in a list with a header
 * before each group. The rep id and date come from preferences and go straight into the query
 * string. A non-cancelable progress dialog stays up until the response or the error arrives, and
 * both paths dismiss it.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the visit reports of the rep and the date that ManagerListmain saved ("selectdatte":
 * sdateeid, sdatee), in a list with a section header for each rep name.
 */
public class sectionMainActivity extends Activity {
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	ProgressDialog mProgressDialog;
	ListView listview;
	TextView dateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sectionmain);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listview = (ListView) findViewById(android.R.id.list);
		dateView = (TextView) findViewById(R.id.cda);
		dateView.setTypeface(typeface);
		// Both keys fall back to "0", so a missing selection still sends a request and shows "0"
		// as the date.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("selectdatte", 0);
		String date = pref.getString("sdatee", "0");
		String repid = pref.getString("sdateeid", "0");
		dateView.setText(date);

		mProgressDialog = new ProgressDialog(sectionMainActivity.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		String url = getResources().getString(R.string.linkfo) + "showoverallrepstatus.php?id=" + repid + "&date=" + date;
		JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				mProgressDialog.dismiss();
				try {
					ArrayList<sectionListCell> items = new ArrayList<sectionListCell>();
					// Every field read here is required: a missing key throws JSONException, which
					// drops the whole response and shows the network message instead of a partial
					// list.
					for (int i = 0; i < response.length(); i++) {
						JSONObject o = response.getJSONObject(i);
						items.add(new sectionListCell("DR:" + o.getString("doctor_name") + "(" + o.getString("doc_pincode") + ")\nADDRESS:"
								+ o.getString("doctor_addrs") + "\nREMARKS:" + o.getString("drunavailablereason")
								+ "\nREPORTED TIME:" + o.getString("reportedtime"), o.getString("repnames").toUpperCase()));
					}
					// An empty array shows the message and leaves the list without an adapter.
					if (items.isEmpty()) {
						toast("NO VISIT TO DISPLAY");
					} else {
						listview.setAdapter(new sectionListAdapter(sectionMainActivity.this, sortAndAddSections(items)));
					}
				} catch (JSONException e) {
					toast("Problem with internet...");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgressDialog.dismiss();
				toast("Problem with internet...");
			}
		});
		AppController.getInstance().addToRequestQueue(req);
	}

	@Override
	protected void onDestroy() {
		// The dialog belongs to this window, so it is dismissed here in case the activity ends
		// before the request answers.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private void toast(String message) {
		FillAllFieldToast.show(this, typeface, message, Toast.LENGTH_SHORT);
	}

	/** Sorts the cells by category and puts a header cell before each category's first cell. */
	private ArrayList<sectionListCell> sortAndAddSections(ArrayList<sectionListCell> itemList) {
		ArrayList<sectionListCell> tempList = new ArrayList<sectionListCell>();
		// Sorting first makes each category's cells adjacent, so one header per category is
		// enough; for categories B, A, B the result is header A, A, header B, B, B, the two B
		// cells keeping their order because the sort is stable.
		Collections.sort(itemList);
		String header = "";
		for (int i = 0; i < itemList.size(); i++) {
			if (!header.equals(itemList.get(i).getCategory())) {
				// The header cell carries the category as its name and has no category of its own.
				sectionListCell sectionCell = new sectionListCell(itemList.get(i).getCategory(), null);
				sectionCell.setToSectionHeader();
				tempList.add(sectionCell);
				header = itemList.get(i).getCategory();
			}
			tempList.add(itemList.get(i));
		}
		return tempList;
	}
}
