package com.lannobex.in;

/**
 * Visit screen of the unapproved call schedule for a doctor not plotted yet.
 */
public class visitplotingforunplottedunapprove extends visitplotingforunplotted {

	@Override
	String visitUrl() {
		return "managerattendanceappointmentinsertfordoctorunapprove.php";
	}
}
