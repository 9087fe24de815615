/*
 * Fetches a list of reps from a server, shows it as a searchable list, and exports each rep's
 * leave dates for a chosen month into .xls files in an external storage folder. Data flows from
 * the approveddoctor task into parallel arrays for the full list. The search box copies matching
 * rows into parallel display lists that bsAdapter reads by position. Tapping a row's export view
 * runs excelreporting2 for that one rep. The bulk button runs excelreporting3 once per rep in
 * sequence and then offers to mail every file in the folder. The tasks share the fields
 * changeyear, file, workbook, sheet, presentdate and doctorIndex, so `file` must be set before
 * each export task starts.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class overallleavedownload extends ListActivity {
	private int mYear;
	private int mMonth;
	private int mDay;
	WritableWorkbook workbook;
	WritableSheet sheet;
	/**
	 * Passed to showDialog and matched in onCreateDialog; any other id produces no dialog.
	 */
	static final int DATE_DIALOG_ID = 1;
	private Calendar cal;
	private int day;
	private int month, year;
	String presentdate="",yu="";
	private ListView lv;
	/**
	 * Starts with five entries but is replaced by an array with one entry per rep when the list
	 * loads, so the search filter can index it with any rep position.
	 */
	private int[] listview_images ={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	private ArrayList<Integer> image_sort;          
	/**
	 * The ...array lists hold the rows currently shown after filtering; the adapter reads all of
	 * them with one position, so they must always be cleared and filled together to stay the same
	 * length and order.
	 */
	private ArrayList<String>doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String>hosnamearray;
	private ArrayList<String>docyoridarray;
	private ArrayList<String>addressarray;
	private ArrayList<String>oldlatarray;
	private ArrayList<String>newlatarray;
	private ArrayList<String>datetimearray;
	private ArrayList<String>approvalarray;
	/**
	 * The plain arrays hold the full rep list, indexed alike; the search filter and the bulk
	 * export read these, so the bulk export covers the full list whatever the search box shows.
	 */
	private String[] hosname;
    private String[] docyorid;
    private String[] address;
    private String[] oldlat;
    private String[] newlat;
    private String[] datetime;
    private String[] approval;
	String jsonResponse;
	private EditText et;
	localoverallexcel mHelper;
	SQLiteDatabase dataBase;
	public static final int progress_bar_type = 0; 
	
	TextView cdate;
	/**
	 * Holds the year, a dash, the two-digit month and a trailing dash; both export tasks split it
	 * on "-" to build the request, so it must keep that shape.
	 */
	String changeyear;
	/**
	 * Target file of the next export; it is assigned before an export task starts and read only
	 * when that task's response arrives and the workbook is created.
	 */
	File file; 
	/**
	 * Row count of the latest leave response; zero selects the sheet that holds only the no-leave
	 * note.
	 */
	int totallength;
	int textlength;
	String updatedoctid;
	ProgressDialog pDialog;
	ProgressDialog mProgressDialog;
	TextView clic;
	Typeface  tf ;
	String datetoserver="";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of reps in the list response; every full-list array is sized from it.
	 */
	int totallength1=0;
	/**
	 * Base string from resources that each PHP script name is appended to when building request
	 * URLs.
	 */
	String mystring;
	/**
	 * Rep id of the row whose export was tapped; excelreporting2 reads it to build its request.
	 */
	String sMemberID="";
	/**
	 * Position in the full arrays of the rep that the bulk export chain is currently writing.
	 */
	int doctorIndex=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.overallleavedownlay);
		
		mHelper = new localoverallexcel(this);
    	 // The database file is deleted on every start, so no rows from an earlier run remain.
    	 deleteDatabase(localoverallexcel.DATABASE_NAME);
    	 
    	 
    	 final Calendar c = Calendar.getInstance();         
         // mYear and mMonth seed the date dialog; mMonth is zero-based, as both Calendar.MONTH and
         // DatePicker use, while mDay stays 0 until a date is picked.
         mYear = c.get(Calendar.YEAR);
         mMonth = c.get(Calendar.MONTH);
		
         // This prefix is set before the list task starts, since that task's request URL is built
         // from it.
         mystring=this.getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		
        month = cal.get(Calendar.MONTH);
		
		year = cal.get(Calendar.YEAR);
		
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// A ListActivity layout must contain a ListView with the id android.R.id.list;
		// setListAdapter fills this view.
		lv = (ListView) findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// Until this task's response arrives the full-list arrays and display lists are null,
		// which the search and bulk-export handlers check before touching them.
		new approveddoctor().execute("");
		cdate=(TextView)findViewById(R.id.cdate);
		cdate.setTypeface(tf);
		// The pattern gives the year and two-digit month each followed by a dash; split("-") drops
		// the trailing empty piece, leaving the year at index 0 and the month at index 1.
		changeyear=new SimpleDateFormat("yyyy-MM-").format(new Date());               
		String[] separated = changeyear.split("-");
		String m = separated[1]; 

		// A leading zero is removed, e.g. "03" becomes "3", which the switch below maps to "Mar".
		if(m.startsWith("0")){
		m = m.substring(1, m.length()); 
		}

		String month = "Invalid month";
		switch(Integer.parseInt(m)){
		case 1: month = "Jan";
		        break;
		case 2: month = "Feb";
				break;
		case 3: month = "Mar";
				break;
		case 4: month = "Apr";
				break;
		case 5: month = "May";
				break;
		case 6: month = "Jun";
				break;
		case 7: month = "Jul";
				break;
		case 8: month = "Aug";
				break;
		case 9: month = "Sep";
				break;
		case 10: month = "Oct";
				break;
		case 11: month = "Nov";
				break;
		case 12: month = "Dec";
				break;
		} 
		
		// The label reads like MAR- followed by the year; it also appears in every export file
		// name and in the mail text, so changing its format changes those too.
		cdate.setText(month.toUpperCase()+"-"+separated[0]);
		cdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
			// The dialog comes from onCreateDialog, which builds the month-and-year picker.
			showDialog(DATE_DIALOG_ID);	
				
			}
		});
		
		
		 clic=(TextView)findViewById(R.id.clic);
	     clic.setTypeface(tf);
	     
	     // Clears the download folder, then exports one workbook per rep, one after another.
	     clic.setOnClickListener(new View.OnClickListener() {
	        
	         public void onClick(View v) {
	        	 // Nothing is exported before the rep list has loaded.
	        	 if (doctornamewithpincode == null) {
	        		 return;
	        	 }
		      
	      		       File  dir = new File (Environment.getExternalStorageDirectory ()+"/OVERALL LEAVE DOWNLOAD");
	      		       // Only the entries directly inside the folder are deleted; File.delete
	      		       // fails on a non-empty subfolder, which would then stay.
	      		       if (dir.isDirectory())
	      		       {
	      		           String[] children = dir.list();
	      		           for (int i = 0; i < children.length; i++)
	      		           {
	      		               new File(dir, children[i]).delete();
	      		           }
	      		       }
	        	 
	        	  // Resets the chain so the bulk export begins with the first rep in the full
	        	  // list.
	        	  doctorIndex=0;
	        	 
	        	 // For a rep named "A B" under the label "MAR-" plus year, the name is "A B LEAVE
	        	 // LIST FOR MAR-" followed by the year and ".xls".
	        	 String fileName= doctornamewithpincode[doctorIndex]+" LEAVE LIST FOR "+cdate.getText().toString()+".xls";
	       		   	File sdCard = Environment.getExternalStorageDirectory ();
	       		  dir = new File (sdCard.getAbsolutePath ()+"/OVERALL LEAVE DOWNLOAD");
	       		  // The folder was just emptied or may not exist yet; mkdirs creates it when
	       		  // missing and does nothing when it is already there.
	       		  dir.mkdirs();
	       		     file = exportFile(dir, fileName);
	       		     // Only the first task is started here; each finished workbook starts the task
	       		     // for the next rep, so reps are written one at a time in array order.
	       		     new excelreporting3().execute("");
	         }
	     });
		
		
		et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

				// The display lists are null until the rep list loads, so typing earlier changes
				// nothing.
				if (image_sort == null) {
					return;
				}

				// The text length is taken after trimming, as the contains test below uses the
				// trimmed query.
				textlength = et.getText().toString().trim().length();

				// Every display list is cleared and refilled in the same loop so the adapter finds
				// matching entries at the same position in each.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
			 addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
			 datetimearray.clear();
			 approvalarray.clear();
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// A name shorter than the trimmed query cannot contain it, so it is skipped
					// before the substring test; a three-letter query skips a two-letter name.
					if (textlength <= doctornamewithpincode[i].length()) {

							// Case-insensitive substring match; an empty query matches every name,
							// which restores the full list.
							if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray.add(doctornamewithpincode[i]);
								hosnamearray.add(hosname[i]);
								docyoridarray.add(docyorid[i]);
								addressarray.add(address[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);
								datetimearray.add(datetime[i]); 
								approvalarray.add(approval[i]); 
							}

					}
				}
				// The lists passed here are the same objects as the fields, which the new adapter
				// reads.
				AppendList(doctornamewithpincodearray, hosnamearray,image_sort,
						docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
		
	}
	

	// Keeps the workbook directly inside the download folder, whatever the rep name contains.
	private static File exportFile(File dir, String fileName) {
		// A name such as "A/B" becomes "A_B", so the file cannot land in a subfolder or outside
		// the folder.
		return new File(dir, fileName.replace('/', '_').replace('\\', '_'));
	}

	/**
	 * Called when parsing a response fails after the workbook was created; a close failure is only
	 * printed, so the file is still deleted and no half-written workbook is left for the mail step
	 * to attach.
	 */
	private void discardWorkbook() {
		try {
			workbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		file.delete();
	}

	public void AppendList(ArrayList<String> str, ArrayList<String> str2,
			ArrayList<Integer> image_sort2,ArrayList<String>docyoridarray2,
			ArrayList<String>addressarray2,ArrayList<String>oldlatarray2,
			ArrayList<String>newlatarray2,ArrayList<String>datetimearray2,
			ArrayList<String>approvalarray2) {

		
		// A new adapter is set each time; it reads the display-list fields, so the list shows
		// whatever they now hold.
		setListAdapter(new bsAdapter(this));

	}
	
	
	 /**
	  * Returns green bold text when the flag is true and red otherwise; both variants share the
	  * same Arial 10 wrapped, centred layout with a medium black border. Every call in this file
	  * passes true.
	  */
	 public WritableCellFormat createFormatCellStatus(boolean highlightNum) throws WriteException
	 {
		 if(highlightNum)
		 {
		   Colour color = Colour.GREEN;
		   WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.BOLD, false,UnderlineStyle.NO_UNDERLINE, color);
		   WritableCellFormat style = new WritableCellFormat(font);
		   style.setWrap(true);
		   style.setAlignment(Alignment.CENTRE);
		   style.setVerticalAlignment(VerticalAlignment.CENTRE);
		   style.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		   return style;
		 }
		 else
		 {
		   Colour color = Colour.RED;
		   WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.BOLD, false,UnderlineStyle.NO_UNDERLINE, color);
		   WritableCellFormat style = new WritableCellFormat(font);
		   style.setWrap(true);
		   style.setAlignment(Alignment.CENTRE);
		   style.setVerticalAlignment(VerticalAlignment.CENTRE);
		   style.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		   return style;
		 }
	 }
	 /**
	  * Black bold text with a medium green border; the flag does not change the result.
	  */
	 public WritableCellFormat createFormatCellStatus2(boolean highlightNum) throws WriteException
	 {
		   Colour color = Colour.BLACK;
		   WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.BOLD, false,UnderlineStyle.NO_UNDERLINE, color);
		   WritableCellFormat style = new WritableCellFormat(font);
		   style.setWrap(true);
		   style.setAlignment(Alignment.CENTRE);
		   style.setVerticalAlignment(VerticalAlignment.CENTRE);
		   style.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
		   return style;
	 }
	 /**
	  * Red bold text with a medium black border; the flag does not change the result. The headers,
	  * the no-leave note and the footer use this format.
	  */
	 public WritableCellFormat createFormatCellStatus3(boolean highlightNum) throws WriteException
	 {
		   Colour color = Colour.RED;
		   WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.BOLD, false,UnderlineStyle.NO_UNDERLINE, color);
		   WritableCellFormat style = new WritableCellFormat(font);
		   style.setWrap(true);
		   style.setAlignment(Alignment.CENTRE);
		   style.setVerticalAlignment(VerticalAlignment.CENTRE);
		   style.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		   return style;
	 }
	
	/**
	 * Case-insensitive substring test that treats null as empty; contains("ABC","bc") is true,
	 * contains(null,"x") is false and contains("x",null) is true.
	 */
	public boolean contains(String c, String s) {

		if (c == null) {
			c = "";
		}
		if (s == null) {
			s = "";
		}
		int i = c.toLowerCase().indexOf(s.toLowerCase());

		if (i != -1) {
			return true;
		} else {
			return false;
		}
	}
	
	
	 /**
	  * showDialog creates a managed dialog through this method once and reuses that dialog on
	  * later calls.
	  */
	 protected Dialog onCreateDialog(int id) {
		 switch (id) {
	        case DATE_DIALOG_ID:
				return customDatePicker();
	        }
		return null;
	    }    
	    

	 DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// The picked values are stored so that updateDate can rebuild changeyear and the
				// label from them.
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				updateDate();
			}
		};
		
		protected void updateDate() {
			// DatePicker months are zero-based; a picked month of 2 gives mm 3, which is padded to
			// "03", so changeyear becomes the year followed by "-03-".
			int mm = mMonth + 1;
			String mnothf = "";
			if (mm < 10) {
				mnothf = "0" + mm;
			} else {
				mnothf = Integer.toString(mm);
			}

			// Rebuilt in the same year-MM- shape that onCreate uses, so the export tasks split it
			// the same way.
			changeyear = Integer.toString(mYear) + "-" + mnothf + "-";

			String[] separated = changeyear.split("-"); 
			String m = separated[1]; 

			if(m.startsWith("0")){
			m = m.substring(1, m.length()); 
			}

			String month = "Invalid month";
			switch(Integer.parseInt(m)){
			case 1: month = "Jan";
			        break;
			case 2: month = "Feb";
					break;
			case 3: month = "Mar";
					break;
			case 4: month = "Apr";
					break;
			case 5: month = "May";
					break;
			case 6: month = "Jun";
					break;
			case 7: month = "Jul";
					break;
			case 8: month = "Aug";
					break;
			case 9: month = "Sep";
					break;
			case 10: month = "Oct";
					break;
			case 11: month = "Nov";
					break;
			case 12: month = "Dec";
					break;
			} 
			// Same label format as in onCreate; later file names and mail text pick up the new
			// month.
			cdate.setText(month.toUpperCase()+"-"+separated[0]);
		}
		
		
		 // Date picker with the day field hidden, so only month and year are chosen.
		 private DatePickerDialog customDatePicker() {
		        // mDay is 0 until a date has been picked, so Math.max passes day 1 in that case.
		        DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListner, mYear, mMonth, Math.max(1, mDay));
		        try {
		            // Reflection finds the dialog's private field named mDatePicker, then a day
		            // field under either name, and hides it. If no such fields exist, the full
		            // picker is shown; any exception is swallowed so the dialog is still returned.
		            Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
		            for (Field datePickerDialogField : datePickerDialogFields) {
		                if (datePickerDialogField.getName().equals("mDatePicker")) {
		                    datePickerDialogField.setAccessible(true);
		                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
		                    Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
		                    for (Field datePickerField : datePickerFields) {
		                        if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName()) ) {
		                            datePickerField.setAccessible(true);
		                            Object dayPicker = new Object();
		                            dayPicker = datePickerField.get(datePicker);
		                            ((View) dayPicker).setVisibility(View.GONE);
		                        }
		                    }
		                }
		            }
		        } catch (Exception ex) {
		        }
		        return dpd;
		    }
		 
		
		 /**
		  * Builds rows from the display lists by position; those lists must be aligned, since each
		  * row reads one entry from each of them.
		  */
		 public class bsAdapter extends BaseAdapter {

				Activity cntx;

				public bsAdapter(Activity cntx) {

					this.cntx = cntx;

				}

				public int getCount() {
					// The count follows the filtered names, so the other display lists must hold
					// at least as many entries.
					return doctornamewithpincodearray.size();

				}

				public Object getItem(int position) {
					return doctornamewithpincodearray.get(position);

				}

				public long getItemId(int position) {
					return position;
				}

				public View getView(final int position, View convertView, ViewGroup parent) {

			  		final LayoutInflater flater = cntx.getLayoutInflater();
			  		// A new row is inflated on every call; convertView is not reused.
			  		final View listViewItem = flater.inflate(R.layout.overallleavedownloadadapter, null);
			  		final TextView doctornamewithpincode=(TextView)listViewItem.findViewById(R.id.hospitalname);
			  		final TextView hosname=(TextView)listViewItem.findViewById(R.id.doctorid);
			  		final TextView docyorid=(TextView)listViewItem.findViewById(R.id.doctorname);
			  		final TextView address=(TextView)listViewItem.findViewById(R.id.address);
			  		final TextView oldlat=(TextView)listViewItem.findViewById(R.id.oldlat);
			  		final TextView newlat=(TextView)listViewItem.findViewById(R.id.oldlong);
			  		final TextView datetime=(TextView)listViewItem.findViewById(R.id.datetime);
			  		final TextView oldlocation=(TextView)listViewItem.findViewById(R.id.oldlocation);
			  		doctornamewithpincode.setTypeface(tf);
			  		hosname.setTypeface(tf);
			  		docyorid.setTypeface(tf);
			  		address.setTypeface(tf);
			  		oldlat.setTypeface(tf);
			  		newlat.setTypeface(tf);
			  		datetime.setTypeface(tf);
			  		oldlocation.setTypeface(tf);
					
			  		final ImageView imageview=(ImageView)listViewItem.findViewById(R.id.imageview);
				  		
			  		// The views do not get what their ids name: hospitalname gets the rep name,
			  		// doctorname gets "HOS NAME:" plus hosname, doctorid gets docyorid, oldlat
			  		// gets approval and oldlong gets newlat.
			  		doctornamewithpincode.setText(""+doctornamewithpincodearray.get(position));
			  		docyorid.setText("HOS NAME:"+hosnamearray.get(position));
			  		hosname.setText(docyoridarray.get(position));
			  		address.setText(""+addressarray.get(position));
			  		oldlat.setText(approvalarray.get(position));
			  		newlat.setText(newlatarray.get(position));
			  		datetime.setText(datetimearray.get(position));
			  		
			  		// Exports the leave list of this single rep.
			  		oldlocation.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// newlat holds the rep's "id" value, the same value as docyorid, so
							// this is the rep id for the request.
							sMemberID=""+newlatarray.get(position);
							
							// The filtered list is used here, so the position matches the tapped
							// row.
							String fileName= doctornamewithpincodearray.get(position)+" LEAVE LIST FOR "+cdate.getText().toString()+".xls";

			  		   	 File sdCard = Environment.getExternalStorageDirectory ();
				       File dir = new File (sdCard.getAbsolutePath ()+"/OVERALL LEAVE DOWNLOAD");
				       dir.mkdirs();
				        // `file` is set before the task starts, because the response handler
				        // creates the workbook at this path.
				        file = exportFile(dir, fileName);
			                        
			               new excelreporting2().execute("");
						}
					});
			  	

					return listViewItem;
				}

			}
		 
		
		 // Writes the workbook of the rep at doctorIndex, then starts itself for the next rep.
		 class excelreporting3 extends AsyncTask<String, String, String> {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// Only the first rep in the chain opens the dialog; later tasks keep using it
					// until the chain ends or stops.
					if(doctorIndex==0) {
					mProgressDialog = new ProgressDialog(overallleavedownload.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
					}
				}

				@Override
				protected String doInBackground(String... params) {
					
					// The month keeps its leading zero here, e.g. "03", because changeyear stores
					// the padded form.
					String[] separated33 = changeyear.split("-");
					String yearforgetnewdeatils = separated33[0];
					String monthforgetnewdetails = separated33[1];
					// The rep id comes from the full array at doctorIndex, not from the filtered
					// list.
					String updateString =  mystring+"leavforrepwisetest.php?repid="+docyorid[doctorIndex]+"&month="+monthforgetnewdetails+"&year="+yearforgetnewdeatils;
					System.out.println("----------->"+updateString);
			    	try {
			    		
			    		// doInBackground only queues the request and returns null right away;
			    		// Volley delivers the listeners later on the main thread, where the
			    		// workbook is built.
			    		JsonArrayRequest jsObjRequest = new JsonArrayRequest(
			    				updateString,
			    				new Response.Listener<JSONArray>() {

									@SuppressLint("ShowToast")
									@SuppressWarnings("deprecation")
									@Override
									public void onResponse(JSONArray response) {
										try{
										jsonResponse = "";
										
											// Read by ShowAllContent to choose between the
											// no-leave sheet and the date rows.
											totallength=response.length();
											// now creating an excel sheet

							                WorkbookSettings ws = new WorkbookSettings();
							                ws.setLocale(new Locale("en", "EN"));
							                try {
							                	// The workbook is created only once a response has
							                	// arrived; if creation fails, the dialog is closed
							                	// and the chain stops without advancing doctorIndex.
							                	workbook = Workbook.createWorkbook(file, ws);
							                    sheet = workbook.createSheet("First Sheet", 0);

							                } catch (IOException e) {
							                    e.printStackTrace();
							                    mProgressDialog.dismiss();
							                    return;
							                }

											 // Each wp_date is appended with a trailing comma, so
											 // two rows d1 and d2 give "d1,d2,".
											 presentdate="";
											for (int i = 0; i < response.length(); i++) {
												JSONObject jObj = (JSONObject) response.get(i);
												String result = jObj.getString("wp_date");
												
											 presentdate+=result+",";
												
											}
											ShowAllContent();

									}
										catch (JSONException e) {
											// A parse failure removes this rep's file and stops
											// the chain at this rep; later reps are not exported.
											discardWorkbook();
											Toast toast =new Toast(getApplicationContext());
											LayoutInflater inflater=getLayoutInflater();
											View toastroot= inflater.inflate(R.layout.fillallfield, null);
											TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
											textview.setText("Problem with internet...");
								            textview.setTypeface(tf);
											textview.setTextColor(Color.WHITE);
											toast.setView(toastroot);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();	
													
											mProgressDialog.dismiss();
											}

									}
								},

			    				new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
									
										// No workbook exists yet on a network error, so only the
										// message and dialog are handled, and the chain stops
										// here.
										Toast toast =new Toast(getApplicationContext());
										LayoutInflater inflater=getLayoutInflater();
										View toastroot= inflater.inflate(R.layout.fillallfield, null);
										TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
										textview.setText("No data available...");
							            textview.setTypeface(tf);
										textview.setTextColor(Color.WHITE);
										toast.setView(toastroot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();	
												
										mProgressDialog.dismiss();
									}
								}
			    				);

			    		// Adding request to volley request queue
			    		AppController.getInstance().addToRequestQueue(jsObjRequest);
			    	} catch (Exception ex) {
			    		System.out.println("Exception : " + ex.getMessage());
			    	}
					
					return null;
				}

				private void ShowAllContent() {
					// Only a failed workbook.write() marks the export as failed; close errors are
					// printed and the chain still continues.
					boolean written = true;
					// With no rows, the sheet holds only the note in cell A1, with no header or
					// footer.
					if(totallength==0){
						
					    	           try {
									Label label4= new Label(0,0,"NO LEAVE HAS BEEN TAKEN FOR THIS MONTH",createFormatCellStatus3(true));
					    	    	sheet.addCell(label4);	
											
											} catch (RowsExceededException e) {
												e.printStackTrace();
											} catch (WriteException e) {
												e.printStackTrace();
											}
									
									try {
										workbook.write();
									} catch (IOException e) {
										e.printStackTrace();
										written = false;
									}

									try {
										try {
											workbook.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									} catch (WriteException e) {
										e.printStackTrace();
									}
						
					}
					else{
						
						// Strips the trailing comma: "d1,d2," becomes "d1,d2", while "d1," becomes
						// "d1", which has no comma and takes the single-date branch.
						presentdate=presentdate.substring(0, presentdate.length() - 1);
	                    // y is the next free row; row 0 is reserved for the header.
	                    int y=1;
	                    if(presentdate.contains(",")){
	                    	
	                    	 String[] separated22 = presentdate.split(",");
							
								for(int i=0;i<separated22.length;i++) 
								{
									try{
										// Dates are parsed as yyyy-MM-dd; if parsing fails, d2
										// keeps the current time, so that row shows today's
										// weekday.
										SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							 			
							 			Date d2= new Date();
							 			try {
							 				d2 = sdf.parse(separated22[i]);
							 			} catch (ParseException e) {
							 				e.printStackTrace();
							 			}
							 			
										// Sundays are not listed.
										if(!d2.toString().toUpperCase().substring(0, 3).startsWith("SUN"))
										{
														   
											// The column width and header cells are written again
											// for each listed date, overwriting the same cells; if
											// every date is a Sunday, no header is written.
											sheet.setColumnView(0, 20);
											Label label5= new Label(0,0,"ABSENT DATE",createFormatCellStatus3(true));
							       				sheet.addCell(label5);
										    	Label label6= new Label(1,0,"ABSENT DAY",createFormatCellStatus3(true));
							       			        sheet.addCell(label6);
										
							       			// Date.toString always begins with a three-letter
							       			// English weekday, so this cell shows e.g. "MON", and
							       			// the same text drives the Sunday skip.
							       			Label label12= new Label(1,y,d2.toString().toUpperCase().substring(0, 3),createFormatCellStatus(true));
							    			sheet.addCell(label12);
						 							
							    			// Column 0 holds the date text as received,
							    			// upper-cased.
							    			Label label17= new Label(0,y,separated22[i].toUpperCase(),createFormatCellStatus(true));
							    			sheet.addCell(label17);
							    			
							    			// y advances only for dates that are listed, so
							    			// skipped Sundays leave no gaps between rows.
							    			y++;
										 }
						      		
									} 
									catch (RowsExceededException e) {
						 				
						 				e.printStackTrace();
						 			} catch (WriteException e) {
						 				
						 				e.printStackTrace();
						 			}
									
								}
	                    }
			 			else {
			 			
			 			try{
			 				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				 			
				 			Date d2= new Date();
				 			try {
				 				d2 = sdf.parse(presentdate);
				 			} catch (ParseException e) {
				 				e.printStackTrace();
				 			}
				 			
							if(!d2.toString().toUpperCase().substring(0, 3).startsWith("SUN"))
							{
												   
								sheet.setColumnView(0, 20);
							Label label5= new Label(0,0,"ABSENT DATE",createFormatCellStatus3(true));
			       				sheet.addCell(label5);
						    	Label label6= new Label(1,0,"ABSENT DAY",createFormatCellStatus3(true));
			       			        sheet.addCell(label6);
						
			       			// With a single date the row index is fixed at 1, since no other date
			       			// rows exist.
			       			Label label12= new Label(1,1,d2.toString().toUpperCase().substring(0, 3),createFormatCellStatus(true));
			    			sheet.addCell(label12);
		 							
			    			Label label17= new Label(0,1,presentdate.toUpperCase(),createFormatCellStatus(true));
			    			sheet.addCell(label17);
			    			
			    			// y ends at 2 when the date is listed and stays 1 when it is a Sunday.
			    			y=y+1;
							 }
			      		
						} 
						catch (RowsExceededException e) {
			 				
			 				e.printStackTrace();
			 			} catch (WriteException e) {
			 				
			 				e.printStackTrace();
			 			}
							
	                    }
			 			
                		  try {
							// The footer goes two rows below the next free row: three listed dates
							// leave y at 4, putting it on row 6 after two blank rows; a single
							// Sunday leaves y at 1, putting it on row 3.
							Label label43= new Label(0,y+2,"THIS LEAVE CALCULATION IS ONLY TILL 25 OF THIS MONTH TO 26 OF PREVIOUS MONTH",createFormatCellStatus3(true));
			    	    	sheet.addCell(label43);	
								
								} catch (RowsExceededException e) {
									e.printStackTrace();
								} catch (WriteException e) {
									e.printStackTrace();
								}
						
						try {
							// write() stores the cells in the file and close() finishes it; both
							// run for every rep before the chain moves on.
							workbook.write();
						} catch (IOException e) {
							e.printStackTrace();
							written = false;
						}

						try {
							try {
								workbook.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						} catch (WriteException e) {
							e.printStackTrace();
						}
                	
                	}
					// A failed write ends the chain at this rep: doctorIndex does not advance and
					// the remaining reps are not exported.
					if (!written) {
						mProgressDialog.dismiss();
						Toast.makeText(getApplicationContext(), "UNABLE TO WRITE FILE", Toast.LENGTH_SHORT).show();
						return;
					}
	           // The index advances once this rep's workbook is written, so the next rep is
	           // attempted.
	           doctorIndex++;
			 		 
					if(doctorIndex < docyorid.length)
				  {
						 // The next file name is built from the full array at the new index,
						 // matching the rep id the next request will use.
						 String fileName= doctornamewithpincode[doctorIndex]+" LEAVE LIST FOR "+cdate.getText().toString()+".xls";
						  File sdCardf = Environment.getExternalStorageDirectory ();
			      		  File	dirf = new File (sdCardf.getAbsolutePath ()+"/OVERALL LEAVE DOWNLOAD");
			      		 dirf.mkdirs();
						  file = exportFile(dirf, fileName);
						 
						  // The new task's onPreExecute sees a non-zero index and keeps the
						  // existing dialog.
						  new excelreporting3().execute("");
						  
					}
					else
					{
					 Toast toast =new Toast(getApplicationContext());
						LayoutInflater inflater=getLayoutInflater();
						View toastroot= inflater.inflate(R.layout.fillallfield, null);
						TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
						textview.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			            textview.setTypeface(tf);
						textview.setTextColor(Color.WHITE);
						toast.setView(toastroot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();	
						// The dialog opened for the first rep is closed only here or when the
						// chain stops.
						mProgressDialog.dismiss();
					
							// Attaches every exported file to a mail.
							String path = Environment.getExternalStorageDirectory().toString()+"/OVERALL LEAVE DOWNLOAD";
							File directory = new File(path);
							// The folder was emptied when this bulk export began, so the files
							// listed here are those written since then.
							File[] files = directory.listFiles();
							ArrayList<Uri> uris = new ArrayList<Uri>();
							for (int i = 0; i < files.length; i++)
							{
								File file = new File(path + "/" + files[i].getName());
								Uri u = Uri.fromFile(file);
								uris.add(u);
							}
						
					// The recipient comes from the "logcheck" preferences and the subject from
					// "repnameeep"; each falls back to "0" when unset.
					SharedPreferences emailofrep2=getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE);	
						String email=emailofrep2.getString("emailidtosend", "0");
						Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
						sendIntent.setType("text/plain");
						
						SharedPreferences emailofrep2sub=getApplicationContext().getSharedPreferences("repnameeep", MODE_PRIVATE);	
						String repnamenamefffff=emailofrep2sub.getString("repnameeepname", "0");
						sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
						sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ""+repnamenamefffff);
						sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,"LEAVE ATTACHMENT FOR THE MONTH OF "+cdate.getText().toString());
						sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uris);
						// The chooser lets the user pick the app that sends the attachments.
						startActivity(Intent.createChooser(sendIntent, "CHOOSE GMAIL TO SEND"));
					}

				}
			    	
			}
		 
		 
	/**
	 * Exports a single rep chosen from a row; unlike the bulk task, it always opens its own dialog
	 * and writes one file.
	 */
	class excelreporting2 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(overallleavedownload.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}

		@Override
		protected String doInBackground(String... params) {
			
			String[] separated33 = changeyear.split("-");
			String yearforgetnewdeatils = separated33[0];
			String monthforgetnewdetails = separated33[1];
			// The rep id comes from sMemberID, which the row click sets before starting this task.
			String updateString =  mystring+"leavforrepwisetest.php?repid="+sMemberID+"&month="+monthforgetnewdetails+"&year="+yearforgetnewdeatils;
			System.out.println("----------->"+updateString);
	    	try {
	    		
	    		JsonArrayRequest jsObjRequest = new JsonArrayRequest(
	    				updateString,
	    				new Response.Listener<JSONArray>() {

							@SuppressLint("ShowToast")
							@SuppressWarnings("deprecation")
							@Override
							public void onResponse(JSONArray response) {
								try{
								jsonResponse = "";
								
									totallength=response.length();
									// now creating an excel sheet

					                WorkbookSettings ws = new WorkbookSettings();
					                ws.setLocale(new Locale("en", "EN"));
					                try {
					                	// The workbook is created at the `file` set by the row
					                	// click, once the response has arrived.
					                	workbook = Workbook.createWorkbook(file, ws);
					                    sheet = workbook.createSheet("First Sheet", 0);

					                } catch (IOException e) {
					                    e.printStackTrace();
					                    mProgressDialog.dismiss();
					                    return;
					                }
									
												 presentdate="";
												for (int i = 0; i < response.length(); i++) {
													JSONObject jObj = (JSONObject) response.get(i);
													String result = jObj.getString("wp_date");
													
												 // Same comma-joined form as in the bulk task, with a
												 // trailing comma after each date.
												 presentdate+=result+",";
													
												}
												// With no rows, the sheet holds only the note; a
												// write failure here is printed but no failure
												// message is shown.
												if(totallength==0){
													mProgressDialog.dismiss();

														try {
													Label label4= new Label(0,0,"NO LEAVE HAS BEEN TAKEN FOR THIS MONTH",createFormatCellStatus3(true));
									    	    	sheet.addCell(label4);	
														
														} catch (RowsExceededException e) {
															e.printStackTrace();
														} catch (WriteException e) {
															e.printStackTrace();
														}
													
												Toast toast =new Toast(getApplicationContext());
												LayoutInflater inflater=getLayoutInflater();
												View toastroot= inflater.inflate(R.layout.fillallfield, null);
												TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
												textview.setText("NO LEAVE FOR THIS MONTH");
									            textview.setTypeface(tf);
												textview.setTextColor(Color.WHITE);
												toast.setView(toastroot);
												toast.setGravity(Gravity.BOTTOM, 0, 0);
												toast.setDuration(1000);
												toast.show();	
												
												try {
													workbook.write();
												} catch (IOException e) {
													e.printStackTrace();
												}

												try {
													try {
														workbook.close();
													} catch (IOException e) {
														e.printStackTrace();
													}
												} catch (WriteException e) {
													e.printStackTrace();
												}
												}
												else{
													ShowAllContent();
												}

										}
										catch (JSONException e) {
											// A parse failure removes the partly built file before
											// the error message is shown.
											discardWorkbook();
											Toast toast =new Toast(getApplicationContext());
											LayoutInflater inflater=getLayoutInflater();
											View toastroot= inflater.inflate(R.layout.fillallfield, null);
											TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
											textview.setText("Problem with internet...");
								            textview.setTypeface(tf);
											textview.setTextColor(Color.WHITE);
											toast.setView(toastroot);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();	
													
											mProgressDialog.dismiss();
											}

									}
								},

	    				new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
							
								Toast toast =new Toast(getApplicationContext());
								LayoutInflater inflater=getLayoutInflater();
								View toastroot= inflater.inflate(R.layout.fillallfield, null);
								TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
								textview.setText("No data available...");
					            textview.setTypeface(tf);
								textview.setTextColor(Color.WHITE);
								toast.setView(toastroot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();	
										
								mProgressDialog.dismiss();
							}
						}
	    				);

	    		// Adding request to volley request queue
	    		AppController.getInstance().addToRequestQueue(jsObjRequest);
	    	} catch (Exception ex) {
	    		System.out.println("Exception : " + ex.getMessage());
	    	}
			
			return null;
		}

		private void ShowAllContent() {
			// The dialog is closed before the sheet is built, so it is already gone by the time a
			// write failure is reported.
			mProgressDialog.dismiss();
			boolean written = true;
			// Each appended date adds a comma, so this holds whenever at least one row arrived,
			// which is the only case that calls this method.
			if(presentdate.contains(",")){
			              // Removes the trailing comma and then follows the same layout as the
			              // bulk task: header on row 0, dates from row 1 with Sundays skipped, and
			              // the footer at y+2.
			              presentdate=presentdate.substring(0, presentdate.length() - 1);
                              int y=1;
                              if(presentdate.contains(",")){
                          
            	 String[] separated2 = presentdate.split(",");
  				
  				for(int i=0;i<separated2.length;i++) 
  				{
  					try{
  						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  			 			
  			 			Date d2= new Date();
  			 			try {
  							 d2 = sdf.parse(separated2[i]);
  			 			} catch (ParseException e) {
  			 				e.printStackTrace();
  			 			}
  			 			
  						// Sundays are not listed.
  						if(!d2.toString().toUpperCase().substring(0, 3).startsWith("SUN"))
  						{
  										   
  							sheet.setColumnView(0, 20);
  							Label label5= new Label(0,0,"ABSENT DATE",createFormatCellStatus3(true));
  			       				sheet.addCell(label5);
  						    	Label label6= new Label(1,0,"ABSENT DAY",createFormatCellStatus3(true));
  			       			        sheet.addCell(label6);
  						
  			       			Label label12= new Label(1,y,d2.toString().toUpperCase().substring(0, 3),createFormatCellStatus(true));
  			    			sheet.addCell(label12);
  		 							
  								Label label17= new Label(0,y,separated2[i].toUpperCase(),createFormatCellStatus(true));
  						       	sheet.addCell(label17);
  			    			
  			    			y++;
  						 }
  		      		
  					} 
  					catch (RowsExceededException e) {
  		 				
  		 				e.printStackTrace();
  		 			} catch (WriteException e) {
  		 				
  		 				e.printStackTrace();
  		 			}
  					
  				}
                              }
     			else {
     			
     			try{
     				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	  			 			
	  			 			Date d2= new Date();
	  			 			try {
	  			 				d2 = sdf.parse(presentdate);
	  			 			} catch (ParseException e) {
	  			 				e.printStackTrace();
	  			 			}
	  			 			
								if(!d2.toString().toUpperCase().substring(0, 3).startsWith("SUN"))
								{
													   
									sheet.setColumnView(0, 20);
								Label label5= new Label(0,0,"ABSENT DATE",createFormatCellStatus3(true));
				       				sheet.addCell(label5);
							    	Label label6= new Label(1,0,"ABSENT DAY",createFormatCellStatus3(true));
				       			        sheet.addCell(label6);
							
				       			Label label12= new Label(1,1,d2.toString().toUpperCase().substring(0, 3),createFormatCellStatus(true));
				    			sheet.addCell(label12);
			 							
				    			Label label17= new Label(0,1,presentdate.toUpperCase(),createFormatCellStatus(true));
				    			sheet.addCell(label17);
				    			
				    			y=y+1;
								 }
			      		
						} 
						catch (RowsExceededException e) {
			 				
			 				e.printStackTrace();
			 			} catch (WriteException e) {
			 				
			 				e.printStackTrace();
			 			}
							
                              }
     			
     			  try {
					// Same footer placement as in the bulk task, two rows below the next free row.
					Label label43= new Label(0,y+2,"THIS LEAVE CALCULATION IS ONLY TILL 25 OF THIS MONTH TO 26 OF PREVIOUS MONTH",createFormatCellStatus3(true));
	    	    	sheet.addCell(label43);	
						
						} catch (RowsExceededException e) {
							e.printStackTrace();
						} catch (WriteException e) {
							e.printStackTrace();
						}
				
				try {
					workbook.write();
				} catch (IOException e) {
					e.printStackTrace();
					written = false;
				}

				try {
					try {
						workbook.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (WriteException e) {
					e.printStackTrace();
				}
         	
         	}
			
			        // Only a failed write() reaches this message; close errors are printed and
			        // still lead to the success message.
			        if (!written) {
			        	Toast.makeText(getApplicationContext(), "UNABLE TO WRITE FILE", Toast.LENGTH_SHORT).show();
			        	return;
			        }
			        Toast toast =new Toast(getApplicationContext());
					LayoutInflater inflater=getLayoutInflater();
					View toastroot= inflater.inflate(R.layout.fillallfield, null);
					TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
					textview.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
		            textview.setTypeface(tf);
					textview.setTextColor(Color.WHITE);
					toast.setView(toastroot);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();	
		}
		
	}
	
	/**
	 * Loads the rep list once at start, fills the full-list arrays and then the display lists, and
	 * sets the first adapter.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(overallleavedownload.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The rep id comes from the "pobrep" preferences; "0" is sent when none is stored.
			SharedPreferences emailofsettrep2=getApplicationContext().getSharedPreferences("pobrep", MODE_PRIVATE);	
			String repnamenamefffff=emailofsettrep2.getString("repidpass", "0");
			
			String updateString =  mystring+"mangerlistofrepblockopenday.php?id="+repnamenamefffff;
			try {
	    		
	    		JsonArrayRequest jsObjRequest = new JsonArrayRequest(
	    				updateString,
	    				new Response.Listener<JSONArray>() {

							
							@SuppressWarnings("deprecation")
							@Override
							public void onResponse(JSONArray response) {
								try{
								jsonResponse = "";
								
									totallength1=response.length();
									// Each load replaces every full-list array with a new one of
									// the response's length, keeping them all the same size.
									doctornamewithpincode=new String[totallength1];
									hosname=new String[totallength1];
									docyorid=new String[totallength1];
									address=new String[totallength1];
									oldlat=new String[totallength1];
									newlat=new String[totallength1];
									datetime=new String[totallength1];
									approval=new String[totallength1];
									
									// Resized to the rep count so that the search filter's index
									// into it stays in range.
									listview_images = new int [totallength1];
									
									for (int i = 0; i < response.length(); i++) {
										JSONObject jObj = (JSONObject) response.get(i);
										// rep_name becomes the display name; the "id" value fills
										// docyorid, hosname, address, oldlat, newlat, datetime and
										// approval.
										String name = jObj.getString("id");
										String dateblocked = jObj.getString("rep_name");
										String managername = jObj.getString("id");
										String themsg = jObj.getString("id");
										String approvalvalue = jObj.getString("id");
										String newlatvalue = jObj.getString("id");
										String oldlatvalue = jObj.getString("id");
										String designation = jObj.getString("id");
										
										listview_images[i] =R.drawable.ic_launcher;
										doctornamewithpincode[i]=dateblocked;
										// An id shorter than 2 characters shows "NO NAME"; e.g.
										// "7" becomes "NO NAME", while "12" is kept.
										if(managername.length()<2)
										{
											hosname[i]="NO NAME";
										}
										else {
											hosname[i]=managername;
										}
										docyorid[i]=name;

										address[i] = themsg;
										oldlat[i] = oldlatvalue;
										newlat[i] = newlatvalue;
										// An id shorter than 3 characters shows the placeholder;
										// e.g. "12" gives "No date and time", while "123" is kept.
										if(designation.length()<3)
										{
											datetime[i]="No date and time";
										}
										else{
											datetime[i]=designation;
										}
										approval[i]=approvalvalue;
									}
                                     // An empty list closes the activity after the message, since
                                     // there is nothing to search or export.
                                     if(totallength1==0){
                                     	Toast toast =new Toast(getApplicationContext());
										LayoutInflater inflater=getLayoutInflater();
										View toastroot= inflater.inflate(R.layout.fillallfield, null);
										TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
										textview.setText("No details has been found...");
										textview.setTypeface(tf);
										textview.setTextColor(Color.WHITE);
										toast.setView(toastroot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();

										overallleavedownload.this.finish();
                                     }
                                     else{
                                    	 ShowAllContent();
                                     }
								 
							  }
										catch (JSONException e) {
								Toast toast =new Toast(getApplicationContext());
								LayoutInflater inflater=getLayoutInflater();
								View toastroot= inflater.inflate(R.layout.fillallfield, null);
								TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
								textview.setText("Problem with internet...");
					            textview.setTypeface(tf);
								textview.setTextColor(Color.WHITE);
								toast.setView(toastroot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();	
										
											mProgressDialog.dismiss();
										}
									
								}
					
								},

	    				new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								Toast toast =new Toast(getApplicationContext());
								LayoutInflater inflater=getLayoutInflater();
								View toastroot= inflater.inflate(R.layout.fillallfield, null);
								TextView textview=(TextView)toastroot.findViewById(R.id.textView1);
								textview.setText("Problem with internet...");
					            textview.setTypeface(tf);
								textview.setTextColor(Color.WHITE);
								toast.setView(toastroot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();	
								mProgressDialog.dismiss();
							}
						}
	    				);

	    		// Adding request to volley request queue
	    		AppController.getInstance().addToRequestQueue(jsObjRequest);
	    	} catch (Exception ex) {
	    		System.out.println("Exception : " + ex.getMessage());
	    	}
			
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Arrays.asList returns a fixed-size view whose clear() throws
			// UnsupportedOperationException; copying each into a new ArrayList lets the search
			// filter clear and refill it.
			doctornamewithpincodearray= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray= new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			addressarray= new ArrayList<String>(Arrays.asList(address));
			oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray= new ArrayList<String>(Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			approvalarray= new ArrayList<String>(Arrays.asList(approval));
			image_sort=new ArrayList<Integer>();
			// Every rep gets the first drawable entry, and all entries are the same drawable.
			for (int k = 0; k < totallength1; k++) {
				image_sort.add(listview_images[0]);
			}
			
			// The first adapter is set only once the display lists exist, because getCount reads
			// them.
			setListAdapter(new bsAdapter(overallleavedownload.this));

		}
		
	}	   

	@Override
	protected void onDestroy() {
		// A dialog still showing is closed, so it is not left attached to the destroyed activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
