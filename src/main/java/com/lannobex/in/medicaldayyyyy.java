package com.lannobex.in;

/**
 * One day row of the availability-days dialog: the day's name, a price and image shown beside it,
 * and the tick state that the row's checkbox writes.
 */
public class medicaldayyyyy {
	String name;
	int price;
	int image;
	boolean box;

	medicaldayyyyy(String _describe, int _price, int _image, boolean _box) {
		name = _describe;
		price = _price;
		image = _image;
		box = _box;
	}
}
