/*
 * Connects the channel's sign-in to QuickSDK. login opens the channel's login view with a
 * UserLoginListener bound to this adapter and the calling activity. loginSuccessed turns the uid,
 * name and token into a UserInfo, keeps it, and reports it to QuickSDK's login notifier.
 * loginFailed reports the failure to that notifier.
 */
package com.quicksdk.apiadapter.huanyeshouyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.valnonor.sdk.ValnonorSDKManager;

/**
 * The adapter's user part: opens the channel's sign-in and answers the login notifier.
 */
public class UserAdapter {
	public static final String TAG = ActivityAdapter.TAG;
	private static UserAdapter instance;

	private UserInfo userInfo;

	public static UserAdapter getInstance() {
		if (instance == null) {
			instance = new UserAdapter();
		}
		return instance;
	}

	public void login(Activity activity) {
		Log.d(TAG, "login");
		ValnonorSDKManager.getInstance(activity).showLogin(activity, new UserLoginListener(this, activity));
	}

	public void loginSuccessed(Activity activity, String uid, String username, String token) {
		Log.d(TAG, "login successed, uid=" + uid);
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		// With no notifier registered the result is dropped, though userInfo is still kept for
		// getUserInfo.
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
		}
	}

	public void loginFailed(String message) {
		Log.e(TAG, "login failed:" + message);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null message is sent as empty so the notifier never gets null; the second argument
			// is always empty.
			QuickSDK.getInstance().getLoginNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	/**
	 * Null until loginSuccessed has run once; a later failure does not clear it.
	 */
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}
}
