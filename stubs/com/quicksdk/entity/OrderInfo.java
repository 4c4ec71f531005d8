/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. The order that the game pays.
 */
package com.quicksdk.entity;

public class OrderInfo extends Values {

    public void setCpOrderID(String cpOrderID) {
        put("cpOrderID", cpOrderID);
    }

    public void setGoodsName(String goodsName) {
        put("goodsName", goodsName);
    }

    public void setGoodsDesc(String goodsDesc) {
        put("goodsDesc", goodsDesc);
    }

    public void setCount(int count) {
        put("count", count);
    }

    public void setAmount(double amount) {
        put("amount", amount);
    }

    public void setGoodsID(String goodsID) {
        put("goodsID", goodsID);
    }

    public void setExtrasParams(String extrasParams) {
        put("extrasParams", extrasParams);
    }
}
