package com.wt.sdk.interfaces;

/**
 * Listener that the game hands to the exit call.
 */
public interface ExitIAPListener {
}
