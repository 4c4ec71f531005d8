/*
 * Stand-in for the channel's sign-in service (ValnonorSDKManager and its login callback types), which
 * can't be had here. A signed-in account; RealNameType 1 is a verified adult, 2 a verified minor.
 */
package com.valnonor.sdk.domain;

public class LogincallBack {
    public String username;
    public int RealNameType;
    public long logintime;
    public String sign;
}
