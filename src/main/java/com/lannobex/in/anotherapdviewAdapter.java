package com.lannobex.in;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * A list of anotherapdview rows; the adapters that extend it bind a row in their own layout.
 */
public abstract class anotherapdviewAdapter extends BaseAdapter {
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<anotherapdview> objects;

	anotherapdviewAdapter(Context context, ArrayList<anotherapdview> products) {
		ctx = context;
		objects = products;
		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
