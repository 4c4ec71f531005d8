/*
 * When the dialog is cancelled, notifies the WtSdk's listener with EXIT_CANCLE; without a listener
 * it only logs an error and nothing else happens.
 */
package com.belrelor.sdk;

import android.content.DialogInterface;

/**
 * 面板取消监听
 */
class ExitCancelDialogListener implements DialogInterface.OnCancelListener {
	
	final WtSdk sdk;
	ExitCancelDialogListener(WtSdk sdk){
		this.sdk = sdk;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (sdk.listener != null) {
			sdk.listener.onExit(StatusCode.EXIT_CANCLE);
		} else {
			Logger.error(SdkTool.TAG, "exit error: 没有设置事件监听！");
		}
	}
}
