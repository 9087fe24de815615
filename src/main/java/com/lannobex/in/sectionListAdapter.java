/*
 * Turns a list of sectionListCell objects into list rows, giving header cells and item cells
 * separate layouts.
 */
package com.lannobex.in;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class sectionListAdapter extends ArrayAdapter<sectionListCell>{
	LayoutInflater inflater; 

	public sectionListAdapter(Context context, ArrayList<sectionListCell> listContent) {
		super(context, 0, listContent);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		sectionListCell cell = getItem(position);
		View v;
		// Each call inflates a new view and ignores convertView, so header and item layouts never
		// get mixed. Headers are non-clickable and show only the name; items show the name and the
		// category.
		if (cell.isSectionHeader()) {
			v = inflater.inflate(R.layout.section_header, null);
			v.setClickable(false);
			TextView sectionView = (TextView)v.findViewById(R.id.section_header);
			sectionView.setText(cell.getName());
		} else {
			v = inflater.inflate(R.layout.sectionlist_item, null);		
			TextView name = (TextView)v.findViewById(R.id.name);
			TextView category = (TextView)v.findViewById(R.id.category);

			name.setText(cell.getName());
			category.setText(cell.getCategory());
		}

		return v;	
	}
}
