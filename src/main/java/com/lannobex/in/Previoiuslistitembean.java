/*
 * Holds the values for one list item, plus a selection flag. ItemName, ItemName1, ItemName2 and
 * isSelected are public fields that can be read directly or through accessors. The remaining
 * fields are private and change only through their setters.
 */
package com.lannobex.in;

public class Previoiuslistitembean {
	
	public  String ItemName;
	public  String ItemName1;
	public  String ItemName2;
	private String itemName3;
	private String itemName4;
	private String itemName5;
	private String itemName6;
	private String repDe;
	private String typeOfCall;
	private String name;
	
    public String getItemName() {
        return ItemName;
    }
    public String getItemName1() {
        return ItemName1;
    }
    public String getItemName2() {
        return ItemName2;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setItemName1(String ItemName1) {
        this.ItemName1 = ItemName1;
    }
    
    public void setItemName2(String ItemName2) {
        this.ItemName2 = ItemName2;
    }
    /**
     * The public field and isSelected() read the same value, so a direct field write is seen by
     * the getter.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public void setItemName3(String itemName3) {
		this.itemName3 = itemName3;
	}
    public String getItemName3() {
        return itemName3;
    }
    
    public void setItemName4(String itemName4) {
		this.itemName4 = itemName4;
	}
    public String getItemName4() {
        return itemName4;
    }
    public void setItemName5(String itemName5) {
		this.itemName5 = itemName5;
	}
    public String getItemName5() {
        return itemName5;
    }
    /**
     * setname and setName both assign the same name field, so either one can be used.
     */
    public void setname(String name) {
		this.name = name;
	}
    public String getName() {
        return name;
    }
	public void setName(String name2) {
		name=name2;
		
	}
	
	public void setItemName6(String itemName6) {
		this.itemName6 = itemName6;
	}
    public String getItemName6() {
        return itemName6;
    }
    public void setRepDe(String repDe) {
		this.repDe = repDe;
	}
    public String getRepDe() {
        return repDe;
    }
    public void setTypeOfCall(String typeOfCall) {
		this.typeOfCall = typeOfCall;
	}
    public String getTypeOfCall() {
        return typeOfCall;
    }
    

}
