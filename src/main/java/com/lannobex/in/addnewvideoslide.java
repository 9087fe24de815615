package com.lannobex.in;

import android.os.Bundle;

/**
 * Video slides of the product saved under "slideproductid" in the "slideimage" preferences: the
 * same screen as addnewimageslide1, for videos.
 */
public class addnewvideoslide extends addnewimageslide1 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		slidetype = "V";
		listendpoint = "gettingvideoslidee.php";
		super.onCreate(savedInstanceState);
	}
}
