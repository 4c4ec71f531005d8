/*
 * Stand-in for the channel's sign-in service (ValnonorSDKManager and its login callback types), which
 * can't be had here.
 */
package com.valnonor.sdk.domain;

public class LoginErrorMsg {
    public String msg;
}
