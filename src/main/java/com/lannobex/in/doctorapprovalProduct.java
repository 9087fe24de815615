/*
 * Holds one row of the schedule list. The constructor copies its arguments into package-private
 * fields, and box is the only field the adapter writes back, from its checkbox listener.
 */
package com.lannobex.in;

public class doctorapprovalProduct {
	 String price;
	 String name;
	 String hname;
	 String mobileno;
	 String reportid;
	 String repname;
	String docaddress;
	String specialist;
	  String doctorid;
	  int image;
	  boolean box;
	  
	  doctorapprovalProduct(String pname, String pprice, String hosname, String mobilenu, String repidlast, String repname,String repaddress,String specializi, String clientids, int pimage, boolean pbox) {
	    name = pname;
	    price = pprice;
	    hname = hosname;
	    mobileno = mobilenu;
	    reportid = repidlast;
	    image = pimage;
	   this.repname= repname;
	   this.docaddress=repaddress;
	    box = pbox;
	    this.specialist=specializi;
	    this.doctorid=clientids;
	  }
	  
	}
