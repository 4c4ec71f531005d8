/*
 * Callbacks for SDK lifecycle events. Each takes an int status, and login and account switch also
 * receive a LoginInfo.
 */
package com.belrelor.sdk;

public interface SdkListen {

	public void onInit(int status);
	
	public void onLogin(int status, LoginInfo loginInfo);
	
	public void onSwitchAccount(int status, LoginInfo loginInfo);
	
	public void onLogout(int status);
	
	public void onExit(int status);
	
	public void onPay(int status);
	
	public void onUpdateRoleInfo(int status);
	
}
