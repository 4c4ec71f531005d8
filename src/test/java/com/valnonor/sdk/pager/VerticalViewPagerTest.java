/*
 * Checks VerticalViewPager layout and paging under Robolectric: pages added out of order are
 * stacked top to bottom by index, each as tall as the pager, and setCurrentPage scrolls until the
 * chosen page fills the view.
 */
package com.valnonor.sdk.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {

    @Test
    public void pagesStackInIndexOrderAndMovingToAPageFillsThePager() {
        VerticalViewPager pager = new VerticalViewPager(RuntimeEnvironment.getApplication());
        View second = new View(pager.getContext());
        View first = new View(pager.getContext());
        View third = new View(pager.getContext());
        // Added in the order 1, 2, 0, to show that the index, not the call order, decides the
        // position.
        pager.addPage(second, 1);
        pager.addPage(third, 2);
        pager.addPage(first, 0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 300, 500);
        assertEquals(0, first.getTop());
        // Each top is index times the pager height: 1 × 500 and 2 × 500.
        assertEquals(500, second.getTop());
        assertEquals(1000, third.getTop());
        assertEquals(500, third.getHeight());

        pager.setCurrentPage(2);
        // Lets the scroll run for one second of looper time; computeScroll then applies the final
        // offset, 1000 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        assertEquals(third.getTop(), pager.getScrollY());
    }
}
