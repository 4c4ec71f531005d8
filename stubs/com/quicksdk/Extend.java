/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. It gives the channel's number.
 */
package com.quicksdk;

public class Extend {
    /** the number of this app's channel */
    public static final int CHANNEL_TYPE = 24;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
