/*
 * Starts the feed download in onCreate and fills the list only when the background task returns.
 * The URL comes from the moreapps.url system property when that is set, else from the default
 * written here.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the "more apps" feed: each item's title and description. A tap opens the item's link.
 */
public class AdvertiseSplash extends AppCompatActivity {

	/**
	 * Null until onPostExecute runs; the list has no adapter before then, so no row exists to be
	 * tapped.
	 */
	RSSFeed feed;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertise_splash);

		listView = (ListView) findViewById(R.id.list_apps);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getLink())));
			}
		});
		new AsyncTaskRunner().execute(System.getProperty("moreapps.url", "http://api.example/moreapps.xml"));
	}

	class AsyncTaskRunner extends AsyncTask<String, String, RSSFeed> {

		@Override
		protected RSSFeed doInBackground(String... params) {
			return new MyDOMParser().parseXml(params[0], AdvertiseSplash.this);
		}

		@Override
		protected void onPostExecute(RSSFeed result) {
			feed = result;
			ArrayList<String> apps = new ArrayList<String>();
			// A malformed URL gives an empty feed, and so an empty list.
			for (int i = 0; i < feed.getItemCount(); i++) {
				// Row i is built from item i, which lets the click handler use the same position.
				apps.add(feed.getItem(i).getTitle() + "\n" + feed.getItem(i).getDescription());
			}
			listView.setAdapter(new ArrayAdapter<String>(AdvertiseSplash.this, android.R.layout.simple_list_item_1, apps));
		}
	}
}
