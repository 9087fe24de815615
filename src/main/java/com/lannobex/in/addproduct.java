/*
 * Lists the files found in the zinniavisualid folder on external storage as an alphabetical list
 * with one-letter heading rows, and lets the user store a file's name in the user table of
 * DbHelper's database. onCreate checks the folder, loads names through getUserList, inserts
 * headings with getIndexedBooks and passes the result to UserListAdapter. Tapping a row stores the
 * name unless it is already there, and long-pressing it opens viewfullimage. The addcount button
 * shows the stored row count, opens viewaddedfullimage on tap and deletes the database on long
 * press.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Collections;
import java.util.Vector;

public class addproduct extends CustomListIndex {
	private ListView booksLV;
	private UserListAdapter userListAdapter;
	 /**
	  * Loaded from fontPath in onCreate and applied to every toast, heading, row and the addcount
	  * button.
	  */
	 Typeface tf;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 String mystring;
	Button addcount;
	 /**
	  * Reassigned from mHelper on each row tap; the row click handler reads and writes the user
	  * table through it.
	  */
	 private SQLiteDatabase dataBase;
	 DbHelper mHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.visaddtoplay);
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// A missing folder and an empty one show the same toast and call finish(); isDirectory is
		// also false when the path does not exist.
		File chk = new File(Environment.getExternalStorageDirectory(), "/zinniavisualid/");
		 System.out.println("imagename---"+chk);
	        if(chk.isDirectory()==true){            
	            
	            if(chk.listFiles().length==0){
	            	 Context context = getApplicationContext();
	    				LayoutInflater inflater = getLayoutInflater();
	    				View toastLayout = inflater.inflate(R.layout.fillallfield,
	    						null);
	    				TextView tv = (TextView) toastLayout.findViewById(R.id.textView1);
	    				tv.setText("Please download visualid");
	    				tv.setTypeface(tf);
	    				tv.setTextColor(Color.WHITE);
	    				
	    				Toast toast = new Toast(context);
	    				toast.setView(toastLayout);
	    				toast.setGravity(Gravity.BOTTOM, 0, 0);
	    				toast.setDuration(1000);
	    				toast.show();
	    				 
	    				finish();
	            }
	        }else{
	        	 Context context = getApplicationContext();
 				LayoutInflater inflater = getLayoutInflater();
 				View toastLayout = inflater.inflate(R.layout.fillallfield,
 						null);
 				TextView tv = (TextView) toastLayout.findViewById(R.id.textView1);
 				tv.setText("Please download visualid");
 				tv.setTypeface(tf);
 				tv.setTextColor(Color.WHITE);
 				Toast toast = new Toast(context);
 				toast.setView(toastLayout);
 				toast.setGravity(Gravity.BOTTOM, 0, 0);
 				toast.setDuration(1000);
 				toast.show(); 
 				finish(); 
	        	
	        }
	    
		

		// Created before the button handlers and row clicks, which read the count or the user
		// table through it.
		mHelper = new DbHelper(this);
		 addcount=(Button) findViewById(R.id.addcount);
		 addcount.setTypeface(tf);
		 addcount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				   Intent it=new Intent(addproduct.this,viewaddedfullimage.class);
					 startActivity(it);
				
			}
		});
		 addcount.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				   // Long press wipes the database of added images
				   mHelper = new DbHelper(addproduct.this);
				   // Removes the database file by the helper's name; the count read right after is
				   // what the button then shows.
				   deleteDatabase(DbHelper.DATABASE_NAME);
				   int rlcou = mHelper.getProfilesCount();
				   addcount.setText(""+rlcou);
				   Context context = getApplicationContext();
    				LayoutInflater inflater = getLayoutInflater();
    				View toastLayout = inflater.inflate(R.layout.fillallfield,
    						null);
    				TextView tv = (TextView) toastLayout.findViewById(R.id.textView1);
    				tv.setText("DELETED SUCCESSFULLY");
    				tv.setTypeface(tf);
    				tv.setTextColor(Color.WHITE);
    				Toast toast = new Toast(context);
    				toast.setView(toastLayout);
    				toast.setGravity(Gravity.BOTTOM, 0, 0);
    				toast.setDuration(1000);
    				toast.show();
				return true;
			}
		});
		
		 // Shows the number of rows stored so far, as counted by DbHelper.getProfilesCount.
		 int rlcou = mHelper.getProfilesCount();
		   addcount.setText(""+rlcou);
		
		booksLV = (ListView) findViewById(R.id.booksLV);
		
		selectedIndex = (TextView) findViewById(R.id.selectedIndex);
		
		// userVector, totalListSize and selectedIndex belong to CustomListIndex; totalListSize
		// counts heading rows too, since it is taken from the indexed list.
		userVector = getUserList(this);
		Vector<Book> indexedBooks = getIndexedBooks(userVector);
		totalListSize = indexedBooks.size();
		
		userListAdapter = new UserListAdapter(this, indexedBooks);
		booksLV.setAdapter( userListAdapter );
		
		LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);				
		sideIndex.setOnClickListener(onClicked);		
		sideIndexHeight = sideIndex.getHeight();				
		// The detector sends scroll events to ListIndexGestureListener, which moves the inherited
		// side index position.
		mGestureDetector = new GestureDetector(this,	new ListIndexGestureListener());
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{		
		super.onWindowFocusChanged(hasFocus);		
		// Each focus change hands off to the inherited getDisplayListOnChange.
		getDisplayListOnChange();
	}
	
	// Inserts a one-letter heading entry before each group of titles sharing a first letter
	private Vector<Book> getIndexedBooks( Vector<Book> _books )
	{
		Vector<Book> books = new Vector<Book>();				
		String tmpItem = null;
		
		for( int i = 0 ; i < _books.size() ; i++ )
		{
			Book book = _books.elementAt(i);
			// Example: sorted titles apple.png, avocado.png, banana.png become A, apple.png,
			// avocado.png, B, banana.png, and dealList gets 0 and 2, the positions in _books where
			// each new letter starts. Grouping holds only because getUserList sorted the input;
			// the comparison ignores case.
			String itemFirstChar = book.getTitle().substring(0,1).toLowerCase(); 
			
			if( !itemFirstChar.equalsIgnoreCase(tmpItem) )
			{				
				// A heading is a Book whose title is a single uppercase letter and whose other
				// fields are empty; getView tells headings apart by that one-character length.
				Book tempBook = new Book( itemFirstChar.toUpperCase(), "", "", "", "" );				
				books.add(tempBook);
				dealList.add(i);
				tmpItem = itemFirstChar;
			}
			
			books.add(book);			
		}				
		
		return books;
	}
	
	
	Vector<Book> getUserList(Context context) {
		Vector<Book> vector = new Vector<Book>();
		String ExternalStorageDirectoryPath = Environment
				.getExternalStorageDirectory().toString()
				+ "/zinniavisualid";
		Log.d("Files", "Path: " + ExternalStorageDirectoryPath);
		File targetDirector = new File(ExternalStorageDirectoryPath);

		File[] files = targetDirector.listFiles();
		// listFiles returns null when the folder is missing or unreadable, so an empty array lets
		// the loop and the caller work with an empty list.
		if (files == null) {
			files = new File[0];
		}
		Log.d("Files", "Size: " + files.length);
		for (int i = 0; i < files.length; i++) {
			Log.d("Files", "FileName:" + files[i].getName());
			Book b = new Book();

			// Only the title comes from the file; the other fields get the same fixed values for
			// every entry.
			b.setAuthor("Author Example");
			b.setCountry("India");
			b.setLanguage("Tamil");
			b.setTitle(files[i].getName());
			b.setYear("1990");
			vector.add(b);
		}

		// Uses Book's natural ordering; getIndexedBooks relies on this order to keep titles with
		// the same first letter next to each other.
		Collections.sort(vector);
		
		return vector;
	}
	
	public class UserListAdapter extends BaseAdapter
	{
		private Vector<Book> items;
		private Activity activity;
		String TAG = UserListAdapter.class.getName();
		
		public UserListAdapter(Activity activity, Vector<Book> items)
		{
			this.activity = activity;
			this.items = items;
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View rowView = convertView;			
			final ViewHolder holder;
			
			// Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only
			// when a row is first inflated.
			if(rowView == null )
			{		
				LayoutInflater inflater = activity.getLayoutInflater();
				rowView = inflater.inflate(R.layout.visaddtoplayadapter, null);				
				holder = new ViewHolder();
				holder.name = (TextView) rowView.findViewById(R.id.nameTV);
	        	holder.headingLL = (LinearLayout) rowView.findViewById(R.id.headingLL);
	        	holder.headingTV = (TextView) rowView.findViewById(R.id.headingTV);
	        	holder.nameLL = (LinearLayout) rowView.findViewById(R.id.nameLL);
	        			
				rowView.setTag(holder);
			}
			else
			{				
				holder = (ViewHolder) rowView.getTag();
			}
			
			if( position < items.size() )
			{
				final Book book = items.get(position);
				
					// Both branches set both visibilities each time, because a recycled view may
					// last have shown the other kind of row.
					if( book != null && book.getTitle().length() == 1 )
					{
						holder.nameLL.setVisibility(LinearLayout.GONE);
						holder.headingLL.setVisibility(LinearLayout.VISIBLE);
						holder.headingTV.setText( book.getTitle() );
						holder.headingTV.setTypeface(tf);
					}
					else
					{	holder.nameLL.setVisibility(LinearLayout.VISIBLE);
						holder.headingLL.setVisibility(LinearLayout.GONE);						
						holder.name.setText( book.getTitle() );
						holder.name.setTypeface(tf);
					    
					   // The listeners go on the parent layout of the name text, so the whole row
					   // reacts; they are reattached on each bind, so each one captures the book
					   // shown now.
					   LinearLayout linearLayout= (LinearLayout )holder.name.getParent();
					    linearLayout.setFocusable(true); 
					    linearLayout.setSelected(true);
						// Returning true consumes the long press, so lifting the finger
						// afterwards does not also run the click handler below for the same row.
						linearLayout.setOnLongClickListener(new OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								SharedPreferences sp1 = getApplicationContext()
										.getSharedPreferences("playimage", 0);
								// commit writes the title synchronously under playimage/imagename
								// before viewfullimage is started.
								SharedPreferences.Editor editor = sp1.edit();
								editor.putString("imagename", book.getTitle());
								editor.commit();
								 Intent it=new Intent(activity,viewfullimage.class);
								 startActivity(it);
								return true;
							}
						});
						linearLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dataBase = mHelper.getWritableDatabase();
	     					     // Reads every row and compares fname to the title exactly, case
	     					     // included; txt_mail ends true if any row matches.
	     					     Cursor cursor = dataBase.rawQuery("SELECT * FROM user", null);
	     							boolean txt_mail=false;
	     					     if (cursor.moveToFirst()) {
	     					        do {
	     					            String name=cursor.getString(cursor.getColumnIndex("fname"));
	     					            
	     					            if(name.equals(book.getTitle())){
	     					            	txt_mail = true;
	     					            }
	     					        } while(cursor.moveToNext());
	     					     }
	     					     cursor.close();
	     					     
	     					      if(txt_mail == true){
	     					    	 Context context = getApplicationContext();
	     							    
	     								LayoutInflater inflater = getLayoutInflater();
	     								View toastLayout = inflater.inflate(R.layout.fillallfield,
	     										null);
	     								TextView tv = (TextView) toastLayout.findViewById(R.id.textView1);
	     								tv.setText("ALREADY IMAGE EXISTS");
	     								tv.setTypeface(tf);
	     								tv.setTextColor(Color.WHITE);
	     								Toast toast = new Toast(context);
	     								toast.setView(toastLayout);
	     								toast.setGravity(Gravity.TOP, 0, 0);
	     								toast.setDuration(1000);
	     								toast.show();
	     							
	     					    }else{
	     					 // Both fname and lname are set to the title; the count is read again
	     					 // so the addcount button reflects the new row.
	     					 dataBase = mHelper.getWritableDatabase();
	     					 ContentValues values = new ContentValues();
	     	                    values.put("fname", book.getTitle());
	     	                    values.put("lname", book.getTitle());
	     	                    
	     	                    dataBase.insert("user", null,
	     	                            values);
	     	                    int rlcou = mHelper.getProfilesCount();
	     						   addcount.setText(""+rlcou);
	     	                   }	                
							}
						});
					}
			}
			
			return rowView;
		}
		
		/**
		 * Caches the four views of one inflated row.
		 */
		class ViewHolder
        {
        	TextView name, headingTV;
        	LinearLayout headingLL, nameLL;
        }		

		@Override
		public int getCount() {			
			return items.size();
		}

		@Override
		public Object getItem(int position) {			
			return items.get(position);
		}

		@Override
		public long getItemId(int id) {			
			// Uses the position itself as the id.
			return id;
		}
	}
	
	
	private class ListIndexGestureListener extends SimpleOnGestureListener
	{	    
	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	    {	        
	    	// onScroll distances are the previous position minus the current one, so subtracting
	    	// adds the finger's movement: at sideIndexY 10, a 5-pixel downward drag gives
	    	// distanceY -5 and sideIndexY 15.
	    	sideIndexX = sideIndexX - distanceX;	      
	    	sideIndexY = sideIndexY - distanceY;
	    				
	        // A drag that pushes either coordinate below zero leaves the list where it is, though
	        // the value keeps accumulating.
	        if (sideIndexX >= 0 && sideIndexY >= 0)
	        	displayListItem();
	        return super.onScroll(e1, e2, distanceX, distanceY);
	    }
	}
}
