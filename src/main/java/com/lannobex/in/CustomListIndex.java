package com.lannobex.in;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Screen with a list and a side index of first letters: touching the index scrolls the list
 * (R.id.booksLV) to the heading of that letter.
 */
public class CustomListIndex extends Activity {
	protected TextView selectedIndex;
	protected Vector<Book> userVector;
	/** Positions of the heading entries, one a letter, in index order. */
	protected ArrayList<Integer> dealList = new ArrayList<Integer>();
	protected int totalListSize = 0;
	protected int sideIndexHeight;
	protected GestureDetector mGestureDetector;
	protected float sideIndexX;
	protected float sideIndexY;
	private int indexListSize;

	protected OnClickListener onClicked = new OnClickListener() {
		@Override
		public void onClick(View v) {
			displayListItem();
		}
	};

	/** Fills the side index with one letter a heading, once the layout has its size. */
	protected void getDisplayListOnChange() {
		LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		sideIndexHeight = sideIndex.getHeight();
		sideIndex.removeAllViews();
		sideIndex.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Where the finger is on the index; the click (onClicked) and the scroll then
				// show the heading under it.
				sideIndexX = event.getX();
				sideIndexY = event.getY();
				if (mGestureDetector != null) {
					mGestureDetector.onTouchEvent(event);
				}
				return false;
			}
		});
		indexListSize = dealList.size();
		if (userVector == null) {
			return;
		}
		for (int i = 0; i < indexListSize; i++) {
			Book book = userVector.elementAt(dealList.get(i));
			TextView tmpTV = new TextView(this);
			tmpTV.setText(book.getTitle().substring(0, 1).toUpperCase());
			tmpTV.setPadding(4, 0, 4, 0);
			sideIndex.addView(tmpTV);
		}
	}

	/** Scrolls the list to the heading under the touched point of the side index. */
	protected void displayListItem() {
		if (indexListSize < 1 || sideIndexHeight <= 0) {
			return;
		}
		int itemPosition = (int) (sideIndexY / ((double) sideIndexHeight / indexListSize));
		if (itemPosition >= indexListSize) {
			itemPosition = indexListSize - 1;
		}
		int listLocation = dealList.get(itemPosition) + itemPosition;
		if (listLocation >= totalListSize) {
			listLocation = totalListSize - 1;
		}
		ListView listView = (ListView) findViewById(R.id.booksLV);
		listView.setSelectionFromTop(listLocation, 0);
		if (selectedIndex != null) {
			selectedIndex.setText(userVector.elementAt(dealList.get(itemPosition)).getTitle().substring(0, 1).toUpperCase());
		}
	}
}
