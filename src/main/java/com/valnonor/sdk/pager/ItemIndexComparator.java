/*
 * Sorts pager items by ascending index, comparing by subtracting one index from the other.
 */
package com.valnonor.sdk.pager;

import java.util.Comparator;

final class ItemIndexComparator implements Comparator<PagerItem> {
	public int compareByIndex(PagerItem lhs, PagerItem rhs) {
		return lhs.index - rhs.index;
	}

	@Override
	public int compare(PagerItem o1, PagerItem o2) {
		return compareByIndex(o1, o2);
	}
}
