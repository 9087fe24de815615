package com.lannobex.in;

/**
 * One call type offered on the report screen: its name, a number shown beside it, and whether
 * its box is ticked.
 */
public class reportfornowdoctorapprovalProduct {
	String name;
	int price;
	int image;
	boolean box;

	reportfornowdoctorapprovalProduct(String _describe, int _price, int _image, boolean _box) {
		name = _describe;
		price = _price;
		image = _image;
		box = _box;
	}
}
