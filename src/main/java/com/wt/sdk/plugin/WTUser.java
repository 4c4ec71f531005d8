/*
 * Forwards the game's user calls to the plug-in set by init. Calling login, switchLogin or
 * submitExtraData before init throws a NullPointerException, because userPlugin is still null.
 */
package com.wt.sdk.plugin;

import com.wt.sdk.UserExtraData;
import com.wt.sdk.WTUserAdapter;

/**
 * The game's user calls, handed to the user plug-in that WTSDK.init created.
 */
public class WTUser {
	private static WTUser instance;
	private WTUserAdapter userPlugin;

	public static WTUser getInstance() {
		if (instance == null) {
			instance = new WTUser();
		}
		return instance;
	}

	public void init(WTUserAdapter userPlugin) {
		this.userPlugin = userPlugin;
	}

	public void login() {
		userPlugin.login();
	}

	public void switchLogin() {
		userPlugin.switchLogin();
	}

	public void submitExtraData(UserExtraData extraData) {
		userPlugin.submitExtraData(extraData);
	}
}
