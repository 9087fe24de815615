/*
 * Shows a searchable list of representatives fetched as JSON with Volley, where each row carries
 * several groups of three counts and each count opens another screen. onCreateView starts
 * approveddoctorffcdwaaww, whose response fills a set of parallel arrays, copies them into
 * matching lists, installs bsAdapter and then starts viewhomeworkretrieverepname, which compares
 * the installed version code with the server's and may block the screen with an update dialog.
 * Typing in the search box rebuilds the lists from the arrays, keeping only matching names, and
 * installs a fresh adapter. Row and count clicks hand the row's id to the next activity through
 * SharedPreferences.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ListFragment whose rows come from the fragment's own list fields. The String arrays are the
 * full data from the last response, and the ArrayLists are the shown, possibly filtered, copies.
 * Entry i of every array and list describes the same row, so all of them must keep equal lengths
 * and order.
 */
public class managerlistdashclass extends ListFragment
{
	/**
	 * Reset to an empty string by both response handlers; nothing shown here reads it.
	 */
	String jsonResponse;
	/**
	 * Holds each object's "rep_name" from the list response. It is the only array the search
	 * filter matches against.
	 */
	private String[] doctornamewithpincode;
	private String[] favar;
	private String[] hosname;
	private String[] address;
	private String[] datetime;
	private String[] oldlat;
	private String[] newlat;
	/**
	 * Holds each object's "id" from the list response. Every click handler passes the entry for
	 * its row on to the next screen.
	 */
	private String[] docyorid;
	private String[] approval;
	/**
	 * Both take their value from the last element of the version response, because the loop there
	 * overwrites them on each pass. They stay null until that response arrives.
	 */
	String repmobno,playurl;
	/**
	 * Filled alongside the filtered lists, but the adapter never reads it.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * mProgressDialog covers the rep list request and mProgressDialog1 covers the version request.
	 * Each one is dismissed only from its own callbacks.
	 */
	ProgressDialog mProgressDialog,mProgressDialog1;
	/**
	 * Null until the first successful non-empty list response, because only ShowAllContent creates
	 * these lists. Both the filter and bsAdapter depend on that.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> favarray;
	private EditText searchBox;
	/**
	 * Starts with five entries, but the list response replaces it with an array sized to the
	 * response. That keeps its index range in step with the String arrays used by the filter.
	 */
	private int[] listview_images = 
		{
			
			R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher
		};
	Typeface typeface;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the element count of the latest response. ShowAllContent uses it to size
	 * image_sort, so the version response also overwrites it.
	 */
	int totallength1 = 0, totallength2 = 0;
	String expensesstring, expensesescheck="";
	String mystring,updatedoctid,reasonstring = "";
	/**
	 * Updated on every keystroke and compared with each name's length inside the filter loop.
	 */
	int textlength = 0;
	private boolean isTouch = false;
	private ListView listView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The layout must contain a ListView with the id android.R.id.list, because ListFragment
		// binds setListAdapter to that view.
		View rootView = inflater.inflate(R.layout.managerdashclas2,null);
		typeface = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		listView = (ListView)rootView.findViewById(android.R.id.list);
		searchBox = (EditText) rootView.findViewById(R.id.EditText01);
		// Base URL for both requests; each request appends a script name and query to it.
		mystring = getResources().getString(R.string.linkfo);
		searchBox.setTypeface(typeface);
		// The fetch starts before the watcher is attached, and its result arrives later on the
		// main thread. Until it does, any search text runs against null arrays and lists.
		new approveddoctorffcdwaaww().execute("");
		// Each keystroke re-derives the filtered lists from the full arrays, not from the previous
		// result. Deleting characters therefore brings rows back.
		searchBox.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{

				try
				{
					// Trimmed length, the same text the contains test below uses.
					textlength = searchBox.getText().toString().trim().length();
				} 
				catch (Exception e3)
				{
					e3.printStackTrace();
				}
				try
				{
					// All ten lists are cleared before refilling. Before the first response they
					// are null, so the first clear throws, the exception is caught, and the null
					// check below stops the pass.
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
				} 
				catch (Exception e3)
				{
					e3.printStackTrace();
				}
				if (doctornamewithpincodearray == null)
				{
					return;
				}
				
				try 
				{
					// Walks the full arrays, not the lists, so a match at index i copies entry i
					// of every array and the rows stay aligned.
					for (int i = 0; i < doctornamewithpincode.length; i++) 
					{

						// A name shorter than the trimmed text is skipped before the contains
						// test. For example, "ab " has trimmed length 2, so a name "ab" is kept.
						if (textlength <= doctornamewithpincode[i].length())
						{
							// A case-insensitive substring test. For example, typing "RAM" keeps a
							// name "Ramesh" because "ramesh" contains "ram". Empty text matches
							// every name, since every string contains "".
							if (doctornamewithpincode[i].toLowerCase().contains(searchBox.getText().toString().toLowerCase().trim())) 
							{

								try
								{
									// Each add follows the one before it. If one index throws
									// partway through, the lists written earlier in the sequence
									// get an extra entry and the rest do not.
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
								} catch (Exception e) 
								{

									e.printStackTrace();
								}

							}
						}
					}
					try 
					{
						// Runs once after the loop. With no matches it installs an adapter over
						// empty lists, which shows an empty list.
						AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
					} catch (Exception e2)
					{

						e2.printStackTrace();
					}
				} 
				catch (Exception e1) 
				{
					e1.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{

			}

			@Override
			public void afterTextChanged(Editable s) 
			{

			}
		});
		return rootView;
	}
	/**
	 * Installs a new bsAdapter. The adapter reads the fragment's list fields directly, so whatever
	 * the filter has just put into those fields is what it shows.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1,ArrayList<Integer> img,ArrayList<String> str2,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7) 
	{
		setListAdapter(new bsAdapter(getActivity()));
	}
	
	
	/**
	 * Second request, started only after the rep list has been shown. It fetches the version
	 * information the app should be running and feeds it to the update check in ShowAllContent.
	 */
	class viewhomeworkretrieverepname extends AsyncTask<String, String, String> 
	{
		
		@Override
		protected void onPreExecute() 
		{
			// Shows a modal, non-cancelable spinner that stays up until one of the Volley
			// callbacks dismisses it.
			super.onPreExecute();
			mProgressDialog1 = new ProgressDialog(getActivity());
			mProgressDialog1.setMessage("Please wait.....");
			mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog1.setCancelable(false);
			mProgressDialog1.show();
		}

		@Override
		protected String doInBackground(String... aurl) 
		{
			String mobval = getActivity().getSharedPreferences("loginstatus", 0).getString("moblogstatus", "0");
			SharedPreferences id = getActivity().getSharedPreferences("logcheck",0);
			// Reads the "id" key of the "logcheck" preferences, which defaults to "0". The rep
			// list request reads "storeid" from the same preferences instead.
			String ide = id.getString("id", "0");
			String url = mystring + "enterscreenavigation_ver.php?rep_id="+ ide;
			System.out.println("jjjjjjjjjjjj" + url);
			try 
			{
				JsonArrayRequest request = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() 
						{
							@Override
							public void onResponse(JSONArray response) 
							{
								// Returns early once the fragment is detached, because every step
								// below needs the activity. In that case the spinner is not
								// dismissed here.
								if (getActivity() == null)
								{
									return;
								}

								try 
								{
									jsonResponse = "";
									totallength1 = response.length();
									for (int i = 0; i < response.length(); i++)
									{
										JSONObject obj = (JSONObject) response
												.get(i);
										repmobno = obj
												.getString("manager_version");
										playurl = obj
												.getString("manager_playurl");
										// Dismissed once per element and again in ShowAllContent.
										// With an empty array, only ShowAllContent dismisses it.
										mProgressDialog1.dismiss();
										
									}
									// Runs even for an empty array. repmobno then stays null, and
									// the parse in the version check throws NumberFormatException,
									// which is caught.
									ShowAllContent();

								} 
								catch (JSONException e) 
								{
									// A missing key or non-object element ends up here. It shows
									// the same bottom toast as the network error path and
									// dismisses the spinner.
									LayoutInflater inflater = getActivity()
											.getLayoutInflater();
									View layout = inflater	.inflate(R.layout.fillallfield,
													null);
									TextView textfill = (TextView) layout.findViewById(R.id.textView1);
									textfill.setText("Problem with internet...");
									textfill.setTypeface(typeface);
									textfill.setTextColor(Color.WHITE);
									Toast t = new Toast(getActivity()
											.getApplicationContext());
									t.setView(layout);
									t.setGravity(
											Gravity.BOTTOM, 0,
											0);
									// Toast.setDuration expects LENGTH_SHORT or LENGTH_LONG. Here
									// 100 * 10 gives 1000, which is neither constant.
									t.setDuration(100 * 10);
									t.show();
									mProgressDialog1.dismiss();

								}

							}

						}, new Response.ErrorListener() 
						{
							@Override
							public void onErrorResponse(VolleyError error)
							{
								if (getActivity() == null)
								{
									return;
								}
								LayoutInflater inflater = getActivity().getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textfill = (TextView) layout.findViewById(R.id.textView1);
								textfill.setText("Problem with internet...");
								textfill.setTypeface(typeface);
								textfill.setTextColor(Color.WHITE);
								Toast t = new Toast(getActivity().getApplicationContext());
								t.setView(layout);
								t.setGravity(Gravity.BOTTOM,
										0, 0);
								t.setDuration(100 * 10);
								t.show();
								mProgressDialog1.dismiss();
							}
						});
				// The request runs on AppController's shared queue. doInBackground returns before
				// any response arrives.
				AppController.getInstance().addToRequestQueue(request);
			} 
			catch (Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		
		/**
		 * Shows an update dialog when the installed versionCode differs from the server's
		 * "manager_version". Any difference triggers it, higher or lower.
		 */
		private void ShowAllContent()
		{
			mProgressDialog1.dismiss();
			// The wake lock turns the screen on and keeps it on only while this method runs. The
			// finally block releases it on every path, including the two caught exceptions.
			PowerManager pm = (PowerManager)getActivity().getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |PowerManager.ACQUIRE_CAUSES_WAKEUP,"TAG");
			wl.acquire();
			try
			{

				PackageManager manager = getActivity().getPackageManager();
				PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(),0);
				int verrr = info.versionCode;
				SharedPreferences idver = getActivity().getSharedPreferences("vercode", 0);
				String idvercode = idver.getString("version", "0");
				// For example, installed 12 and server "13" shows the dialog, while server "12"
				// shows nothing. A non-numeric or null value throws NumberFormatException, which
				// is caught, so no dialog appears.
				if (verrr != Integer.parseInt(repmobno))
				{
					final Dialog dialoglog = new Dialog(getActivity());
					dialoglog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					dialoglog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialoglog.setContentView(R.layout.confirmationbox);
					// The dialog cannot be cancelled, and the SKIP button below is hidden. UPDATE
					// is therefore the only way to close it.
					dialoglog.setCancelable(false);
					dialoglog.setCanceledOnTouchOutside(false);
					TextView text = (TextView) dialoglog.findViewById(R.id.heading);
					text.setTypeface(typeface);
					TextView text1 = (TextView) dialoglog.findViewById(R.id.title);
					// This sets the heading's typeface a second time; the title gets its typeface
					// a few lines below.
					text.setTypeface(typeface);
					text.setText("UPDATE PENDING");
					text1.setText("UPDATE APP FOR MORE OPTION");
					text1.setTypeface(typeface);
					Button buupdate = (Button) dialoglog.findViewById(R.id.ok);
					buupdate.setTypeface(typeface);
					Button boclose = (Button) dialoglog.findViewById(R.id.close);
					boclose.setTypeface(typeface);
					boclose.setText("SKIP");
					boclose.setVisibility(View.GONE);
					buupdate.setText("UPDATE");
					boclose.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v)
						{
							dialoglog.dismiss();
						}
					});
					buupdate.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v)
						{
							dialoglog.dismiss();
							// A playurl shorter than five characters, such as "" or "none", only
							// shows a toast and leaves the app running. Longer values are opened
							// with ACTION_VIEW.
							if (playurl.length() < 5) 
							{
								FragmentActivity activity = getActivity();
								LayoutInflater inflater = activity.getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textfill = (TextView) layout.findViewById(R.id.textView1);
								textfill.setText("Visit play store for update");
								textfill.setTypeface(typeface);
								textfill.setTextColor(Color.WHITE);
								Toast t = new Toast(activity);
								t.setView(layout);
								t.setGravity(Gravity.BOTTOM,0, 0);
								t.setDuration(100 * 10);
								t.show();

							} 
							else 
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(playurl));
								startActivity(intent);
								// Closes the host activity once the viewer for playurl has been
								// started.
								getActivity().finish();
							}
						}
					});
					dialoglog.show();
				}
			} 
			catch (NumberFormatException e) 
			{
				e.printStackTrace();
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
			finally
			{
				wl.release();
			}
		}
	}
	
	
	 
	/**
	 * Builds one row per entry of the filtered lists. Each row has six groups of three counts, and
	 * each group comes from splitting one comma-separated list entry.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity context) 
		{
			this.cntx = context;
		}
		
		@Override
		public int getCount() 
		{
			// The size of this one list sets the row count. getView indexes every other list by
			// the same position, so any shorter list would throw IndexOutOfBoundsException.
			return doctornamewithpincodearray.size();
		}
		@Override
		public Object getItem(int index) 
		{
			return doctornamewithpincodearray.get(index);
		}
		@Override
		public long getItemId(int index) 
		{
			return index;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = cntx.getLayoutInflater();
			// Inflates a new row on every call and ignores convertView. All listeners below are
			// attached again each time a row is bound.
			View item = inflater.inflate(R.layout.managerdashclas_row, null);
			TextView todaysdrreportheading=(TextView) item.findViewById(R.id.todaysdrreportheading);
			TextView pldrtodsycount11=(TextView) item.findViewById(R.id.planneddrtoday);
			TextView pendingdrreporttoday=(TextView) item.findViewById(R.id.pendingdrtoday);
			TextView vddrreporttoday=(TextView) item.findViewById(R.id.visiteddrtoday);
			TextView pldrtodsy=(TextView) item.findViewById(R.id.planneddrtodaycount);
			TextView pendrtodsy=(TextView) item.findViewById(R.id.pendingdrtodaycount);
			TextView vddrtodsy=(TextView) item.findViewById(R.id.visiteddrtodaycount);
			TextView repnameee=(TextView) item.findViewById(R.id.repnameee);
			TextView tfav=(TextView) item.findViewById(R.id.tfav);
			TextView tfpending=(TextView) item.findViewById(R.id.tfpending);
			TextView tfdelvired=(TextView) item.findViewById(R.id.tfdelvired);
			tfav.setTypeface(typeface);
			tfpending.setTypeface(typeface);
			tfdelvired.setTypeface(typeface);
			TextView tfavcount=(TextView) item.findViewById(R.id.tfavcount);
			TextView tfavpending=(TextView) item.findViewById(R.id.tfavpending);
			TextView tfavdelivered=(TextView) item.findViewById(R.id.tfavdelivered);
			tfavcount.setTypeface(typeface);
			tfavpending.setTypeface(typeface);
			tfavdelivered.setTypeface(typeface);
			repnameee.setTypeface(typeface);
			todaysdrreportheading.setTypeface(typeface);
			pldrtodsycount11.setTypeface(typeface);
			pendingdrreporttoday.setTypeface(typeface);
			vddrreporttoday.setTypeface(typeface);
			pldrtodsy.setTypeface(typeface);
			pendrtodsy.setTypeface(typeface);
			vddrtodsy.setTypeface(typeface);
			// Each group expects at least three comma-separated parts. For example, " , ,
			// ".split(",") gives three single spaces, so the three counts show blanks. A value
			// with fewer than three parts throws ArrayIndexOutOfBoundsException here.
			String[] finalfavvalue=favarray.get(position).split(",");
			tfavcount.setText(finalfavvalue[0]);
			tfavpending.setText(finalfavvalue[1]);
			tfavdelivered.setText(finalfavvalue[2]);
			// Feeds the three doctor counts for the day, in the order planned, pending and
			// visited, going by the view ids.
			String[] finalvalue=hosnamearray.get(position).split(",");
			pldrtodsy.setText(finalvalue[0]);
			pendrtodsy.setText(finalvalue[1]);
			vddrtodsy.setText(finalvalue[2]);
			repnameee.setText(doctornamewithpincodearray.get(position));
			
			// This is a single listener for the whole ListView, and every bound row replaces it.
			// It uses the clicked itemPosition rather than position, so the result is the same
			// whichever row set it last.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{

				@Override
				public void onItemClick(AdapterView<?> parentView, View clickedView,
						int itemPosition, long itemId) 
				{
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("lerty", 0).edit();
		            // commit writes synchronously, so the id is stored before the next activity
		            // starts.
		            editor.putString("lertyii", docyoridarray.get(itemPosition));
		            editor.commit();
		            Intent mn2 = new Intent(getActivity(),managerdashclas.class);
	    			startActivity(mn2);
				}
				
			});
			
			tfavcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Stores the row's id under "plannedrepid" in the "plannedschedule"
					// preferences, the same key used by the planned-doctor and planned-chemist
					// handlers below.
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0).edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					Intent mn2 = new Intent(getActivity(),favdrwiselistt.class);
					startActivity(mn2);
				}
				
			});
			
			tfavpending.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0).edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					SharedPreferences.Editor editorrr = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0).edit();
					// A status of "0" here and "1" in the delivered handler is the only difference
					// between the two favclickfromdashb launches.
					editorrr.putString("status", "0");
					editorrr.commit();
					Intent mn2 = new Intent(getActivity(),favclickfromdashb.class);
					startActivity(mn2);
				}
				
			});
			
			tfavdelivered.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0).edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					SharedPreferences.Editor editorrr = getActivity().getApplicationContext().getSharedPreferences("favstatus", 0).edit();
					editorrr.putString("status", "1");
					editorrr.commit();
					Intent mn2 = new Intent(getActivity(),favclickfromdashb.class);
					startActivity(mn2);
				}
				
			});
			
			
			pldrtodsy.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					
					// Today's date, formatted as a four-digit year, a two-digit month and a
					// two-digit day separated by hyphens, in the device's default time zone. It is
					// stored next to the id under "cdate".
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String currentDateandTime = sdf.format(new Date());
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0).edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.putString("cdate", ""+currentDateandTime);
					editor.commit();
					Intent mn2 = new Intent(getActivity(),plannedscheduleview.class);
					startActivity(mn2);
					
				}
				
			});
			
			pendrtodsy.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String currentDateandTime = sdf.format(new Date());
					// Sets attendance to "0" together with the id and today's date. The chemist
					// version of this handler below writes the same keys except the date.
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("pendingvisited", 0).edit();
					editor.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
					editor.putString("attendance", "0");
					editor.putString("cdate", ""+currentDateandTime);
					editor.commit();
					Intent mn2 = new Intent(getActivity(),pendingvisited.class);
					startActivity(mn2);

				}
				
			});
			
			vddrtodsy.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String currentDateandTime = sdf.format(new Date());
					// Besides the id and date, it resets the "unav" and "appte" keys to "0" before
					// opening showbothunap.
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("repidtopass", 0).edit();
					editor.putString("repid", ""+docyoridarray.get(position));
					editor.putString("repdate", ""+currentDateandTime);
					editor.putString("unav", "0");
					editor.putString("appte", "0");
					editor.commit();
					Intent mn2 = new Intent(getActivity(),showbothunap.class);
					startActivity(mn2);
				}
				
			});
			
			
			
			TextView todysdrrepheadingchemist2=(TextView) item.findViewById(R.id.dailychemsireportheading);
			TextView plchemisttoday2=(TextView) item.findViewById(R.id.plannedchemistheading);
			TextView pndchemisttodsy2=(TextView) item.findViewById(R.id.pendingchemistheading);
			TextView vdchemisttodsy2=(TextView) item.findViewById(R.id.visitedchemistheading);
			TextView plchemisttodsycnt2=(TextView) item.findViewById(R.id.plannedchemistcount);
			TextView pndchemisttodsycnt2=(TextView) item.findViewById(R.id.pendingchemistcount);
			TextView vdchemisttodsycnt2=(TextView) item.findViewById(R.id.visitedchemistcount);
			
			todysdrrepheadingchemist2.setTypeface(typeface);
			plchemisttoday2.setTypeface(typeface);
			pndchemisttodsy2.setTypeface(typeface);
			vdchemisttodsy2.setTypeface(typeface);
			plchemisttodsycnt2.setTypeface(typeface);
			pndchemisttodsycnt2.setTypeface(typeface);
			vdchemisttodsycnt2.setTypeface(typeface);
			// Feeds the three chemist counts for the day, in the order planned, pending and
			// visited.
			String[] finalvaluechemist=addressarray.get(position).split(",");
			plchemisttodsycnt2.setText(finalvaluechemist[0]);
			pndchemisttodsycnt2.setText(finalvaluechemist[1]);
			vdchemisttodsycnt2.setText(finalvaluechemist[2]);
			
			plchemisttodsycnt2.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("plannedschedule", 0).edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					Intent mn3 = new Intent(getActivity(),plannedchemistviewschedule.class);
					startActivity(mn3);
				}
				
			});
			
			pndchemisttodsycnt2.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// No "cdate" is written here, so any value left from an earlier pending-doctor
					// click stays in the "pendingvisited" preferences.
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("pendingvisited", 0).edit();
					editor.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
					editor.putString("attendance", "0");
					editor.commit();
					Intent mn2 = new Intent(getActivity(),pendingvisitedchemistlist.class);
					startActivity(mn2);
					
				}
				
			});

			vdchemisttodsycnt2.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String currentDateandTime = sdf.format(new Date());
					// Writes the same "repidtopass" keys as the visited-doctor handler, but
					// without resetting "unav" and "appte".
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("repidtopass", 0).edit();
					editor.putString("repid", ""+docyoridarray.get(position));
					editor.putString("repdate", ""+currentDateandTime);
					editor.commit();
					Intent mn2 = new Intent(getActivity(),attendanceviewforchemist.class);
					startActivity(mn2);
				}
				
			});
			
			
			
			
			TextView todaydoctorlist=(TextView) item.findViewById(R.id.todaydoctorlist);
			TextView approveddrheading=(TextView) item.findViewById(R.id.approveddoctorheading);
			TextView updateddrheading=(TextView) item.findViewById(R.id.updateddrheading);
			TextView unapproveddrheading=(TextView) item.findViewById(R.id.unapproveddrheading);
			TextView appdoctorcount=(TextView) item.findViewById(R.id.appdoctorcount);
			TextView updateddoctorcount=(TextView) item.findViewById(R.id.updateddoctorcount);
			TextView unappdoctorcount=(TextView) item.findViewById(R.id.unappdoctorcount);
			todaydoctorlist.setTypeface(typeface);
			approveddrheading.setTypeface(typeface);
			updateddrheading.setTypeface(typeface);
			unapproveddrheading.setTypeface(typeface);
			appdoctorcount.setTypeface(typeface);
			updateddoctorcount.setTypeface(typeface);
			unappdoctorcount.setTypeface(typeface);
			// Feeds the approved, updated and unapproved doctor counts. Only the approved and
			// unapproved counts get click handlers.
			String[] doctorlistvalue=approvalarray.get(position).split(",");
			appdoctorcount.setText(doctorlistvalue[0]);
			updateddoctorcount.setText(doctorlistvalue[1]);
			unappdoctorcount.setText(doctorlistvalue[2]);
			
			appdoctorcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The approved and unapproved handlers write the same three preference groups,
					// with "docappoid" set to "1" in both. They differ only in the activity they
					// start.
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("docappo", 0).edit();
					editor.putString("docappoid", "1");
					editor.commit();
					SharedPreferences.Editor docappsss = getActivity().getApplicationContext().getSharedPreferences("docapposss", 0).edit();
					docappsss.putString("repidd", ""+docyoridarray.get(position));
					docappsss.commit();
					SharedPreferences.Editor repnameeeee = getActivity().getApplicationContext().getSharedPreferences("repnamee", 0).edit();
					repnameeeee.putString("repname", ""+doctornamewithpincodearray.get(position));
					repnameeeee.commit();
					Intent mn2 = new Intent(getActivity(),managerappdoctorlistt.class);
					startActivity(mn2);
				}
				
			});
			unappdoctorcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("docappo", 0).edit();
					editor.putString("docappoid", "1");
					editor.commit();
					SharedPreferences.Editor docappsss = getActivity().getApplicationContext().getSharedPreferences("docapposss", 0).edit();
					docappsss.putString("repidd", ""+docyoridarray.get(position));
					docappsss.commit();
					SharedPreferences.Editor repnameeeee = getActivity().getApplicationContext().getSharedPreferences("repnamee", 0).edit();
					repnameeeee.putString("repname", ""+doctornamewithpincodearray.get(position));
					repnameeeee.commit();
					Intent mn2 = new Intent(getActivity(),managerappdoctorlisttunapprove.class);
					startActivity(mn2);
					
				}
				
			}	
			);
			
			
			TextView totalchemistheading=(TextView) item.findViewById(R.id.totalchemistheading);
			TextView totalchemistapprovedheading=(TextView) item.findViewById(R.id.totalchemistapprovedheading);
			TextView totalupdatedchemistheading=(TextView) item.findViewById(R.id.totalupdatedchemistheading);
			TextView totalunapprovedchemistheading=(TextView) item.findViewById(R.id.totalunapprovedchemistheading);
			TextView totalappchemistcount=(TextView) item.findViewById(R.id.totalappchemistcount);
			TextView totalupdatedchemistcount=(TextView) item.findViewById(R.id.totalupdatedchemistcount);
			TextView totalunappchemistcount=(TextView) item.findViewById(R.id.totalunappchemistcount);
			totalchemistheading.setTypeface(typeface);
			totalchemistapprovedheading.setTypeface(typeface);
			totalupdatedchemistheading.setTypeface(typeface);
			totalunapprovedchemistheading.setTypeface(typeface);
			totalappchemistcount.setTypeface(typeface);
			totalupdatedchemistcount.setTypeface(typeface);
			totalunappchemistcount.setTypeface(typeface);
			
			// Feeds the chemist totals. The list response sets this entry to ",,, ", which splits
			// into "", "", "" and " ", so the three shown parts are empty.
			String[] totalchemist=newlatarray.get(position).split(",");
			totalappchemistcount.setText(totalchemist[0]);
			totalupdatedchemistcount.setText(totalchemist[1]);
			totalunappchemistcount.setText(totalchemist[2]);
			
			totalappchemistcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("listofchemistrep", 0).edit();
					editor.putString("listofchemistrepidd", ""+docyoridarray.get(position));
					editor.commit();
					// Only the approved-chemist count opens a screen. The other two counts show a
					// toast instead.
					Intent mn2 = new Intent(getActivity(),listofchemistviewforrep.class);
					startActivity(mn2);
				}
				
			});	
			
			totalupdatedchemistcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Shows the bottom toast and does not navigate.
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
					TextView textfill = (TextView) layout.findViewById(R.id.textView1);
					textfill.setText("Sorry no chemist to display...");
					textfill.setTypeface(typeface);
					textfill.setTextColor(Color.WHITE);
					Toast t = new Toast(getActivity().getApplicationContext());
					t.setView(layout);
					t.setGravity(Gravity.BOTTOM, 0, 0);
					t.setDuration(100 * 10);
					t.show();
					
				}	
				
			});
			
			totalunappchemistcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
					TextView textfill = (TextView) layout.findViewById(R.id.textView1);
					textfill.setText("Sorry no chemist to display...");
					textfill.setTypeface(typeface);
					textfill.setTextColor(Color.WHITE);
					Toast t = new Toast(getActivity().getApplicationContext());
					t.setView(layout);
					t.setGravity(Gravity.BOTTOM, 0, 0);
					t.setDuration(100 * 10);
					t.show();
				}
				
			}	
			);
			
			TextView pobbookingheading=(TextView) item.findViewById(R.id.pobbookingheading);
			TextView pendingpob=(TextView) item.findViewById(R.id.pendingpob);
			TextView approvedpob=(TextView) item.findViewById(R.id.approvedpob);
			TextView deliveredpob=(TextView) item.findViewById(R.id.deliveredpob);
			TextView Pendingpobcount=(TextView) item.findViewById(R.id.pendingpobcount);
			TextView approvedpobcount=(TextView) item.findViewById(R.id.approvedpobcount);
			TextView deliveredpobcount=(TextView) item.findViewById(R.id.deliveredpobcount);
			pobbookingheading.setTypeface(typeface);
			pendingpob.setTypeface(typeface);
			approvedpob.setTypeface(typeface);
			deliveredpob.setTypeface(typeface);
			Pendingpobcount.setTypeface(typeface);
			approvedpobcount.setTypeface(typeface);
			deliveredpobcount.setTypeface(typeface);
			// Feeds the pending, approved and delivered POB counts, in that order.
			String[] finalpobpending=oldlatarray.get(position).split(",");
			Pendingpobcount.setText(finalpobpending[0]);
			approvedpobcount.setText(finalpobpending[1]);
			deliveredpobcount.setText(finalpobpending[2]);
			Pendingpobcount.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("pobrep", 0).edit();
	                editor.putString("repidpass", ""+docyoridarray.get(position));
	                editor.commit();
					Intent mn2 = new Intent(getActivity(),pobforapproval.class);
					startActivity(mn2);
				}
			});
			
			approvedpobcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The approved and delivered handlers share the "approvepobrep" preferences
					// and the same target activity. They are told apart only by "approvere" being
					// "1" or "2".
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("approvepobrep", 0).edit();
					editor.putString("approverepidpass", ""+docyoridarray.get(position));
					editor.putString("approvere", "1");
					editor.commit();
					Intent mn2 = new Intent(getActivity(),pobapprovaldeleiveredddd.class);
					startActivity(mn2);
				}
				
			}
			);

			deliveredpobcount.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("approvepobrep", 0).edit();
					editor.putString("approverepidpass", ""+docyoridarray.get(position));
					editor.putString("approvere", "2");
					editor.commit();
					Intent mn2 = new Intent(getActivity(),pobapprovaldeleiveredddd.class);
					startActivity(mn2);
					
				}
				
			}
			);
			
			return item;
		}
	}
	
	/**
	 * First request, started from onCreateView. It loads the representatives, rebuilds every array
	 * from the response, and on a non-empty result shows the list and chains the version check.
	 */
	class approveddoctorffcdwaaww extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// create a progress dialog
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl) 
		{
			SharedPreferences id = getActivity().getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// Reads the "storeid" key of the "logcheck" preferences, which defaults to "0", and
			// sends it as the id query parameter.
			String ide = id.getString("storeid", "0");
			String url = mystring + "managernameview.php?id="+ ide; 

			try 
			{
				JsonArrayRequest request = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() 
						{
							@Override
							public void onResponse(JSONArray response) 
							{
								// Returns early once the fragment is detached. The arrays are then
								// left untouched and the spinner stays up until onDestroy
								// dismisses it.
								if (getActivity() == null)
								{
									return;
								}

								try 
								{
									jsonResponse = "";
									totallength1 = response.length();
									// Every array, including listview_images, is reallocated to
									// the response length. After this all of them share one index
									// range, and the old data is gone even if parsing later fails.
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images=new int[totallength1];
									favar = new String[totallength1];

									for (int i = 0; i < response.length(); i++) 
									{
										JSONObject obj = (JSONObject) response
												.get(i);
										// Each element must be a JSON object with
										// string-convertible "id" and "rep_name" keys. Otherwise a
										// JSONException sends control to the error toast with the
										// arrays only partly filled.
										String dr_id = obj.getString("id");
										String chemist = obj.getString("rep_name");
										
									
											
											listview_images[i]=R.drawable.ic_launcher;
												doctornamewithpincode[i] = chemist;
												// Every row gets the same fixed count strings. For
												// example, ", , ".split(",") gives "", " " and " ",
												// so a row's first count shows empty and the other
												// two show a space.
												hosname[i] = ", , ";
												docyorid[i] = dr_id;
												address[i] = ", , ";
												oldlat[i] = ", , ";
												newlat[i] = ",,, ";
												datetime[i] = "";
												approval[i] = ", , ";
												favar[i]=" , , ";
									}

									// For an empty response the lists are not rebuilt and no
									// adapter is set. Whatever lists and adapter were there before
									// stay in place, or none if this is the first load.
									if (totallength1 == 0) 
									{
										
										LayoutInflater inflater = getActivity().getLayoutInflater();
										View layout = inflater.inflate(R.layout.fillallfield, null);
										TextView textfill = (TextView) layout.findViewById(R.id.textView1);
										textfill.setText("No schedule to show...");
										textfill.setTypeface(typeface);
										textfill.setTextColor(Color.WHITE);
										Toast t = new Toast(getActivity().getApplicationContext());
										t.setView(layout);
										t.setGravity(Gravity.BOTTOM, 0, 0);
										t.setDuration(100 * 10);
										t.show();
										mProgressDialog.dismiss();

									} 
									else 
									{
										ShowAllContent();
									}

								} 
								catch (JSONException e) {
									LayoutInflater inflater = getActivity()
											.getLayoutInflater();
									View layout = inflater	.inflate(R.layout.fillallfield,
													null);
									TextView textfill = (TextView) layout.findViewById(R.id.textView1);
									textfill.setText("Problem with internet...");
									textfill.setTypeface(typeface);
									textfill.setTextColor(Color.WHITE);
									Toast t = new Toast(getActivity()
											.getApplicationContext());
									t.setView(layout);
									t.setGravity(
											Gravity.BOTTOM, 0,
											0);
									t.setDuration(100 * 10);
									t.show();
									mProgressDialog.dismiss();

								}

							}

						}, new Response.ErrorListener() 
						{
							@Override
							public void onErrorResponse(VolleyError error)
							{
								if (getActivity() == null)
								{
									return;
								}
								LayoutInflater inflater = getActivity().getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textfill = (TextView) layout.findViewById(R.id.textView1);
								textfill.setText("Problem with internet...");
								textfill.setTypeface(typeface);
								textfill.setTextColor(Color.WHITE);
								Toast t = new Toast(getActivity().getApplicationContext());
								t.setView(layout);
								t.setGravity(Gravity.BOTTOM,
										0, 0);
								t.setDuration(100 * 10);
								t.show();
								mProgressDialog.dismiss();
							}
						});
				AppController.getInstance().addToRequestQueue(request);
			} 
			catch (Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Copies the arrays into new ArrayLists, installs the adapter, and only then starts the
		 * version check. That keeps the update dialog from appearing before the list exists.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			// Wrapping Arrays.asList in a new ArrayList gives a resizable list. The filter's clear
			// and add would throw UnsupportedOperationException on the fixed-size list view.
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));
			favarray=new ArrayList<String>(Arrays.asList(favar));
			
			

			// Gets totallength1 copies of listview_images[0]. That index exists because this
			// method only runs for a non-empty response.
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++)
			{
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(getActivity()));
			// A second spinner covers the version request that starts here.
			new viewhomeworkretrieverepname().execute("");
		}
	}
	
	@Override
	public void onDestroy() {
		// Dismisses only the rep list spinner, and only while it is still showing.
		// mProgressDialog1 is not touched here.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
