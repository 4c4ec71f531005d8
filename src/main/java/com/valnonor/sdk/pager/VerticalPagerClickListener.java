/*
 * Click listener that keeps a reference to the VerticalViewPager it was built for.
 */
package com.valnonor.sdk.pager;

import android.view.View;

class VerticalPagerClickListener implements View.OnClickListener {
	final VerticalViewPager pager;

	VerticalPagerClickListener(final VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {

	}
}
