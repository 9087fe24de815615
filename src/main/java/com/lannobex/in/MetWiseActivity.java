/*
 * Shows the visits reported for one saved date as an expandable list grouped by rep name, fetched
 * as a JSON array from a server and staged in a local SQLite table. onCreate reads the date from
 * shared preferences, clears the database and starts viewhomeworkretrieverfg; the two header
 * buttons do the same with status "1" or "2". The task only builds the URL and queues a Volley
 * request. The response callback writes one row per JSON object into mjfhrffdhgd, then
 * ShowAllContent reads the rows back into listDataHeader and listDataChild for
 * ExpandableListAdapter. Each child travels as one string of seven fields joined by "*", which
 * getChildView splits to set the row's indicators.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetWiseActivity extends Activity {
	TextView dateLabel;
	Typeface typeface;
	String savedDate;
	private SQLiteDatabase dataBase;
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	/**
	 * Base URL from the linkfo string resource; doInBackground appends the endpoint name and query
	 * to it.
	 */
	String mystring;
	/**
	 * Set by the response callback to the number of JSON objects received; zero selects the
	 * empty-list toast instead of ShowAllContent.
	 */
	int totallength=0;
	private MetActivityDBHelper mHelper;
	/**
	 * Sent as the status query parameter: "1" on open and from the first button, "2" from the
	 * second. Each fetch reads it when its URL is built, so it must be set before execute is
	 * called.
	 */
	String statusstr;
	TextView twiceButton;
	/**
	 * Replaced by each fetch in onPreExecute and dismissed by whichever callback ends that fetch.
	 */
	private ProgressDialog mProgressDialog;
	TextView onestxt;
	TextView threetxt;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	String changeyear;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	private String jsonResponse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		// The status bar is hidden along with the title.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity); 

		setContentView(R.layout.metwiseactivity);
		mystring=this.getResources().getString(R.string.linkfo);
		typeface = Typeface.createFromAsset(getAssets(),fontPath);

		dateLabel=(TextView) findViewById(R.id.cda);
		dateLabel.setTypeface(typeface);
		SharedPreferences shared = getApplicationContext().getSharedPreferences("datetodata", 0);
		// The date under tata is expected as yyyy-MM-dd; the default "0" fails to parse, so date
		// stays null and the label keeps its layout text.
		savedDate = (shared.getString("tata", "0"));
		SimpleDateFormat inputFormat = new SimpleDateFormat ("yyyy-MM-dd");
		Date date =null;
		try {
			date = inputFormat.parse(savedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat outputFormat= new SimpleDateFormat("MMM dd, yyyy");
		if (date != null) {
			String finaldattee = outputFormat.format(date);
			dateLabel.setText(finaldattee.toUpperCase());
		}
		// Removing the database file first leaves the table holding only the rows of the fetch
		// about to start; both buttons do the same before refetching, so groups from an earlier
		// status never pile up.
		deleteDatabase(MetActivityDBHelper.DATABASE_NAME);
		mHelper = new MetActivityDBHelper(this);
		statusstr="1";
		// Volley delivers its callbacks on the main thread, so they cannot run before onCreate
		// returns; expListView and the buttons are therefore assigned before any callback uses
		// them.
		new viewhomeworkretrieverfg().execute("");
		expListView=(ExpandableListView) findViewById(R.id.lvExp);
		onestxt=(TextView) findViewById(R.id.ones);
		onestxt.setTypeface(typeface);

		twiceButton=(TextView) findViewById(R.id.twice);
		twiceButton.setTypeface(typeface);

		onestxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {


				deleteDatabase(MetActivityDBHelper
						.DATABASE_NAME);

				statusstr="1";
				new viewhomeworkretrieverfg().execute("");

			}
		});
		twiceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {


				deleteDatabase(MetActivityDBHelper
						.DATABASE_NAME);

				statusstr="2";
				new viewhomeworkretrieverfg().execute("");

			}
		});
		// Returning false from the group and child click listeners keeps ExpandableListView's
		// default expand, collapse and click handling; the expand and collapse listeners do
		// nothing.
		expListView.setOnGroupClickListener(new OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				return false;
			}
		});

		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {

			public void onGroupExpand(int groupPosition) {
				return;
			}
		});

		// Listview Group collasped listener
		expListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {
				return;

			}
		});

		// Listview on child click listener
		expListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				return false;
			}
		});



	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * An AsyncTask can execute only once, so every refresh creates a new instance.
	 */
	class viewhomeworkretrieverfg extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MetWiseActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(final String... aurl) {

			SharedPreferences shared = getApplicationContext().getSharedPreferences("datetodata", 0);
			// Both the date and the id come from preferences at fetch time, so a changed saved
			// date takes effect on the next button press.
			String selecteddate = (shared.getString("tata", "0"));

			SharedPreferences userspref = getApplicationContext().getSharedPreferences("logcheck", 0);
			String newstr = userspref.getString("storeid", "0");
			String newstr1 = userspref.getString("storeid", "0");

			String url =mystring+"metonce_doc.php?id="+newstr1+"&date="+selecteddate+"&status="+statusstr;

			System.out.println("------------------------------"+url);
			try{

				// Volley sends the request on its own threads and by default calls both listeners
				// on the main thread, so they can update views directly. doInBackground returns
				// null right after queuing; onPostExecute does nothing here.
				JsonArrayRequest stationerycompanyreq = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {

						try{

							jsonResponse = "";
							totallength = response.length();
							// The helper is closed and rebuilt so the next getWritableDatabase
							// opens the database afresh after deleteDatabase removed the file.
							mHelper.close();
							mHelper = new MetActivityDBHelper(MetWiseActivity.this);


							for (int i = 0; i < response.length(); i++) {
								JSONObject jsonObject = (JSONObject) response.get(i);

								String repname=jsonObject.getString("repnames");
								System.out.println("-------------------------"+repname);

								// A rep name whose part after the hyphen is 0 is stored with only
								// the name and an empty standardid: "NAME - 0" splits into "NAME "
								// and " 0", matching the first test. Such rows still form a group
								// in ShowAllContent.
								String[] namer = repname.split("\\-");

								if(namer[1].equals(" 0") ||namer[1].equals("0") ||repname.endsWith("- 0"))
								{
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("standardid", "");
									values.put("assignid", ""+jsonObject.getString("repnames"));
									dataBase.insert("mjfhrffdhgd",
											null, values);

								}else{
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									String grm="";

									// jointworkby is one code or a comma list: 7 adds GM, 0 adds
									// nothing, anything else adds BPM. For "7,3,0" the loop gives
									// "GM,BPM,", which becomes "JOINT WORK WITH:GM,BPM,"; a lone
									// "0" gives no joint-work line.
									String jointworkbystr=jsonObject.getString("jointworkby");
									String jwwstr=jsonObject.getString("jww");
									// org.json's getString returns a JSON null as the text "null",
									// so that text is tested here.
									if(jwwstr.equals("null")){
										jwwstr="";
									}else{
										jwwstr="\nWORKED WITH:"+jwwstr;
									}

									if(jointworkbystr.contains(",")){
										String[] parts = jointworkbystr.split(",");
										for(int i1=0;i1<parts.length;i1++){
											if(parts[i1].equals("7")){
												grm=grm+"GM,";}
											else if(parts[i1].equals("0")){
												grm=""+grm;
											}
											else{
												grm=grm+"BPM,";
											}
										}}else{
										if(jointworkbystr.equals("7")){
											grm="GM";}
										else if(jointworkbystr.equals("0")){
											grm="";
										}
										else{
											grm="BPM";
										}
									}


									if(grm.equals("") || grm.equals(" ")){
										grm="";

									}else{
										grm="JOINT WORK WITH:"+grm;}

									// The display text is built here: "DR:" name with pincode in
									// brackets, qualification and specialist id, then ADDRESS,
									// REMARKS and REPORTED DATE lines, followed by the optional
									// joint-work and worked-with lines.
									values.put("standardid", "DR:"+jsonObject.getString("doctor_name")+"("+jsonObject.getString("doc_pincode")+")"+"\n"+jsonObject.getString("doc_qualification")+"  "+jsonObject.getString("doc_specilist_id")+"\nADDRESS:"+jsonObject.getString("doctor_addrs")
											+"\nREMARKS:"+jsonObject.getString("drunavailablereason")+"\n"
											+"REPORTED DATE:"+jsonObject.getString("reporteddate")+"\n"+grm+jwwstr);
									// These column names are the ones ShowAllContent reads back;
									// its join order, not this order, fixes the field positions
									// the adapter expects.
									values.put("assignid", ""+jsonObject.getString("repnames"));
									values.put("fav", ""+jsonObject.getString("favourite"));
									values.put("rxpad", ""+jsonObject.getString("visitcardclinicphoto"));
									values.put("phone", ""+jsonObject.getString("doc_contact_no"));
									values.put("swp", ""+jsonObject.getString("swid"));
									values.put("mletter", ""+jsonObject.getString("mtp"));
									values.put("ua", ""+jsonObject.getString("approved"));
									dataBase.insert("mjfhrffdhgd",
											null, values);

								}
							}


							// An empty response still gets an empty adapter, which clears the list
							// left by a previous fetch before the toast is shown.
							if (totallength==0) {
								mProgressDialog.dismiss();
								expListView.setAdapter(new ExpandableListAdapter(MetWiseActivity.this, new ArrayList<String>(), new HashMap<String, List<String>>()));
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("NO VISIT TO DISPLAY");
								text.setTypeface(typeface);

								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
							}else{
								ShowAllContent();
							}

						}catch (JSONException e) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(typeface);

							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();	mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// Both a plain toast with Volley's message, or a fixed text when it has
						// none, and the custom internet toast are shown.
						if (error.getMessage() == null) {
							Toast.makeText(
									MetWiseActivity.this,
									"Failed to retrieve data",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(MetWiseActivity.this,
									error.getMessage().toString(),
									Toast.LENGTH_LONG).show();
						}

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) layout.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(typeface);

						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();	mProgressDialog.dismiss();
					}
				});

				AppController.getInstance().addToRequestQueue(stationerycompanyreq);
			}catch(Exception e){

				System.out.println("Exception : "+e.getMessage());
			}

			return null;
		}


		/**
		 * Runs on the main thread from the response callback. It rebuilds the header list and
		 * child map from scratch, then installs a new adapter, replacing any shown before.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			mHelper.close();
			mHelper = new MetActivityDBHelper(MetWiseActivity.this);
			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();
			dataBase = mHelper.getWritableDatabase();
			// DISTINCT matches assignid exactly, so names differing only in case come back as
			// separate values and are merged below.
			Cursor mCursor = dataBase.rawQuery("SELECT DISTINCT(assignid) FROM mjfhrffdhgd", null);

			if (mCursor.moveToFirst()) {
				int dd=0;

				do {

					String assignns =mCursor.getString(mCursor
							.getColumnIndex("assignid"));
					// A header is added only the first time an upper-cased name is seen; a later
					// case variant appends its rows to the same list.
					List<String> top250 = listDataChild.get(assignns.toUpperCase());
					if (top250 == null) {
						listDataHeader.add(assignns.toUpperCase());
						top250 = new ArrayList<String>();
					}
					dataBase = mHelper.getWritableDatabase();
					// The row query uses the name in its stored case, so each pass collects only
					// rows matching that exact spelling.
					Cursor mCursorr = dataBase.rawQuery("SELECT * FROM mjfhrffdhgd WHERE assignid=?", new String[]{assignns});

					if (mCursorr.moveToFirst()) {

						do {

							// Fields are joined in the fixed order standardid, fav, rxpad, phone,
							// swp, mletter, ua, which getChildView relies on by position. A NULL
							// column reads back as null and is joined as the text "null".
							top250.add(mCursorr.getString(mCursorr.getColumnIndex("standardid"))+"*"+mCursorr.getString(mCursorr.getColumnIndex("fav"))+"*"+mCursorr.getString(mCursorr.getColumnIndex("rxpad"))+"*"+mCursorr.getString(mCursorr.getColumnIndex("phone"))+"*"+mCursorr.getString(mCursorr.getColumnIndex("swp"))+"*"+mCursorr.getString(mCursorr.getColumnIndex("mletter"))+"*"+mCursorr.getString(mCursorr.getColumnIndex("ua")));

						} while (mCursorr.moveToNext());
					}
					mCursorr.close();

					// The map is keyed by the upper-cased name, which is the same string stored in
					// listDataHeader, so names differing only in case share one group.
					listDataChild.put(assignns.toUpperCase(), top250);
					dd++;
				} while (mCursor.moveToNext());
			}
			mCursor.close();

			listAdapter = new ExpandableListAdapter(MetWiseActivity.this,
					listDataHeader, listDataChild);

			// setting list adapter
			expListView.setAdapter(listAdapter);

		}


	}

	/**
	 * Serves group titles from a list and children from a map keyed by those titles. Both are kept
	 * by reference, and every title must have a map entry, as ShowAllContent ensures, or getChild
	 * and getChildrenCount fail.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;

		public ExpandableListAdapter(Context context, List<String> listDataHeader,
				HashMap<String, List<String>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are simply positions, which matches hasStableIds returning false; the data is
			// rebuilt on each fetch.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final String childText = (String) getChild(groupPosition, childPosition);

			// Row views are recycled, so every visibility check below sets both the shown and
			// hidden state rather than only one.
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.metwiseactivity_row, null);
			}



			TextView txtListChild = (TextView) convertView
					.findViewById(R.id.lblListItem);
			ImageView img=(ImageView) convertView.findViewById(R.id.imgcheckk);

			TextView ua=(TextView) convertView.findViewById(R.id.uaaa);
			TextView mletter=(TextView) convertView.findViewById(R.id.mletter);
			TextView swp=(TextView) convertView.findViewById(R.id.swpp);
			ImageView phonee=(ImageView) convertView.findViewById(R.id.phone);
			TextView rxp=(TextView) convertView.findViewById(R.id.rxpad);
			
			LinearLayout rxpadlay=(LinearLayout) convertView.findViewById(R.id.rxpadlay);
			LinearLayout uaalay=(LinearLayout) convertView.findViewById(R.id.uaaalay);
			LinearLayout mletterlay=(LinearLayout) convertView.findViewById(R.id.mletterlay);
			LinearLayout swplay=(LinearLayout) convertView.findViewById(R.id.swpplay);
			LinearLayout phonelay=(LinearLayout) convertView.findViewById(R.id.phonelay);
			
			// child text: standardid*fav*rxpad*phone*swp*mletter*ua
			txtListChild.setText(childText);


			txtListChild.setTypeface(typeface);
		
			// The -1 limit keeps trailing empty fields: "a*b*****" yields seven entries, while the
			// default split would drop the empties and leave two, making outerr[2] fail.
			String[] outerr = childText.split("\\*", -1);
			String textt=outerr[0];
			String str1=outerr[1];
			String str2=outerr[2];
			String txtphone=outerr[3];
			String txtswp=outerr[4];
			String txtmletter=outerr[5];
			String txtua=outerr[6];

				
				
				// The label holds the whole joined string, so a row stored with an empty
				// standardid and a fav that reads back as null starts with "*null"; its text,
				// phone and rxpad areas are hidden.
				if(txtListChild.getText().toString().startsWith("*null")){
					txtListChild.setVisibility(View.GONE);	
					phonelay.setVisibility(View.GONE);
				
					rxpadlay.setVisibility(View.GONE);		  
				}else{
					txtListChild.setVisibility(View.VISIBLE);
				}
				
				if(txtua.equals("1")){
					uaalay.setVisibility(View.VISIBLE);	  
				}else{
					
					uaalay.setVisibility(View.GONE);
					
				}
				
				if(txtmletter.equals("1")){
					mletterlay.setVisibility(View.VISIBLE);	  
				}else{
					
					mletterlay.setVisibility(View.GONE);
					
				}
				
				if(txtswp.equals("1")){
					swplay.setVisibility(View.VISIBLE);	  
				}else{
					
					swplay.setVisibility(View.GONE);
					
				}
				
				
				// The later null test can override this one: "null" has length 4, so it is first
				// shown and then hidden. An empty or one-character number stays hidden.
				if(txtphone.length()>=2){
					phonelay.setVisibility(View.VISIBLE);	  
				}else{
					
					phonelay.setVisibility(View.GONE);
					
				}
				
				if(txtphone.equals("null")){
					phonelay.setVisibility(View.GONE);	  
				}else if(txtphone.length()>=2){
					phonelay.setVisibility(View.VISIBLE);
				}
				
	  			// The rxpad area shows only when the field holds real text, not when it is empty
	  			// or the text "null".
	  			if (str2.equals("")) {		
	  				
	  			    rxpadlay.setVisibility(View.GONE);
	  				}
	  				else if (str2.equals("null")) {
	  					
	  			    rxpadlay.setVisibility(View.GONE);
	  			}else{
	  				
	  				rxpadlay.setVisibility(View.VISIBLE);	
	  			}

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String headerTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.metwiseactivity_group, null);
			}

			TextView lblListHeader = (TextView) convertView
					.findViewById(R.id.lblListHeader);
			// The second setTypeface call replaces this bold style, so the header is drawn in the
			// custom font.
			lblListHeader.setTypeface(null, Typeface.BOLD);
			lblListHeader.setText(headerTitle);

			lblListHeader.setTypeface(typeface);

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// False tells the list view that ids may not identify the same items across data
			// changes.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Sorts the given list in place by sectionListCell's natural order, then builds a new list
	 * with a header cell inserted before an item whenever its category differs from the last
	 * header.
	 */
	private ArrayList<sectionListCell> sortAndAddSections(
			ArrayList<sectionListCell> itemList) {
		ArrayList<sectionListCell> tempList = new ArrayList<sectionListCell>();

		Collections.sort(itemList);
		String header = "";

		for (int i = 0; i < itemList.size(); i++) {
			// The comparison uses != on the category strings, so it checks reference identity, not
			// equal text.
			if (header != itemList.get(i).getCategory()) {
				sectionListCell sectionCell = new sectionListCell(itemList.get(i)
						.getCategory(), null);
				sectionCell.setToSectionHeader();
				tempList.add(sectionCell);
				header = itemList.get(i).getCategory();
			}

			tempList.add(itemList.get(i));
		}

		return tempList;
	}

}
