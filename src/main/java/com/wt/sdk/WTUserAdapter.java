package com.wt.sdk;

import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * Base of a channel's user plug-in; WTUser forwards the game's user calls to it.
 */
public abstract class WTUserAdapter {

	public abstract void login();

	public abstract void switchLogin();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void exit(ExitIAPListener exitIAPListener);

	/**
	 * Lets callers check by name whether the channel supports a call.
	 */
	public abstract boolean isSupportMethod(String methodName);
}
