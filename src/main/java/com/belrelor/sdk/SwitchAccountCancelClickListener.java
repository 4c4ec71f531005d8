/*
 * Cancels account switching by finishing the WtActivity, then calls onSwitchAccount on SdkTool's
 * listener with SWITCH_ACCOUNT_CANCLE and a null second argument, or logs an error if the listener
 * is unset.
 */
package com.belrelor.sdk;

import android.view.View;

/**
 * 用于点击取消后结束切换账号流程
 *
 */
class SwitchAccountCancelClickListener implements View.OnClickListener {
	final WtActivity activity;

	SwitchAccountCancelClickListener(WtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (SdkTool.mSdkListen != null) {
			SdkTool.mSdkListen
					.onSwitchAccount(StatusCode.SWITCH_ACCOUNT_CANCLE, null);
		} else {
			Logger.error(SdkTool.TAG, "switchAccount error: 没有设置事件监听！");
		}
	}

}
