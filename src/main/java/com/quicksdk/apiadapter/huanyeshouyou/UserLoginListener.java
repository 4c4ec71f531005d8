/*
 * Turns channel login results into QuickSDK login calls on the given UserAdapter. On success it
 * shows the floating view and derives the real-name flag and age from the channel's verification
 * type. It stores them on ExtendAdapter, reports the login, then copies them onto the user info.
 */
package com.quicksdk.apiadapter.huanyeshouyou;

import android.app.Activity;
import android.util.Log;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.OnLoginListener;

class UserLoginListener implements OnLoginListener {
	final UserAdapter userAdapter;
	private final Activity activity;

	UserLoginListener(UserAdapter userAdapter, Activity activity) {
		this.userAdapter = userAdapter;
		this.activity = activity;
	}
	
	@Override
	public void loginError(LoginErrorMsg loginErrorMsg) {
		userAdapter.loginFailed(loginErrorMsg.msg);
	}
	
	@Override
	public void loginSuccess(LogincallBack login) {
		ValnonorSDKManager.getInstance(activity).showFloatView(new FloatViewListener(this));
		boolean rnFlag = false;
		int age = -1;
		// The username serves as both user id and display name, and the login time, turned into
		// text, is sent as the token.
		String userID = login.username;
		String username = login.username;
		int realNameType = login.RealNameType;
		String token = login.logintime + "";
		String sign = login.sign;
		Log.d(UserAdapter.TAG, "realNameType===========" + realNameType);
		Log.d(UserAdapter.TAG, "sign===========" + sign);
		Log.d(UserAdapter.TAG, "token===========" + token);
		// 1: verified adult, 2: verified minor, anything else: not verified
		switch (realNameType) {
			case 0:
				rnFlag = false;
				break;
			case 1:
				rnFlag = true;
				age = 18;
				break;
			case 2:
				rnFlag = true;
				age = 17;
				break;	
		}
		ExtendAdapter.getInstance().setAdultChannel(rnFlag);
		ExtendAdapter.getInstance().setAgeChannel(age);
		userAdapter.loginSuccessed(activity, userID, username, token);
		UserAdapter.getInstance().getUserInfo(activity).setRealName(rnFlag ? "1" : "0");
		// Only an age of 18 or more becomes "18". Type 2 gives 17 and unmatched types keep -1, so
		// both are stored as "0".
		UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
	}
}
