/*
 * Cancels login by finishing the WtActivity, then reports LOGIN_CANCLE with null data to SdkTool's
 * static listener, or logs an error if none is registered.
 */
package com.belrelor.sdk;

import android.view.View;

/**
 * 用于在登录界面中点击取消后结束登录流程
 *
 */
class LoginCancelClickListener implements View.OnClickListener {
	final WtActivity activity;

	LoginCancelClickListener(WtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (SdkTool.mSdkListen != null) {
			SdkTool.mSdkListen
					.onLogin(StatusCode.LOGIN_CANCLE, null);
		} else {
			Logger.error(SdkTool.TAG, "login error: 没有设置事件监听！");
		}
	}

}
