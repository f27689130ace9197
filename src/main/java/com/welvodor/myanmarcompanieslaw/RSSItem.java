/*
 * Holds eight string fields, each null until a parser calls its setter. Only title, description
 * and link have public getters; image, status, freePro, date and font are package-visible and are
 * read directly, as the tests do.
 */
package com.welvodor.myanmarcompanieslaw;

/**
 * One <item> of a feed, as MyDOMParser and OfflineDOMParser fill it.
 */
public class RSSItem {
	String _title = null;
	String _description = null;
	String _image = null;
	String _link = null;
	String _status = null;
	String _freePro = null;
	String _date = null;
	String _font = null;

	void setTitle(String title) {
		_title = title;
	}

	void setDescription(String description) {
		_description = description;
	}

	void setImage(String image) {
		_image = image;
	}

	void setLink(String link) {
		_link = link;
	}

	void setStatus(String status) {
		_status = status;
	}

	void setfreePro(String freePro) {
		_freePro = freePro;
	}

	void setDate(String pubdate) {
		_date = pubdate;
	}

	void setFont(String font) {
		_font = font;
	}

	public String getTitle() {
		return _title;
	}

	public String getDescription() {
		return _description;
	}

	public String getLink() {
		return _link;
	}
}
