/*
 * Shows a confirmation box for the rep picked on the manager's list. OPEN posts that rep's id to
 * the server and closes the screen once the server answers, and CLOSE closes it without a request.
 * The rep id is read once in onCreate and captured by the request's parameters, so a later change
 * to the preference is not seen while the box is open.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the blocked reporting days of the rep picked on the manager's list (preferences "pobrep"
 * key "repidpass", and "repnameeep" key "repnameeepname" for the heading) by posting the rep's
 * id to openrepdeleted.php, as the block-open list does for its ticked reps.
 */
public class blockopenforreport extends Activity {

	/**
	 * Shared by the heading, the title and the messages that show() displays.
	 */
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String mystring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmationbox);
		// The server's base address: openrepdeleted.php is joined directly onto its end to form
		// the request URL.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Falls back to "0" when no rep has been picked, and the request is still sent with that
		// value.
		final String repid = getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE).getString("repidpass", "0");
		TextView heading = (TextView) findViewById(R.id.heading);
		TextView title = (TextView) findViewById(R.id.title);
		Button ok = (Button) findViewById(R.id.ok);
		Button close = (Button) findViewById(R.id.close);
		heading.setTypeface(tf);
		title.setTypeface(tf);
		heading.setText(getApplicationContext().getSharedPreferences("repnameeep", Context.MODE_PRIVATE).getString("repnameeepname", ""));
		title.setText("Open blocked days for reporting?");
		ok.setText("OPEN");
		close.setText("CLOSE");
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StringRequest postReq = new StringRequest(Method.POST, mystring + "openrepdeleted.php",
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								show("Opened for reporting");
								finish();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								show("Problem with internet...");
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("wp_dc_id", repid);
						return params;
					}
				};
				AppController.getInstance().addToRequestQueue(postReq);
			}
		});
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void show(String message) {
		FillAllFieldToast.show(this, tf, message, 1000);
	}
}
