/*
 * Lets the user pick gallery images and send them as email attachments. The add button starts a
 * gallery pick; onActivityResult stores each returned Uri in arrayUri and a numbered label in
 * arrayUri1, which backs the on-screen list. The send button builds the subject from today's date
 * and the saved "repnamenow" preference. It then picks the send action by attachment count and
 * opens a chooser.
 */
package com.lannobex.in;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Mailsend extends Activity{

	Typeface typeface;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Parallel lists: arrayUri holds the attachments and arrayUri1 holds their labels. arrayUri1
	 * is the adapter's own backing list, so adding to it and calling notifyDataSetChanged updates
	 * the screen.
	 */
	ArrayList<Uri> arrayUri = new ArrayList<Uri>();
	ArrayList<String> arrayUri1 = new ArrayList<String>();
	ListView listViewFiles;
	ArrayAdapter<String> myFileListAdapter;

	Button btnSend;
	Button btnAddFile;
	/**
	 * Request code that onActivityResult matches to recognise a finished gallery pick.
	 */
	final int RQS_LOADIMAGE = 0;
	final int RQS_SENDEMAIL = 1;
	/**
	 * Numbers the labels from 1, so the first pick shows "IMAGE 1 ADDED".
	 */
	int imageCounter = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.mailsend);
		typeface = Typeface.createFromAsset(getAssets(),fontPath);
		btnAddFile = (Button)findViewById(R.id.addphoto); 
		btnSend = (Button)findViewById(R.id.send);  
		btnAddFile.setTypeface(typeface);
		btnSend.setTypeface(typeface);
		btnAddFile.setOnClickListener(btnAddFileOnClickListener);
		btnSend.setOnClickListener(btnSendOnClickListener);
		myFileListAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arrayUri1);
		listViewFiles = (ListView)findViewById(R.id.filelist);
		listViewFiles.setAdapter(myFileListAdapter);
	}
	View.OnClickListener btnAddFileOnClickListener = 
			new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Opens a picker over images in external storage; the chosen image's Uri comes
					// back in onActivityResult.
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, RQS_LOADIMAGE);
				}};
				View.OnClickListener btnSendOnClickListener = 
						new View.OnClickListener(){

							@Override
							public void onClick(View arg0) {
								SharedPreferences app_preferences_new = getApplicationContext().getSharedPreferences("logcheck", 0);
								// Falls back to "0" when no name has been saved.
								String repname = app_preferences_new.getString("repnamenow","0");
								SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
								String strDate = simpleDateFormat.format(new Date());
								// The date is formatted as "dd MMM yyyy", and the same subject is
								// also used as the body text.
								String subject = "EXPENSES ATTACHMENT FOR "+strDate+" BY "+repname;
								String[] to = {"expenses@mail.example"};

								Intent mailintent = new Intent();
								mailintent.putExtra(Intent.EXTRA_EMAIL, to);
								mailintent.putExtra(Intent.EXTRA_SUBJECT,subject);
								mailintent.putExtra(Intent.EXTRA_TEXT, subject);
								// No attachments sends text only. One attachment uses ACTION_SEND
								// with a single Uri. Two or more use ACTION_SEND_MULTIPLE with the
								// whole Uri list.
								if(arrayUri.isEmpty()){
									mailintent.setAction(Intent.ACTION_SEND);
									mailintent.setType("plain/text");
								} else if(arrayUri.size()==1){
									mailintent.setAction(Intent.ACTION_SEND);
									mailintent.putExtra(Intent.EXTRA_STREAM, arrayUri.get(0));
									mailintent.setType("image/*");
								}else{
									mailintent.setAction(Intent.ACTION_SEND_MULTIPLE);
									mailintent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayUri);
									mailintent.setType("image/*");
								}
								// A chooser lets the user pick which mail app handles the intent.
								startActivity(Intent.createChooser(mailintent, "SEND THROUGH EMAIL"));
							}
				};
				@Override
				protected void onActivityResult(int requestCode, int resultCode, Intent data) {
					super.onActivityResult(requestCode, resultCode, data);


					// Cancelled picks return another result code and leave both lists unchanged.
					if(resultCode == RESULT_OK){
						switch(requestCode){
						case RQS_LOADIMAGE:
							Uri selectedImage = data.getData();
							arrayUri.add(selectedImage);
							arrayUri1.add("IMAGE "+imageCounter+" ADDED");
							imageCounter++;
							myFileListAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
}
