/*
 * onPreExecute reports the start on the UI thread, doInBackground copies the bytes on a worker
 * thread, and onPostExecute reports either the folder or an interruption on the UI thread. The
 * constructor fixes the target folder from the URL's last path segment.
 */
package com.datafromserver;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads <url>/thumb.jpg to <filesDir>/<folder>/<last segment of url>/thumb.jpg, where the
 * grids look for downloaded frames, and hands that folder to the listener.
 */
public class DownloadcakeFrame extends AsyncTask<Void, Void, Boolean> {
	FrameDownloadListener listener;
	String url;
	File dir;

	public DownloadcakeFrame(Context ctx, FrameDownloadListener listener, String url, String folder) {
		this.listener = listener;
		this.url = url;
		// Example: folder "Love" and a url ending in "/rose" give <filesDir>/Love/rose.
		dir = new File(ctx.getFilesDir() + "/" + folder, url.substring(url.lastIndexOf('/') + 1));
	}

	@Override
	protected void onPreExecute() {
		listener.onDownloadStarted(url);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// The connection opens before mkdirs, so a file missing on the server throws here and
			// no folder is made.
			InputStream in = new URL(url + "/thumb.jpg").openStream();
			dir.mkdirs();
			OutputStream out = new FileOutputStream(new File(dir, "thumb.jpg"));
			byte[] buffer = new byte[8192];
			// Copies chunk by chunk until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException becomes false, which onPostExecute turns into onDownloadInterrupted.
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		if (done) {
			listener.onDownloadCompleted(dir.getAbsolutePath());
		} else {
			listener.onDownloadInterrupted();
		}
	}
}
