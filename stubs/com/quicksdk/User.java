/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. Login goes to the channel adapter, logout answers the logout notifier, and the
 * role info that the game sets is kept and logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.huanyeshouyou.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;

import java.util.ArrayList;
import java.util.List;

public class User {
    private static final User instance = new User();

    /** each role info that the game set, with its isCreate flag */
    public final List<String> roleInfos = new ArrayList<String>();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserAdapter.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        String role = info + " isCreate=" + isCreate;
        Log.i("QuickSDK", "setGameRoleInfo " + role);
        roleInfos.add(role);
    }
}
