package com.belrelor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Process-wide SDK state and helpers. The static fields are shared by WtSdk, the JS bridge and
 * every WtActivity.
 */
public class SdkTool {
    public final static String TAG = "WtSdk";   //  日志标签

    public static SdkListen mSdkListen = null;  //  事件监听接口
    /**
     * Set by the JS bridge on a pay result, cleared by WtSdk.pay before each payment, and read
     * when the pay screen is left.
     */
    public static boolean mPaySucc = false;     //  上一次充值成功标志
    public static boolean mIsLogin = false;     //  当前登录状态
    public static WebJsBridge mJsFace = null;   //  与 JS 交互对象

    /**
     * Replaced only when a login or account switch succeeds.
     */
    public static String mUid = null;           //  当前登录用户 ID
    public static String mPayUrl = null;        //  充值网址
    public static String mPayHost = null;       //  充值服务器域名
    public static String mLoginUrl = null;      //  登录网址
    public static String mReportUrl = null;     //  角色数据上报网址

    /**
     * 检查网络连接
     * @param context   调用检查的上下文
     * @return  网络连接状态 ture:可用  false:不可用
     */
    static public boolean checkNet(Context context) {
        // Mobile data is checked first and Wi-Fi only as a fallback. Any other connection type
        // counts as unavailable.
        boolean ret = true;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null && info.isConnected())   //  移动网络可用
            ret = true;
        else {
            info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected())   //  Wifi 网络可用
                ret = true;
            else
                ret = false;  //  网络不可用
        }
        return ret;
    }

    /**
     * 将 DP 转换为像素
     * @param context   调用转换的上下文
     * @param dpValue   指定的 DP 值
     * @return  像素值
     */
    static public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, for example 355 dp at density
        // 2.75 gives 976.25 + 0.5, so 976 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取布局文件 id
     * @param context   获取 id 时使用的 Activity
     * @param name      布局文件名
     * @return  布局文件 id
     */
    static public int getLayoutId(Context context, String name) {
        // getIdentifier looks resources up by name in the host app package and returns 0 when no
        // resource of that name and type exists.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * 获取图片资源 id
     * @param context   获取 Id 时使用的 Activity
     * @param name      图片名称
     * @return  资源Id
     */
    static public int getResDrawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 获取界面控件 id
     * @param context   获取 id 时使用的 Activity
     * @param name      控件名
     * @return  控件 id
     */
    static public int getResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * 获取字符串资源 id
     * @param context   获取 id 时使用的 Activity
     * @param name      字符串名
     * @return  返回 id
     */
    static public int getResStrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * 获取样式 id
     * @param context   获取 id 时使用的 Activity
     * @param name      样式名
     * @return  样式 id
     */
    static public int getResStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * 获取 XML 配置文件 id
     * @param context   获取 id 时使用的 Activity
     * @param name      xml 配置文件名
     * @return  文件 id
     */
    static public int getResXmlId(Context context, String name) {
        return context.getResources().getIdentifier(name, "xml", context.getPackageName());
    }

    /**
     * 获取充值网页视图监听接口
     * @param activity  调用 SDK 的 Activity 实例
     * @param url       充值服务器域名
     * @return  网页视图监听接口实例
     */
    static public WebViewClient getWebClient(Activity activity, String url) {
        return new PayWebViewClient(url, activity);
    }

    /**
     * 获取网页浏览视图
     * @param activity  调用 SDK 的 Activity 实例
     * @param jsName    JS 交互对象名
     * @param payHost   充值服务器域名; null 表示使用默认的网页视图监听接口
     * @return  网页浏览视图
     */
    static public WebView getWebView(WtActivity activity, String jsName, String payHost) {
        // The activity content becomes an empty full-screen ConstraintLayout, and the WebView is
        // added over it at the same size. setContentView must come before addContentView.
        Point size = getWindowSize(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, size.y);
        ConstraintLayout layout = new ConstraintLayout(activity);
        activity.setContentView(layout, params);
        params = new LinearLayout.LayoutParams(size.x, size.y);
        WebView web = new WebView(activity);
        // Only a pay host gets PayWebViewClient. A plain WebViewClient still keeps link navigation
        // inside the WebView.
        initWebView(web, (payHost != null)?getWebClient(activity, payHost):new WebViewClient());
        activity.addContentView(web, params);
        // The bridge is registered before the caller loads a page, so that page can see it under
        // jsName.
        web.addJavascriptInterface(new WebJsBridge(activity), jsName);
        return web;
    }

    /**
     * 取屏幕分辨率
     * @param activity  调用 SDK 的 Activity 实例
     * @return  屏幕分辨率
     */
    static public Point getWindowSize(Activity activity) {
        int width = 0;
        int height = 0;
        Display d = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            // getRealMetrics is called by reflection so this also runs where the method is absent,
            // as before API 17. On any failure the metrics stay zero and the fallback below is
            // used.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(d, metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        Point size = new Point(width, height);
        // Zero width or height means the reflective call failed. getSize reports the area usable
        // by the app, which can be smaller than the real screen.
        if (size.x == 0 || size.y == 0)
            activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * 初始化引入的相关网址
     * @param activity  调用 SDK 的 Activity 实例
     * @return  初始化结果: true 表示成功
     */
    static public boolean initUrlRes(Activity activity) {
        //  取充值网址
        mPayUrl = activity.getResources().getString(getResStrId(activity, "wt_pay_url"));
        //  取充值服务器域名
        mPayHost = activity.getResources().getString(getResStrId(activity, "wt_pay_host"));
        //  取登录网址
        mLoginUrl = activity.getResources().getString(getResStrId(activity, "wt_login_url"));
        //  取角色数据上报网址
        mReportUrl = activity.getResources().getString(getResStrId(activity, "wt_report_url"));
        // All four URLs must be non-empty for init to succeed. A missing string resource makes the
        // id 0, so getString throws before this check is reached.
        return mPayUrl != null && !mPayUrl.isEmpty()
                && mPayHost != null && !mPayHost.isEmpty()
                && mLoginUrl != null && !mLoginUrl.isEmpty()
                && mReportUrl != null && !mReportUrl.isEmpty();
    }

    /**
     * 初使化网页浏览视图
     * @param web   网页浏览视图
     * @param client 网页视图监听接口
     */
    static public void initWebView(WebView web, WebViewClient client) {
        WebSettings webSettings;

        //  设定访问启用客户端接口
        web.setWebViewClient(client);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        webSettings = web.getSettings();
        //  允许访问文件
        webSettings.setAllowFileAccess(true);
        //  支持数据库
        web.getSettings().setDatabaseEnabled(true);
        //  设置 DOM 存储 API
        web.getSettings().setDomStorageEnabled(true);
        //  支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        //  不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //  自动装载图像
        webSettings.setLoadsImagesAutomatically(true);
        //  设置默认的文本字符集名称
        webSettings.setDefaultTextEncodingName("utf-8");
        //  > API 19 支持宽的视角
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            webSettings.setUseWideViewPort(true);
        //  允许 JS 自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 将像素转换为密度无关的像素
     * @param context   调用转换的上下文
     * @param pxValue   像素值
     * @return  密度无关的像素值
     */
    static public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px, for example 976 px at density 2.75 gives 354.9 + 0.5, so 355
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 转换 URI 字串
     * @param value 要转换的 URI 字串
     * @return      转换后的字串
     */
    static public String uriEncode(String value) {
        // Any exception, including the one thrown for a null value, is swallowed, and the input
        // comes back unchanged.
        try {
            value = URLEncoder.encode(value, "utf-8");
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 提交数据到服务器
     * @param activity  调用 SDK 的 Activity 实例
     * @param data      待提交的数据
     * @param postUrl   提交的目标网址
     */
    static public void postData(final Activity activity, String data, final String postUrl) {
        boolean ret = false;

        String line = "";
        URL url = null;
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        InputStream stream = null;

        try {
            url = new URL(postUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Length is counted in chars. It equals the bytes written only while data is ASCII, as
            // URL-encoded form bodies are.
            connection.setRequestProperty("Content-Length", data.length() + "");
            connection.setDoOutput(true);
            connection.getOutputStream().write(data.getBytes());
            int code = connection.getResponseCode();
            // Success needs HTTP 200 and a JSON body whose "result" is true. Any other status,
            // malformed JSON, a missing key or a false result ends in UPDATE_ROLE_INFO_FAIL below.
            if (code == HttpURLConnection.HTTP_OK) {
                stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
                line = "";
                String result = "";
                while ((line = reader.readLine()) != null)
                    result += line;
                JSONObject json = new JSONObject(result);
                ret = json.getBoolean("result");
                if (ret) {
                    //  添加事件处理实例到主线程
                    activity.runOnUiThread(new RoleInfoUpdateTask());
                    // Returning skips the failure callback. The finally block still closes the
                    // reader and disconnects first.
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateRoleInfo error: ", e);
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
            }
            if (connection != null)
                connection.disconnect();
        }
        mSdkListen.onUpdateRoleInfo(StatusCode.UPDATE_ROLE_INFO_FAIL);
    }

    /**
     * 显示设置网络对话框
     * @param activity  调用 SDK 的 Activity 实例
     */
    static public void setNetwork(final Activity activity) {
        // Only the sure button acts. The cancel button keeps its default text and has no listener
        // of its own.
        showDialog(activity, "网络连接不可用，是否进行设置？", "设置", null,
                new WirelessSettingsClickListener(activity), null,
                null);
    }

    /**
     * 显示对话框
     * @param activity  调用 SDK 的 Activity 实例
     * @param tip   提示信息; null 表示使用布局中的默认文本
     * @param tipSure   确定按钮文本; null 表示使用“确定”
     * @param tipCancel 取消按钮文本; null 表示使用“取消”
     * @param sureListener  确定按钮事件监听接口
     * @param cancelListener 取消按钮事件监听接口
     * @param dlgListener   取消对话框事件监听接口; null 表示不设置事件监听接口
     */
    static public void showDialog(Activity activity,
                                     String tip, String tipSure, String tipCancel,
                                     View.OnClickListener sureListener, View.OnClickListener cancelListener,
                                     DialogInterface.OnCancelListener dlgListener) {
        //  创建并显示对话框
        AlertDialog dlg = new AlertDialog.Builder(activity).create();
        if (dlgListener != null)
            dlg.setOnCancelListener(dlgListener);
        // show() must come before getWindow().setContentView(), because AlertDialog builds its own
        // content when first shown and would replace a layout set earlier.
        dlg.show();
        Window win = dlg.getWindow();
        //  设置窗口内容
        win.setContentView(getLayoutId(activity, "wt_dlg"));
        //  设置窗口大小
        win.setLayout(dip2px(activity, 355), WindowManager.LayoutParams.WRAP_CONTENT);
        // The wt_dlg layout must hold views with ids wtDlgTips, wtDlgSure and wtDlgCancle.
        // Otherwise findViewById returns null and setText throws.
        TextView tipsTV = win.findViewById(SdkTool.getResId(activity, "wtDlgTips"));
        if (tip != null) {
            //  设置对话框提示信息
            tipsTV.setText(tip);
        }
        Button tipsBtn = win.findViewById(SdkTool.getResId(activity, "wtDlgSure"));
        if (tipSure != null)
            //  设置确定按钮提示信息
            tipsBtn.setText(tipSure);
        else
            tipsBtn.setText("确定");
        tipsBtn.setOnClickListener(new DialogDismissClickListener(dlg, sureListener));
        tipsBtn = win.findViewById(SdkTool.getResId(activity, "wtDlgCancle"));
        if (tipCancel != null)
            //  设置返回按钮提示信息
            tipsBtn.setText(tipCancel);
        else
            tipsBtn.setText("取消");
        tipsBtn.setOnClickListener(new AlertDismissClickListener(dlg, cancelListener));
    }

    /**
     * 显示提示
     * @param activity  调用 SDK 的 Activity 实例
     * @param tip       提示信息
     */
    static public void showTips(Activity activity, String tip) {
        Toast toast = Toast.makeText(activity, tip, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
