/*
 * Fetches one JSON array for the id stored under "storeid" in the "logcheck" preferences and shows
 * one list row per object, each row a block of labelled counts. The approveddoctor task queues a
 * Volley request, and its response listener copies each object's fields into parallel String
 * arrays that share one index. ShowAllContent then copies those arrays into ArrayLists and sets a
 * bsAdapter, which reads the lists by row position. Typing in the EditText rebuilds the lists from
 * the full arrays, keeping only rows whose name contains the typed text, and sets a new adapter.
 * The text watcher does nothing until ShowAllContent has created the lists.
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

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class bpmtodayplan extends ListFragment {
	/**
	 * Base address read from the linkfo string resource; doInBackground appends the script name
	 * and id to it.
	 */
	String mystring;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the ListView must use the android.R.id.list id for ListFragment
		// to find it.
		View view = inflater.inflate(R.layout.bpmtodaylayyy, null);
		// fontPath is a field initialiser, so it is already set here; tf is then used by every row
		// view and every toast.
		tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

		lv = (ListView) view.findViewById(android.R.id.list);
		et = (EditText) view.findViewById(R.id.EditText01);
		// Must be read before the task starts, because doInBackground builds the request address
		// from it.
		mystring=getResources().getString(R.string.linkfo);
		// The argument is never read; execution only shows the dialog and queues the request.
		new approveddoctor().execute("");
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
				// The lists exist only once a non-empty response has been shown.
				if (image_sort == null) {
					return;
				}
				try {
					textlength = et.getText().toString().trim().length();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Only the lists are cleared; the arrays still hold the whole response, so
					// every keystroke filters from the full data rather than from the last result.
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
				// With empty text, every name contains "" and 0 is not above any length, so all
				// rows return. For names "Asha" and "Ravi", typing "AS" keeps only "Asha", because
				// both sides are lower-cased.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// textlength counts the trimmed text, as the match below trims it. With "ab
					// " typed, a two-letter name is still tested.
					if (textlength <= doctornamewithpincode[i].length()) {

						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString()
										.toLowerCase().trim())) {
							try {
								// Every list gets an add for the same index i, so position n still
								// refers to one response object in all lists.
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray
										.add(doctornamewithpincode[i]);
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

				try {
					// The new adapter reads the fragment's list fields directly, so the filtered
					// lists take effect through getCount and getView.
					AppendList(doctornamewithpincodearray, hosnamearray,
							image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		return view;
		}

	Typeface tf;

	public class bsAdapter extends BaseAdapter {
		/**
		 * Used only for its LayoutInflater when building rows.
		 */
		Activity cntx;

		public bsAdapter(Activity all2) {
			cntx = all2;
		}

		@Override
		public int getCount() {

			// Gives the filtered row count, since the text watcher shrinks this list and its
			// siblings together.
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

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call, and arg1 is ignored.
			View view = cntx.getLayoutInflater().inflate(
					R.layout.bpmtodayplanadapter, null);
			final TextView bbooktodayreport = (TextView) view
					.findViewById(R.id.todaysdrreportheading);
			final TextView bbplannedading = (TextView) view
					.findViewById(R.id.planneddrtoday);
			final TextView bbpendingadingg = (TextView) view
					.findViewById(R.id.pendingdrtoday);
			final TextView bbvisitedadingg = (TextView) view
					.findViewById(R.id.visiteddrtoday);

			final TextView bbbplannedcount = (TextView) view
					.findViewById(R.id.planneddrtodaycount);
			final TextView bbbpendingcount = (TextView) view
					.findViewById(R.id.pendingdrtodaycount);
			final TextView bbbvisitedcount = (TextView) view
					.findViewById(R.id.visiteddrtodaycount);

			final TextView bbjointgiven = (TextView) view
					.findViewById(R.id.jointgiven);
			final TextView rpname = (TextView) view
					.findViewById(R.id.repnameee);
			final TextView fav = (TextView) view
					.findViewById(R.id.tfav);
			final TextView favpending = (TextView) view
					.findViewById(R.id.tfpending);
			final TextView favdelivered = (TextView) view
					.findViewById(R.id.tfdelvired);
			final TextView jointvisitcount = (TextView) view
					.findViewById(R.id.jointworkgivencount);
			jointvisitcount.setTypeface(tf);
			fav.setTypeface(tf);
			favpending.setTypeface(tf);
			favdelivered.setTypeface(tf);
			bbjointgiven.setTypeface(tf);
			final TextView favcount = (TextView) view
					.findViewById(R.id.tfavcount);
			final TextView favpendingcount = (TextView) view
					.findViewById(R.id.tfavpending);
			final TextView favdeliveredcount = (TextView) view
					.findViewById(R.id.tfavdelivered);
			favcount.setTypeface(tf);
			favpendingcount.setTypeface(tf);
			favdeliveredcount.setTypeface(tf);

			rpname.setTypeface(tf);
			bbooktodayreport.setTypeface(tf);
			bbplannedading.setTypeface(tf);
			bbpendingadingg.setTypeface(tf);
			bbvisitedadingg.setTypeface(tf);

			bbbplannedcount.setTypeface(tf);
			bbbpendingcount.setTypeface(tf);
			bbbvisitedcount.setTypeface(tf);

			// favarray entries are always "0,0,0", so the three counts split out as 0, 0 and 0.
			String[] firstno = favarray.get(position).split(",");
			favcount.setText(firstno[0]);
			favpendingcount.setText(firstno[1]);
			favdeliveredcount.setText(firstno[2]);

			// hosname was built as DRVISITED,REP,UNAPPROVEDRVISITED. For "5,3,1" the planned,
			// pending and visited counts show 5, 3 and 1.
			String[] splitedstring = hosnamearray.get(position).split(",");
			String firstnumber = splitedstring[0];
			bbbplannedcount.setText(firstnumber);
			String secondnumber = splitedstring[1];
			bbbpendingcount.setText(secondnumber);
			String thirdnumber = splitedstring[2];
			bbbvisitedcount.setText(thirdnumber);
			// The name is underlined so it reads as a link.
			rpname.setText(doctornamewithpincodearray.get(position));
			rpname.setPaintFlags(rpname.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

			favcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			favpendingcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			favdeliveredcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});


			bbbplannedcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});

			bbbpendingcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			bbbvisitedcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});

			final TextView bbooktodayreportt = (TextView) view
					.findViewById(R.id.dailychemsireportheading);
			final TextView bbplannedadingt = (TextView) view
					.findViewById(R.id.plannedchemistheading);
			final TextView bbpendingadingt = (TextView) view
					.findViewById(R.id.pendingchemistheading);
			final TextView bbvisitedadingt = (TextView) view
					.findViewById(R.id.visitedchemistheading);

			final TextView bbbplannedcountt = (TextView) view
					.findViewById(R.id.plannedchemistcount);
			final TextView bbbpendingcountt = (TextView) view
					.findViewById(R.id.pendingchemistcount);
			final TextView bbbvisitedcountt = (TextView) view
					.findViewById(R.id.visitedchemistcount);
			bbooktodayreportt.setTypeface(tf);
			bbplannedadingt.setTypeface(tf);
			bbpendingadingt.setTypeface(tf);
			bbvisitedadingt.setTypeface(tf);

			bbbplannedcountt.setTypeface(tf);
			bbbpendingcountt.setTypeface(tf);
			bbbvisitedcountt.setTypeface(tf);
			// The NAMES value fills all three chemist counts of this row.
			final String timesliceaddress=addressarray.get(position);
			bbbplannedcountt.setText(timesliceaddress);
			bbbpendingcountt.setText(timesliceaddress);
			bbbvisitedcountt.setText(timesliceaddress);
			bbbplannedcountt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			bbbpendingcountt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			bbbvisitedcountt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});


			final TextView d_ooktodayreport = (TextView) view
					.findViewById(R.id.todaydoctorlist);
			final TextView d_plannedadingg = (TextView) view
					.findViewById(R.id.approveddoctorheading);
			final TextView d_pendingadingg = (TextView) view
					.findViewById(R.id.updateddrheading);
			final TextView d_visitedadingg = (TextView) view
					.findViewById(R.id.unapproveddrheading);

			final TextView d_plannedcountg = (TextView) view
					.findViewById(R.id.appdoctorcount);
			final TextView d_pendingcountg = (TextView) view
					.findViewById(R.id.updateddoctorcount);
			final TextView d_visitedcountg = (TextView) view
					.findViewById(R.id.unappdoctorcount);

			d_ooktodayreport.setTypeface(tf);
			d_plannedadingg.setTypeface(tf);
			d_pendingadingg.setTypeface(tf);
			d_visitedadingg.setTypeface(tf);

			d_plannedcountg.setTypeface(tf);
			d_pendingcountg.setTypeface(tf);
			d_visitedcountg.setTypeface(tf);
			// The VSTWITHREP value is shown in all three doctor counts.
			final String drvisite = approvalarray.get(position);

			d_plannedcountg.setText(drvisite);
			d_pendingcountg.setText(drvisite);
			d_visitedcountg.setText(drvisite);
			d_plannedcountg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			d_visitedcountg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});

			final TextView u_plannedading = (TextView) view
					.findViewById(R.id.approveddoctorheadingu);
			final TextView u_pendingadingg = (TextView) view
					.findViewById(R.id.updateddrheadingu);
			final TextView u_visitedadingg = (TextView) view
					.findViewById(R.id.unapproveddrheadingu);

			final TextView u_plannedcount = (TextView) view
					.findViewById(R.id.appdoctorcountU);
			final TextView u_pendingcount = (TextView) view
					.findViewById(R.id.updateddoctorcountU);
			final TextView u_visitedcount = (TextView) view
					.findViewById(R.id.unappdoctorcountU);

			u_plannedading.setTypeface(tf);
			u_pendingadingg.setTypeface(tf);
			u_visitedadingg.setTypeface(tf);

			u_plannedcount.setTypeface(tf);
			u_pendingcount.setTypeface(tf);
			u_visitedcount.setTypeface(tf);
			// The UNVSTWITHREP value fills all three counts of this block.
			final String uuvisitdate = datetimearray.get(position);

			u_plannedcount.setText(uuvisitdate);
			u_pendingcount.setText(uuvisitdate);
			u_visitedcount.setText(uuvisitdate);

			u_plannedcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				
				}
			});
			u_pendingcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				
				}
			});

			final TextView totalchemistt = (TextView) view
					.findViewById(R.id.totalchemistheading);
			final TextView totalchemistapprovedd = (TextView) view
					.findViewById(R.id.totalchemistapprovedheading);
			final TextView totalchemisupdated = (TextView) view
					.findViewById(R.id.totalupdatedchemistheading);
			final TextView totalchemistunapprovedd = (TextView) view
					.findViewById(R.id.totalunapprovedchemistheading);

			final TextView totalchemistappcoiunt = (TextView) view
					.findViewById(R.id.totalappchemistcount);
			final TextView totalchemisupdatedcount = (TextView) view
					.findViewById(R.id.totalupdatedchemistcount);
			final TextView totalchemisunappcount = (TextView) view
					.findViewById(R.id.totalunappchemistcount);
			totalchemistt.setTypeface(tf);
			totalchemistapprovedd.setTypeface(tf);
			totalchemisupdated.setTypeface(tf);
			totalchemistunapprovedd.setTypeface(tf);
			totalchemistappcoiunt.setTypeface(tf);
			totalchemisupdatedcount.setTypeface(tf);
			totalchemisunappcount.setTypeface(tf);


			// Shows the joinvst value from the response.
			jointvisitcount.setText(newlatarray.get(position));
			totalchemistappcoiunt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			totalchemisupdatedcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			totalchemisunappcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});

			final TextView pobheading = (TextView) view
					.findViewById(R.id.pobbookingheading);
			final TextView pobpending = (TextView) view
					.findViewById(R.id.pendingpob);
			final TextView pobapproved = (TextView) view
					.findViewById(R.id.approvedpob);
			final TextView pobdelivered = (TextView) view
					.findViewById(R.id.deliveredpob);

			final TextView pobpendingcount = (TextView) view
					.findViewById(R.id.pendingpobcount);
			final TextView pobapprovedcount = (TextView) view
					.findViewById(R.id.approvedpobcount);
			final TextView pobdeliveredcount = (TextView) view
					.findViewById(R.id.deliveredpobcount);
			pobheading.setTypeface(tf);
			pobpending.setTypeface(tf);
			pobapproved.setTypeface(tf);
			pobdelivered.setTypeface(tf);

			pobpendingcount.setTypeface(tf);
			pobapprovedcount.setTypeface(tf);
			pobdeliveredcount.setTypeface(tf);

			// oldlat was built as UNAPPROVEDRVISITED,REP,UNAPPROVEDRVISITED. For "2,7,2", pending
			// shows 2, approved 7 and delivered 2.
			String[] pobs = oldlatarray.get(position).split(",");
			String fnopob = pobs[0];
			pobpendingcount.setText(fnopob);
			String snopob = pobs[1];
			pobapprovedcount.setText(snopob);
			String thrnopob = pobs[2];
			pobdeliveredcount.setText(thrnopob);

			pobpendingcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
			pobapprovedcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
			pobdeliveredcount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
				}
			});
			return view;
		}
	}

	private ListView lv;
	private EditText et;
	/**
	 * One image id per visible row, kept in step with the filtered lists.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Filtered views of the arrays below. They stay null until the first non-empty response
	 * reaches ShowAllContent.
	 */
	private ArrayList<String> doctornamewithpincodearray, hosnamearray,
			docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray, favarray;
	/**
	 * The full response, one entry per JSON object, all at the same index. They are replaced on
	 * every response.
	 */
	private String[] doctornamewithpincode, hosname, docyorid, address, oldlat,
			newlat, datetime, approval, favar;
	/**
	 * Five placeholder entries that the response listener replaces with an array sized to the
	 * response.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	/**
	 * A path relative to the app's assets folder.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";

	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled. It closes only when ShowAllContent runs, when the
			// response is empty, on a JSON error, on a network error, or in onDestroy.
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Mode 0 is MODE_PRIVATE; the default "0" makes the request use id=0 when no id is
			// stored.
			final SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences(
					"logcheck", 0);
			String storeid = "";
			storeid = preferences.getString("storeid", "0");
				String fullstring = "";
				try {
					// The result is mystring + "bpmmanagertodaydateunapp.php?id=" + storeid; with
					// no stored id it ends in "?id=0".
					fullstring = mystring+ "bpmmanagertodaydateunapp.php?id="
							+ storeid;
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
							fullstring, new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray response) {
									// The fragment may already be detached when the reply arrives;
									// returning here leaves the arrays and lists unchanged.
									if (getActivity() == null) return;
									try {
										jsonResponse = "";
										// One length sizes every array, which keeps the shared
										// index valid across all of them.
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
											JSONObject person = (JSONObject) response
													.get(i);

											// Each key maps to one array. REP and
											// UNAPPROVEDRVISITED are read twice, and each pair of
											// reads returns the same string.
											String pobooked = person.getString("REPID");
											String drname = person.getString("REPNAME");
											String pbooked = person
													.getString("DRVISITED");
											String uvchvisi = person
													.getString("REP");
											String unvchvisi = person.getString("UNAPPROVEDRVISITED");

											String todaydoctor = person
													.getString("NAMES");
											String approveddoctor = person
													.getString("VSTWITHREP");
											String updatedoctor = person
													.getString("UNVSTWITHREP");
											String mylat = person
													.getString("joinvst");

											String cvdrdrvist = person
													.getString("REP");
											String cvunapvdrdrvist = person
													.getString("UNAPPROVEDRVISITED");

											listview_images[i] = R.drawable.ic_launcher;
											doctornamewithpincode[i] = drname;
											// Packed as three comma-separated counts, which
											// getView splits back into planned, pending and
											// visited.
											hosname[i] = pbooked + "," + cvdrdrvist
													+ "," + cvunapvdrdrvist;
											docyorid[i] = pobooked;
											address[i] = todaydoctor;
											// UNAPPROVEDRVISITED appears first and third, so the
											// pending and delivered counts of a row always match.
											oldlat[i] = unvchvisi + "," + uvchvisi
													+ "," + unvchvisi;
											newlat[i] = mylat;
											datetime[i] = updatedoctor;
											approval[i] = approveddoctor;
											// Fixed at three zeros, not taken from the response.
											favar[i] = "0,0,0";

										}
										// With no objects, ShowAllContent is skipped, so the lists
										// keep their previous value or stay null, and the filter
										// guard still applies.
										if (totallength1 == 0) {
											Context context = getActivity()
													.getApplicationContext();
											View convertView = getActivity()
													.getLayoutInflater()
													.inflate(
															R.layout.fillallfield,
															null);
											TextView txtMessage = (TextView) convertView
													.findViewById(R.id.textView1);
											txtMessage
													.setText("No schedule to show...");
											txtMessage.setTypeface(tf);
											txtMessage.setTextColor(Color.WHITE);

											Toast toast = new Toast(context);
											toast.setView(convertView);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
											mProgressDialog.dismiss();
										} else {
											ShowAllContent();
										}
									} catch (JSONException e) {
										Context context = getActivity()
												.getApplicationContext();
										View convertView = getActivity()
												.getLayoutInflater().inflate(
														R.layout.fillallfield,
														null);
										TextView txtMessage = (TextView) convertView
												.findViewById(R.id.textView1);
										txtMessage
												.setText("Problem with internet...");
										txtMessage.setTypeface(tf);
										txtMessage.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(convertView);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
									}

								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									if (getActivity() == null) return;
									Context context = getActivity()
											.getApplicationContext();
									View convertView = getActivity()
											.getLayoutInflater().inflate(
													R.layout.fillallfield, null);
									TextView txtMessage = (TextView) convertView
											.findViewById(R.id.textView1);
									txtMessage.setText("Problem with internet...");
									txtMessage.setTypeface(tf);
									txtMessage.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(convertView);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}
							});

					// The request is only queued here. doInBackground returns at once, and the
					// listeners above handle the reply later.
					AppController.getInstance().addToRequestQueue(jsonArrayRequest);
				} catch (Exception e) {
					// Failures while building or queuing the request are only printed, and no
					// toast appears.
					System.out.println("Exception : " + e.getMessage());
				}
			return null;
		}

		/**
		 * Called only when the response had at least one object.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			// Each copy is a separate ArrayList, so clearing it in the text watcher never empties
			// the arrays it came from.
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray= new ArrayList<String>(Arrays.asList(approval));
			favarray= new ArrayList<String>(Arrays.asList(favar));
			image_sort = new ArrayList<Integer>();

			// totallength1 is at least 1 here, so index 0 exists. With 3 objects the list holds
			// three copies of that image id.
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}

			// Until this call, the fragment has no adapter, so the list shows nothing.
			setListAdapter(new bsAdapter(getActivity()));
		}
	}

	/**
	 * Rebinds the list with a new bsAdapter, which always reads the fragment's current list fields
	 * when it draws rows.
	 */
	public void AppendList(ArrayList<String> dcname, ArrayList<String> doctorid,
			ArrayList<Integer> img, ArrayList<String> spcid,
			ArrayList<String> gendd, ArrayList<String> drch,
			ArrayList<String> ch, ArrayList<String> bookedch,
			ArrayList<String> vsitdc) {
		setListAdapter(new bsAdapter(getActivity()));
	}

	String jsonResponse;
	ProgressDialog mProgressDialog;

	String expensesstring, updatedoctid;
	/**
	 * totallength1 holds the size of the latest response, and ShowAllContent uses it to size
	 * image_sort.
	 */
	int totallength1 = 0, totallength2 = 0;
	String expensesescheck = "", reasonstring = "";

	/**
	 * The trimmed length of the search text, compared against each name's length before matching.
	 */
	int textlength = 0;

	private boolean isTouch = false;

	@Override
	public void onDestroy() {
		// Closes a dialog still open when the fragment is destroyed before any reply has dismissed
		// it.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
