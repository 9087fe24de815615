/*
 * Holds one expense row for the list: a display name, a free-text remark in val1, an integer
 * amount in val2 that starts at 0, and a label in Total. The remaining fields are plain getter and
 * setter pairs. It implements Serializable with a fixed serialVersionUID, so serialized instances
 * stay compatible while the fields are unchanged.
 */
package com.lannobex.in;

import java.io.Serializable;

public class ExpensesBean implements Serializable
{
  private static final long serialVersionUID = -5435670920302756945L;
  private String ptname;
  
  private String ptid;
  private String spareparts;
  private String pttaken;
  private String Total;
  /**
   * Starting at 0 means a new row shows and sends an amount of 0 until the user types one.
   */
  private int val2=0;
  private String val1;
  public String getVal1() {
	return val1;
}

public void setVal1(String val1) {
	this.val1 = val1;
}

public int getVal2() {
	return val2;
}

public void setVal2(int val2) {
	this.val2 = val2;
}
  
  public String getTotal() {
	return Total;
}

public void setTotal(String total) {
	Total = total;
}

public void setptname(String ptname)
  {
    this.ptname = ptname;
  }
  
  public String getPtname()
  {
    return this.ptname;
  }
  
  public void setptid(String ptid)
  {
    this.ptid = ptid;
  }
  
  public String getPtid()
  {
    return this.ptid;
  }
  
  public void setPtid(String ptid)
  {
    this.ptid = ptid;
  }
  
  public void setSpareparts(String spareparts)
  {
    this.spareparts = spareparts;
  }
  
  public String getSpareparts()
  {
    return this.spareparts;
  }
  
  public void setpttaken(String pttaken)
  {
    this.pttaken = pttaken;
  }
  
  public String getPttaken()
  {
    return this.pttaken;
  }
  
  public void setPttaken(String pttaken)
  {
    this.pttaken = pttaken;
  }
}
