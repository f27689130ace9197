/*
 * Binds each RowItem2 to a menu_row view, with the item's position as its id.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each unit of the menu as its chapter above its title, in MyAudio.ZawGyiFont.
 */
public class CustomAdapter2 extends BaseAdapter {
	Context context;
	List<RowItem2> rowItem;

	CustomAdapter2(Context context, List<RowItem2> rowItem) {
		this.context = context;
		this.rowItem = rowItem;
	}

	@Override
	public int getCount() {
		return rowItem.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and menu_row is inflated only when none is passed. Either way
		// both texts and typefaces are set again below, because a reused view still holds the
		// previous item's values.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.menu_row, parent, false);
		}
		TextView chapter = (TextView) convertView.findViewById(R.id.row_chapter);
		TextView title = (TextView) convertView.findViewById(R.id.row_title);
		RowItem2 row_pos = rowItem.get(position);
		chapter.setText(row_pos.getChapter());
		title.setText(row_pos.getTitle());
		// The typeface is read from the static field at each bind, so rows follow its value at
		// that moment.
		chapter.setTypeface(MyAudio.ZawGyiFont);
		title.setTypeface(MyAudio.ZawGyiFont);
		return convertView;
	}
}
