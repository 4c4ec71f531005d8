package com.wt.sdk.net;

/**
 * What a server task tells its caller; onPostExecute gets the server's answer on the main thread.
 */
public interface OnTaskStatusListener<T> {

	void onPreExecute();

	void onProgressUpdate(Void... values);

	/**
	 * Gets "" rather than an error when the server call failed.
	 */
	void onPostExecute(T result);
}
