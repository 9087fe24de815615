/*
 * Filters a fixed list of strings for an auto-complete box, matching the typed text anywhere in an
 * item and ignoring case. The constructor copies the items into all, which nothing changes
 * afterwards, and into shown, which getCount and getItem read. Each filter pass scans all and
 * builds a match list, and publishResults then replaces the contents of shown with those matches.
 */
package com.lannobex.in;

import java.util.ArrayList;
import java.util.Locale;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

/**
 * Suggestion adapter for an AutoCompleteTextView: shows every item that contains the typed
 * text anywhere, ignoring case (a plain ArrayAdapter matches only at word starts).
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {
	private final ArrayList<String> all;
	private final ArrayList<String> shown;

	public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> items) {
		// The superclass gets an empty list because getCount and getItem are overridden to read
		// shown, so the superclass's own storage is not used.
		super(context, resource, textViewResourceId, new ArrayList<String>());
		all = new ArrayList<String>(items);
		shown = new ArrayList<String>(items);
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public String getItem(int position) {
		return shown.get(position);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<String> found = new ArrayList<String>();
				// A null constraint is treated like empty text, which every item contains, so
				// clearing the box lists everything again.
				String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
				for (String s : all) {
					// Locale.ROOT keeps case folding independent of the device language; for
					// example "TITLE" still matches "i" on a Turkish-locale device.
					if (s.toLowerCase(Locale.ROOT).contains(typed)) {
						found.add(s);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shown.clear();
				shown.addAll((ArrayList<String>) results.values);
				// With no matches the adapter reports its data as invalid rather than merely
				// changed.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}
}
