/*
 * Runnable that tells SdkTool's static listener the role update succeeded.
 */
package com.belrelor.sdk;

/**
 * 上报角色回调
 *
 */
final class RoleInfoUpdateTask implements Runnable {
	
	@Override
	public void run() {
		SdkTool.mSdkListen.onUpdateRoleInfo(StatusCode.SUCC);
	}

}
