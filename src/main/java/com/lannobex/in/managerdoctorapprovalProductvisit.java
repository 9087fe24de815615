/*
 * A plain row record with the same fields as managerdoctorapprovalProduct plus pronammme; the
 * constructor copies its ten arguments in order, with pronammme passed after specialist and before
 * the image id.
 */
package com.lannobex.in;

//Holds the values of one list row shown by the adapter
public class managerdoctorapprovalProductvisit {
	String name;
	String price;
	String hname;
	String mobileno;
	String repname;
	String docaddress;
	String specialist;
	String pronammme;
	int image;
	boolean box;

	managerdoctorapprovalProductvisit(String pname, String prrice,String hname, String mobileno, String repname,
			String docaddress, String specialist, String pronammme, int pimage, boolean pbox) {
		name = pname;
		price = prrice;
		this.hname = hname;
		this.mobileno = mobileno;
		this.repname = repname;
		this.docaddress = docaddress;
		this.specialist = specialist;
		this.pronammme = pronammme;
		image = pimage;
		box = pbox;
	}
}
