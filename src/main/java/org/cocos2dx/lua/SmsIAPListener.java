/*
 * Receives WT SDK events and passes the account ones on to Lua through Interaction_Bridge. Login
 * and account-switch results arrive as JSON text whose "data" object holds token, userID, platform
 * and WT_ChannelID. These values are copied into a map with a success result and delivered to the
 * Lua function that Quick_Bridge registered under the login or logout api type. A logout event
 * instead calls the Lua global g_logoutFunc, and the other callbacks have empty bodies.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.wt.sdk.IWTSDKListener;
import com.wt.sdk.InitResult;
import com.wt.sdk.PayResult;
import com.wt.sdk.verify.WToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.LogUtil;

public class SmsIAPListener implements IWTSDKListener {
	@Override
	public void onInitResult(InitResult result) {

	}

	@Override
	public void onLoginResult(String data) {
		
		Log.e("SmsIAPListener", "---------------\u9427\u5a5a\u6ab0\u6960\u5c83\u7609\u7f01\u64b4\u7049");
		try {
			// The expected shape is {"data":{"token":…,"userID":…,"platform":…,"WT_ChannelID":…}}.
			// Any missing key throws, and then Lua gets no answer.
			JSONObject jsonObject = new JSONObject(data);
			JSONObject jsonDataObj = jsonObject.getJSONObject("data");
			String token = jsonDataObj.getString("token");
			String userID = jsonDataObj.getString("userID");
			Log.e("SmsIAPListener", "userID:"+userID);
			String platform = jsonDataObj.getString("platform");
			Log.e("SmsIAPListener", "platform:"+platform);
			String WT_ChannelID = jsonDataObj.getString("WT_ChannelID");
			Log.e("SmsIAPListener", "WT_ChannelID:"+WT_ChannelID);
			
			Map<String ,Object> datas = new HashMap<String ,Object>();
			// RESULT is set to SUCCESS unconditionally, because this point is reached only after
			// every field has parsed.
			datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.SUCCESS);
			datas.put(Interaction_Bridge.EasyKey.REASON, "\u9427\u8bf2\u7d8d\u93b4\u612c\u59db");
			datas.put("token", token);
			datas.put("userID", userID);
			datas.put("platform", platform);
			datas.put("WT_ChannelID", WT_ChannelID);
			
			// only the keys are logged so the token stays out of the log
			Log.e("SmsIAPListener", "datas:"+datas.keySet().toString());
			// The login api type: the slot that Quick_Bridge.login registered.
			Interaction_Bridge.getInstance().javaCallBackForNoneFunc(Interaction_Bridge.ApiType.API_INIT_LOGIN, datas, false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onAuthResult(WToken authResult) {

	}

	@Override
	public void onSwitchAccount(String data) {

		// The JSON has the same shape as in onLoginResult, and a missing key again means no
		// callback reaches Lua.
		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONObject jsonDataObj = jsonObject.getJSONObject("data");
			String token = jsonDataObj.getString("token");
			
			String userID = jsonDataObj.getString("userID");
			
			String platform = jsonDataObj.getString("platform");
			
			String WT_ChannelID = jsonDataObj.getString("WT_ChannelID");
			
			// sdk_channelId is read from the same "platform" key, so it always equals platform.
			String sdk_channelId = jsonDataObj.getString("platform");
			
			Map<String ,Object> datas = new HashMap<String ,Object>();
			datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.SUCCESS);
			datas.put(Interaction_Bridge.EasyKey.REASON, "\u9352\u56e8\u5d32\u7490\ufe40\u5f7f\u93b4\u612c\u59db");
			datas.put("token", token);
			datas.put("userID", userID);
			datas.put("platform", platform);
			datas.put("WT_ChannelID", WT_ChannelID);
			datas.put("sdk_channelId", sdk_channelId);
			
			// The logout api type: the slot that Quick_Bridge.logout registered, since it logs out
			// by switching account.
			Interaction_Bridge.getInstance().javaCallBackForNoneFunc(Interaction_Bridge.ApiType.API_INIT_LOGOUT, datas, false);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPayResult(PayResult result) {

	}

	@Override
	public void onLogout(boolean isSwitchAccount) {
		LogUtil.e("SDK----\u5a09\u3129\u6522\u93bf\u5d84\u7d94","----------------\u9365\u70b2\u57cc\u9352\u767cua\u9427\u8bf2\u56ad\u5a13\u544a\u5799\u951b\u4f8a\u7d12\u951b\u4f8a\u7d12isswitchAccount=="+isSwitchAccount);
		Map<String ,Object> datas = new HashMap<String ,Object>();
		datas.put("isSwitchAccount", isSwitchAccount);
		// Targets the Lua global by name, not a function id registered through Quick_Bridge. The
		// map carries only isSwitchAccount.
		Interaction_Bridge.getInstance().javaCallLuaGloFun("g_logoutFunc",datas);
	}

	@Override
	public void onResult(int code , String msg) {

	}

	@Override
	public void onSwitchAccount() {

	}
}
