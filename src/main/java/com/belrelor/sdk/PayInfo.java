/*
 * Collects the fields of one payment order as public strings. It can render them as a readable
 * brace-delimited string or as a URL query string. Both renderers first run checkData, which logs
 * each missing required field and fills in the two optional ones, so calling either renderer can
 * change the object. When any required field is still null, both renderers log an
 * incomplete-parameters error and return null instead of text.
 */
package com.belrelor.sdk;

import java.net.URLEncoder;

public class PayInfo {
	
	/**
	 * Every field starts null, meaning unset; checkData treats null, not an empty string, as
	 * missing.
	 */
	public String appId = null;
	
	public String roleId = null;
	
	public String roleName = null;
	
	public String serverId = null;
	
	public String serverName = null;
	
	public String orderId = null;
	
	public String goodsId = null;
	
	public String goodsName = null;
	
	public String goodsCount = null;
	
	public String goodsPrice = null;
	
	public String timestamp = null;
	
	public String sign = null;
	
	public String extrasParams = null;

	
	/**
	 * Checks every field rather than stopping at the first null, so one call logs all missing
	 * ones. goodsCount and extrasParams are never errors: they are replaced with "1" and an empty
	 * string.
	 */
	public boolean checkData() {
		boolean isOk = true;
		if (this.appId == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "appId 未设置！");
			isOk = false;
		}
		if (this.roleId == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "roleId 未设置！");
			isOk = false;
		}
		if (this.roleName == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "roleName 未设置！");
			isOk = false;
		}
		if (this.serverId == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "serverId 未设置！");
			isOk = false;
		}
		if (this.serverName == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "serverName 未设置！");
			isOk = false;
		}
		if (this.orderId == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "orderId 未设置！");
			isOk = false;
		}
		if (this.goodsId == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "goodsId 未设置！");
			isOk = false;
		}
		if (this.goodsName == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "goodsName 未设置！");
			isOk = false;
		}
		if (this.goodsCount == null) {
			this.goodsCount = "1";
		}
		if (this.goodsPrice == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "goodsPrice 未设置！");
			isOk = false;
		}
		if (this.timestamp == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "timestamp 未设置！");
			isOk = false;
		}
		if (this.sign == null) {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "sign 未设置！");
			isOk = false;
		}
		if (this.extrasParams == null) {
			this.extrasParams = "";
		}
		return isOk;
	}
	
	@Override
	public String toString() {
		String str = null;
		if (checkData()) {
			str = "{ appId: " + this.appId + ", roleId: " + this.roleId + ", roleName: " + this.roleName + ", serverId: " + this.serverId + ", serverName: " + this.serverName + ", orderId: " + this.orderId + ", goodsId: " + this.goodsId + ", goodsName: " + this.goodsName + ", goodsCount: " + this.goodsCount + ", goodsPrice: " + this.goodsPrice + ", timestamp: " + this.timestamp + ", sign: " + this.sign + ", extrasParams: " + this.extrasParams + " }";
		} else {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "参数设置不完整！");
		}
		return str;
	}
	
	/**
	 * Each value passes through uriEncode, so a roleName of "A B" goes out as roleName=A+B and an
	 * ampersand inside a value cannot split a pair. Keys keep a fixed order.
	 */
	public String toUrlParam() {
		String str = null;
		if (checkData()) {
			str = "appId=" + uriEncode(this.appId) + "&roleId=" + uriEncode(this.roleId) + "&roleName=" + uriEncode(this.roleName) + "&serverId=" + uriEncode(this.serverId) + "&serverName=" + uriEncode(this.serverName) + "&orderId=" + uriEncode(this.orderId) + "&goodsId=" + uriEncode(this.goodsId) + "&goodsName=" + uriEncode(this.goodsName) + "&goodsCount=" + uriEncode(this.goodsCount) + "&goodsPrice=" + uriEncode(this.goodsPrice) + "&timestamp=" + uriEncode(this.timestamp) + "&sign=" + uriEncode(this.sign) + "&extrasParams=" + uriEncode(this.extrasParams);
		} else {
			Logger.error(SdkTool.TAG, "PayInfo error: " + "参数设置不完整！");
		}
		return str;
	}
	
	/**
	 * Form-encodes the value as UTF-8; if encoding throws, the exception is dropped and the input
	 * comes back unchanged.
	 */
	String uriEncode(String s) {
		String result = s;
		try {
			result = URLEncoder.encode(result, "utf-8"); 
		}
		catch (Exception e) {

		}
		return result;
	}
	
}
