/*
 * Global layout callback that forwards every layout pass of the observed view tree to
 * KeyboardResizer.adjustLayout.
 */
package com.belrelor.sdk;

import android.view.ViewTreeObserver;

/**
 * 全局布局监听
 *
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final KeyboardResizer owner;
	
	KeyboardLayoutListener(KeyboardResizer owner){
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.adjustLayout();
	}

}
