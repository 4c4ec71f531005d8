/*
 * Button click handler that closes its AlertDialog and afterwards forwards the clicked view to the
 * wrapped listener if one was supplied; with null it just dismisses.
 */
package com.belrelor.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * dialog的按钮单击监听,dismiss后再调用用户自定义监听
 *
 */
final class DialogDismissClickListener implements View.OnClickListener {
	
	final AlertDialog dialog;
	final View.OnClickListener listener;
	
	DialogDismissClickListener(AlertDialog dialog,View.OnClickListener listener){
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
