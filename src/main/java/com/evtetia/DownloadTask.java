/*
 * Downloads the URL given as the first argument into the app cache directory on a background
 * thread. From onPostExecute it then posts the file, or null, to its DownloadCallback through
 * DownloadResultRunner. Files are named after the last URL path segment plus a start-of-week
 * timestamp, so a non-empty copy is reused for the rest of that week.
 */
package com.evtetia;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

class DownloadTask extends AsyncTask<String, Integer, File> {
	private Context context;
	DownloadCallback callback;

	public DownloadTask(Context context, DownloadCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	
	protected File download(String... args) {

		// the cache file name is keyed to the start of the current week
		Calendar c = Calendar.getInstance();
		// Example: on a Thursday with Sunday as the first day of the week, c moves to that week's
		// Sunday at 00:00:00.000 local time, and its millis become the name suffix.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.clear(Calendar.MINUTE);
		c.clear(Calendar.SECOND);
		c.clear(Calendar.MILLISECOND);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); 

		// Only the part after the last slash is kept, so "a/b/t.html" yields a file named
		// "t.html_" followed by the millis.
		String[] tmp = args[0].split("/");	
		File file = new File(context.getCacheDir().getAbsolutePath() + "/"
				+ tmp[tmp.length - 1] + "_" + c.getTimeInMillis());
		// An empty file is not treated as cached and is downloaded again.
		if (file.exists() && file.length() > 0)
			return file;

		FileOutputStream fos = null;
		InputStream in = null;
		HttpURLConnection con = null;
		try {
			URL url = new URL(args[0]);
			con = (HttpURLConnection) url.openConnection();
			con.connect();
			// Any status other than 200 returns null without creating the file.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				con.getContentLength();
				in = con.getInputStream();
				fos = new FileOutputStream(file);
				// Reads in 10-byte chunks and checks for cancellation between chunks; a cancel
				// deletes the partial file.
				byte data[] = new byte[10];
				int count;
				while ((count = in.read(data)) != -1) {
					if (this.isCancelled()) {
						in.close();
						file.delete();
						return null;
					}
					fos.write(data, 0, count);
				}
				return file;
			}
			return null;
		} catch (Exception e) {
			// Deleting the partial file matters because any non-empty file would be reused as the
			// cached copy.
			file.delete();
			return null;
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			if (con != null)
				con.disconnect();
		}

	}

	/**
	 * new Handler() binds to the calling thread; onPostExecute runs on the main thread, so the
	 * callback runs there one message later.
	 */
	protected void deliverResult(File file) {
		Handler handler = new Handler();
		Runnable r = new DownloadResultRunner(this, file);
		handler.post(r);
	}

	@Override
	protected File doInBackground(String... args) {
		return download(args);
	}

	@Override
	protected void onPostExecute(File result) {
		deliverResult(result);
	}

}
