/*
 * Public entry point of the SDK, shared as a single instance through getInstance. init must
 * succeed first: it loads the server URLs into SdkTool, stores the calling activity, app id and
 * listener, and records the outcome in initialized. login, logout, switchAccount and pay check
 * initialization, network and login state, then open WtActivity with a page URL and a view type.
 * Their final results come later through SdkListen, from WebJsBridge or the dialog listeners.
 * updateRoleInfo instead hands role data to a ReportDataTask on a new thread. Failed checks are
 * reported to the listener at once with a StatusCode.
 */
package com.belrelor.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏 SDK 接口
 */
public class WtSdk {
    private static WtSdk instance = null; //  实例

    /**
     * Once true, later init calls are ignored even if their arguments differ. After a failed init
     * it stays false, so init can be called again.
     */
    private boolean initialized = false;  //  此次运行中初始化状态: true 已经初始化了
    private String appId = null;      //  初始化的应用 id
    /**
     * Each flow later checks the network through this activity and launches WtActivity from it.
     */
    Activity activity = null;       //  初始化的 Activity 对象
    SdkListen listener = null;      //  初始化的事件监听接口对象

    /**
     * Creates the instance lazily on the first call. Later calls return the same object, so all
     * callers share one init state.
     */
    static public WtSdk getInstance() {
        if (instance == null)
            instance = new WtSdk();
        return instance;
    }

    /**
     * 退出 SDK 以及游戏
     *
     * @param activity 调用 SDK 的 Activity 实例
     */
    public void exit(Activity activity) {
        //  显示退出游戏对话框
        SdkTool.showDialog(activity, activity.getResources().getString(SdkTool.getResStrId(activity, "wt_exit_tips")),
                activity.getResources().getString(SdkTool.getResStrId(activity, "wt_exit_sure")),
                activity.getResources().getString(SdkTool.getResStrId(activity, "wt_exit_cancle")),
                new ExitSuccessClickListener(this), new ExitCancelClickListener(this),
                new ExitCancelDialogListener(this));
    }

    /**
     * 初始化 SDK
     *
     * @param activity 执行初始化的 Activity 实例
     * @param appId    应用 ID
     * @param handle   初始化结果处理接口
     */
    public void init(Activity activity, String appId, SdkListen handle) {
        if (initialized)
            Logger.info(SdkTool.TAG, "SDK 已初始化！");
        else {
            Logger.info(SdkTool.TAG, "初始化 SDK！");
            // Set true first and then cleared by each failed check. It ends true only if every URL
            // resource is non-empty, appId is non-empty and a listener is given.
            initialized = true;
            if (activity != null) {
                this.activity = activity;
                //  初始化服务器资源路径
                initialized = SdkTool.initUrlRes(this.activity);
            } else {
                Logger.warn(SdkTool.TAG, "init error: 未设置 activity！");
                initialized = false;
            }
            if (appId != null && !appId.isEmpty())
                this.appId = appId;
            else {
                Logger.warn(SdkTool.TAG, "init error: 未设置 appId！");
                initialized = false;
            }
            // The listener is kept even when init fails, so later calls can report NO_INIT. With a
            // null listener the outcome cannot be reported, and init counts as failed.
            if (handle != null) {
                listener = handle;
                SdkTool.mSdkListen = listener;
                if (initialized)
                    this.listener.onInit(StatusCode.SUCC);
                else
                    this.listener.onInit(StatusCode.INIT_FAIL);
            } else {
                Logger.warn(SdkTool.TAG, "init error: 未设置 SdkListen！");
                initialized = false;
            }
            //  检查网络连接
            if (!SdkTool.checkNet(activity))
                SdkTool.setNetwork(activity);
        }
    }

    /**
     * 登录 SDK
     */
    public void login() {
        Logger.info(SdkTool.TAG, "登录！");
        // Calling login while already logged in is not blocked; WebJsBridge would then report the
        // result as an account switch.
        if (initialized) {
            //  检查网络连接
            if (!SdkTool.checkNet(activity))
                SdkTool.setNetwork(activity);
            else {
                // Example: appId g1 opens mLoginUrl?appid=g1 in LOGIN view. The outcome arrives
                // through WebJsBridge.wtLoginSuccess.
                if (appId != null && !appId.isEmpty()) {
                    String loginHost = SdkTool.mLoginUrl + "?appid=" + appId;
                    Logger.info(SdkTool.TAG, "loginHost=" + loginHost);
                    //  启动新的 Activity
                    Intent intent = new Intent(activity, WtActivity.class);
                    intent.putExtra("sdk", loginHost);
                    intent.putExtra("view", ViewType.LOGIN.toString());
                    activity.startActivity(intent);
                } else {
                    Logger.warn(SdkTool.TAG, "login error: 未设置 appId！");
                    listener.onLogin(StatusCode.LOGIN_CANCLE, null);
                }
            }
        } else {
            Logger.warn(SdkTool.TAG, "login error: SDK 没有初始化！");
            // Without a listener, the NO_INIT failure can only be logged; the other flows below
            // handle it the same way.
            if (listener != null)
                listener.onLogin(StatusCode.NO_INIT, null);
            else {
                Logger.warn(SdkTool.TAG, "login error: 没有设置事件监听！");
            }
        }
    }

    /**
     * 登出 SDK
     */
    public void logout() {
        Logger.info(SdkTool.TAG, "登出！");
        if (initialized) {
            //  检查网络连接
            if (!SdkTool.checkNet(activity))
                SdkTool.setNetwork(activity);
            else {
                // Opens the same login page with logout=1 in LOGOUT view. mIsLogin stays set until
                // the page calls wtLogoutSuccess.
                if (SdkTool.mIsLogin) {
                    //  启动新的 Activity
                    String loginHost = SdkTool.mLoginUrl + "?appid=" + appId + "&logout=1";
                    Intent intent = new Intent(activity, WtActivity.class);
                    intent.putExtra("sdk", loginHost);
                    intent.putExtra("view", ViewType.LOGOUT.toString());
                    activity.startActivity(intent);
                } else {
                    Logger.warn(SdkTool.TAG, "logout error: 未登录！");
                    listener.onLogout(StatusCode.NO_LOGIN);
                }
            }
        } else {
            Logger.warn(SdkTool.TAG, "logout error: SDK 未初始化！");
            if (listener != null)
                listener.onLogout(StatusCode.NO_INIT);
            else {
                Logger.warn(SdkTool.TAG, "logout error: 没有设置事件监听！");
            }
        }
    }

    /**
     * 打开 LOG
     */
    public void openLog() {
        Logger.info(SdkTool.TAG, "开启 LOG！");
        Logger.enabled = true;
    }

    /**
     * 支付
     *
     * @param info 支付数据
     */
    public void pay(PayInfo info) {
        Logger.info(SdkTool.TAG, "支付！");
        // Cleared before any check, so success from an earlier payment cannot let a new pay screen
        // close without confirmation.
        SdkTool.mPaySucc = false;
        if (initialized) {
            //  检查网络连接
            if (!SdkTool.checkNet(activity))
                SdkTool.setNetwork(activity);
            else {
                if (SdkTool.mIsLogin) {
                    if (info != null) {
                        // A null from toUrlParam is taken as invalid pay data and reported as
                        // PAY_INFO_ERROR.
                        String paramStr = info.toUrlParam();
                        if (paramStr != null) {
                            // Example: uid "a b" and params amount=6 give
                            // mPayUrl?uid=a+b&amount=6. Only the uid is URL-encoded here; the pay
                            // params are used exactly as toUrlParam returns them.
                            paramStr = SdkTool.mPayUrl + "?uid=" + SdkTool.uriEncode(SdkTool.mUid) + "&" + paramStr;
                            Intent intent = new Intent(activity, WtActivity.class);
                            intent.putExtra("sdk", paramStr);
                            // Only the pay flow passes a host, which makes WtActivity install
                            // PayWebViewClient instead of a plain WebViewClient.
                            intent.putExtra("pay", SdkTool.mPayHost);
                            intent.putExtra("view", ViewType.PAY.toString());
                            activity.startActivity(intent);
                        } else {
                            Logger.warn(SdkTool.TAG, "pay error: 支付数据错误！");
                            listener.onPay(StatusCode.PAY_INFO_ERROR);
                        }
                    } else {
                        Logger.warn(SdkTool.TAG, "pay error: 没有支付参数！");
                        listener.onPay(StatusCode.NO_PAY_INFO);
                    }
                } else {
                    Logger.warn(SdkTool.TAG, "logout error: 未登录！");
                    listener.onPay(StatusCode.NO_LOGIN);
                }
            }
        } else {
            Logger.warn(SdkTool.TAG, "pay error: SDK 未初始化！");
            if (listener != null)
                listener.onPay(StatusCode.NO_INIT);
            else {
                Logger.warn(SdkTool.TAG, "pay error: 没有设置事件监听！");
            }
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount() {
        Logger.info(SdkTool.TAG, "切换账号！");
        if (initialized) {
            //  检查网络连接
            if (!SdkTool.checkNet(activity))
                SdkTool.setNetwork(activity);
            else {
                if (SdkTool.mIsLogin) {
                    //  启动切换账号
                    String loginHost = SdkTool.mLoginUrl + "?appid=" + appId + "&logout=2";
                    Intent intent = new Intent(activity, WtActivity.class);
                    intent.putExtra("sdk", loginHost);
                    intent.putExtra("view", ViewType.SWITCH_ACCOUNT.toString());
                    activity.startActivity(intent);
                } else {
                    Logger.warn(SdkTool.TAG, "switchAccount error: 未登录！");
                    listener.onSwitchAccount(StatusCode.NO_LOGIN, null);
                }
            }
        } else {
            Logger.warn(SdkTool.TAG, "switchAccount error: SDK 未初始化！");
            if (listener != null)
                listener.onSwitchAccount(StatusCode.NO_INIT, null);
            else {
                Logger.warn(SdkTool.TAG, "switchAccount error: 没有设置事件监听！");
            }
        }
    }

    /**
     * 更新角色信息
     * <p>
     * 角色等级升级、切换服务器时都需要调用
     * </p>
     *
     * @param info 角色数据
     */
    public void updateRoleInfo(RoleInfo info) {
        // Unlike the page flows, no network check is made before role data is sent.
        if (initialized) {
            if (SdkTool.mIsLogin) {
                if (info != null) {
                    String paramStr = info.toUrlParam();
                    if (paramStr != null) {
                        // Example: role params level=3 with appId g1 and uid 42 give
                        // level=3&appid=g1&uid=42.
                        paramStr += "&appid=" + appId + "&uid=" + SdkTool.uriEncode(SdkTool.mUid);
                        // Sending runs on a new thread, so this call returns at once. The checks
                        // above, in contrast, report to the listener synchronously.
                        Thread t = new Thread(new ReportDataTask(this, paramStr));
                        t.start();
                    } else {
                        Logger.warn(SdkTool.TAG, "updateRoleInfo error: 角色数据错误！");
                        listener.onUpdateRoleInfo(StatusCode.ROLE_INFO_ERROR);
                    }
                } else {
                    Logger.warn(SdkTool.TAG, "updateRoleInfo error: 没有角色数据！");
                    listener.onUpdateRoleInfo(StatusCode.NO_ROLE_INFO);
                }
            } else {
                Logger.warn(SdkTool.TAG, "logout error: 未登录！");
                listener.onUpdateRoleInfo(StatusCode.NO_LOGIN);
            }
        } else {
            Logger.warn(SdkTool.TAG, "updateRoleInfo error: SDK 未初始化！");
            if (listener != null)
                listener.onUpdateRoleInfo(StatusCode.NO_INIT);
            else {
                Logger.warn(SdkTool.TAG, "updateRoleInfo error: 没有设置事件监听！");
            }
        }
    }
}
