package com.lannobex.in;

import android.content.SharedPreferences;

/**
 * Visit screen for a doctor whose place is not plotted yet: the rep's own position is posted with
 * the visit, so it becomes the place the visit was made at.
 */
public class visitplotingforunplotted extends visitplottinggoogleba {

	@Override
	String doctorPlace(SharedPreferences place) {
		return "Doctor place not plotted: the visit is plotted at your position";
	}
}
