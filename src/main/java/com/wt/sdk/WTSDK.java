package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

import com.wt.sdk.plugin.WTUser;

import java.io.InputStream;
import java.util.Properties;

/**
 * Entry of the SDK layer: loads the settings, creates the channel's user plug-in and hands the
 * channel's results to the game's listener.
 */
public class WTSDK {
	private static final String TAG = "WTSDK";
	private static final String CONFIG_FILE = "developer_config.properties";
	private static WTSDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private IWTSDKListener listener;

	public static WTSDK getInstance() {
		if (instance == null) {
			instance = new WTSDK();
		}
		return instance;
	}

	public void setSDKListener(IWTSDKListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the settings and creates the user plug-in, whose construction starts the channel init.
	 */
	public void init(Activity activity) {
		// Kept for WTPay, which pays with this activity.
		this.context = activity;
		Properties properties = new Properties();
		// A missing or unreadable settings file is only logged. Init goes on with empty settings,
		// so later getString calls return null.
		try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
			properties.load(in);
		} catch (Exception e) {
			Log.e(TAG, "cannot read " + CONFIG_FILE, e);
		}
		sdkParams = new SDKParams(properties);
		// Kept last so the settings are loaded before the plug-in's construction starts the
		// channel init.
		WTUser.getInstance().init(new SDKUser(activity));
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void onLoginResult(String result) {
		// Results that arrive before setSDKListener has been called are dropped.
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	public void onSwitchAccount(String result) {
		if (listener != null) {
			listener.onSwitchAccount(result);
		}
	}
}
