/*
 * Routes payment page navigation inside a WebView. Wallet app schemes go to the system as
 * ACTION_VIEW intents, tenpay pages load with a Referer header, and other URLs load in place. The
 * first tenpay load gets the start URL as its Referer; each later one gets the previous tenpay URL
 * held in lastUrl.
 */
package com.belrelor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理shouldOverrideUrlLoading,支持微信支付
 *
 */
final class PayWebViewClient extends WebViewClient {
	
	final String startUrl;
	final Activity activity;
	
	// 上一次加载url
	String lastUrl;
	Activity hostActivity;
	
	PayWebViewClient(String startUrl,Activity activity){
		super();
		this.lastUrl = this.startUrl = startUrl;
		this.hostActivity = this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// If no app handles the scheme, startActivity throws. For weixin URLs the catch then shows
		// a non-cancelable dialog, while alipay URLs return false so the WebView loads them
		// itself.
		if (url.startsWith("weixin://")
				|| url.startsWith("alipays://")
				|| url.startsWith("alipay://")) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				hostActivity.startActivity(intent);
				return true;
			} catch (Exception e) {
				if (url.startsWith("weixin://")) {
					new AlertDialog.Builder(hostActivity)
							.setCancelable(false)
							.setMessage("未安装微信APP")
							.setPositiveButton(
									"确定",
									new WeChatMissingDialogListener(this)).show();
					return true;
				}
				return false;
			}
		} else if (url.contains("https://wx.tenpay.com")) {
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("Referer", lastUrl);
			// 更新lastUrl为当前要加载的url
			lastUrl = url;
			view.loadUrl(url, extraHeaders);
		} else {
			view.loadUrl(url);
		}
		return true;
	}

}
