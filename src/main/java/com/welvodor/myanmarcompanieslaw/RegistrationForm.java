/*
 * The extra must equal SMS exactly for the SMS path; any other value, or none, goes to the web
 * service. The task and the activity share dialog and answer: onPreExecute creates the dialog that
 * onPostExecute cancels before showing the reply.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sends the customer's details for registration, by SMS or through the web service, as the
 * "SMSorInternet" extra says.
 */
public class RegistrationForm extends AppCompatActivity {

	ProgressDialog dialog;
	TextView answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_form);

		final String smsOrInternet = getIntent().getStringExtra("SMSorInternet");
		final EditText name = (EditText) findViewById(R.id.edit_name);
		final EditText phone = (EditText) findViewById(R.id.edit_phone);
		final EditText email = (EditText) findViewById(R.id.edit_email);
		final EditText serial = (EditText) findViewById(R.id.edit_serial);
		answer = (TextView) findViewById(R.id.txt_answer);

		Button send = (Button) findViewById(R.id.btn_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the name is checked, after trimming. Phone, email and serial may be empty,
				// and then leave just their label.
				if (TextUtils.isEmpty(name.getText().toString().trim())) {
					Toast.makeText(getBaseContext(), "Please enter your name.", Toast.LENGTH_SHORT).show();
					return;
				}
				// One labelled line per field: name Aung and phone 0912345 give a text starting
				// Name: Aung, newline, Phone: 0912345. The name goes in untrimmed.
				String details = "Name: " + name.getText() + "\nPhone: " + phone.getText()
						+ "\nEmail: " + email.getText() + "\nSerial No: " + serial.getText();
				if (TextUtils.equals(smsOrInternet, "SMS")) {
					// smsto: with no number opens a messaging app with the text filled in; the
					// user picks the recipient and sends it.
					Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
					smsIntent.putExtra("sms_body", details);
					startActivity(smsIntent);
				} else {
					new AsyncTaskRunner().execute(details);
				}
			}
		});
	}

	/**
	 * Makes the "Register" call off the UI thread while the progress dialog shows, then shows the
	 * service's answer.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(RegistrationForm.this, "Submitting", "Please wait while submitting...", true);
		}

		@Override
		protected String doInBackground(String... params) {
			// Any returned text, including an error message, is shown as the answer.
			return new WebserviceCall().getConvertedWeight("Register", params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.cancel();
			answer.setText(result);
		}
	}
}
