/*
 * Binds each anotherapdview in the list to an adapterformstbc row, filling six text fields and
 * hiding the row's checkbox.
 */
package com.lannobex.in;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows anotherapdview rows (the products of an RCPA report) in the adapterformstbc row layout.
 */
public class oldadapter extends anotherapdviewAdapter {

	oldadapter(Context context, ArrayList<anotherapdview> products) {
		super(context, products);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when there is no recycled row; every field is set on each call, so a
		// reused row shows no old values.
		if (view == null) {
			view = lInflater.inflate(R.layout.adapterformstbc, parent, false);
		}
		anotherapdview p = (anotherapdview) getItem(position);
		((TextView) view.findViewById(R.id.tvDescr)).setText(p.name + "");
		((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
		((TextView) view.findViewById(R.id.hospitalname)).setText(p.hname + "");
		((TextView) view.findViewById(R.id.repname)).setText(p.repname + "");
		((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress + "");
		((TextView) view.findViewById(R.id.specilist)).setText(p.specialist + "");
		// The layout's checkbox is hidden, so rows here are for display only and cannot be ticked.
		view.findViewById(R.id.cbBox).setVisibility(View.GONE);
		return view;
	}
}
