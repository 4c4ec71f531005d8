/*
 * Carries one purchase from the game to the channel as a plain mutable holder with no checks, so
 * any field may be null or zero. PayTask copies eight of its fields into the server's order form:
 * puId, roleId, roleName, serverId, productId, productName, money and extension. The other seven
 * fields are not part of that form.
 */
package com.wt.sdk;

/**
 * What the game pays for: the role, the product, the money (in hundredths) and the extension.
 */
public class PayParam {
	/**
	 * Sent to the server under the key serverID.
	 */
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	private String vip;
	private String gameGold;
	private String partyName;
	/**
	 * PayTask sends it as decimal text, so a value of 600 goes out as money=600; no range check is
	 * made here.
	 */
	private int money;
	private String productId;
	private String productName;
	private String productDesc;
	private int rewardCount;
	/**
	 * Sent to the server under the key userID; a null value goes out as an empty value.
	 */
	private String puId;
	/**
	 * Sent unchanged as the extension form field, and as empty when null.
	 */
	private String extension;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getGameGold() {
		return gameGold;
	}

	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}

	public String getPuId() {
		return puId;
	}

	public void setPuId(String puId) {
		this.puId = puId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
