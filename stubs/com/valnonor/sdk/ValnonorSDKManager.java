/*
 * Stand-in for the channel's sign-in service (ValnonorSDKManager and its login callback types), which
 * can't be had here. Its login signs in the last account that the channel's own accounts DB
 * (com.valnonor.sdk.db) keeps; with none kept, the login stays open and answers nothing.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valnonor.sdk.db.UserLoginDao;
import com.valnonor.sdk.domain.AccountInfo;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.OnLoginListener;

public class ValnonorSDKManager {
    private static final String TAG = "ValnonorSDK";
    private static ValnonorSDKManager instance;

    private Context context;
    /** the listener of the float view once it is shown */
    public Object floatViewListener;

    public static ValnonorSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new ValnonorSDKManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void showLogin(Activity activity, OnLoginListener listener) {
        AccountInfo account = UserLoginDao.getInstance(context).getLastAccount();
        if (account.username == null) {
            Log.i(TAG, "login open: no saved account");
            return;
        }
        LogincallBack login = new LogincallBack();
        login.username = account.username;
        login.logintime = System.currentTimeMillis() / 1000L;
        Log.i(TAG, "login " + login.username);
        listener.loginSuccess(login);
    }

    public void showFloatView(Object listener) {
        floatViewListener = listener;
    }
}
