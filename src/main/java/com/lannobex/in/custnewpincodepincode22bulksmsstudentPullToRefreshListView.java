package com.lannobex.in;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The list of the pull-to-refresh screens: a ListView whose first row is the refresh header, so
 * the rows of the adapter start at position 1 in item clicks.
 */
public class custnewpincodepincode22bulksmsstudentPullToRefreshListView extends ListView {

	public custnewpincodepincode22bulksmsstudentPullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public custnewpincodepincode22bulksmsstudentPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public custnewpincodepincode22bulksmsstudentPullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		TextView header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 10, 0, 10);
		addHeaderView(header, null, false);
	}
}
