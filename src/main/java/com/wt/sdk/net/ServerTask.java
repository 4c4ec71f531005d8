/*
 * Base of the server calls. A subclass picks the path in its constructor and fills params, then
 * execute runs doInBackground on a worker thread. doInBackground form-encodes params, POSTs them
 * to WT_ServerURL plus the path, and reads the whole reply as UTF-8. The other callbacks are
 * forwarded to the listener on the main thread. Any failure is logged and reported as an empty
 * string, so the listener cannot tell an empty reply from an error.
 */
package com.wt.sdk.net;

import android.os.AsyncTask;
import android.util.Log;

import com.wt.sdk.WTSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POSTs a form to the game server (WT_ServerURL of the SDK settings) off the main thread and hands
 * the answer's text, or "" when there is none, to the listener on the main thread.
 */
abstract class ServerTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = "WTSDK";

	private final String path;
	/**
	 * Insertion-ordered, so the form lists parameters in the order the subclass put them.
	 */
	protected final Map<String, String> params = new LinkedHashMap<String, String>();
	private OnTaskStatusListener<String> listener;

	ServerTask(String path) {
		this.path = path;
	}

	public void setOnTaskStatusListener(OnTaskStatusListener<String> listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Null values are sent as empty, so a null extension gives extension=; keys are
				// not encoded and must already be form-safe.
				String value = entry.getValue() == null ? "" : entry.getValue();
				form.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "utf-8"));
			}
			// Needs WTSDK.init to have loaded the settings first; a null settings object or a
			// missing WT_ServerURL throws here or in new URL and ends in the empty result.
			String url = WTSDK.getInstance().getSDKParams().getString("WT_ServerURL") + path;
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(10 * 1000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("utf-8"));
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// An HTTP error status makes getInputStream throw, which also ends in the empty
			// result.
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[1024];
				// Reads until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) > 0; ) {
					answer.write(buffer, 0, n);
				}
			}
			return answer.toString("utf-8");
		} catch (Exception e) {
			Log.e(TAG, "server call " + path + " failed", e);
			return "";
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		if (listener != null) {
			listener.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
