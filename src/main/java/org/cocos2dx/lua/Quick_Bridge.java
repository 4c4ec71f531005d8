/*
 * Takes requests from Lua as Handler messages and turns each into a call on the WT SDK. The
 * message's what picks the operation, arg1 carries the Lua function id and obj carries the JSON
 * arguments. When an operation gets through its parsing, it records that id with
 * Interaction_Bridge under its api type, so that a later SDK callback in SmsIAPListener can answer
 * the right Lua function. login and logout start SDK flows, extendData and pay first copy JSON
 * fields into SDK objects, and initSDK makes no SDK call. The Handler drops the String each method
 * returns.
 */
package org.cocos2dx.lua;

import android.os.Handler;
import android.os.Message;

import com.wt.sdk.PayParam;
import com.wt.sdk.UserExtraData;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.JsonUtil;

public class Quick_Bridge
{
	public static final String D_APPID 		= "appId";
	public static final String D_APPKEY       = "appKey";
	/**
	 * The constructor is private, so the only instance is the one getInstance hands out.
	 */
	private Quick_Bridge()
	{
		
	}
	/**
	 * Holder idiom: the JVM creates INSTANCE once, thread-safely, the first time getInstance
	 * touches this nested class.
	 */
	private static class SingletonHolder
	{
		public static final Quick_Bridge INSTANCE = new Quick_Bridge();
	}
	
	public static Quick_Bridge getInstance()
	{
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The Handler is built with the no-argument constructor, so it is bound to the Looper of the
	 * thread that first initializes Quick_Bridge, and every dispatch below runs on that thread.
	 */
	public static Handler SDKHandler = new Handler(){
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            int   luaFuncId = msg.arg1; 
            // String.valueOf turns a null obj into the text "null", and that text is what the
            // parsers then receive.
            String luaJsonString = String.valueOf(msg.obj);
            // A what value that matches no case does nothing, and no Lua function is registered or
            // answered.
            switch (msg.what)
            {
                // The what codes are the api types that each call registers its Lua function under.
                case Interaction_Bridge.ApiType.API_INIT_SDK:
                    Quick_Bridge.getInstance().initSDK(luaJsonString,luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_LOGIN:
                	Quick_Bridge.getInstance().login(luaJsonString,luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_LOGOUT:
                	Quick_Bridge.getInstance().logout(luaJsonString,luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_EXTENDDATA:
                	Quick_Bridge.getInstance().extendData(luaJsonString,luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_PAY:
                	Quick_Bridge.getInstance().pay(luaJsonString,luaFuncId);
                    break;  
            }
            
        }
    };

    /**
     * 初始化SDK
     */
	public String initSDK(String luaJsonString, int luaFuncId) {
		String res = Interaction_Bridge.EasyKey.SUCCESS;
		Map map = JsonUtil.jsonToMap(luaJsonString);
		
		String appID = String.valueOf(map.get(D_APPID));
		
		// Makes no SDK call; this only registers the Lua function under the init api type.
		Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_SDK, luaFuncId);
		return res;
	}
	
	/**
     * 登录
     */
	public String login(String luaJsonString, int luaFuncId) {
		String res = Interaction_Bridge.EasyKey.SUCCESS;
		JsonUtil.jsonToMap(luaJsonString);
		// The login outcome comes back later through SmsIAPListener.onLoginResult, which answers
		// the function registered on the next line.
		WTUser.getInstance().login();
		Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_LOGIN, luaFuncId);
		
		return res;
	}
	
	/**
     * 注销
     */
	public String logout(String luaJsonString, int luaFuncId) {
		String res = Interaction_Bridge.EasyKey.SUCCESS;
		JsonUtil.jsonToMap(luaJsonString);
		// Logout is carried out as an account switch, and the SDK then reports through
		// SmsIAPListener.onSwitchAccount(String) under the logout api type.
		WTUser.getInstance().switchLogin();
		Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_LOGOUT, luaFuncId);
		
		return res;
	}
	
	/**
	 * 提交角色数据
	 */
	public String extendData(String luaJsonString, int luaFuncId) {
		String res = Interaction_Bridge.EasyKey.SUCCESS;
		try {
			JSONObject jsonObj = new JSONObject(luaJsonString);
			int dataType;

			// Codes 1 to 6 and any other integer all yield the same value, so dataType always
			// equals the number sent. For example, 4 (level up) gives 4.
			switch (jsonObj.getInt("dataType")) {
				case 1:
					dataType = 1;// 进入游戏
					break;
				case 2:
					dataType = 2;// 创建角色
					break;
				case 3:
					// 玩家登录游戏（选择服务器界面）
					dataType = 3; 
					break;
				case 4:
					dataType = 4;//角色升级
					break;
				case 5:
					dataType = 5;//充值界面
					break;
				case 6:
					dataType = 6;//退出游戏
					break;
				default:
					dataType = jsonObj.getInt("dataType");
					break;
			}
			UserExtraData extraData = new UserExtraData();
			extraData.setDataType(dataType);// 1：进入游戏 2：创建角色3：玩家登录游戏（选择服务器界面） 4：角色升级 5：充值界面 6：退出游戏
			// org.json getString and getInt convert between numbers and numeric strings, so Lua
			// may send ids either way. A missing key throws JSONException.
			extraData.setRoleID(jsonObj.getString("playerID"));
			extraData.setUid(jsonObj.getString("accountID"));
			extraData.setRoleName(jsonObj.getString("nickName"));
			extraData.setServerID(jsonObj.getInt("serverID"));
			extraData.setServerName(jsonObj.getString("serverName"));
			extraData.setRoleLevel(jsonObj.getString("offical_grade"));
			extraData.setVipLevel(jsonObj.getInt("vip"));
			extraData.setLegionName(jsonObj.getString("allianceName"));
			extraData.setGameGold(jsonObj.getString("gold"));
			extraData.setRoleCreateTime(jsonObj.getString("accountCreateTime"));
			extraData.setRoleChangeTime(jsonObj.getString("roleChangeTime"));
			extraData.setSexID(jsonObj.getString("sexID"));
			extraData.setPower(jsonObj.getString("power"));
			WTUser.getInstance().submitExtraData(extraData);
			Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_EXTENDDATA, luaFuncId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * 提交支付信息
	 */
	public String pay(String luaJsonString, int luaFuncId) {
		String res = Interaction_Bridge.EasyKey.SUCCESS;
		// Any missing or mistyped field throws before WTPay.pay, so no payment starts; the Lua
		// function is then answered "failed" at once and "failed" is returned.
		try {
			JSONObject jsonObj = new JSONObject(luaJsonString);
			PayParam data = new PayParam();
			data.setServerId(jsonObj.getString("serverID"));
			data.setServerName(jsonObj.getString("serverName"));
			data.setRoleId(jsonObj.getString("playerID"));
			data.setRoleName(jsonObj.getString("nickName"));
			// money, offical_grade and rewardCount go through getInt, so these must be whole
			// numbers or numeric strings.
			data.setMoney(jsonObj.getInt("money"));
			data.setProductName(jsonObj.getString("productName"));
			data.setProductId(jsonObj.getString("productId"));
			data.setPuId(jsonObj.getString("accountID"));
			data.setRoleLevel(jsonObj.getInt("offical_grade"));
			data.setProductDesc(jsonObj.getString("productDesc"));
			data.setVip(jsonObj.getString("vip"));
			data.setPartyName(jsonObj.getString("allianceName"));
			data.setGameGold(jsonObj.getString("gold"));
			data.setRewardCount(jsonObj.getInt("rewardCount"));
			//extension形式：
			//扩展字段 角色名*+*账号id*+*角色id*+*服务器id*+*商品id*+*数量
			StringBuffer extension = new StringBuffer();
			extension.append(jsonObj.getString("nickName"));
			extension.append("*+*");
			extension.append(jsonObj.getString("accountID"));
			extension.append("*+*");
			extension.append(jsonObj.getString("playerID"));
			extension.append("*+*");
			extension.append(jsonObj.getString("serverID"));
			extension.append("*+*");
			extension.append(jsonObj.getString("productId")); 
			extension.append("*+*");
			extension.append("1");
			data.setExtension(extension.toString());
			WTPay.getInstance().pay(data);
			Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_PAY, luaFuncId);
		} catch (JSONException e) {
			e.printStackTrace();
			res = Interaction_Bridge.EasyKey.FAILED;
			Interaction_Bridge.getInstance().javaCallBackEasyFailed(luaFuncId, e.getMessage());
		}
		return res;

	}


}
