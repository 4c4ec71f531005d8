/*
 * Lists the screens WtActivity can show; it picks one by name from its view extra.
 */
package com.belrelor.sdk;

/**
 * SDK 使用的界面类型枚举
 */
public enum ViewType {
    PAY, LOGIN, LOGOUT, SWITCH_ACCOUNT
}
