/*
 * Builds the list once in onCreate: it makes sure the database file exists, reads every tbl_Menu
 * row in ID order into RowItem2 objects, then closes cursor, database and helper before binding
 * the list. A tap passes the chosen row's fields to Unit_1 as extras.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the units of the menu table in the columns SplashActivity chose. A tap opens the unit in
 * Unit_1; the options menu changes the language or opens InfomationForm.
 */
public class MenuMainActivity extends AppCompatActivity {

	List<RowItem2> rowItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_main);

		rowItems = new ArrayList<RowItem2>();
		DataBaseHelper mydbhelper = new DataBaseHelper(getApplicationContext());
		try {
			mydbhelper.createDataBase();
		} catch (IOException ioe) {
			// The Error is not caught here, so the activity does not open with an empty list when
			// the copy fails.
			throw new Error("Unable to create database");
		}
		SQLiteDatabase db = mydbhelper.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM tbl_Menu ORDER BY ID", null);
		while (c.moveToNext()) {
			// Column 1 is always the unit number. The other three indexes come from MyAudio's
			// static fields, so one query serves each language as long as they match the table's
			// column order under SELECT *.
			rowItems.add(new RowItem2(c.getString(1), c.getString(MyAudio.menu_col_2),
					c.getString(MyAudio.menu_col_3), c.getString(MyAudio.menu_col_4)));
		}
		c.close();
		db.close();
		mydbhelper.close();

		ListView listView = (ListView) findViewById(R.id.list_units);
		// The adapter and the click handler share rowItems, so the tapped position picks the
		// object shown in that row.
		listView.setAdapter(new CustomAdapter2(this, rowItems));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RowItem2 row = rowItems.get(position);
				Intent unitIntent = new Intent(getBaseContext(), Unit_1.class);
				unitIntent.putExtra("unit_no", row.getUnitNo());
				unitIntent.putExtra("unit_chap_items", row.getChapter());
				unitIntent.putExtra("unit_eng_desc", row.getTitle());
				unitIntent.putExtra("unit_eng_desc2", row.getTitle2());
				unitIntent.putExtra("unit_myan_desc", row.getTitle2());
				startActivity(unitIntent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, 1, "English");
		menu.add(Menu.NONE, 2, 2, "Myanmar (Unicode)");
		menu.add(Menu.NONE, 3, 3, "Myanmar (Zawgyi)");
		menu.add(Menu.NONE, 4, 4, "Information");
		return true;
	}

	/**
	 * A language choice is stored and the app starts again at SplashActivity, which sets the
	 * columns, table and font for it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MyUtilities utilities = new MyUtilities();
		switch (item.getItemId()) {
		// English leaves FontType unchanged; the two Myanmar entries set both keys.
		case 1:
			utilities.storePreferenceKeyValue(this, "MyanEng", "Eng");
			break;
		case 2:
			utilities.storePreferenceKeyValue(this, "MyanEng", "Myan");
			utilities.storePreferenceKeyValue(this, "FontType", "Unicode");
			break;
		case 3:
			utilities.storePreferenceKeyValue(this, "MyanEng", "Myan");
			utilities.storePreferenceKeyValue(this, "FontType", "Zawgyi");
			break;
		case 4:
			// Returns at once, skipping the restart below, so this screen stays under
			// InfomationForm.
			startActivity(new Intent(getBaseContext(), InfomationForm.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		Intent splashIntent = new Intent(getBaseContext(), SplashActivity.class);
		// NEW_TASK with CLEAR_TASK clears the whole task first, so no screen built in the old
		// language remains.
		splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(splashIntent);
		finish();
		return true;
	}
}
