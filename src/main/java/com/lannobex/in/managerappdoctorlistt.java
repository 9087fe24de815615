/*
 * Loads the doctor list for a stored party id from the server, shows it as a searchable list, and
 * writes the same records to an Excel sheet on external storage. onCreate starts approveddoctor,
 * whose Volley response fills parallel String arrays with one index per doctor, writes and closes
 * the workbook, then copies the arrays into ArrayLists that bsAdapter reads by position. On every
 * text change the search box's watcher rebuilds those lists from the full arrays, so the arrays
 * hold the whole result, the lists hold the visible subset, and all lists must stay the same
 * length. Row controls place calls, open photo dialogs and open other screens by writing
 * SharedPreferences and starting activities, while favremove and insertpho post single-doctor
 * updates keyed by updatedoctid. Touch handling pans an image through a transform matrix.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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

/**
 * As a ListActivity, setListAdapter binds to the view with id android.R.id.list, and the activity
 * is also its own OnTouchListener for panning an image.
 */
public class managerappdoctorlistt extends ListActivity implements OnTouchListener {
	Dialog viewdialog1gh;
	String jsonResponse;
	ProgressDialog mProgressDialog;
	private ListView lv;
	/**
	 * These arrays hold the full result of the latest load, indexed by record. The search watcher
	 * always filters from them, never from the lists below.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	private String[] favou;
	private ArrayList<String> favaray;
	/**
	 * These lists are the visible subset that bsAdapter reads. ShowAllContent replaces them with
	 * fresh lists, and the search watcher clears and refills them in place.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	/**
	 * image_sort stays null until the first successful load, and the search watcher returns early
	 * while it is null.
	 */
	private ArrayList<Integer> image_sort;
	private SQLiteDatabase dataBase;
	/**
	 * Base URL prefix read from a string resource. Every request appends a script name to it
	 * directly.
	 */
	String mystring;
	private Calendar cal;
	/**
	 * Today's date, captured in onCreate, with the month zero-based as Calendar returns it.
	 * onCreateDialog opens the date picker on this date.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * Written to SharedPreferences by the four favourite-category controls, with values 1 to 4.
	 */
	int category;
	Button close;
	TextView fav;
	TextView fav1;
	TextView fav2;
	TextView fav3;
	// for zoom
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Current gesture state: one of NONE, DRAG or ZOOM, switched by onTouch.
	 */
	int mode = NONE;
	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	/**
	 * onTouch enters ZOOM only when this value is above 5.
	 */
	float oldDist = 1f;
	private static final String TAG = "Touch";
	TouchImageView im;
	private static final SimpleDateFormat sdf = new SimpleDateFormat();
	String datetoserver;
	Date date1;
	Date date2;
	File file;
	WritableWorkbook workbook;
	WritableSheet sheet;
	private EditText et;
	private TextWatcher searchWatcher;
	Typeface typeface;
	/**
	 * Doctor id sent by favremove and insertpho. It is set whenever a row's card control is
	 * tapped.
	 */
	String updatedoctid;
	Dialog viewdialog56;
	private Uri fileUri; // file url to store image/video
	String timeStamp;
	ProgressBar progressBar;
	long totalSize = 0;
	Button photo;
	// Activity request codes
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * When this is 1, insertpho sends the captured file name. Any other value makes it send "No
	 * image". Each card tap resets it to 0.
	 */
	int checkingpictak = 0;
	/**
	 * Icon per record. Each load replaces this with an array sized to the response and filled with
	 * the same drawable.
	 */
	private int[] listview_images = { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher };
	private ArrayList<String> callmobaray;
	private String[] callmobb;
	int yhj = 0;
	Button tileforle;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Record count of the last response. ShowAllContent adds this many entries to image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise requestWindowFeature
		// throws. That is why this call and the fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.managerappactivity_main);
		// approveddoctor.doInBackground never reads this argument; the load takes its party id
		// from SharedPreferences instead.
		String[] data = { "" };
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// This only starts the load. The list appears later, when the Volley response is delivered
		// on the main thread.
		new approveddoctor().execute(data);
	}

	@Override
	protected void onDestroy() {
		// A spinner may still be showing while a request is pending. Dismissing it here avoids
		// leaking its window after the activity is gone.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	public void AppendList(ArrayList<String> str1, ArrayList<String> hosname,
			ArrayList<Integer> img1, ArrayList<String> docyorid,
			ArrayList<String> addressarray, ArrayList<String> oldlatarray,
			ArrayList<String> newlatarray, ArrayList<String> datetimearray,
			ArrayList<String> approvalarray) {
		// bsAdapter reads the activity's list fields, not these parameters, so callers pass the
		// same lists they have just refilled. Setting a new adapter makes the ListView redraw with
		// the new count.
		setListAdapter(new bsAdapter(managerappdoctorlistt.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Views, the font and listeners are set up again on every resume, so each listener holds
		// the current view references.
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		fav = (TextView) findViewById(R.id.fav);
		fav1 = (TextView) findViewById(R.id.fav1);
		fav2 = (TextView) findViewById(R.id.fav2);
		fav3 = (TextView) findViewById(R.id.fav3);
		et.setTypeface(typeface);
		fav.setTypeface(typeface);
		fav1.setTypeface(typeface);
		fav2.setTypeface(typeface);
		fav3.setTypeface(typeface);
		File sdCard = Environment.getExternalStorageDirectory();
		// mkdirs creates the folder and any missing parents, and does nothing if the folder
		// already exists. The report file always goes inside it.
		File dir = new File(sdCard.getAbsolutePath() + "/EXCEL REPORTING FOR DR");
		dir.mkdirs();
		// The load started in onCreate creates its workbook at this path when its response
		// arrives, replacing any earlier file.
		file = new File(dir, "TOTAL DOCTOR LIST.xls");
		// The four category listeners differ only in the value stored: fav writes 1, fav1 writes
		// 2, fav2 writes 3 and fav3 writes 4, as a string under "cata" in preferences "fac".
		// commit writes synchronously before the handler returns, so the value is stored even
		// though finish() was called first.
		fav.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intebt = new Intent(managerappdoctorlistt.this,
						favouraddlistmz.class);
				startActivity(intebt);
				finish();
				category = 1;
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("fac", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("cata", "" + category);
				editor.commit();
			}
		});
		fav1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intebt = new Intent(managerappdoctorlistt.this,
						favouraddlistmz.class);
				startActivity(intebt);
				finish();
				category = 2;
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("fac", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("cata", "" + category);
				editor.commit();
			}
		});
		fav2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intebt = new Intent(managerappdoctorlistt.this,
						favouraddlistmz.class);
				startActivity(intebt);
				finish();
				category = 3;
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("fac", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("cata", "" + category);
				editor.commit();
			}
		});
		fav3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intebt = new Intent(managerappdoctorlistt.this,
						favouraddlistmz.class);
				startActivity(intebt);
				finish();
				category = 4;
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("fac", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("cata", "" + category);
				editor.commit();
			}
		});
		// Without removing the previous watcher, each resume would add another one, and every
		// keystroke would run the filter once per resume.
		if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Length of the trimmed query. An entry shorter than this can't contain the query,
				// so the loop below skips it.
				textlength = et.getText().toString().trim().length();
				// Before the first load completes, the arrays and lists are null, so filtering is
				// skipped.
				if (image_sort == null) {
					return;
				}
				// All eleven lists are cleared together and refilled below in the same order. This
				// keeps position i pointing to the same doctor in every list the adapter reads.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				favaray.clear();
				callmobaray.clear();
				// The match runs case-insensitively over the whole first display text: name,
				// pincode, area, qualification, specialist and mobile. Typing "ortho" keeps a
				// doctor whose specialist text contains "Ortho". An empty box has length 0 and
				// contains("") is true, so clearing it restores every record.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// The length test and the match both use the trimmed, lowercased text.
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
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
							favaray.add(favou[i]);
							callmobaray.add(callmobb[i]);
						}
					}
				}
				// Rebinds the list so the row count follows the filtered size.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		et.addTextChangedListener(searchWatcher);
	}

	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		// Reached through the deprecated showDialog mechanism. Every id returns a date picker that
		// starts on the date captured in onCreate.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// Builds datetoserver as yyyy-MM-dd. The month is zero-based, so 1 is added, and a leading
		// zero is added to a month or day below 10. For example, selectedMonth 2 and selectedDay 7
		// take this first branch and give "-03-07" after the year.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			if ((selectedMonth + 1) < 10 && selectedDay < 10) {
				datetoserver = "" + selectedYear + "-0" + (selectedMonth + 1) + "-0" + selectedDay;
				SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// Today is formatted and then parsed back, so date1 carries no time of day,
					// just like date2, which is parsed from a date-only string.
					String dae = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1 = dates.parse(dae);
					date2 = dates.parse(datetoserver);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				// Whatever the comparison of today with the chosen date gives, each branch puts
				// the same text on tileforle.
				if (date1.compareTo(date2) > 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) < 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) == 0) {
					tileforle.setText(datetoserver);
				} else {
					System.out.println("How to get here?");
				}
			} else if ((selectedMonth + 1) < 10) {
				datetoserver = "" + selectedYear + "-0" + (selectedMonth + 1) + "-" + selectedDay;
				SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
				try {
					String dae = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1 = dates.parse(dae);
					date2 = dates.parse(datetoserver);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				if (date1.compareTo(date2) > 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) < 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) == 0) {
					tileforle.setText(datetoserver);
				} else {
					System.out.println("How to get here?");
				}
			} else if (selectedDay < 10) {
				datetoserver = "" + selectedYear + "-" + (selectedMonth + 1) + "-0" + selectedDay;
				SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
				try {
					String dae = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1 = dates.parse(dae);
					date2 = dates.parse(datetoserver);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				if (date1.compareTo(date2) > 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) < 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) == 0) {
					tileforle.setText(datetoserver);
				} else {
					System.out.println("How to get here?");
				}
			} else {
				datetoserver = "" + selectedYear + "-" + (selectedMonth + 1) + "-"+ selectedDay;
				SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
				try {
					String dae = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					date1 = dates.parse(dae);
					date2 = dates.parse(datetoserver);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				if (date1.compareTo(date2) > 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) < 0) {
					tileforle.setText(datetoserver);
				} else if (date1.compareTo(date2) == 0) {
					tileforle.setText(datetoserver);
				} else {
					System.out.println("How to get here?");
				}
			}

		}
	};

	public WritableCellFormat createFormatCellStatus(boolean valid)
			throws WriteException {
		// Data cell style: bold Arial 10, wrapped, centred both ways, with a medium black border.
		// The font is green when valid is true and red otherwise. Every call in this class passes
		// true.
		Colour font_colour = valid ? Colour.GREEN : Colour.RED;
		WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,
				WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
				font_colour);
		WritableCellFormat format = new WritableCellFormat(font);
		format.setWrap(true);
		format.setAlignment(Alignment.CENTRE);
		format.setVerticalAlignment(VerticalAlignment.CENTRE);
		format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		return format;
	}

	public WritableCellFormat createFormatCellStatus2(boolean valid)
			throws WriteException {
		// Header style: black bold font with a medium green border. Both outcomes of the ternary
		// are black, so valid does not change the result.
		Colour font_colour = valid ? Colour.BLACK : Colour.BLACK;
		WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,
				WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
				font_colour);
		WritableCellFormat format = new WritableCellFormat(font);
		format.setWrap(true);
		format.setAlignment(Alignment.CENTRE);
		format.setVerticalAlignment(VerticalAlignment.CENTRE);
		format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
		return format;
	}

	public WritableCellFormat createFormatCellStatus3(boolean valid)
			throws WriteException {
		// Highlight style: red bold font with a medium black border. It is used for the favourite
		// mark, a present contact number and real dates.
		Colour font_colour = valid ? Colour.RED : Colour.RED;
		WritableFont font = new WritableFont(WritableFont.createFont("Arial"), 10,
				WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE,
				font_colour);
		WritableCellFormat format = new WritableCellFormat(font);
		format.setWrap(true);
		format.setAlignment(Alignment.CENTRE);
		format.setVerticalAlignment(VerticalAlignment.CENTRE);
		format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		return format;
	}

	/**
	 * Pans an image by dragging. The scale type is set to MATRIX so the view uses setImageMatrix
	 * instead of its own fitting.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		view.setScaleType(ImageView.ScaleType.MATRIX);

		// ACTION_MASK strips the pointer-index bits. Without it, a second finger's down or up
		// event would not match ACTION_POINTER_DOWN or ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: // first finger down only
			// Snapshot of the transform and the touch point at the start of the drag. ACTION_MOVE
			// measures everything from these.
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			Log.d(TAG, "mode=DRAG"); // write to LogCat
			mode = DRAG;
			break;
		case MotionEvent.ACTION_UP: // first finger lifted
		case MotionEvent.ACTION_POINTER_UP: // second finger lifted
			// Lifting either finger ends the gesture. A finger left on the screen does not drag
			// again until a new ACTION_DOWN.
			mode = NONE;
			Log.d(TAG, "mode=NONE");
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // first and second finger down
			Log.d(TAG, "oldDist=" + oldDist);
			// ZOOM needs oldDist above 5. The snapshot and the midpoint between the two fingers
			// are saved only in that case.
			if (oldDist > 5f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM");
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				// Restoring the snapshot first makes the offset the total distance from the
				// touch-down point. For example, down at (100,100) and a move to (130,90)
				// translates by (30,-10), not by the step since the previous move.
				matrix.set(savedMatrix);
				// Once the view's left position is below -392, no translation is added, so the
				// image shows the snapshot from the start of the gesture.
				if (view.getLeft() >= -392) {
					matrix.postTranslate(event.getX() - start.x, event.getY()- start.y); // create
																						// the
																						// transformation
																						// in
																						// the
																						// matrix
																						// of
																						// points
				}
			}

			break;
		}
		// The matrix is applied after every event, including events that left it unchanged.
		view.setImageMatrix(matrix); // display the transformation on screen
		// Returning true for ACTION_DOWN is what makes the view receive the rest of the gesture's
		// events.
		return true; // indicate event was handled
	}

	private void midPoint(PointF point, MotionEvent event) {
		// Averages the first two pointers. For example, (100,200) and (300,400) give (200,300). It
		// needs at least two pointers, which ACTION_POINTER_DOWN provides.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Downloads a bitmap off the main thread and shows it in im. With several URLs, each one is
	 * fetched in turn, but only the last bitmap is returned.
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap map = null;
			for (String url : urls) {
				map = downloadImage(url);
			}
			return map;
		}

		protected void onPostExecute(Bitmap result) {
			try {
				// Replaces the whole content view with im, allowing up to 4x zoom. Any exception
				// here is printed and the current screen stays.
				im.setImageBitmap(result);
				im.setMaxZoom(4f);
				setContentView(im);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Download Image from the Internet
		private Bitmap downloadImage(String URL) {
			Bitmap bitmap = null;
			InputStream in = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 1 decodes at full resolution, without downscaling.
			options.inSampleSize = 1;
			try {
				in = OpenHttpConnection(URL);
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();

			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		private InputStream OpenHttpConnection(String strURL)
				throws IOException {
			// The stream stays null when the response code is not 200 or when connecting fails
			// inside the try. Only URL parsing and openConnection throw IOException to the caller.
			InputStream inputStream = null;
			URL url = new URL(strURL);
			URLConnection conn = url.openConnection();
			try {
				HttpURLConnection httpConn = (HttpURLConnection) conn;
				httpConn.setRequestMethod("GET");
				httpConn.connect();
				if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					inputStream = httpConn.getInputStream();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return inputStream;
		}
	}

	/**
	 * Removes the favourite mark of the doctor in updatedoctid. doInBackground only queues a
	 * Volley request, so the spinner outlives the task until one of the listeners dismisses it.
	 */
	class favremove extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdoctorlistt.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		@SuppressLint("DefaultLocale")
		protected String doInBackground(String... sUrl) {
			update();
			return null;
		}

		private void update() {
			// Volley delivers both listeners on the main thread, so they can update views and
			// dialogs directly.
			StringRequest stringRequest = new StringRequest(
					com.android.volley.Request.Method.POST, mystring
							+ "deletefavouritedr.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView texts = (TextView) customToastroot
									.findViewById(R.id.textView1);
							texts.setText("Problem with internet...");
							texts.setTypeface(typeface);
							texts.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", updatedoctid);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(stringRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView texts = (TextView) customToastroot.findViewById(R.id.textView1);
			texts.setText("Favourite doctor removed successfully...");
			texts.setTypeface(typeface);
			texts.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// Reloading fetches a fresh response and rewrites the arrays, the lists and the Excel
			// file, so the change shows in both the list and the report.
			new approveddoctor().execute("");
		}
	}

	/**
	 * Posts the doctor in updatedoctid with either the captured image's file name or "No image",
	 * using the same spinner and listener flow as favremove.
	 */
	class insertpho extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdoctorlistt.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		@SuppressLint("DefaultLocale")
		protected String doInBackground(String... sUrl) {
			update();
			return null;
		}

		private void update() {
			StringRequest stringRequest = new StringRequest(
					com.android.volley.Request.Method.POST, mystring
							+ "takeclinicphotoin.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView texts = (TextView) customToastroot
									.findViewById(R.id.textView1);
							texts.setText("Problem with internet...");
							texts.setTypeface(typeface);
							texts.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							// On a network error, the whole activity closes, not just the dialog.
							finish();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", updatedoctid);
					// Only the last path segment is sent. For example, a path ending in
					// "/Pictures/IMG_x.jpg" splits on "/" and "IMG_x.jpg" goes out as filename.
					if (checkingpictak == 1) {
						String s = fileUri.getPath();
						String[] splttwo = s.split("/");
						int lls = splttwo.length;
						String va = splttwo[lls - 1];
						params.put("filename", va);
					} else {
						params.put("filename", "No image");
					}
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(stringRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// viewdialog56 is dismissed only when no picture was taken.
			if (checkingpictak != 1) {
				viewdialog56.dismiss();
			}
		}
	}

	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerappdoctorlistt.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		@SuppressLint("DefaultLocale")
		protected String doInBackground(String... sUrl) {
			// The party id comes from key "repidd" in preferences "docapposss", with "0" when
			// missing, and is appended to the query string as is.
			SharedPreferences settings = getApplicationContext().getSharedPreferences("docapposss", 0);
			String party_id = settings.getString("repidd", "0");
			String query_url = mystring + "overalldrplacewith.php?pid=" + party_id;
			try {
				// This constructor form of JsonArrayRequest sends a GET. Its listeners run on the
				// main thread after doInBackground has already returned.
				JsonArrayRequest req = new JsonArrayRequest(query_url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Every array is sized to the record count, so index i refers
									// to the same doctor in all of them, including
									// listview_images, favou and callmobb.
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
									favou = new String[totallength1];
									callmobb = new String[totallength1];
									WorkbookSettings ws = new WorkbookSettings();
									ws.setLocale(new Locale("en", "EN"));
									try {
										// The workbook is recreated on every load, so TOTAL DOCTOR
										// LIST.xls holds only the latest response. It is written
										// and closed once the response has been handled.
										workbook = Workbook.createWorkbook(file, ws);
										sheet = workbook.createSheet("First Sheet", 0);
									} catch (IOException e1) {
										e1.printStackTrace();
									}

									for (int i = 0; i < response.length(); i++) {
										// A missing key makes getString throw JSONException.
										// Control jumps to the catch below, leaving the arrays
										// partly filled and the list unshown.
										JSONObject headnewsObj = (JSONObject) response.get(i);
										String did = headnewsObj.getString("id");
										String callmob;
										// Contact numbers shorter than two characters, including
										// empty ones, become the placeholder. The row's call
										// control later checks for this exact text.
										if (headnewsObj.getString("doc_contact_no").length() < 2) {
											callmob = "MOB NUMBER NOT GIVEN";
										} else {
											callmob = "" + headnewsObj.getString("doc_contact_no");
										}
										String area_name = headnewsObj.getString("area_name");
										// The first line joins name, pincode and area. For
										// example, name "A", pincode "1" and area "B" give
										// "A(1-B)". Qualification with specialist and then the
										// contact follow on their own lines. The search watcher
										// matches against this whole text.
										String dw = headnewsObj.getString("doctor_name") + "("+ headnewsObj.getString("doc_pincode") + "-"+ area_name + ")\n"
												+ headnewsObj.getString("doc_qualification") + " " + headnewsObj.getString("doc_specilist_id") + "\n" + 
												callmob;
										String dh = headnewsObj.getString("doc_hospital_clinic_name");
										String add;
										// The photo name, or its placeholder, becomes the last
										// line of desc. VIEW PHOTO relies on this, deciding
										// whether a photo exists by checking that the text ends in
										// ".jpg".
										if (headnewsObj.getString("visitcardclinicphoto").length() < 2) {
											add = "NO RX PAD ATTACHED";
										} else {
											add = headnewsObj.getString("visitcardclinicphoto");
										}
										String desc = "Day-" + headnewsObj.getString("doc_specific") + "\nTime-" + headnewsObj.getString("time_specific")
												+ "\nDOB:" + headnewsObj.getString("dob") + "\nAnniversary:" + headnewsObj.getString("anniversary")
												+ "\nGENDER:" + headnewsObj.getString("doc_gender") + "\n" + 
												add;
										String managerapprovestatus = headnewsObj.getString("managerapprovestatus");
										String googlestreetphoto = headnewsObj.getString("applyforedit");
										String oneappsub = headnewsObj.getString("onetimeallowforrep");
										// If both fields are empty, this gives " " with length 1.
										// That is below 3, so it is replaced by "No date and time"
										// below.
										String dateappsub = headnewsObj.getString("c_date") + " " + headnewsObj.getString("c_time");
										String dob = headnewsObj.getString("dob");
										String favourite = headnewsObj.getString("favourite");
										favou[i] = favourite;
										callmobb[i] = callmob;
										if (!dob.startsWith("000")) {
											String[] parts = dob.split("-");
											String partnumbe = parts[0];
											String partnumbe1 = parts[1];
											String partnumbe2 = parts[2];
											if (partnumbe1.startsWith("0")) {
												partnumbe1 = partnumbe1.substring(1, partnumbe1.length());
											}
											if (partnumbe2.startsWith("0")) {
												partnumbe2 = partnumbe2.substring(1, partnumbe2.length());
											}
										}
										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = dw;
										// Hospital names shorter than two characters are shown as
										// "NO NAME".
										if (dh.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = dh;
										}
										docyorid[i] = did;
										address[i] = desc;
										// oldlat gets onetimeallowforrep and newlat gets
										// applyforedit. The adapter shows newlatarray, while
										// oldlatarray is only kept in step by the filter.
										oldlat[i] = oneappsub;
										newlat[i] = googlestreetphoto;
										if (dateappsub.length() < 3) {
											datetime[i] = "No date and time";
										} else {
											datetime[i] = dateappsub;
										}
										approval[i] = managerapprovestatus;
										try {
											// Data goes in row i+1 because row 0 holds the header.
											// Columns 0 to 8 are name, pincode, specialist,
											// qualification, area, favourite, contact, DOB and
											// anniversary, all uppercased.
											sheet.addCell(new Label(1, i + 1, response.getJSONObject(i).getString("doc_pincode").toUpperCase(), createFormatCellStatus(true)));
											sheet.addCell(new Label(0, i + 1, response.getJSONObject(i).getString("doctor_name").toUpperCase(), createFormatCellStatus(true)));
											sheet.addCell(new Label(2, i + 1, response.getJSONObject(i).getString("doc_specilist_id").toUpperCase(), createFormatCellStatus(true)));
											sheet.addCell(new Label(3, i + 1, response.getJSONObject(i).getString("doc_qualification").toUpperCase(), createFormatCellStatus(true)));
											sheet.addCell(new Label(4, i + 1, response.getJSONObject(i).getString("area_name").toUpperCase(), createFormatCellStatus(true)));
											// A favourite value of "0" writes a green "NOT
											// FAVOURITE". Any other value writes a red
											// "FAVOURITE".
											if(favourite.equals("0")) {
												sheet.addCell(new Label(5, i + 1, "NOT FAVOURITE".toUpperCase(), createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(5, i + 1, ("FAVOURITE").toUpperCase(), createFormatCellStatus3(true)));
											}
											// callmob is never short, so check the raw contact number
											if(headnewsObj.getString("doc_contact_no").length() < 2) {
												sheet.addCell(new Label(6, i + 1, "NO CONTACT NO".toUpperCase(), createFormatCellStatus(true)));
											} else {
												String cm = ""+ response.getJSONObject(i).getString("doc_contact_no");
												sheet.addCell(new Label(6, i + 1, cm.toUpperCase(), createFormatCellStatus3(true)));
											}
											// The all-zero DOB text writes an empty green cell,
											// and any other value is written in red. The
											// anniversary column follows the same rule.
											if(response.getJSONObject(i).getString("dob").equals("0000-00-00")) {
												sheet.addCell(new Label(7, i + 1, "".toUpperCase(), createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(7, i + 1, response.getJSONObject(i).getString("dob").toUpperCase(), createFormatCellStatus3(true)));
											}
											if(response.getJSONObject(i).getString("anniversary").equals("0000-00-00")) {
												sheet.addCell(new Label(8, i + 1, "".toUpperCase(), createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(8, i + 1, response.getJSONObject(i).getString("anniversary").toUpperCase(), createFormatCellStatus3(true)));
											}
											// The header cells are rewritten at the same positions
											// for every record, so the sheet has a header only
											// when at least one record arrived.
											sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0, "DR PINCODE", createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0, "SPECIALIST", createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0, "QUALIFICATION", createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0, "PLACE", createFormatCellStatus2(true)));
											sheet.addCell(new Label(5, 0, "FAVOURITE", createFormatCellStatus2(true)));
											sheet.addCell(new Label(6, 0, "CONTACT NO", createFormatCellStatus2(true)));
											sheet.addCell(new Label(7, 0, "DOB", createFormatCellStatus2(true)));
											sheet.addCell(new Label(8, 0, "ANNIVERSARY", createFormatCellStatus2(true)));
										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}
									}
									// With no records, the workbook is still written and closed
									// with an empty sheet, and then the activity closes.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView texts = (TextView) customToastroot.findViewById(R.id.textView1);
										texts.setText("No doctor has been found...");
										texts.setTypeface(typeface);
										texts.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										closeWorkbook();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// The cells added before the failing record are still written
									// to the file.
									closeWorkbook();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView texts = (TextView) customToastroot.findViewById(R.id.textView1);
									texts.setText("Problem with internet...");
									texts.setTypeface(typeface);
									texts.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM,0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// On a network or HTTP error, only the spinner is dismissed. No
								// workbook is created on this path.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView texts = (TextView) customToastroot.findViewById(R.id.textView1);
								texts.setText("Problem with internet...");
								texts.setTypeface(typeface);
								texts.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void closeWorkbook() {
			try {
				// Any failure here is printed and ignored, including when the workbook was never
				// created.
				workbook.write();
				workbook.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			try {
				// jxl writes cell contents to the file on write(), and close() releases the
				// workbook, so the order matters.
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
			// Arrays.asList is fixed-size. Copying into a new ArrayList gives lists the search
			// watcher can clear and refill, while the arrays keep the full result.
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			favaray = new ArrayList<String>(Arrays.asList(favou));
			callmobaray = new ArrayList<String>(Arrays.asList(callmobb));
			// Gets one entry per record. From here on, image_sort is non-null, which enables the
			// search watcher.
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}
			// The adapter is set only after every list is assigned, because getView reads all of
			// them.
			setListAdapter(new bsAdapter(managerappdoctorlistt.this));
		}
	}

	/**
	 * getCount uses doctornamewithpincodearray, and getView reads every other list at the same
	 * position, so all the lists must keep equal sizes.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			this.cntx = context;
		}

		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("DefaultLocale")
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row is inflated on every call; the convertView passed in is not reused.
			convertView = inflater.inflate(R.layout.mangerapplist_item, null);
			TextView text1 = (TextView) convertView.findViewById(R.id.hospitalname);
			TextView text111 = (TextView) convertView.findViewById(R.id.doctorid);
			TextView text2 = (TextView) convertView.findViewById(R.id.doctorname);
			TextView text3 = (TextView) convertView.findViewById(R.id.address);
			TextView text444 = (TextView) convertView.findViewById(R.id.oldlat);
			TextView text5555 = (TextView) convertView.findViewById(R.id.oldlong);
			TextView text61 = (TextView) convertView.findViewById(R.id.oldlocation);
			TextView text611 = (TextView) convertView.findViewById(R.id.plot);
			TextView text60 = (TextView) convertView.findViewById(R.id.birtday);
			TextView text61i = (TextView) convertView.findViewById(R.id.annivesary);
			TextView text611i = (TextView) convertView.findViewById(R.id.call);
			ImageView text6111 = (ImageView) convertView.findViewById(R.id.fac);
			TextView text50 = (TextView) convertView.findViewById(R.id.card);
			LinearLayout fullaly = (LinearLayout) convertView.findViewById(R.id.fullaly);
			text1.setTypeface(typeface);
			text111.setTypeface(typeface);
			text2.setTypeface(typeface);
			text3.setTypeface(typeface);
			text444.setTypeface(typeface);
			text5555.setTypeface(typeface);
			text61.setTypeface(typeface);
			text611.setTypeface(typeface);
			text611i.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The placeholder text set during loading means there is no number, so only a
					// toast is shown.
					if (callmobaray.get(position).equals("MOB NUMBER NOT GIVEN")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView texts = (TextView) customToastroot.findViewById(R.id.textView1);
						texts.setText("NO MOBILE NUMBER TO CALL");
						texts.setTypeface(typeface);
						texts.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {
						// ACTION_CALL places the call directly and needs the CALL_PHONE
						// permission.
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + callmobaray.get(position)));
						startActivity(intent);
					}
				}
			});
			// "0" hides the badge, and "1" to "4" each set a different drawable. Any other value
			// shows the badge with whatever background the layout gives it.
			if (favaray.get(position).equals("0")) {
				text6111.setVisibility(View.INVISIBLE);
			} else if (favaray.get(position).equals("1")) {
				text6111.setVisibility(View.VISIBLE);
				text6111.setBackground(getResources().getDrawable(
						R.drawable.fontr));
			} else if (favaray.get(position).equals("2")) {
				text6111.setVisibility(View.VISIBLE);
				text6111.setBackground(getResources().getDrawable(
						R.drawable.star));
			} else if (favaray.get(position).equals("3")) {
				text6111.setVisibility(View.VISIBLE);
				text6111.setBackground(getResources().getDrawable(
						R.drawable.hash));
			} else if (favaray.get(position).equals("4")) {
				text6111.setVisibility(View.VISIBLE);
				text6111.setBackground(getResources().getDrawable(
						R.drawable.dollarsymbol));
			} else {
				text6111.setVisibility(View.VISIBLE);
			}
			text50.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Each card tap resets the picture flag and records the row's doctor id before
					// showing the choice dialog.
					checkingpictak = 0;
					updatedoctid = "" + docyoridarray.get(position);
					final Dialog viewdialog1 = new Dialog(managerappdoctorlistt.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
					heading.setTypeface(typeface);
					TextView title = (TextView) viewdialog1.findViewById(R.id.title);
					heading.setTypeface(typeface);
					heading.setText("CONFIRMATION");
					title.setText("CHOOSE YOUR OPTION BELOW");
					title.setTypeface(typeface);
					Button okbut = (Button) viewdialog1.findViewById(R.id.ok);
					okbut.setTypeface(typeface);
					Button closebut = (Button) viewdialog1.findViewById(R.id.close);
					closebut.setTypeface(typeface);
					closebut.setText("TAKE PHOTO");
					okbut.setText("VIEW PHOTO");
					closebut.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							viewdialog1.dismiss();
							// The timestamp pattern gives names shaped like "IMG_" + 8 digits +
							// "_" + 6 digits + ".jpg", which VIEW PHOTO later splits on
							// underscores.
							String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
									.format(new Date());
							String array = "" + docyoridarray.get(position);
							SharedPreferences settings = getApplicationContext()
									.getSharedPreferences("rxpadatta", 0);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("dridrx", array);
							editor.putString("drimagerx", "IMG_" + timeStamp
									+ ".jpg");
							editor.commit();
							Intent intebt = new Intent(managerappdoctorlistt.this,
									templateCropActivity.class);
							intebt.putExtra("crop", 1);
							startActivity(intebt);
						}
					});
					okbut.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (addressarray.get(position).endsWith(".jpg") == true) {
								viewdialog1.dismiss();
								String m1 = addressarray.get(position);
								// For example, text ending "...\nIMG_a_b.jpg" with no earlier
								// underscore splits into "...\nIMG", "a" and "b.jpg", so daddress
								// becomes the bare file name "IMG_a_b.jpg".
								String[] x = m1.split("_");
								SharedPreferences settings = getApplicationContext()
										.getSharedPreferences("fulldoctordetails", 0);
								SharedPreferences.Editor editor = settings.edit();
								editor.putString("did","" + docyoridarray.get(position));
								editor.putString("dhname","" + hosnamearray.get(position));
								editor.putString("dname","" + doctornamewithpincodearray.get(position));
								editor.putString("daddress", "IMG_" + x[1] + "_"+ x[2]);
								editor.commit();
								Intent intebt = new Intent(managerappdoctorlistt.this,viewrxpadclass.class);
								startActivity(intebt);
							} else {
								viewdialog1.dismiss();
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView texts = (TextView) customToastroot.findViewById(R.id.textView1);
								texts.setText("SORRY NO RX PAD ATTACHED TO DISPLAY");
								texts.setTypeface(typeface);
								texts.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							}
						}
					});
					viewdialog1.show();
				}
			});
			ImageView img = (ImageView) convertView.findViewById(R.id.imageview);
			text1.setText("Dr:" + doctornamewithpincodearray.get(position));
			text2.setText("HOS NAME:" + hosnamearray.get(position));
			text111.setText(docyoridarray.get(position));
			text3.setText("" + addressarray.get(position));
			text444.setText(approvalarray.get(position));
			text5555.setText(newlatarray.get(position));
			// An approval value of "0" hides the map icon; any other value shows it.
			if (approvalarray.get(position).equals("0")) {
				img.setVisibility(View.INVISIBLE);
			} else {
				img.setVisibility(View.VISIBLE);
			}
			img.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					SharedPreferences settings = getApplicationContext().getSharedPreferences("fulldoctordetails", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("did", "" + docyoridarray.get(position));
					editor.putString("dhname", "" + hosnamearray.get(position));
					editor.putString("dname","" + doctornamewithpincodearray.get(position));
					// The map screen gets the full address text, including the day, time and date
					// lines, not just the file name.
					editor.putString("daddress", "" + addressarray.get(position));
					editor.commit();
					Intent intebt = new Intent(managerappdoctorlistt.this,mapofconformformanager.class);
					startActivity(intebt);
				}
			});
			return convertView;
		}
	}
}
