/*
 * Sends a form-encoded POST on a background thread and reads the first line of the reply as a page
 * address. It then opens that page in a viewer on the main thread. The caller passes the target
 * address and an already encoded body as the two execute parameters. The finish flag decides
 * whether the activity closes afterwards.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts params[1] to the address params[0] and opens the page address that the server answers
 * with. With finish, the activity finishes after that.
 */
public class Quit extends AsyncTask<String, Void, String> {

	private Activity activity;
	private boolean finish;

	public Quit(Activity activity, boolean finish) {
		this.activity = activity;
		this.finish = finish;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Runs on the AsyncTask worker thread, so the network call stays off the UI thread.
			HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
			try {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				// The body is sent as UTF-8 bytes exactly as given; any form encoding of keys and
				// values is the caller's job.
				out.write(params[1].getBytes("UTF-8"));
				out.close();
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				// Only the first line of the reply counts; anything after it is ignored.
				String page = in.readLine();
				in.close();
				return page == null ? null : page.trim();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// Any I/O failure yields null, so onPostExecute opens nothing but still honours
			// finish.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String page) {
		// A null or blank reply opens no page.
		if (page != null && !page.isEmpty()) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
		}
		// Runs whether or not a page was opened.
		if (finish) activity.finish();
	}

}
