package com.wt.sdk.net;

import android.app.Activity;

/**
 * Asks the game server to check a channel login; extension is channel*+*uid*+*token.
 */
public class LoginTask extends ServerTask {

	public LoginTask(Activity activity, String extension) {
		// ServerTask posts this form to WT_ServerURL plus this path.
		super("/user/verify");
		params.put("extension", extension);
	}
}
