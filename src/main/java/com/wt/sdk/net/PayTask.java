package com.wt.sdk.net;

import android.app.Activity;

import com.wt.sdk.PayParam;

/**
 * Asks the game server to create the order of a payment; the answer carries its orderID.
 */
public class PayTask extends ServerTask {

	public PayTask(Activity activity, PayParam payParam) {
		super("/pay/order");
		// The LinkedHashMap keeps put order, so the form fields go out in this order.
		params.put("userID", payParam.getPuId());
		params.put("roleID", payParam.getRoleId());
		params.put("roleName", payParam.getRoleName());
		params.put("serverID", payParam.getServerId());
		params.put("productID", payParam.getProductId());
		params.put("productName", payParam.getProductName());
		// Sent as the integer count of hundredths, e.g. "600" for 6.00.
		params.put("money", String.valueOf(payParam.getMoney()));
		params.put("extension", payParam.getExtension());
	}
}
