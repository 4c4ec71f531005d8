/*
 * Handles the confirm button of PayWebViewClient's missing-WeChat dialog: it reports
 * PAY_NO_WECHAT_CLIENT to SdkTool's listener, then finishes the client's host activity.
 */
package com.belrelor.sdk;

import android.content.DialogInterface;

/**
 * 未安装微信时点击确定
 *
 */
class WeChatMissingDialogListener implements DialogInterface.OnClickListener {
	final PayWebViewClient owner;
	
	WeChatMissingDialogListener(PayWebViewClient client){
		this.owner = client;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SdkTool.mSdkListen.onPay(StatusCode.PAY_NO_WECHAT_CLIENT);
		owner.hostActivity.finish();

	}

}
