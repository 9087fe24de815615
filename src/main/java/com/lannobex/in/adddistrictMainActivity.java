/*
 * Lets the user pick a district from a spinner, tick pincodes for that district in a checklist,
 * enter an IMEI number and post these together with representative details read from the
 * "repdetails" SharedPreferences. Three AsyncTask classes run in order: sectionretrieve1 loads
 * districts, each spinner selection runs pincode12 to load pincodes, and the send button runs
 * insertrep to post the form. Each task's doInBackground only builds and enqueues a Volley request
 * on AppController; the real work happens in the response and error listeners. Each task's
 * onPreExecute puts a new dialog in the shared mProgressDialog field, which those listeners
 * dismiss, and the activity closes itself after a successful post.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adddistrictMainActivity extends Activity {
	ListView lvMain;
	/**
	 * URL of the most recent pincode request, rebuilt from districtid on each run of pincode12.
	 */
	String	urlJsonArry1;
	adddistrictListAdapter boxAdapter;
	/**
	 * District names; subs holds the matching district ids at the same indices, both sized to the
	 * last district response.
	 */
	String[] strings;
	String[] subs;
	ProgressDialog mProgressDialog;
	int totallength = 0;
	int totallength1 = 0;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	EditText imeino;
	/**
	 * Pincode ids and pincodes at matching indices, both reallocated on every pincode response.
	 */
	String[] pid;
	String[] pname;
	/**
	 * Comma-separated values taken from the checked pincode rows, sent as "pid" by insertrep.
	 */
	String finalpincode="0";
	Button send;
	String urlJsonArry;
	/**
	 * Id of the selected district, taken from subs when the spinner selection changes; it is the
	 * "id" query value of the pincode request and the "districtid" post field.
	 */
	String districtid="0";
	String jsonResponse;
	Spinner spinner;
	String mystring;
	/**
	 * Rows behind the pincode checklist; adddistrictListAdapter keeps this same list object, so
	 * clearing it and notifying the adapter empties the visible list.
	 */
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.adddistrictactivity_main);
		
		// Base URL prefix; each request appends a script name such as "listofdistrict.php" to it.
		mystring=getResources().getString(R.string.linkfo);
		
		tf=Typeface.createFromAsset(getAssets(),fontPath);
	
		imeino=(EditText)findViewById(R.id.imeino);
		imeino.setTypeface(tf);
		send=(Button)findViewById(R.id.send);
		
		spinner = (Spinner) findViewById(R.id.spinner1);
	    lvMain = (ListView) findViewById(R.id.lvMain);
		// Starts the chain: the district list must load before any pincode or submit request can
		// happen.
		new sectionretrieve1().execute("");
	}
	
	@Override
	protected void onDestroy() {
		// A dialog left showing would still be attached to the destroyed window, so it is
		// dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Loads the pincodes of the district in districtid and rebuilds the checklist, then wires the
	 * send button.
	 */
	class pincode12 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared dialog reference; a dialog still showing from an earlier task is
			// no longer reachable through this field.
			mProgressDialog = new ProgressDialog(adddistrictMainActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// With districtid "7" this gives mystring + "listofpincode.php?id=7".
			urlJsonArry1 = mystring+"listofpincode.php" + "?id=" + districtid;

			try {
				// Volley delivers both listeners on the main thread, so they can touch views even
				// though the request was built in doInBackground.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									
									
									// The arrays are sized to this response, so a later response
									// with fewer entries cannot leave stale pincodes behind in
									// them.
									totallength1 = response.length();
									pid=new String[totallength1];
									pname=new String[totallength1];
									
									for (int i = 0; i < response.length(); i++) {

										// A missing "pin_id" or "pincode" key throws
										// JSONException, which skips the rest and shows the
										// internet error toast.
										JSONObject person1 = (JSONObject) response
												.get(i);

										String id1 = person1.getString("pin_id");
										String name1 = person1.getString("pincode");

										pname[i]=name1;
										pid[i]=id1;
									}
										// With no pincodes, ShowAllContent is skipped, so the
										// previous district's products are cleared here.
										if (totallength1 == 0) {
											products.clear();
											if (boxAdapter != null) {
												boxAdapter.notifyDataSetChanged();
											}
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View toastLayout = inflater.inflate(R.layout.fillallfield,
													null);
											TextView textView = (TextView) toastLayout
													.findViewById(R.id.textView1);
											textView.setText("No area has been found...");
											textView.setTypeface(tf);
										
											textView.setTextColor(Color.RED);
											Toast toast = new Toast(context);
											toast.setView(toastLayout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
											mProgressDialog.dismiss();
									}

									else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									// A parse failure leaves products unchanged, so the list still
									// shows whatever was loaded before.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastLayout = inflater.inflate(R.layout.fillallfield,
											null);
									TextView textView = (TextView) toastLayout
											.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
								
									textView.setTextColor(Color.RED);
									Toast toast = new Toast(context);
									toast.setView(toastLayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
								    mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastLayout = inflater.inflate(R.layout.fillallfield,
										null);
								TextView textView = (TextView) toastLayout
										.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.RED);
								Toast toast = new Toast(context);
								toast.setView(toastLayout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
							    mProgressDialog.dismiss();
							
							}
						});

				// Only enqueues the request and returns, so onPostExecute runs before any response
				// arrives and the dialog stays up until a listener dismisses it.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				// Catches failures while building or enqueuing the request; these only print and
				// never dismiss the dialog.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Turns the pincode arrays into unchecked rows and installs a new adapter, so earlier
		 * checks are lost whenever the district changes.
		 */
		private void ShowAllContent() {
		
			mProgressDialog.dismiss();
			products.clear();
				for (int i = 0; i < totallength1; i++) {
					products.add(new adddistrictProduct("" + pname[i],"" + pid[i],R.drawable.ic_launcher,false));
				}
				
				boxAdapter = new adddistrictListAdapter(adddistrictMainActivity.this, products);
				boxAdapter.notifyDataSetChanged();
				lvMain.setAdapter(boxAdapter);
				
				
			// The send button gets its listener only here, so it does nothing until some district
			// has returned at least one pincode; each reload swaps in a new listener.
			send.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only an empty field is rejected; spaces or any other text pass.
					if (imeino.getText().toString().equals("")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastLayout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView textView = (TextView) toastLayout
								.findViewById(R.id.textView1);
						textView.setText("IMEI NO IS REQUIRED...");
						textView.setTypeface(tf);
						textView.setTextSize(14);
						textView.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastLayout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

					} 
					else {
						String rates="";
						// boxAdapter is always set by the time this runs, because the listener is
						// installed right after the adapter is created.
						for (adddistrictProduct p :  boxAdapter.getBox()) {
					          if (p.box)
					        	  rates=rates+","+p.price;
						}
						
						// Each checked row adds a leading comma, so the string contains a comma
						// exactly when at least one row is checked.
						if(rates.contains(","))
						{
							
							// For checked rows whose price fields are "a" and "b", rates is ",a,b"
							// and dropping the first character gives "a,b".
							finalpincode=rates.substring(1, rates.length());
                        
                        // finalpincode must be set before the task starts, because getParams reads
                        // it when Volley builds the POST body.
                        new insertrep().execute("");
						}
						else
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastLayout = inflater.inflate(R.layout.fillallfield,
									null);
							TextView textView = (TextView) toastLayout
									.findViewById(R.id.textView1);
							textView.setText("Please select your pincode...");
							textView.setTypeface(tf);
							textView.setTextSize(14);
							textView.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastLayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
						}
						
					}
				}
			});
		}

		
	}
	
	/**
	 * Loads all districts into the spinner and starts a pincode load on each selection.
	 */
	class sectionretrieve1 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(adddistrictMainActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			urlJsonArry = mystring+"listofdistrict.php";
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									
									
									// strings and subs are filled at matching indices, which both
									// MyAdapter and the selection listener rely on.
									totallength = response.length();
									strings=new String[totallength];
									subs=new String[totallength];
									
									for (int i = 0; i < response.length(); i++) {

										JSONObject person1 = (JSONObject) response
												.get(i);

										String id1 = person1.getString("district_id");
										String name1 = person1.getString("district_name");
										
										strings[i]=name1;
										subs[i]=id1;
									}
										// With no districts the spinner never gets an adapter, so
										// no pincode load and no send listener ever follow.
										if (totallength == 0) {
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View toastLayout = inflater.inflate(R.layout.fillallfield,
													null);
											TextView textView = (TextView) toastLayout
													.findViewById(R.id.textView1);
											textView.setText("No district has been found...");
											textView.setTypeface(tf);
										
											textView.setTextColor(Color.RED);
											Toast toast = new Toast(context);
											toast.setView(toastLayout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
										    mProgressDialog.dismiss();
									}

									else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastLayout = inflater.inflate(R.layout.fillallfield,
											null);
									TextView textView = (TextView) toastLayout
											.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
								
									textView.setTextColor(Color.RED);
									Toast toast = new Toast(context);
									toast.setView(toastLayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
								    mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastLayout = inflater.inflate(R.layout.fillallfield,
										null);
								TextView textView = (TextView) toastLayout
										.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.RED);
								Toast toast = new Toast(context);
								toast.setView(toastLayout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
							    mProgressDialog.dismiss();

							}
						});

				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Dismisses the dialog, then fills the spinner from strings and attaches the selection
		 * listener.
		 */
		private void ShowAllContent() {
		
			mProgressDialog.dismiss();
			
			// The adapter is built from strings, so spinner position i matches strings[i] and
			// subs[i].
			spinner.setAdapter(new MyAdapter(adddistrictMainActivity.this, R.layout.districtspinnearrow,strings));
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						final int arg2, long arg3) {
					 // Maps the spinner position to the district id; with subs {"3","7"}, position
					 // 1 gives "7".
					 districtid = ""+subs[arg2];
					 // Each selection, including the initial one the spinner reports after its
					 // adapter is set, starts a new pincode load and a new dialog.
					 new pincode12().execute("");

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		
		}

		
	}
	
	/**
	 * Posts the representative form, then reports success and closes the screen.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(adddistrictMainActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Only enqueues the POST; the dialog stays until one of the listeners dismisses it.
			update();
			return null;
		}

		private void update() {
			// Form-encoded POST to "repregistation.php"; the fields come from getParams below.
			StringRequest request = new StringRequest(Request.Method.POST,
					mystring + "repregistation.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String xyz) {
						// The response body is ignored, so any successful HTTP response counts as
						// a successful registration.
						ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							mProgressDialog.dismiss();
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastLayout = inflater.inflate(R.layout.fillallfield,
									null);
							TextView textView = (TextView) toastLayout
									.findViewById(R.id.textView1);
							textView.setText("Problem with internet...");
							textView.setTypeface(tf);
							textView.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastLayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Volley calls getParams when it builds the request body, so the preference
					// values and IMEI text are the ones present at that moment.
					SharedPreferences prefs = getApplicationContext().getSharedPreferences(
						    "repdetails", Context.MODE_PRIVATE);
					Map<String, String> params = new HashMap<String, String>();
					// Uses the value under the "" key if one is stored, then "repname", otherwise
					// an empty string. Missing preferences are sent as empty strings.
					params.put("rep_name", prefs.getString("", prefs.getString("repname", "")));
					// Each missing preference is sent as an empty string.
					params.put("father_name", prefs.getString("fathername", ""));
					params.put("id_proof_num", prefs.getString("idno", ""));
					params.put("address", prefs.getString("address", ""));
					params.put("doj", prefs.getString("joiningdate", ""));
					params.put("dob", prefs.getString("dob", ""));
					params.put("mobile",prefs.getString("mobileno", ""));
					// The IMEI is read again from the field here, not from the value checked when
					// send was pressed.
					params.put("rep_imeino",imeino.getText().toString());
					params.put("districtid", ""+districtid);
					// finalpincode keeps its initial "0" only if this runs before any submit sets
					// it.
					params.put("pid", ""+finalpincode);
					
					return params;
				}

				
			};
			
			AppController.getInstance().addToRequestQueue(request);
		}

		/**
		 * Dismisses the dialog, shows the success toast and calls finish, so the screen closes
		 * after any successful response.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastLayout = inflater.inflate(R.layout.fillallfield,
					null);
			TextView textView = (TextView) toastLayout
					.findViewById(R.id.textView1);
			textView.setText("Representative details added successfully...");
			textView.setTypeface(tf);
	
			textView.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastLayout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();
			
		}
	}
	
	
	
	/**
	 * Spinner adapter that draws both the selected item and the dropdown rows with the same custom
	 * layout.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a new row on every call and ignores convertView; the text comes straight from
		 * the activity's strings and subs arrays at the same position, so both must be at least as
		 * long as the adapter.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.districtspinnearrow, parent, false);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
			main_text.setTypeface(tf);
			main_text.setText(strings[position]);

			TextView subSpinner = (TextView) mySpinner.findViewById(R.id.sub);
			subSpinner.setText(subs[position]);

			return mySpinner;
		}
	}
	
	
	/**
	 * Checklist adapter over a shared product list; each row's CheckBox writes its state back into
	 * the product's box field.
	 */
	public class adddistrictListAdapter extends BaseAdapter {
		  Context ctx;
		  LayoutInflater lInflater;
		  ArrayList<adddistrictProduct> objects;

		  
		  /**
		   * Keeps the caller's list, not a copy, so later changes to that list show after
		   * notifyDataSetChanged.
		   */
		  adddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
		    ctx = context;
		    objects = products;
		    lInflater = (LayoutInflater) ctx
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  }

		  // кол-во элементов
		  @Override
		  public int getCount() {
		    return objects.size();
		  }

		  // элемент по позиции
		  @Override
		  public Object getItem(int position) {
		    return objects.get(position);
		  }

		  // id по позиции
		  @Override
		  public long getItemId(int position) {
		    // The position is used as the id, so ids are not stable across reloads.
		    return position;
		  }

		  // пункт списка
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    // используем созданные, но не используемые view
		    View view = convertView;
		    if (view == null) {
		      view = lInflater.inflate(R.layout.adddistrictitem, parent, false);
		    }

		    // Recycled rows still carry the checkbox listener, so the tag is updated to the new
		    // position before setChecked; any change event then writes the product's own value
		    // back to that same product.
		    adddistrictProduct p = getProduct(position);

		    // заполняем View в пункте списка данными из товаров: наименование, цена
		    ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
		    ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
		 
		    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

		    // присваиваем чекбоксу обработчик
		    ((CheckBox) view.findViewById(R.id.cbBox))
		        .setOnCheckedChangeListener(myCheckChangList);
		    // пишем позицию
		    ((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
		    // заполняем данными из товаров: в корзине или нет
		    ((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);
		    return view;
		  }

		  // товар по позиции
		  adddistrictProduct getProduct(int position) {
		    // The cast holds because objects only contains adddistrictProduct entries.
		    return ((adddistrictProduct) getItem(position));
		  }

		  // содержимое корзины
		  ArrayList<adddistrictProduct> getBox() {
		    // Returns a new list of the checked products in list order; an empty list means
		    // nothing is checked.
		    ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
		    for (adddistrictProduct p : objects) {
		      // если в корзине
		      if (p.box)
		        box.add(p);
		    }
		    return box;
		  }

		  // обработчик для чекбоксов
		  OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		    // Reads the row position from the tag set in getView, so the listener must only be
		    // attached to checkboxes tagged with an Integer.
		    public void onCheckedChanged(CompoundButton buttonView,
		        boolean isChecked) {
		      // меняем данные товара
		      getProduct((Integer) buttonView.getTag()).box = isChecked;
		    }
		  };
		}


}
