/*
 * Shrinks a content view when the visible window area loses more than a quarter of the root view's
 * height, and restores full height otherwise. attach must run first, because it registers the
 * layout listener and caches the view's FrameLayout params that adjustLayout writes.
 */
package com.belrelor.sdk;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 输入法弹出挤压布局
 * 
 */
public class KeyboardResizer {

	private View contentView;
	private FrameLayout.LayoutParams contentLayoutParams = null;

	final void adjustLayout() {
		int frameHeight = getVisibleFrameHeight();
		if (frameHeight != visibleHeight) {
			final int fullHeight = contentView.getRootView().getHeight();
			final int hiddenHeight = fullHeight - frameHeight;
			// Example: a root of 2000 with 1200 visible hides 800, which is over 500, so the
			// height becomes 1200; with 1900 visible only 100 is hidden, so the height goes back
			// to 2000.
			if (hiddenHeight > (fullHeight / 4)) {
				contentLayoutParams.height = fullHeight - hiddenHeight;
			} else {
				contentLayoutParams.height = fullHeight;
			}
			contentView.requestLayout();
			visibleHeight = frameHeight;
		}
	}

	private int getVisibleFrameHeight() {
		Rect frame = new Rect();
		contentView.getWindowVisibleDisplayFrame(frame);
		return frame.bottom - frame.top;
	}

	private int visibleHeight;

	public void attach(View contentView) {
		this.contentView = contentView;
		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this));
		contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
	}
}
