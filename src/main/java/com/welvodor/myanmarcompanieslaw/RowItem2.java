package com.welvodor.myanmarcompanieslaw;

/**
 * One unit of the menu: its number and the chapter, title and second title in the chosen language.
 */
public class RowItem2 {
	private String unitNo;
	private String chapter;
	private String title;
	private String title2;

	public RowItem2(String unitNo, String chapter, String title, String title2) {
		this.unitNo = unitNo;
		this.chapter = chapter;
		this.title = title;
		this.title2 = title2;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public String getChapter() {
		return chapter;
	}

	public String getTitle() {
		return title;
	}

	public String getTitle2() {
		return title2;
	}
}
