/*
 * Stand-in for the support library's ActivityCompat (not served by any registry here): only the
 * member that the project calls, handed on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * No API-level check here: the support library answers the request itself below API 23, where
     * this framework method is absent.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
