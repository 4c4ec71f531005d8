package com.valnonor.sdk.pager;

import java.util.Comparator;

final class ItemIndexComparator implements Comparator {
	public int compareByIndex(PagerItem lhs, PagerItem rhs) {
		return lhs.index - rhs.index;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByIndex((PagerItem) o1, (PagerItem) o2);
	}
}
