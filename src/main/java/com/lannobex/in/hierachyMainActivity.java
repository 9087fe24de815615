/*
 * Loads all managers on start and, on a tap on a manager, loads that manager's reps into the
 * second list. Both loads go through load(), which fetches a JSON array and refills managernames
 * or repnames. managerids runs in step with managernames, so a tapped position gives both the
 * heading's name and the id sent in the rep request. The assign and remove buttons only open their
 * screens.
 */
package com.lannobex.in;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

/**
 * The hierarchy: every manager, and on a tap the reps under him. From here reps are assigned to a
 * manager (scheduleHelloWorldActivity) or removed from one (deleteassign).
 */
public class hierachyMainActivity extends Activity {
	/**
	 * Filled only by the manager load, at the same indexes as managernames.
	 */
	ArrayList<String> managerids = new ArrayList<String>();
	ArrayList<String> managernames = new ArrayList<String>();
	ArrayList<String> repnames = new ArrayList<String>();
	ListView managerlist, replist;
	TextView heading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hierachylay);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Smoolthan Bold.otf");
		heading = (TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		managerlist = (ListView) findViewById(R.id.managerlist);
		replist = (ListView) findViewById(R.id.replist);
		Button assign = (Button) findViewById(R.id.assign);
		Button remove = (Button) findViewById(R.id.remove);
		assign.setTypeface(tf);
		remove.setTypeface(tf);
		assign.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(hierachyMainActivity.this, scheduleHelloWorldActivity.class));
			}
		});
		remove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(hierachyMainActivity.this, deleteassign.class));
			}
		});
		managerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				heading.setText(managernames.get(position));
				// The manager's id goes in the query string of a GET, and the rep list is replaced
				// when the answer arrives.
				load("adminshowrepdisdfg.php?managerid=" + managerids.get(position), false);
			}
		});
		// Until this answer arrives the manager list has no rows, so no rep load can be started.
		load("adminfullmanagerlistsho.php", true);
	}

	/**
	 * The flag chooses both the name list to fill and the ListView to show it in. The endpoint is
	 * appended to the server base address from R.string.linkfo.
	 */
	void load(String endpoint, final boolean managers) {
		AppController.getInstance().addToRequestQueue(new JsonArrayRequest(
				getResources().getString(R.string.linkfo) + endpoint, new Response.Listener<JSONArray>() {
					public void onResponse(JSONArray response) {
						ArrayList<String> names = managers ? managernames : repnames;
						// Cleared first so that a reload replaces the rows instead of adding to
						// them.
						names.clear();
						try {
							// Every element needs "rep_name", and manager rows also need "id". The
							// first element missing one throws and ends the loop, keeping the rows
							// read before it: if the third element lacks rep_name, two rows show.
							for (int i = 0; i < response.length(); i++) {
								JSONObject o = response.getJSONObject(i);
								names.add(o.getString("rep_name"));
								if (managers) managerids.add(o.getString("id"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// An empty result still gets an adapter, so rows from an earlier load are
						// cleared.
						if (names.isEmpty()) Toast.makeText(hierachyMainActivity.this, "No data has been found...", Toast.LENGTH_SHORT).show();
						(managers ? managerlist : replist).setAdapter(new ArrayAdapter<String>(hierachyMainActivity.this,
								android.R.layout.simple_list_item_1, names));
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						(managers ? managerlist : replist).setAdapter(null);
						Toast.makeText(hierachyMainActivity.this, "Problem with internet...", Toast.LENGTH_SHORT).show();
					}
				}));
	}
}
