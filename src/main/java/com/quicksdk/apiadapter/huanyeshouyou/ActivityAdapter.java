package com.quicksdk.apiadapter.huanyeshouyou;

/**
 * The channel adapter's activity part; its TAG is the adapter's log tag.
 */
public class ActivityAdapter {
	/**
	 * UserAdapter reuses this tag, so both parts log under one name.
	 */
	public static final String TAG = "channel.huanyeshouyou";
}
