package com.wt.sdk;

/**
 * Result of a payment, handed to IWTSDKListener.onPayResult.
 */
public class PayResult {
}
