package com.wt.sdk.plugin;

import com.wt.sdk.PayParam;
import com.wt.sdk.SDKSDK;
import com.wt.sdk.WTSDK;

/**
 * The game's pay call, handed to the channel plug-in with the app's activity.
 */
public class WTPay {
	private static WTPay instance;

	public static WTPay getInstance() {
		if (instance == null) {
			instance = new WTPay();
		}
		return instance;
	}

	public void pay(PayParam data) {
		// Pays with the activity that WTSDK.init stored; before init that activity is null.
		SDKSDK.getInstance().pay(WTSDK.getInstance().getContext(), data);
	}
}
