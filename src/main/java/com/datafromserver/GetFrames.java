/*
 * doInBackground reads the whole response on a worker thread and parses it as a JSON array of
 * strings. onPostExecute then hands the result to the listener on the UI thread. The url field is
 * package-visible, so Category_GetFrame can point the same logic at another address.
 */
package com.datafromserver;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the category names, a JSON array, from the frames server. The listener gets
 * isOnline(true) and the names, or isOnline(false) alone when the fetch fails.
 */
public class GetFrames extends AsyncTask<Void, Void, String[]> {
	String url = "http://frames.example/nameart/category/";
	FrameDataLoaded listener;

	/** The context itself is the listener. */
	public GetFrames(Context ctx, int pos) {
		// Throws ClassCastException if the context does not implement FrameDataLoaded.
		this(ctx, pos, (FrameDataLoaded) ctx);
	}

	/** pos selects nothing on the server; the callers always pass 0. */
	public GetFrames(Context ctx, int pos, FrameDataLoaded listener) {
		this.listener = listener;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
			InputStream in = new URL(url).openStream();
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// body as one token.
			JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			String[] names = new String[array.length()];
			for (int i = 0; i < names.length; i++) {
				// getString turns entries that are not strings, such as numbers, into text.
				names[i] = array.getString(i);
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] names) {
		listener.isOnline(names != null);
		if (names != null) {
			listener.onFrameLoaded(names);
		}
	}
}
