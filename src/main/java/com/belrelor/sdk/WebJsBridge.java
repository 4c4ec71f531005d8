/*
 * Receives calls from JavaScript in the SDK web page, which WtActivity registers under the name
 * wtsdk through SdkTool.getWebView, and turns them into SdkListen callbacks and shared SdkTool
 * state. Login results arrive as a JSON string with uid and sign fields. SdkTool.mIsLogin at the
 * time of the call decides whether a result counts as a first login or an account switch. Pay
 * results set SdkTool.mPaySucc, which WtActivity reads when the user backs out of the pay screen.
 */
package com.belrelor.sdk;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * WEB 浏览视图 js 回调处理类
 */
public class WebJsBridge {
    private WtActivity activity;  //  界面 Activity 对象

    public WebJsBridge(WtActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the page use the same path as the hardware back key, so the confirmation dialog matches
     * the current view type.
     */
    @JavascriptInterface
    public void wtClose() {
        //  关闭当前界面
        activity.handleBack();
    }

    //  JavaScript 触发事件
    @JavascriptInterface
    public void wtLoginSuccess(String info) {
        // Stays null on any parse failure, and the branch after finish() then reports that as a
        // cancel.
        LoginInfo loginInfo = null;
        if (SdkTool.mSdkListen != null) {
            // An existing login means this call completes an account switch; otherwise it is a
            // first login. Both branches parse the same fields and differ only in the log text.
            if (SdkTool.mIsLogin) {
                try {
                    JSONObject json = new JSONObject(info);
                    loginInfo = new LoginInfo();
                    loginInfo.uid = json.getString("uid");
                    loginInfo.sign = json.getString("sign");
                } catch (Exception e) {
                    loginInfo = null;
                    Logger.error(SdkTool.TAG, "switchAccount error: 切换账号返回错误 " + info, e);
                }
            } else {
                try {
                    JSONObject json = new JSONObject(info);
                    loginInfo = new LoginInfo();
                    loginInfo.uid = json.getString("uid");
                    loginInfo.sign = json.getString("sign");
                } catch (Exception e) {
                    loginInfo = null;
                    Logger.error(SdkTool.TAG, "login error: 登录返回错误 " + info, e);
                }
            }
            //  关闭登录界面
            activity.finish();
            // Example: info {"uid":"42","sign":"ab"} with mIsLogin false stores uid 42, sets
            // mIsLogin and reports onLogin with SUCC. If the sign field is missing, onLogin
            // reports LOGIN_CANCLE with null instead.
            if (loginInfo != null) {
                SdkTool.mUid = loginInfo.uid;
                if (SdkTool.mIsLogin) {
                    Logger.info(SdkTool.TAG, "switchAccount: 切换账号成功");
                    SdkTool.mSdkListen.onSwitchAccount(StatusCode.SUCC, loginInfo);
                } else {
                    SdkTool.mIsLogin = true;
                    Logger.info(SdkTool.TAG, "login: 登录成功");
                    SdkTool.mSdkListen.onLogin(StatusCode.SUCC, loginInfo);
                }
            } else if (SdkTool.mIsLogin)
                SdkTool.mSdkListen.onSwitchAccount(StatusCode.SWITCH_ACCOUNT_CANCLE, null);
            else
                SdkTool.mSdkListen.onLogin(StatusCode.LOGIN_CANCLE, null);
        }
        else
            Logger.warn(SdkTool.TAG, "login error: 没有设置监听！");
    }

    @JavascriptInterface
    public void wtLogoutSuccess() {
        // The login flag is cleared before the listener is told, so pay, logout and switchAccount
        // answer NO_LOGIN until the next login.
        if (SdkTool.mSdkListen != null) {
            //  关闭登录界面
            SdkTool.mIsLogin = false;
            activity.finish();
            SdkTool.mSdkListen.onLogout(StatusCode.SUCC);
        }
        else
            Logger.warn(SdkTool.TAG, "logout error: 没有设置监听！");
    }

    //  JavaScript 触发事件
    @JavascriptInterface
    public void wtPaySuccess(String info) {
        boolean success = false;
        boolean isRet = true;
        // isRet separates input that cannot be parsed from a parsed false result. Both report
        // PAY_FAIL, but only a parsed result updates mPaySucc.
        if (SdkTool.mSdkListen != null) {
            //  解析支付结果
            try {
                JSONObject json = new JSONObject(info);
                success = json.getBoolean("result");
            } catch (Exception e) {
                isRet = false;
                Logger.error(SdkTool.TAG, "pay error: 支付返回错误 " + info, e);
            }
            if (isRet) {
                //  回调支付结果
                if (success) {
                    // Unlike login, this does not finish the activity. The flag lets the next back
                    // press close the pay screen without asking.
                    SdkTool.mPaySucc = true;
                    SdkTool.mSdkListen.onPay(StatusCode.SUCC);
                }
                else {
                    SdkTool.mPaySucc = false;
                    SdkTool.mSdkListen.onPay(StatusCode.PAY_FAIL);
                }
            }
            else
                SdkTool.mSdkListen.onPay(StatusCode.PAY_FAIL);
        }
        else
            Logger.warn(SdkTool.TAG, "pay error: 没有设置监听！");
    }

    @JavascriptInterface
    public void wtTips(String info) {
        //  显示提示
        SdkTool.showTips(activity, info);
    }
}
