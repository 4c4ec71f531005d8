/*
 * Stacks its pages vertically, each as tall as the pager, and moves between them by scrolling its
 * own content. addPage keeps the page list sorted by index. Measuring gives every page the pager's
 * exact size, and layout puts the i-th sorted page at i times the height. setCurrentPage starts a
 * Scroller, and computeScroll applies its steps frame by frame.
 */
package com.valnonor.sdk.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows its pages stacked vertically in index order, each one pager tall, and scrolls between them.
 */
public class VerticalViewPager extends ViewGroup {
	private static final int SCROLL_DURATION = 400;

	private final List<PagerItem> items = new ArrayList<PagerItem>();
	private final Scroller scroller;

	public VerticalViewPager(Context context) {
		super(context);
		scroller = new Scroller(context, new EaseOutQuinticInterpolator());
		setOnClickListener(new VerticalPagerClickListener(this));
	}

	public void addPage(View page, int index) {
		items.add(new PagerItem(page, index));
		// Layout follows this sorted order, so a page's position comes from its index, not from
		// when it was added.
		Collections.sort(items, new ItemIndexComparator());
		addView(page);
	}

	public void setCurrentPage(int page) {
		// Clamps page into the valid range, then converts it to pixels: with 3 pages of 800px,
		// page 5 gives 2*800=1600; with no pages, min(5,-1)=-1 clamps to 0.
		int target = Math.max(0, Math.min(page, items.size() - 1)) * getHeight();
		scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), SCROLL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Each frame requests another redraw until the Scroller reports it is finished.
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (PagerItem item : items) {
			item.view.measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < items.size(); i++) {
			items.get(i).view.layout(0, i * height, r - l, (i + 1) * height);
		}
	}
}
