/*
 * Holds a game role's report data as public strings and renders it as a readable string or a URL
 * query string, just as the payment info class does. Six fields are required and start null. The
 * rest start with placeholder defaults, "0" for numeric-looking fields and "无" for name-like ones,
 * so they have a value without the caller setting them. Both renderers call checkData first and,
 * after logging, return null if any required field is unset.
 */
package com.belrelor.sdk;

import java.net.URLEncoder;

public class RoleInfo {
	
	public String dataType = null;
	
	public String serverId = null;
	
	public String serverName = null;
	
	public String roleId = null;
	
	public String roleName = null;
	
	/**
	 * Optional fields keep these defaults unless the caller overwrites them; checkData never
	 * inspects them, so setting one to null still passes the check.
	 */
	public String roleLevel = "0";
	
	public String roleCTime = null;
	
	public String roleLevelMTime = "0";
	
	public String vip = "0";
	
	public String power = "0";
	
	public String balance = "0";
	
	public String balanceName = "无";
	
	public String partyId = "0";
	
	public String partyName = "无";
	
	public String professionId = "0";
	
	public String professionName = "无";
	
	public String gender = "无";
	

	/**
	 * Only dataType, serverId, serverName, roleId, roleName and roleCTime are checked. Each
	 * missing one is logged before the combined result is returned, and unlike the payment check
	 * nothing is filled in.
	 */
	public boolean checkData() {
		boolean isOk = true;
		if (this.dataType == null) {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "dataType 未设置！");
			isOk = false;
		}
		if (this.serverId == null) {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "serverId 未设置！");
			isOk = false;
		}
		if (this.serverName == null) {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "serverName 未设置！");
			isOk = false;
		}
		if (this.roleId == null) {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "roleId 未设置！");
			isOk = false;
		}
		if (this.roleName == null) {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "roleName 未设置！");
			isOk = false;
		}
		if (this.roleCTime == null) {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "roleCTime 未设置！");
			isOk = false;
		}
		return isOk;
	}
	
	@Override
	public String toString() {
		String str = null;
		if (checkData()) {
			str = "{ dataType: " + this.dataType + ", serverId: " + this.serverId + ", serverName: " + this.serverName + ", roleId: " + this.roleId + ", roleName: " + this.roleName + ", roleLevel: " + this.roleLevel + ", roleCTime: " + this.roleCTime + ", roleLevelMTime: " + this.roleLevelMTime + ", vip: " + this.vip + ", power: " + this.power + ", balance: " + this.balance + ", balanceName: " + this.balanceName + ", partyId: " + this.partyId + ", partyName: " + this.partyName + ", professionId: " + this.professionId + ", professionName: " + this.professionName + ", gender: " + this.gender + " }";
		} else {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "参数设置不完整！");
		}
		return str;
	}
	
	/**
	 * All seventeen fields go out in declaration order, each through uriEncode, so the placeholder
	 * defaults appear as percent-encoded UTF-8 bytes.
	 */
	public String toUrlParam() {
		String str = null;
		if (checkData()) {
			str = "dataType=" + uriEncode(this.dataType) + "&serverId=" + uriEncode(this.serverId) + "&serverName=" + uriEncode(this.serverName) + "&roleId=" + uriEncode(this.roleId) + "&roleName=" + uriEncode(this.roleName) + "&roleLevel=" + uriEncode(this.roleLevel) + "&roleCTime=" + uriEncode(this.roleCTime) + "&roleLevelMTime=" + uriEncode(this.roleLevelMTime) + "&vip=" + uriEncode(this.vip) + "&power=" + uriEncode(this.power) + "&balance=" + uriEncode(this.balance) + "&balanceName=" + uriEncode(this.balanceName) + "&partyId=" + uriEncode(this.partyId) + "&partyName=" + uriEncode(this.partyName) + "&professionId=" + uriEncode(this.professionId) + "&professionName=" + uriEncode(this.professionName) + "&gender=" + uriEncode(this.gender);
		} else {
			Logger.error(SdkTool.TAG, "RoleInfo error: " + "参数设置不完整！");
		}
		return str;
	}
	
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
