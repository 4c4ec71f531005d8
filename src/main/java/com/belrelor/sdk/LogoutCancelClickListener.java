/*
 * Cancels logout by closing the WtActivity and then sending LOGOUT_CANCLE to SdkTool's static
 * listener; when that listener is null, only an error is logged.
 */
package com.belrelor.sdk;

import android.view.View;

/**
 * 用于点击取消后结束注销流程
 *
 */
class LogoutCancelClickListener implements View.OnClickListener {
	final WtActivity activity;

	LogoutCancelClickListener(WtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (SdkTool.mSdkListen != null) {
			SdkTool.mSdkListen
					.onLogout(StatusCode.LOGOUT_CANCLE);
		} else {
			Logger.error(SdkTool.TAG, "logout error: 没有设置事件监听！");
		}
	}

}
