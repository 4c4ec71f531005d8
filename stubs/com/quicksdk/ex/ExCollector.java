/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. It logs the errors that an adapter reports.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

    public static void reportError(Throwable error, ExNode node) {
        Log.e("QuickSDK", "error at " + node, error);
    }
}
