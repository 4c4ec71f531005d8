/*
 * On click, launches the system wireless network settings screen through the held activity with an
 * ACTION_WIRELESS_SETTINGS intent; the clicked view is ignored.
 */
package com.belrelor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 无线网络设置点击转到无线网络设置界面
 *
 */
final class WirelessSettingsClickListener implements View.OnClickListener {
	final Activity activity;
	
	WirelessSettingsClickListener(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}

}
