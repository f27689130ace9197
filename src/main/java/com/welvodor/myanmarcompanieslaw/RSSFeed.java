package com.welvodor.myanmarcompanieslaw;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a feed in the order they were read.
 */
public class RSSFeed {
	private List<RSSItem> _itemlist = new ArrayList<RSSItem>();

	void addItem(RSSItem item) {
		_itemlist.add(item);
	}

	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemlist.size();
	}
}
