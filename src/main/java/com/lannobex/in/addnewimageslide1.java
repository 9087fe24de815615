/*
 * A screen to list and add image slides for one product. onCreate reads the product id and name
 * from preferences, wires the Add button and calls loadSlides, which fetches the product's slides
 * and lists each as "heading - file name". Add checks that the heading and file name are not
 * blank, then addSlide posts the fields together with the manager id. A "success" answer clears
 * the form and reloads the list. Every message goes through the font-styled toast.
 */
package com.lannobex.in;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Image slides of the product saved under "slideproductid" in the "slideimage" preferences: lists
 * the slides the server holds for it and adds a new one (heading, file name, content).
 */
public class addnewimageslide1 extends ListActivity {
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String mystring;
	String productid, productname;
	EditText heading, filename, content;
	Button addslide;
	/** Slide type sent with a new slide, and the endpoint that lists this type. */
	String slidetype = "I";
	String listendpoint = "gettingproductslideforlocal.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eslidesaddslide);
		// The base server URL from resources; every endpoint name is appended to it.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		SharedPreferences pref = getApplicationContext().getSharedPreferences("slideimage", 0);
		// The id defaults to "0" when no product was saved, and requests are still sent with that
		// id.
		productid = pref.getString("slideproductid", "0");
		productname = pref.getString("slideproductname", "");

		TextView title = (TextView) findViewById(R.id.productname);
		title.setTypeface(tf);
		title.setText(productname);
		heading = (EditText) findViewById(R.id.heading);
		filename = (EditText) findViewById(R.id.filename);
		content = (EditText) findViewById(R.id.content);
		addslide = (Button) findViewById(R.id.addslide);
		addslide.setTypeface(tf);
		addslide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Content may be left empty; only the heading and file name are required.
				if (heading.getText().toString().trim().length() == 0 || filename.getText().toString().trim().length() == 0) {
					showToast("Please fill all fields");
				} else {
					addSlide();
				}
			}
		});
		loadSlides();
	}

	void loadSlides() {
		// Each call sends a fresh request, and its answer replaces the whole list adapter.
		String url = mystring + listendpoint + "?productid=" + productid + "&valuee=0";
		JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				ArrayList<String> rows = new ArrayList<String>();
				try {
					for (int i = 0; i < response.length(); i++) {
						JSONObject slide = response.getJSONObject(i);
						// A row shows, for example, heading "Intro" with file "a.jpg" as "Intro -
						// a.jpg".
						rows.add(slide.getString("heading") + " - " + slide.getString("imagevideoname"));
					}
				} catch (JSONException e) {
					// Rows read before the bad one are still shown below.
					showToast("Problem with internet...");
				}
				// An empty result still sets an empty adapter, which clears any slides from an
				// earlier load.
				if (rows.isEmpty()) {
					showToast("No slide has been found...");
				}
				setListAdapter(new ArrayAdapter<String>(addnewimageslide1.this, android.R.layout.simple_list_item_1, rows));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("Problem with internet...");
			}
		});
		AppController.getInstance().addToRequestQueue(req);
	}

	void addSlide() {
		StringRequest post = new StringRequest(Request.Method.POST, mystring + "addproductslide.php", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Only the exact text "success" after trimming counts; any other body is treated
				// as a failure and the form is kept.
				if (response.trim().equals("success")) {
					showToast("SLIDE ADDED SUCCESSFULLY");
					heading.setText("");
					filename.setText("");
					content.setText("");
					// Reloading after the form is cleared makes the new slide appear in the list.
					loadSlides();
				} else {
					showToast("Slide not added");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("Problem with internet...");
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("productid", productid);
				params.put("managerid", getApplicationContext().getSharedPreferences("logcheck", 0).getString("storeid", "0"));
				params.put("heading", heading.getText().toString().trim());
				params.put("imagevideoname", filename.getText().toString().trim());
				params.put("content1", content.getText().toString().trim());
				params.put("type", slidetype);
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(post);
	}

	void showToast(String message) {
		// Every message on this screen uses the short duration.
		FillAllFieldToast.show(this, tf, message, Toast.LENGTH_SHORT);
	}
}
