/*
 * Same shape as scheduleItemBean: three text values and a selection flag, with public fields and
 * plain getters and setters that default to null and false.
 */
package com.lannobex.in;

public class scheduleItemBean2
{
	public String ItemName;
	public String ItemName1;
	public String ItemName2;
	public boolean isSelected;
	public String getItemName()
	{
		return ItemName;
	}
	public String getItemName1()
	{
		return ItemName1;
	}
	public String getItemName2()
	{
		return ItemName2;
	}
	public void setItemName(String ItemName)
	{
		this.ItemName=ItemName;
	}
	public void setItemName1(String ItemName1)
	{
		this.ItemName1=ItemName1;
	}
	public void setItemName2(String ItemName2)
	{
		this.ItemName2=ItemName2;
	}
	public boolean isSelected()
	{
		return isSelected;
	}
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}
}
