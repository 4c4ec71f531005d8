/*
 * On click, reports EXIT_CANCLE to the listener stored in the WtSdk's listener field, or logs an
 * error when none is set.
 */
package com.belrelor.sdk;

import android.view.View;

/**
 * 面板点击取消按钮监听
 */
class ExitCancelClickListener implements View.OnClickListener {
	
	final WtSdk sdk;
	ExitCancelClickListener(WtSdk sdk){
		this.sdk = sdk;
	}
	
	@Override
	public void onClick(View v) {
		if (sdk.listener != null) {
			sdk.listener.onExit(StatusCode.EXIT_CANCLE);
		} else {
			Logger.error(SdkTool.TAG, "exit error: 没有设置事件监听！");
		}
	}
}
