package com.lannobex.in;

/**
 * One row of a sectioned list: a name under a category, or (setToSectionHeader) the header of a
 * category. Cells sort by category, so a category's rows stand together.
 */
public class sectionListCell implements Comparable<sectionListCell> {
	private String name;
	private String category;
	private boolean isSectionHeader;

	public sectionListCell(String name, String category) {
		this.name = name;
		this.category = category;
		isSectionHeader = false;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public void setToSectionHeader() {
		isSectionHeader = true;
	}

	public boolean isSectionHeader() {
		return isSectionHeader;
	}

	@Override
	public int compareTo(sectionListCell other) {
		return this.category.compareTo(other.category);
	}
}
