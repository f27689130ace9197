/*
 * Shows a five-line preface screen with a ten-second countdown, then opens MenuMainActivity and
 * finishes itself. onCreate inflates preface_fragment and starts the timer. A tap anywhere on the
 * content layout cancels the timer and goes straight to the menu. It then reads the rows whose
 * Unit_No is '0' from MyAudio.MainTable into three lists, choosing cursor columns by the MyanEng
 * and FontType preferences. Finally it fills five text views from the first five entries, using
 * the shared MyAudio.ZawGyiFont typeface.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

public class PrefaceContainer extends AppCompatActivity {

	LinearLayout contentLayout;
	PrefaceFragment prefaceFragment;
	FragmentTransaction fragMentTra = null;
	TextView
					textview_1,
					textview_2,
					textview_3,
			textview_4;
	TextView textview_5;
	TextView textview_6;
	/**
	 * Seconds shown in textview_6. Each tick writes the current value and then lowers it, so the
	 * label reads 10, 9, 8 and so on.
	 */
	int tempCount = 10;
	CountDownTimer countDownTimer;

	Typeface typeface;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tries to hide both the framework and the support action bar. If any call here throws,
		// only the support action bar is hidden.
		try {
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			getActionBar().hide();
			getSupportActionBar().hide();
		} catch (Exception e) {
			getSupportActionBar().hide();
		}
		this.setContentView(R.layout.preface_fragment);
		typeface = MyAudio.ZawGyiFont;
		contentLayout = (LinearLayout) findViewById(R.id.mycontent);
		textview_1 = (TextView) findViewById(R.id.textview_1);
		textview_2 = (TextView) findViewById(R.id.textview_2);
		textview_3 = (TextView) findViewById(R.id.textview_3);
		textview_4 = (TextView) findViewById(R.id.textview_4);
		textview_5 = (TextView) findViewById(R.id.textview_5);
		textview_6 = (TextView) findViewById(R.id.textview_6);
		// The timer runs for ten seconds with one-second ticks. onFinish opens the menu and
		// finishes this activity, so the preface closes by itself if the user does nothing.
		countDownTimer = new CountDownTimer(10000, 1000) {
			public void onTick(long millisUntilFinished) {
				textview_6.setText(String.valueOf(tempCount));
				tempCount--;
			}
			public void onFinish() {
				// stop this activity, and go back to your main menu
				Intent myIntentView_1 = new Intent(getBaseContext(),MenuMainActivity.class);
				startActivity(myIntentView_1);
				finish();
			}
		}.start();
		contentLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Cancelling first keeps onFinish from opening the menu a second time after the
				// user has already skipped.
				countDownTimer.cancel();
				Intent myIntentView_1 = new Intent(getBaseContext(),MenuMainActivity.class);
				startActivity(myIntentView_1);
				finish();
			}
		});
		ArrayList<String> pun_title = new ArrayList<String>();
		ArrayList<String> pun_eng_desc = new ArrayList<String>();
		ArrayList<String> pun_myan_desc = new ArrayList<String>();
		DataBaseHelper mydbhelper = new DataBaseHelper(getApplicationContext());
		try {
			// createDataBase must run before openDataBase. An IOException here is turned into an
			// Error, which ends the app.
			mydbhelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			mydbhelper.openDataBase();
			SQLiteDatabase db = mydbhelper.getReadableDatabase();
			// The rows with Unit_No '0' hold the preface lines. At least five rows are needed,
			// because the code below reads indexes 0 to 4.
			String queryPunc = "SELECT * FROM " + MyAudio.MainTable  + " Where Unit_No = '0'";
			Cursor c2 = db.rawQuery(queryPunc, null);
			MyUtilities myUtili = new MyUtilities();
			// Each branch maps cursor columns differently. English reads column 5 as the English
			// text and column 3 as the title. Unicode or an unset FontType reads columns 4 and 5.
			// Any other font type reads columns 4 and 6. Only pun_eng_desc and pun_title are shown
			// later.
			if (TextUtils.equals(myUtili.getPreferenceValue(this, "MyanEng"),
					"Eng")) {
				while (c2.moveToNext()) {
					pun_eng_desc
							.add(c2.getString(5));
					pun_title.add(c2.getString(3));
					pun_myan_desc
							.add(c2.getString(4));
				}
			} else if (TextUtils.equals(myUtili.getPreferenceValue(this,
					"FontType"), "Unicode")
					|| TextUtils.equals(myUtili.getPreferenceValue(getApplicationContext(),
							"FontType"), "")) {
				while (c2.moveToNext()) {
					pun_eng_desc.add(c2.getString(4));
					pun_title.add(c2
							.getString(5));
					pun_myan_desc.add(c2
							.getString(3));
				}
			} else {
				while (c2.moveToNext()) {
					pun_eng_desc.add(c2.getString(4));
					pun_title.add(c2.getString(6));
					pun_myan_desc
							.add(c2.getString(3));
				}
			}
			// The cursor, database and helper are closed before the views are filled, because the
			// lists already hold the strings.
			c2.close();
			db.close();
			mydbhelper.close();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		MyUtilities myUtili = new MyUtilities();
		// English mode shows pun_eng_desc at sizes 19 and 17. Every other mode shows pun_title at
		// 18 and 15. The font-specific column was already chosen while reading the cursor.
		if (TextUtils.equals(myUtili.getPreferenceValue(this, "MyanEng"), "Eng")) {
			textview_1.setText(pun_eng_desc.get(0));
			textview_2.setText(pun_eng_desc.get(1));
			textview_3.setText(pun_eng_desc.get(2));
			textview_4.setText(pun_eng_desc.get(3));
			textview_5.setText(pun_eng_desc.get(4));
			textview_1.setTextSize(19f);
			textview_2.setTextSize(17f);
			textview_3.setTextSize(17f);
			textview_4.setTextSize(17f);
			textview_5.setTextSize(17f);
		} else {
			if (TextUtils.equals(myUtili.getPreferenceValue(this, "FontType"), "Unicode")){
				textview_1.setText(pun_title.get(0));
				textview_2.setText(pun_title.get(1));
				textview_3.setText(pun_title.get(2));
				textview_4.setText(pun_title.get(3));
				textview_5.setText(pun_title.get(4));
				textview_1.setTextSize(18f);
				textview_2.setTextSize(15f);
				textview_3.setTextSize(15f);
				textview_4.setTextSize(15f);
				textview_5.setTextSize(15f);
			}else{
				if(TextUtils.equals(myUtili.getPreferenceValue(this, "FontType"), "Zawgyi")){
					textview_1.setText(pun_title.get(0));
					textview_2.setText(pun_title.get(1));
					textview_3.setText(pun_title.get(2));
					textview_4.setText(pun_title.get(3));
					textview_5.setText(pun_title.get(4));
					textview_1.setTextSize(18f);
					textview_2.setTextSize(15f);
					textview_3.setTextSize(15f);
					textview_4.setTextSize(15f);
					textview_5.setTextSize(15f);					
				}else{
					textview_1.setText(pun_title.get(0));
					textview_2.setText(pun_title.get(1));
					textview_3.setText(pun_title.get(2));
					textview_4.setText(pun_title.get(3));
					textview_5.setText(pun_title.get(4));
					textview_1.setTextSize(18f);
					textview_2.setTextSize(15f);
					textview_3.setTextSize(15f);
					textview_4.setTextSize(15f);
					textview_5.setTextSize(15f);					
				}
			}
		}
		// Only the first line is bold. All five lines use the shared typeface, whatever the
		// language.
		textview_1.setTypeface(typeface,Typeface.BOLD);
		textview_2.setTypeface(typeface);
		textview_3.setTypeface(typeface);
		textview_4.setTypeface(typeface);
		textview_5.setTypeface(typeface);
	}

	@Override
	protected void onDestroy() {
		// Back or a destroy before the ten seconds end must not open the menu afterwards.
		countDownTimer.cancel();
		super.onDestroy();
	}

	
}
