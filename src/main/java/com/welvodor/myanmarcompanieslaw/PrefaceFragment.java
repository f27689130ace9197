package com.welvodor.myanmarcompanieslaw;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the five preface strings in the font loaded from the WRES.TTF asset.
 */
public class PrefaceFragment extends Fragment {

	public PrefaceFragment() {

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// If the asset fails to load, the exception is only logged and prefaceFont stays null, so
		// the views keep the default font.
		Typeface prefaceFont = null;
		try {
			prefaceFont = Typeface.createFromAsset(getActivity().getAssets(),
					"WRES.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
		View mMainView = inflater.inflate(R.layout.preface, container, false);
		TextView preface = (TextView) mMainView
				.findViewById(R.id.tv_pre_1);
		// Only preface_1 is parsed as HTML. The other four are set as plain strings.
		preface.setText(Html.fromHtml(this.getResources()
				.getString(R.string.preface_1)));
		preface.setTypeface(prefaceFont);
		preface.setTextSize(28f);

		TextView preface1 = (TextView) mMainView
				.findViewById(R.id.tv_pre_2);
		preface1.setText(this.getResources().getString(R.string.preface_2));
		preface1.setTypeface(prefaceFont);
		preface1.setTextSize(22f);

		TextView preface2 = (TextView) mMainView
				.findViewById(R.id.tv_pre_3);
		preface2.setText(this.getResources().getString(R.string.preface_3));
		preface2.setTypeface(prefaceFont);
		preface2.setTextSize(22f);

		TextView preface3 = (TextView) mMainView
				.findViewById(R.id.tv_pre_4);
		preface3.setText(this.getResources().getString(R.string.preface_4));
		preface3.setTypeface(prefaceFont);
		preface3.setTextSize(22f);

		TextView preface4 = (TextView) mMainView
				.findViewById(R.id.tv_pre_5);
		preface4.setText(this.getResources().getString(R.string.preface_5));
		preface4.setTypeface(prefaceFont);
		preface4.setTextSize(22f);

		// Opens the menu from a background thread after ten seconds and finishes the host. Any
		// exception, such as getActivity() returning null after detach, is swallowed.
		new Thread() {
			@Override
			public void run() {
				try {

					sleep(10000);
					Intent myIntentView_1 = new Intent(getActivity(), MenuMainActivity.class);
					startActivity(myIntentView_1);
					getActivity().finish();
				} catch (Exception e) {
				}

			}
		}.start();
		return mMainView;
	}

}
