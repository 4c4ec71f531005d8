package com.wt.sdk;

/**
 * Result of the SDK init, handed to IWTSDKListener.onInitResult.
 */
public class InitResult {
}
