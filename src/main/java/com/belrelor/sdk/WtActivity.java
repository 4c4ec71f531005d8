/*
 * Hosts the SDK web page for one flow at a time: pay, login, logout or account switch. WtSdk
 * chooses the flow through intent extras. onCreate reads the page URL from sdk, an optional pay
 * host from pay and the ViewType name from view, then builds a full-window WebView through
 * SdkTool.getWebView. Back key presses and the page's wtClose call both go through handleBack,
 * which asks for confirmation according to the view type before the flow is given up.
 */
package com.belrelor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * SDK 界面 Activity
 */

// 继承 Activity 基类
public class WtActivity extends Activity {
    private WebView webView;   //  界面视图
    private Activity activity;  //  当前 Activity 实例
    private ViewType viewType;   //  当前界面类型

    public WtActivity() {
        webView = null;
        activity = null;
        viewType = ViewType.PAY;
    }

    /**
     * After a successful payment the flag is reset and the screen closes at once. Otherwise the
     * user must confirm giving up the payment.
     */
    private void confirmExitPay() {
        if (SdkTool.mPaySucc) {
            //  支付成功后直接关闭界面
            SdkTool.mPaySucc = false;
            finish();
        } else {
            SdkTool.showDialog(this, "是否放弃支付？", null, null,
                    new PayCancelClickListener(this), null,
                    null);
        }
    }

    private void confirmExitLogin() {
        SdkTool.showDialog(this, "是否放弃登录？", null, null,
                new LoginCancelClickListener(this), null,
                null);
    }

    private void confirmExitLogout() {
        SdkTool.showDialog(this, "是否放弃注销？", null, null,
                new LogoutCancelClickListener(this), null,
                null);
    }

    private void confirmExitSwitchAccount() {
        SdkTool.showDialog(this, "是否放弃切换账号？", null, null,
                new SwitchAccountCancelClickListener(this), null,
                null);
    }

    public void handleBack() {
        switch (viewType) {
            case PAY:
                confirmExitPay();
                break;
            case LOGIN:
                confirmExitLogin();
                break;
            case LOGOUT:
                confirmExitLogout();
                break;
            case SWITCH_ACCOUNT:
                confirmExitSwitchAccount();
                break;
            default:
                break;
        }
    }

    // 重写  onCreate 方法
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Bundle extras = null;
        String sdkHost;
        String payHost;
        String viewTypeName;
        String payHostUrl = null;

        // 必须调用父类的方法
        super.onCreate(savedInstanceState);

        activity = this;
        //  取启动参数
        extras = this.getIntent().getExtras();
        //  取界面页面地址
        sdkHost = extras.getString("sdk");
        //  取充值服务器域名
        payHost = extras.getString("pay");
        //  取当前界面类型
        viewTypeName = extras.getString("view");
        // An empty pay extra is treated like a missing one, so getWebView falls back to a plain
        // WebViewClient instead of the pay client.
        if (payHost != null && !payHost.isEmpty())
            payHostUrl = payHost;
        // valueOf throws if the view extra is missing or is not an enum name, so launchers pass
        // ViewType.toString().
        viewType = ViewType.valueOf(viewTypeName);
        //  初始化页面
        webView = SdkTool.getWebView(this, "wtsdk", payHostUrl);
        webView.loadUrl(sdkHost);
        new KeyboardResizer().attach(webView);
    }

    @Override
    //  关闭视图事件
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        SdkTool.mJsFace = null;
    }

    // 重定义取消按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // Consuming back here stops the default finish, so leaving always goes through
            // handleBack. Other keys return false.
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                ret = true;
                break;
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the WebView's pause and resume in step with the activity lifecycle.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

}
