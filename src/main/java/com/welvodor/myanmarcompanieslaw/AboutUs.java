/*
 * Only inflates the about_us layout; it reads no extras and keeps no state of its own.
 */
package com.welvodor.myanmarcompanieslaw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
	}
}
