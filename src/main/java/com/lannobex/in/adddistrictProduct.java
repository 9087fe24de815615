package com.lannobex.in;

/**
 * One pickable row of a checkbox list: a name, a value (the id shown under it), an image and
 * whether it is ticked; the adapters write box directly when the checkbox changes.
 */
public class adddistrictProduct {
	String name;
	String price;
	int image;
	boolean box;

	adddistrictProduct(String pname, String pprice, int pimage, boolean pbox) {
		name = pname;
		price = pprice;
		image = pimage;
		box = pbox;
	}
}
