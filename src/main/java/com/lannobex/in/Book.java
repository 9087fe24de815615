/*
 * Holds one list entry as a title plus four detail strings, each defaulting to the empty string
 * rather than null. Entries sort by title alone, ignoring case, so "apple" comes before "Banana".
 * The details are only ever set here and play no part in ordering.
 */
package com.lannobex.in;

/**
 * One entry of the indexed slide list: a file name (title) and placeholder details.
 */
public class Book implements Comparable<Book> {
	private String title = "";
	private String author = "";
	private String country = "";
	private String language = "";
	private String year = "";

	public Book() {
	}

	public Book(String title, String author, String country, String language, String year) {
		this.title = title;
		this.author = author;
		this.country = country;
		this.language = language;
		this.year = year;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@Override
	public int compareTo(Book other) {
		// Both titles must be non-null here; the field defaults to an empty string, but setTitle
		// and the full constructor accept whatever they are given.
		return title.compareToIgnoreCase(other.title);
	}
}
