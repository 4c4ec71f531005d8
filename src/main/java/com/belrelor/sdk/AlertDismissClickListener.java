/*
 * Click handler that dismisses the held AlertDialog first, then passes the same clicked view to
 * the optional caller listener; with a null listener it only dismisses.
 */
package com.belrelor.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * dialog的按钮单击监听,dismiss后再调用用户自定义监听
 *
 */
final class AlertDismissClickListener implements View.OnClickListener {
	
	final AlertDialog dialog;
	final View.OnClickListener listener;
	
	AlertDismissClickListener(AlertDialog dialog,View.OnClickListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(listener != null){
			listener.onClick(v);
		}
	}

}
