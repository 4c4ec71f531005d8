/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. A billing stand-in: it keeps each order and answers it unpaid through the pay
 * notifier.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class Payment {
    private static final Payment instance = new Payment();

    /** each order that the game asked to pay */
    public final List<OrderInfo> orders = new ArrayList<OrderInfo>();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("QuickSDK", "pay " + order + " for " + role);
        orders.add(order);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(order.get("cpOrderID"), "unpaid", "");
        }
    }
}
