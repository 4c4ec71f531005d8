/*
 * Quintic ease-out: input 0 maps to 0, 0.5 to 0.96875, and 1 to 1.
 */
package com.valnonor.sdk.pager;

import android.view.animation.Interpolator;

final class EaseOutQuinticInterpolator implements Interpolator {
	// (t - 1)^5 + 1
	@Override
	public float getInterpolation(float input) {
		float f = input - 1.0F;
		return (f * (f * f * f * f) + 1.0F);
	}
}
