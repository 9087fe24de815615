/*
 * A plain record for one row: the constructor copies its nine arguments in order into
 * package-private fields, and box is later changed directly by the list's checkbox listener.
 */
package com.lannobex.in;

//Holds the values of one list row shown by the adapter
public class managerdoctorapprovalProduct {
	String name;
	String price;
	String hname;
	String mobileno;
	String repname;
	String docaddress;
	String specialist;
	int image;
	boolean box;

	managerdoctorapprovalProduct(String pname, String prrice,String hname, String mobileno, String repname,
			String docaddress, String specialist, int pimage, boolean pbox) {
		name = pname;
		price = prrice;
		this.hname = hname;
		this.mobileno = mobileno;
		this.repname = repname;
		this.docaddress = docaddress;
		this.specialist = specialist;
		image = pimage;
		box = pbox;
	}
}
