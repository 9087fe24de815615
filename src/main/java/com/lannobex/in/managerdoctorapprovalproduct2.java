/*
 * A plain row record with the same fields as managerdoctorapprovalProduct plus specialist1; the
 * constructor copies its ten arguments in order, with specialist1 passed after specialist and
 * before the image id.
 */
package com.lannobex.in;

//Holds the values of one list row shown by the adapter
public class managerdoctorapprovalproduct2 {
	String name;
	String price;
	String hname;
	String mobileno;
	String repname;
	String docaddress;
	String specialist,specialist1;
	int image;
	boolean box;

	managerdoctorapprovalproduct2(String pname, String prrice,String hname, String mobileno, String repname,
			String docaddress, String specialist,String specialist1, int pimage, boolean pbox) {
		name = pname;
		price = prrice;
		this.hname = hname;
		this.mobileno = mobileno;
		this.repname = repname;
		this.docaddress = docaddress;
		this.specialist = specialist;
		this.specialist1 = specialist1;
		image = pimage;
		box = pbox;
	}
}
