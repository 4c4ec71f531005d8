/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. Init and exit go to the channel adapter.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.huanyeshouyou.SdkAdapter;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        SdkAdapter.getInstance().init(activity);
    }

    public void exit(Activity activity) {
        SdkAdapter.getInstance().exit(activity);
    }
}
