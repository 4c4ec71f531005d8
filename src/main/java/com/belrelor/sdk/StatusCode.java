package com.belrelor.sdk;

/**
 * 操作结果状态码
 */
public class StatusCode {
    /**
     * Success is 0 and every failure is negative. The fields are not final, so a write anywhere
     * changes them for all callers.
     */
    static public int SUCC = 0;   // 操作成功
    static public int NO_INIT = -1;    // 未初始化
    static public int INIT_FAIL = -2;  // 初始化失败
    static public int PAY_CANCLE = -3; // 放弃支付
    static public int EXIT_CANCLE = -4;  // 放弃退出
    static public int LOGIN_CANCLE = -5; // 放弃登录
    static public int LOGOUT_CANCLE = -6; // 放弃注销
    static public int SWITCH_ACCOUNT_CANCLE = -7; // 放弃切换账号
    static public int NO_LOGIN = -8;   // 未登录
    static public int NO_PAY_INFO = -9;  // 未设置支付数据
    static public int PAY_INFO_ERROR = -10;  // 支付数据错误
    static public int PAY_FAIL = -11;  // 支付失败
    static public int PAY_NO_WECHAT_CLIENT = -12; // 支付时未安装微信客户端
    static public int NO_ROLE_INFO = -13;     // 未设置角色数据
    static public int ROLE_INFO_ERROR = -14;  // 角色数据错误
    static public int UPDATE_ROLE_INFO_FAIL = -15;   // 更新角色数据失败
}
