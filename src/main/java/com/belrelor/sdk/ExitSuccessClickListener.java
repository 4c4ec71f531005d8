/*
 * Confirms exit by passing SUCC to the WtSdk's listener; when no listener is set, it logs an error
 * and ends the process itself.
 */
package com.belrelor.sdk;

import android.view.View;

/**
 * 退出按钮监听
 */
class ExitSuccessClickListener implements View.OnClickListener {
	
	final WtSdk sdk;
	
	ExitSuccessClickListener(WtSdk sdk){
		this.sdk = sdk;
	}
	
	@Override
	public void onClick(View v) {
		if (sdk.listener != null) {
			sdk.listener.onExit(StatusCode.SUCC);
		} else {
			Logger.error(SdkTool.TAG, "exit error: 没有设置事件监听！");
			System.exit(0);
		}

	}
}
