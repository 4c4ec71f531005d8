package com.valnonor.sdk.pager;

import android.view.View;

/**
 * A page of the VerticalViewPager and its place among the pages.
 */
final class PagerItem {
	final View view;
	/**
	 * The sort key for VerticalViewPager's page order, not the child position in the ViewGroup.
	 */
	final int index;

	PagerItem(View view, int index) {
		this.view = view;
		this.index = index;
	}
}
