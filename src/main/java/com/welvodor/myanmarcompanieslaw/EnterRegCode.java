/*
 * On save, trims the typed text and rejects an empty result with a toast, leaving the screen open.
 * Otherwise the trimmed text goes under the RegCode preference key and the screen finishes, so a
 * code typed as ' ABC ' is stored as 'ABC' and a field of only spaces counts as empty.
 */
package com.welvodor.myanmarcompanieslaw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stores the registration code the user types. It only keeps the code; nothing checks it.
 */
public class EnterRegCode extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_reg_code);

		final EditText regcode = (EditText) findViewById(R.id.edit_reg_code);
		Button save = (Button) findViewById(R.id.btn_save_code);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String code = regcode.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					Toast.makeText(getBaseContext(), "Please enter the registration code.", Toast.LENGTH_SHORT).show();
					return;
				}
				new MyUtilities().storePreferenceKeyValue(EnterRegCode.this, "RegCode", code);
				Toast.makeText(getBaseContext(), "Registration code saved.", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
