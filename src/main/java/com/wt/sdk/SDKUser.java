/*
 * Adapts the user-facing account interface to SDKSDK: constructing it starts channel SDK
 * initialization with the activity and WTSDK's parameters. Each override only logs and forwards to
 * the shared SDKSDK instance, so all login state lives there.
 */
package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

import com.wt.sdk.interfaces.ExitIAPListener;

public class SDKUser extends WTUserAdapter {

    private Activity activity;
    private String TAG = "SDKUser";

    public SDKUser(Activity activity) {
        this.activity = activity;
        Log.e(TAG, "-------------initSDK");
        // Initialization starts here, so login and the other calls work only after this
        // constructor has run and the channel init has succeeded.
        SDKSDK.getInstance().initSDK(this.activity, WTSDK.getInstance().getSDKParams());
    }

    private void doSplash() {
        Log.e(TAG, "-------------doSplash");
    }

    @Override
    public void login() {
        Log.e(TAG, "-------------loginSDK");
        SDKSDK.getInstance().login();
    }


    @Override
    public void switchLogin() {
        Log.e(TAG, "-------------switchLogin");
        SDKSDK.getInstance().switchLogin();
    }

    @Override
    public void logout() {
        Log.e(TAG, "-------------logout");
        SDKSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        Log.e(TAG, "-------------submitExtraData");
        SDKSDK.getInstance().submitExtendData(extraData);
    }

    @Override
    public void exit(ExitIAPListener exitIAPListener) {
        Log.e(TAG, "-------------exit");
        SDKSDK.getInstance().exit(exitIAPListener);
    }

    /**
     * Reports no extra channel feature for any method name.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        // 渠道是否支持其他扩展功能，根据渠道文档，实现具体渠道的定制方法
        // 如：游戏圈，好友，分享等。
        return false;
    }
}
