/*
 * Cancels payment by finishing the WtActivity, then sends PAY_CANCLE to SdkTool's static listener,
 * logging an error instead when no listener is set.
 */
package com.belrelor.sdk;

import android.view.View;

/**
 * 用于在支付界面中点击取消后结束支付流程
 *
 */
class PayCancelClickListener implements View.OnClickListener {
	final WtActivity activity;

	PayCancelClickListener(WtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (SdkTool.mSdkListen != null) {
			SdkTool.mSdkListen.onPay(StatusCode.PAY_CANCLE);
		} else {
			Logger.error(SdkTool.TAG, "pay error: 没有设置事件监听！");
		}
	}

}
