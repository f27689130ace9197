/*
 * Shows a registration information screen with five image buttons that each open another activity,
 * and renders a fixed greeting through Html.fromHtml in a font loaded from the assets. Two of the
 * buttons open RegistrationForm and differ only in the "SMSorInternet" extra they pass. The static
 * typeFace is shared with initTypeFace, and onCreate always replaces it. AsyncTaskRunner depends
 * on the managed dialogs: onPreExecute shows dialog 1, which stores the progress dialog in the
 * dialog field, and onPostExecute cancels that field and then shows dialog 2. Two small helpers
 * write and read files in the app's private storage.
 */
package com.welvodor.myanmarcompanieslaw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class InfomationForm extends AppCompatActivity {
	
	/**
	 * Assigned only by onCreateDialog case 1; AsyncTaskRunner.onPostExecute cancels it, so
	 * showDialog(1) must have run before then.
	 */
	ProgressDialog dialog;
	private TextView textView;
	/**
	 * Static, so every instance of this activity and initTypeFace share one font; whichever sets
	 * it last wins.
	 */
	private static Typeface typeFace;
	
	/**
	 * Starts as null and is sent as the payload of the "Register" web service call in
	 * AsyncTaskRunner.
	 */
	String EncryptedWlan = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_form);
		
		// Each button starts its target activity from getBaseContext() rather than from the
		// activity itself.
		ImageButton entercode = (ImageButton)findViewById(R.id.btn_enter_code);
		entercode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ezintent = new Intent(getBaseContext(), EnterRegCode.class); 
				startActivity(ezintent);					
			}
		});
		
		ImageButton submitinternet = (ImageButton)findViewById(R.id.btn_submit_internet);
		submitinternet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ezintent = new Intent(getBaseContext(), RegistrationForm.class);
				// RegistrationForm receives the channel choice as the string extra
				// "SMSorInternet": this button sends "Internet" and the next one sends "SMS".
				ezintent.putExtra("SMSorInternet", "Internet");
				startActivity(ezintent);					
			}
		});
		
		ImageButton submitsms = (ImageButton)findViewById(R.id.btn_submit_sms);
		submitsms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ezintent = new Intent(getBaseContext(), RegistrationForm.class);
				ezintent.putExtra("SMSorInternet", "SMS");
				startActivity(ezintent);					
			}
		});

		ImageButton mymoreapps = (ImageButton)findViewById(R.id.btn_more_apps);
		mymoreapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ezintent = new Intent(getBaseContext(), AdvertiseSplash.class);
				startActivity(ezintent);					
			}
		});
		
		ImageButton aboutus = (ImageButton)findViewById(R.id.btn_about_us);
		aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ezintent = new Intent(getBaseContext(), AboutUs.class); 
				startActivity(ezintent);					
			}
		});
		
		// If the asset fails to load, the error is only printed and typeFace keeps its previous
		// value, which is null or the font set by initTypeFace; setTypeface below then receives
		// that value.
		try {
			typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	    TextView dearcus = (TextView) findViewById(R.id.textview_dear_cus);
	    // With a null image getter and tag handler, only the plain HTML rules apply, so the \n
	    // characters collapse to spaces rather than forming line breaks.
	    dearcus.setText(Html.fromHtml("Dear Customer,\n\n\u1012\u102e Say it right! \u1021\u1002\ufffd?\ufffd\u101c\u102d\u1015\u1039 \u1005\u1000\u102c\u1038\u1031\u103b\u1015\u102c Mobile App \u1000\u1031\u101c\u1038\u1000\u102d\u102f Install \u103b\u1015\u1033\u101c\u102f\u1015\u1039\ufffd?\u1032\u1037\u1021\ufffd?\u103c\u1000\u1039 \u1031\u1000\u103a\u1038\u1007\u1030\u1038\ufffd?\u1004\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd \u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u101b\u1014\u1039 \u1021\ufffd?\u103c\u1000\u1039 \u101c\u102f\u1015\u1039\u1031\u1006\u102c\u1004\u1039\u101b\u1014\u1039 \u1021\u1006\u1004\u1039\u1037 \u1000\u103a\u1014\u1039\u1015\u102b\u1031\u101e\u1038\ufffd?\u101a\u1039\ufffd?\ufffd\n\n\u1000\u102f\ufffd?\u1039\u1014\u1036\u1015\u102b\ufffd?\u1039 \u101c\u1000\u1039\ufffd?\ufffd\u101a\u1039\u101b\u101b\u103d\u102d\ufffd?\ufffd\u1015\u102e\u1038\u1015\u102b\u1000 Enter Registration Code \u1000\u102d\u102f \u1014\u102d\u1015\u1039\ufffd?\ufffd\u1015\u102e\u1038 \u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\ufffd?\u102f\u102d\u1004\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd \u1000\u102f\ufffd?\u1039\u1014\u1036\u1015\u102b\ufffd?\u1039 \u1019\u101b\u103d\u102d\u1031\u101e\u1038\u1015\u102b\u1000 \u1006\u1000\u1039\u101e\u103c\u101a\u1039 \u1005\u1036\u102f\u1005\u1019\u1039\u1038 \ufffd?\ufffd\u101a\u1039\u101a\u1030\ufffd?\u102f\u102d\u1004\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd App \ufffd?\u1005\u1039\ufffd?\u102f \ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd\ufffd?\ufffd \u1000\u103a\u1015\u1039 \u103b\u1016\u1005\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd\n\nPhone Registration \u1000\u102d\u102f \u1014\u100a\u1039\u1038\u101c\u1019\u1039\u1038 \ufffd?\ufffd \ufffd?\u102f \u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1031\u1006\u102c\u1004\u1039\ufffd?\u102f\u102d\u1004\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd \u1015\u1011\u1019 \u1014\u100a\u1039\u1038\u1019\u103d\u102c SMS \u1000\u1031\u1014\ufffd?\u1006\u1004\u1039\u1037 \u103b\u1015\u1033\u101c\u102f\u1015\u1039\ufffd?\u102c\u1015\u102b\ufffd?\ufffd \u1012\u102f\ufffd?\u102d\u101a \u1014\u100a\u1039\u1038\u1000\u1031\ufffd?\u102c\u1037 Internet \u1000\ufffd?\u1006\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\ufffd?\u102f\u102d\u1004\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd SMS \u101e\u100a\u1039 Internet \u1019\u101b\u103d\u102d\ufffd?\u1032\u1037 Phone \u1019\u103a\u102c\u1038\ufffd?\u103c\u1004\u1039 \u1021\u101e\u1036\u102f\u1038\u101b\u1014\u1039 \u103b\u1016\u1005\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd\n\nRegistration \u103b\u1015\u1033\u101c\u102f\u1015\u1039\u101e\u100a\u1039\u1037 \u1021\ufffd?\u102b \u1021\u1019\u100a\u1039\ufffd?\ufffd \u1016\u102f\u1014\u1039\u1038\u1014\u1036\u1015\u102b\ufffd?\u1039\ufffd?\ufffd \u1021\u102e\u1038\u1031\u1019\u1038\u101c\u1039 \u1014\u1032\u1094 Phone \u101b\u1032\u1095 Serial No \u1000\u102d\u102f \u101b\u101a\u1030\u1019\u103d\u102c \u103b\u1016\u1005\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd \u1031\u1000\u103a\u1038\u1007\u1030\u1038\ufffd?\u1004\u1039\u1015\u102b\ufffd?\u101a\u1039\ufffd?\ufffd\n\neBusiness IT Solutions", null, null));
	    dearcus.setTypeface(typeFace);
	    // TextView.setTextSize(float) takes scaled pixels, so 18 follows the user's font scale.
	    dearcus.setTextSize(18);

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id) {
		case 1: {
			// Indeterminate and cancelable, so the user can dismiss it with back before the task
			// ends; onPostExecute still cancels it afterwards.
			dialog = new ProgressDialog(InfomationForm.this);
			dialog.setTitle("Submitting");
			dialog.setMessage("Please wait while submitting...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		}
		case 2: {
			AlertDialog diaBox = new AlertDialog.Builder(this)
		     .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int id) {
		        	 // OK sends ACTION_DELETE with a package: URI naming this app's own package,
		        	 // which opens the system uninstall prompt for the app.
		        	 Intent intent = new Intent(Intent.ACTION_DELETE);
		             intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
		             startActivity(intent);
		         }
		     }).create();
		     return diaBox;
		     
	    }
		default:
			return null;
		}
	} 
	
    public static class PlaceholderFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_main, container, false);
        }
    }
    
    public FileOutputStream getFileStream(String path) throws FileNotFoundException {
        // MODE_PRIVATE overwrites any existing file of that name in the app's files directory; the
        // caller must close the returned stream.
        return openFileOutput(path, Context.MODE_PRIVATE);
    }
    
    /**
     * Reads all of test.txt from the app's private files directory with one read sized by
     * available(); any failure, such as a missing file, is printed and the empty string is
     * returned.
     */
    public String readFile() {
    	String SD_CARD_FILE = "test.txt";
        String strLine = "";
		try (FileInputStream is = this.openFileInput(SD_CARD_FILE)) {
	        byte[] buffer = new byte[is.available()];
	        is.read(buffer);
	        strLine = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
        return strLine;
    }
    
	/**
	 * Runs the registration call off the main thread. onPreExecute shows the progress dialog,
	 * doInBackground calls the web service, and onPostExecute closes the progress dialog and shows
	 * dialog 2 whatever the response was.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		  private String resp;
	
		  @Override
		  protected String doInBackground(String... params) {
			  WebserviceCall wscall = new WebserviceCall();
			  // Sends the operation name "Register" with EncryptedWlan as its argument; the
			  // response is stored in resp and also returned.
			  resp = wscall.getConvertedWeight("Register", EncryptedWlan);				      
			return resp;
		  }
	
		  @Override
		  protected void onPostExecute(String result) {
			  // Cancelling the progress dialog before showing dialog 2 keeps the two from showing
			  // at once.
			  dialog.cancel();
			  showDialog(2);
		  }
	
		  @Override
		  protected void onPreExecute() {
			showDialog(1);
		  }
	}
	
	/**
	 * Loads a different asset font, and only while typeFace is still null. Once onCreate or an
	 * earlier call has set it, this does nothing. A load failure leaves it null, so a later call
	 * tries again.
	 */
	public static void initTypeFace(Context context) {
		if(typeFace == null) {
			try {
				typeFace=Typeface.createFromAsset( context.getAssets(), "A_TYPE.TTF" );
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}
	}


}
