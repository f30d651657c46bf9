package com.telderel.clubsfoot.utils;

import android.os.AsyncTask;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the club server's JSON files off the UI thread and hands the parsed result back on it.
 */
public class JSONSimple {

	/**
	 * The club server's address, the one setting that points the app at it.
	 */
	public static String serverUrl() {
		return System.getProperty("clubsfoot.server", "http://localhost:8080/");
	}

	public enum LoadingMethod {
		INIT, REFRESH, SCROLL
	}

	public interface JSONInteractorCallbacks<T> {
		void onSuccess(T data);

		void onError();
	}

	public interface Parser<T> {
		T parse(String json) throws JSONException;
	}

	/**
	 * Any network, status or JSON failure ends in onError.
	 */
	public static <T> void load(final String path, final Parser<T> parser, final JSONInteractorCallbacks<T> callbacks) {
		new AsyncTask<Void, Void, Boolean>() {
			private T result;

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					result = parser.parse(fetch(path));
					return true;
				} catch (IOException | JSONException e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (success) {
					callbacks.onSuccess(result);
				} else {
					callbacks.onError();
				}
			}
		}.execute();
	}

	private static String fetch(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
