package com.wt.sdk;

import com.wt.sdk.verify.WToken;

/**
 * What the SDK layer answers the game with; the app sets one through WTSDK.setSDKListener.
 */
public interface IWTSDKListener {

	void onInitResult(InitResult result);

	void onLoginResult(String data);

	void onAuthResult(WToken authResult);

	void onSwitchAccount(String data);

	/**
	 * Overload without data; WTSDK.onSwitchAccount calls the String form.
	 */
	void onSwitchAccount();

	void onPayResult(PayResult result);

	void onLogout(boolean isSwitchAccount);

	void onResult(int code, String msg);
}
