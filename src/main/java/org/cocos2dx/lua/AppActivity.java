package org.cocos2dx.lua;

import android.os.Bundle;

import com.wt.sdk.SDKSDK;
import com.wt.sdk.WTSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.bridge.Interaction_Bridge;

/**
 * The launcher activity: hands the engine to the Lua bridge and starts the SDK layer, which starts
 * the channel.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bridge gets the activity before the SDK starts and lets go of it in onDestroy.
		Interaction_Bridge.getInstance().setCocos2dx(this);
		// The listener is set before init, so results raised during init are not dropped.
		WTSDK.getInstance().setSDKListener(new SmsIAPListener());
		WTSDK.getInstance().init(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// SDKSDK asks with request code 1 and inits the channel once the answer comes
		if (requestCode == 1) {
			SDKSDK.getInstance().initChannelSDK();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Interaction_Bridge.getInstance().releaseCocos2dx();
	}
}
