/*
 * Holds one record's values for a list screen: ten text fields, an image resource id and a boolean
 * flag, all set once by the package-private constructor.
 */
package com.lannobex.in;

public class doctorproductapprovalproductneww {
	String name,price,hname,mobileno,reportid,repname,docaddress,specialist,doctorid,mtpstatus;
	int image;
	boolean box;
	/**
	 * Argument order differs from field order: image and box come before mtpstatus.
	 */
	doctorproductapprovalproductneww(String name, String price, String hname,
			String mobileno, String reportid, String repname,
			String docaddress, String specialist, String doctorid,
			int image, boolean box,String mtpstatus) {
		this.name=name;
		this.price =price;
		this.hname=hname;
		this.mobileno=mobileno;
		this.reportid=reportid;
		this.repname=repname;
		this.docaddress=docaddress;
		this.specialist=specialist;
		this.doctorid=doctorid;
		this.mtpstatus=mtpstatus;
		this.image=image;
		this.box=box;
	}

}
