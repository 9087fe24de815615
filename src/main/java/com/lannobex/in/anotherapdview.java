/*
 * Holds one record of eight package-visible values plus the flag box, all set by the one
 * constructor in argument order.
 */
package com.lannobex.in;

public class anotherapdview {
	 String name;
		 String price;
		 String hname;
		 String mobileno;
		 String repname;
		 String docaddress;
		 String specialist;
		 int image;
		boolean box;
		/**
		 * Copies each argument straight into its field, with no checks.
		 */
		anotherapdview(String xName, String xPrice, String xhName, String xmobileno, String xrepname,
				String xdocaddress,String xspecialist,int ximage,boolean xbox) {
			
			this.name = xName;
			this.price = xPrice;
			this.hname = xhName;
			this.mobileno = xmobileno;
			
			this.repname=xrepname;
			this.docaddress=xdocaddress;
			this.specialist=xspecialist;
			this.image=ximage;
			this.box=xbox;
		}
}
