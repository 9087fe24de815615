package com.lannobex.in;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists product lines (RCPA competitor lines, POB lines): each row shows the item's specialist
 * (brand or product name), mobileno (company or free quantity) and hname (quantity).
 */
public class newadpterforrcpa extends anotherapdviewAdapter {
	Typeface tf;

	newadpterforrcpa(Context context, ArrayList<anotherapdview> products) {
		super(context, products);
		tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Smoolthan Bold.otf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = lInflater.inflate(R.layout.newadpterforrcpaitem, parent, false);
		}
		anotherapdview p = (anotherapdview) getItem(position);
		TextView name = (TextView) view.findViewById(R.id.specilist);
		TextView second = (TextView) view.findViewById(R.id.mobilenoo);
		TextView qty = (TextView) view.findViewById(R.id.hospitalname);
		name.setText("" + p.specialist);
		second.setText("" + p.mobileno);
		qty.setText("" + p.hname);
		name.setTypeface(tf);
		second.setTypeface(tf);
		qty.setTypeface(tf);
		return view;
	}
}
