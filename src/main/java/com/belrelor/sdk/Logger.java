/*
 * Gates each SDK log call on one static switch, so nothing reaches android.util.Log until enabled
 * is set to true.
 */
package com.belrelor.sdk;

import android.util.Log;

/**
 * The SDK's log: written to android.util.Log only while enabled (WtSdk.openLog).
 */
public class Logger {
    /**
     * Read by all four methods on every call, so flipping it affects every later log line at once.
     */
    public static boolean enabled = false;  //  日志开关

    public static void info(String tag, String msg) {
        if (enabled)
            Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled)
            Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled)
            Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (enabled)
            Log.e(tag, msg, throwable);
    }
}
