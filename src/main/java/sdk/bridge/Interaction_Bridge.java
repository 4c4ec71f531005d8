/*
 * Carries results from Java to Lua functions running in a Cocos2d-x activity. Callers either
 * register a Lua function id for an API type with setLuaFunc and fire it later through
 * javaCallBackForNoneFunc, or pass javaCallLuaApi a map holding control keys (luaFunId, release,
 * simple, luaGloFunName, log). javaCallLuaApi strips those keys and dispatches on a Key value.
 * Every path ends in the private javaCallBackLua or in javaCallLuaGloFun, which post the call to
 * the GL thread of the activity given to setCocos2dx. The activity lives on the singleton, while
 * the registration map is static.
 */
package sdk.bridge;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * LuaとJavaの連携ブリッジ
 */
public class Interaction_Bridge {
	/**
	 * API类型常量
	 */
	public static class ApiType{
		/**
		 * Each constant is API_INIT_SDK plus an offset, so the values run 0 to 9 without gaps and
		 * must stay distinct to act as separate map keys.
		 */
		public static final int API_INIT_SDK = 0;//APIのSDK
		public static final int API_INIT_LOGIN  = API_INIT_SDK + 1;//ログインAPI
		public static final int API_INIT_LOGOUT = API_INIT_SDK + 2;//ログアウトAPI
		public static final int API_INIT_EXTENDDATA = API_INIT_SDK + 3;//ユーザー情報OUTAPI
		public static final int API_INIT_PAY = API_INIT_SDK + 4;//リチャージAPI
		public static final int API_GET_LOCAL_IP_ADDRESS = API_INIT_SDK + 5;//端末IPアドレス取得
		public static final int API_GET_MAC_ADDRESS	= API_INIT_SDK + 6;
		public static final int API_COPY_STRING = API_INIT_SDK + 7;
		public static final int API_GET_SYSTEM_MODEL = API_INIT_SDK + 8;
		public static final int API_GET_SYSTEM_VERSION = API_INIT_SDK + 9;
	}
	/**
	 * 按API类型缓存的Lua函数ID
	 */
	@SuppressLint("UseSparseArrays") private static Map<Integer, Integer> luaFuncIds = new HashMap<Integer, Integer> ();
	/**
	 * Null until setCocos2dx and again after releaseCocos2dx; while null, javaCallBackLua drops
	 * every callback without posting anything.
	 */
	private Cocos2dxActivity mCocos2dx = null;
	/**
	 * Holder idiom: class initialization creates INSTANCE once, on the first getInstance call,
	 * with no explicit locking.
	 */
	private static class SingletonHolder {
		public static final Interaction_Bridge INSTANCE = new Interaction_Bridge();
	}
	private Interaction_Bridge() {
		
	}
	/**
	 * 获取单例
	 * @return
	 */
	public static Interaction_Bridge getInstance() {
		return SingletonHolder.INSTANCE;
	}
	/**
	 * 设置Cocos2dxActivity
	 * @param cocos2dx
	 */
	public void setCocos2dx(Cocos2dxActivity cocos2dx) {
		this.mCocos2dx = cocos2dx;
	}
	/**
	 * 释放Cocos2dxActivity
	 */
	public void releaseCocos2dx() {
		this.mCocos2dx = null;
	}
	/**
	 * 缓存关于Lua函数参数
	 * @param apiType
	 * @param luaFuncId
	 */
	public void setLuaFunc(final int apiType, int luaFuncId) {
		// The first registration for a type wins; later calls with the same type are ignored until
		// javaCallBackForNoneFunc removes the entry with isRelease true.
		if (!luaFuncIds.containsKey(apiType)) {
			luaFuncIds.put(apiType, luaFuncId);
		}
	}
	/**
	 * 按API类型回调已缓存的Lua函数
	 * @param luaFunTypeId
	 * @param datas
	 * @param isRelease
	 */
	public void javaCallBackForNoneFunc(int luaFunTypeId, Map<String, Object> datas, boolean isRelease) {
		// Example: after setLuaFunc(1, 42), javaCallBackForNoneFunc(1, map, true) posts the map as
		// JSON to function 42, releases it and removes type 1, so a second call takes the error
		// branch.
		try {
			if (luaFuncIds != null && luaFuncIds.containsKey(luaFunTypeId)) {
				int luaFunId = luaFuncIds.get(luaFunTypeId);
				javaCallBackLua(luaFunId, JsonUtil.mapToJsonString(datas), isRelease);
				if (isRelease) {
					luaFuncIds.remove(luaFunTypeId);		
				}
			} else {
				// Logged through android.util.Log directly, so this appears even when the LogUtil
				// debug flag is off.
				Log.e("Interaction_Bridge", "\u9365\u70b6\u769f\u93ba\u30e5\u5f5b\u6d7c\u72bb\ufffd\u6393\u669f\u93b9\ue1bc\u3051\u7490\ufffd:\u93b5\u53e5\u7b09\u9352\u677f\u6d16\u748b\u51a9\u5e34\u9359\ufffd");
			}
		} catch (Exception e) {
			// Any exception, such as one from JSON conversion, is logged and swallowed, and the
			// registration is kept.
			Log.e("Interaction_Bridge", "\u9365\u70b6\u769f\u93ba\u30e5\u5f5b\u6d7c\u72bb\ufffd\u6393\u669f\u93b9\ue1bc\u3051\u7490\ufffd:" +e.toString());
		}	
	}
	/**
	 * 根据类型回调Lua
	 * @param type
	 * @param datas
	 */
	public void javaCallLuaApi(Key type, Map<String, Object> datas){
		// Control keys are removed from the caller's map before dispatch, so the map must be
		// mutable and only the remaining entries reach Lua.
		String log = null;
		//LOG信息
		if (datas.containsKey(EasyKey.LOG)) {
			log = String.valueOf(datas.get(EasyKey.LOG));
			datas.remove(EasyKey.LOG);
		}
		//回调
		int luaFunId = EasyKey.NOT_CALLBACK;
		if (datas.containsKey(EasyKey.LUAFUNID)) {
			// The id is parsed from its string form, so a non-numeric value throws
			// NumberFormatException; when absent it stays NOT_CALLBACK and no Lua call is made.
			luaFunId = Integer.valueOf(String.valueOf(datas.get(EasyKey.LUAFUNID)));
			datas.remove(EasyKey.LUAFUNID); //LUA函数ID
		}
		//Lua全局函数名称
		String luaGloFunName = null;
		if (datas.containsKey(EasyKey.LUAGLOFUNNAME)) {
			luaGloFunName = String.valueOf(datas.get(EasyKey.LUAGLOFUNNAME));
			datas.remove(EasyKey.LUAGLOFUNNAME);//LUA全局函数名字
		}
		//释放回调
		boolean isRelease = true;
		if (datas.containsKey(EasyKey.RELEASE)) {
			// Boolean.valueOf gives true only for "true" in any case, so any other value disables
			// release; an absent key keeps the default of true.
			isRelease = Boolean.valueOf(String.valueOf(datas.get(EasyKey.RELEASE)));
			datas.remove(EasyKey.RELEASE);
		}
		//简单回调
		String simple = null;
		if (datas.containsKey(EasyKey.SIMPLE)) {
			simple = String.valueOf(datas.get(EasyKey.SIMPLE));
			datas.remove(EasyKey.SIMPLE);
		}
		// Only JAVACALLBACKRELEASE honours isRelease; the callback, easy, success and failed
		// branches always release the Lua function after calling it.
		switch (type) {
		//回调LUA函数
		case JAVACALLBACKLUA : {
			javaCallBackLua(luaFunId, datas);
			break;
		}
		case JAVACALLBACKRELEASE : {
			javaCallBackRelease(luaFunId, datas, isRelease);
			break;
		}
		case JAVACALLBACKEASY : {
			// The simple string goes to Lua as is, without JSON wrapping.
			javaCallBackEasy(luaFunId, simple);
			break;
		}
		case JAVACALLBACKLUAEASYSUCCESS : {
			javaCallBackEasySuccess(luaFunId, simple);
			break;
		}
		case JAVACALLBACKLUAEASYFAILED : {
			javaCallBackEasyFailed(luaFunId, simple);
			break;
		}
		//全局函数
		case JAVACALLLUAGLOFUN : {
			// luaGloFunName stays null when the map has no such key.
			javaCallLuaGloFun(luaGloFunName, datas); 
			break;
		}
		default: {
			LogUtil.i("[Lua \u93c3\u30e5\u7e54\u6748\u64b3\u56ad\u951b\ufffd%s]", log);
		}
		}
	}
	/**
	 * 调用LUA默认方法
	 * @param luaFunId
	 * @param value
	 */
	public void javaCallBackLua(int luaFunId,  Map<String, Object> value) {
		// Releases after the call, so each id can be invoked only once through this path.
		javaCallBackRelease(luaFunId, value, true);
	}
	/**
	 * 调用LUA方法
	 * @param luaFunId
	 * @param value
	 * @param isRelease
	 */
	public void javaCallBackRelease(int luaFunId,  Map<String, Object> value, boolean isRelease) {
		javaCallBackLua(luaFunId, JsonUtil.mapToJsonString(value), isRelease);
	}
	/**
	 * 调用LUA方法(简单回调)
	 * @param luaFunId
	 * @param easyFun
	 */
	public void javaCallBackEasy(int luaFunId, String easyFun) {
		javaCallBackLua(luaFunId, easyFun, true);
	}
	/**
	 * SUCCESS事件回调
	 * @param luaFunId
	 * @param msg
	 */
	public void javaCallBackEasySuccess(int luaFunId, String msg) {
		// Builds a two-entry map, result=success and reason=msg, which is serialized to JSON
		// through javaCallBackLua.
		WeakHashMap<String, Object> datas = new WeakHashMap<String, Object>();
		datas.put(EasyKey.RESULT, EasyKey.SUCCESS);
		datas.put(EasyKey.REASON, msg);
		javaCallBackLua(luaFunId, datas);
	}
	/**
	 * FAILED事件回调
	 * @param luaFunId
	 * @param msg
	 */
	public void javaCallBackEasyFailed(int luaFunId, String msg) {
		// Same shape as the success case, with result=failed.
		WeakHashMap<String, Object> datas = new WeakHashMap<String, Object>();
		datas.put(EasyKey.RESULT, EasyKey.FAILED);
		datas.put(EasyKey.REASON, msg);
		javaCallBackLua(luaFunId, datas);
	}
	/**
	 * 调用全局
	 * @param luaGloFunName
	 * @param datas
	 */
	public void javaCallLuaGloFun(final String luaGloFunName, final Map<String, Object> datas) {
		LogUtil.printlnParams(luaGloFunName, datas);
		// The map is captured by reference and serialized only when the runnable runs on the GL
		// thread, so later changes to it may still appear in the output.
		mCocos2dx.runOnGLThread(new Runnable() { 
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaGloFunName, JsonUtil.mapToJsonString(datas));
			}
		});
	}
	/**
	 * 调用LUA方法
	 * @param luaFunId
	 * @param message
	 * @param isRelease
	 */
	private void javaCallBackLua(final int luaFunId, final String message, final boolean isRelease) {
		// Skips both an unset activity and the NOT_CALLBACK sentinel.
		if (null != mCocos2dx && EasyKey.NOT_CALLBACK != luaFunId) {
			LogUtil.e("[Java \u9365\u70b6\u769f Lua:%s]", message);
			mCocos2dx.runOnGLThread(new Runnable() { 
				@Override 
				public void run() {
					// Calling and releasing in the same runnable keeps them ordered on the GL
					// thread; after release the id must not be reused.
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunId, message);
					if (isRelease) {
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunId);
					}
				}
			});
		}
	}
	/**
	 * API
	 */
	public enum Key {
		/**
		 * Selects the dispatch branch in javaCallLuaApi.
		 */
		JAVACALLBACKLUA,
		JAVACALLBACKRELEASE,
		JAVACALLBACKEASY,
		JAVACALLBACKLUAEASYSUCCESS,
		JAVACALLBACKLUAEASYFAILED,
		JAVACALLLUAGLOFUN
	}
	/**
	 * 常量
	 */
	public static class EasyKey {
		/**
		 * LOG, LUAFUNID, LUAGLOFUNNAME, RELEASE and SIMPLE are control keys stripped by
		 * javaCallLuaApi; RESULT, REASON, SUCCESS and FAILED build the easy success and failure
		 * payloads.
		 */
		public static final String LOG = "log";
		public static final String LUAFUNID = "luaFunId";
		public static final String LUAGLOFUNNAME = "luaGloFunName";
		public static final String RELEASE = "release";
		public static final String SIMPLE = "simple";
		public static final String RESULT = "result";
		public static final String REASON = "reason";
		public static final String SUCCESS = "success";
		public static final String FAILED = "failed";
		public static final String MSG = "msg";
		public static final String SDKTYPE = "sdkType";
		/**
		 * Sentinel meaning "no Lua function"; javaCallBackLua ignores any id equal to it.
		 */
		public static final int NOT_CALLBACK = -5225;
	}
}
