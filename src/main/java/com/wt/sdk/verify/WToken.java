package com.wt.sdk.verify;

/**
 * Token of a verified login, handed to IWTSDKListener.onAuthResult.
 */
public class WToken {
}
