package com.quicksdk.apiadapter.huanyeshouyou;

/**
 * Listener of the channel's float view, shown once a login succeeds.
 */
class FloatViewListener {
	/**
	 * The login listener this float view was made for; it is set once and never changed.
	 */
	final UserLoginListener owner;

	FloatViewListener(UserLoginListener owner) {
		this.owner = owner;
	}
}
