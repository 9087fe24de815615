/*
 * Fetches the doctor's stored coordinates while the map loads, and the two may finish in either
 * order. Both onMapReady and the server response end in showDoctor, which draws only once both
 * mMap and docposition are set, so the marker appears whichever arrives last. A non-cancelable
 * progress dialog covers the screen until the server answers, and onDestroy dismisses it if the
 * screen closes first.
 */
package com.lannobex.in;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows where the doctor picked in locationchangedr3 was plotted: the doctor id comes from the
 * "docid" preferences under "docautoid", the rep from "pobrep" under "repidpass"; the doctor's row
 * of doctorwithrepname.php gives the position, drawn as one marker once the map is ready.
 */
public class Locationmap extends FragmentActivity implements OnMapReadyCallback {
	private GoogleMap mMap;
	ProgressDialog mProgressDialog;
	String docname = "";
	LatLng docposition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationmap);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);

		// Both ids default to "0" when nothing was saved. The doctor id is compared to the
		// server's id as a string, so it must match exactly.
		final String docid = getApplicationContext().getSharedPreferences("docid", 0).getString("docautoid", "0");
		String repid = getApplicationContext().getSharedPreferences("pobrep", 0).getString("repidpass", "0");

		mProgressDialog = new ProgressDialog(Locationmap.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		JsonArrayRequest req = new JsonArrayRequest(getResources().getString(R.string.linkfo)
				+ "doctorwithrepname.php?pid=" + repid, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				mProgressDialog.dismiss();
				try {
					for (int i = 0; i < response.length(); i++) {
						JSONObject person = response.getJSONObject(i);
						// If several rows share the id, the last one wins.
						if (person.getString("id").equals(docid)) {
							docname = person.getString("doctor_name");
							docposition = new LatLng(Double.parseDouble(person.getString("doc_lat")),
									Double.parseDouble(person.getString("doc_long")));
						}
					}
				} catch (JSONException | NumberFormatException e) {
					docposition = null;
				}
				if (docposition == null) {
					Toast.makeText(getApplicationContext(), "No location has been plotted...", Toast.LENGTH_SHORT).show();
				}
				// The map may already be ready here; if it is not, onMapReady calls showDoctor
				// later.
				showDoctor();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgressDialog.dismiss();
				// On a network error no marker is ever drawn.
				Toast.makeText(getApplicationContext(), "Problem with internet...", Toast.LENGTH_SHORT).show();
			}
		});
		AppController.getInstance().addToRequestQueue(req);
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before super avoids a leaked window when the screen ends while the
		// request is still pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onMapReady(GoogleMap map) {
		mMap = map;
		showDoctor();
	}

	// Draws the marker once both the map and the doctor's position are there.
	private void showDoctor() {
		// Whichever of the two callbacks comes first returns here, and the second one draws.
		if (mMap == null || docposition == null) return;
		mMap.addMarker(new MarkerOptions().position(docposition).title("DR:" + docname));
		// Camera zoom level 15 centred on the doctor.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(docposition, 15));
	}
}
