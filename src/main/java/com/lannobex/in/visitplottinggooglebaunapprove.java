package com.lannobex.in;

/**
 * Visit screen of the unapproved call schedule for a plotted doctor: as visitplottinggoogleba,
 * posting to the unapproved schedule.
 */
public class visitplottinggooglebaunapprove extends visitplottinggoogleba {

	@Override
	String visitUrl() {
		return "managerattendanceappointmentinsertfordoctorunapprove.php";
	}
}
