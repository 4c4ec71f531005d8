/*
 * Bridges the game's account, role-reporting, payment and exit calls to the QuickSDK channel SDK
 * through one shared instance. initSDK stores the activity and parameters, then, once phone-state
 * and storage permissions are held, registers the notifiers and starts the channel SDK, whose init
 * callback sets isInit; every public action checks that flag. A channel login or account switch
 * yields a UID and token that sdkLoginCheck sends to the game server through LoginTask, and only a
 * successful answer sets isLogin and reports to WTSDK. pay first asks the server for an order
 * through PayTask and only then opens the channel payment.
 */
package com.wt.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.net.LoginTask;
import com.wt.sdk.net.OnTaskStatusListener;
import com.wt.sdk.net.PayTask;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSDK {
	/**
	 * Created on the first getInstance call and kept afterwards, so isInit, isLogin, userId and
	 * the stored activity are shared by every caller.
	 */
	private static SDKSDK s_instance;
	private final static String TAG = "SUN_SDK";

	public static SDKSDK getInstance() {
		if (s_instance == null) {
			s_instance = new SDKSDK();
		}
		return s_instance;
	}

	/**
	 * Set by parseSDKParams and added to the data object of every successful login result.
	 */
	private int WT_ChannelID;
	private String WT_AppKey;

	private Activity mActivity;

	private String payURL = ""; // 支付通知地址
	private boolean isInit = false; // 初始化接口是否完成
	private boolean isLogin = false; // 是否已经登录
	/**
	 * Chooses whether the next successful server check reports through onSwitchAccount or
	 * onLoginResult; sdkLoginCheck clears it when it is used.
	 */
	private boolean isSwitchAccount = false;
	/**
	 * UID of the latest channel login or switch, embedded in the pay extension string.
	 */
	private String userId = "";

	public void initSDK(Activity context, SDKParams sdkParams) {
		mActivity = context;
		// Parameters are read before permissions are requested, because a granted-permission path
		// goes straight on to initChannelSDK.
		parseSDKParams(sdkParams);
		requestPermissionsFunc();
	}

	@SuppressLint("NewApi") public void requestPermissionsFunc() {
		try{
			// Only when both permissions are already granted does it go on to initChannelSDK;
			// otherwise it requests both under request code 1 and returns without starting the
			// channel SDK.
			if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)!=PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
				ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

			}else{
				initChannelSDK();
			}
		}catch(Exception e){
			// Any failure of the check falls back to requesting both permissions, again without
			// initializing.
			ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
		}
	}

	public void initChannelSDK(){
		Log.e(TAG, "=============SDK初始化======");
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "=============SDK初始化===成功===");
				// The only place isInit becomes true; a failed init leaves it false, so login,
				// pay, logout and exit stay inert.
				isInit = true;
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.e(TAG, "=============SDK初始化===失败===");

			}
		});
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {

				// A null userInfo is ignored and leaves isLogin unchanged.
				if (userInfo != null) {

					Log.e(TAG, "=============SDK登陆成功");

					int channelId = Extend.getInstance().getChannelType();
					String sdkUserId = userInfo.getUID();
					String token = userInfo.getToken();

					userId = sdkUserId;

					Log.e(TAG, "+++++++++SDK登陆成功userInfo===" + userInfo);
					Log.e(TAG, "+++++++++SDK登陆成功channelId===" + channelId);
					Log.e(TAG, "+++++++++SDK登陆成功userId===" + sdkUserId);
					Log.e(TAG, "+++++++++SDK登陆成功token===***");

					// Fields are joined with "*+*", e.g. channel 5, UID "u1" and token "t" give
					// "5*+*u1*+*t".
					sdkLoginCheck(channelId + "*+*" + sdkUserId + "*+*" + token);
				}
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "=============SDK登录取消");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.e(TAG, "=============SDK登录失败");
				// On failure the login screen is opened again at once, so the player stays in the
				// login flow until success or cancel.
				isLogin = false;
				User.getInstance().login(mActivity);
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "=============SDK注销成功 ");
				// A successful logout always reopens the channel login, which is how login() and
				// switchLogin() reach a fresh sign-in.
				goLogin();
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.e(TAG, "=============SDK注销失败 ");
			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.e(TAG, "=============SDK切换账号成功 ");
				if (userInfo != null) {

					int channelId = Extend.getInstance().getChannelType();
					String sdkUserId = userInfo.getUID();
					String token = userInfo.getToken();
					userId = sdkUserId;

					Log.e(TAG, "+++++++++SDK切换账号成功channelId===" + channelId);
					Log.e(TAG, "+++++++++SDK切换账号成功userId===" + sdkUserId);
					Log.e(TAG, "+++++++++SDK切换账号成功token===***");

					// Uses the same server check as a normal login; isSwitchAccount makes it
					// report the result through onSwitchAccount.
					isSwitchAccount = true;
					sdkLoginCheck(channelId + "*+*" + sdkUserId + "*+*" + token);
				}
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "=============SDK切换账号取消 ");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.e(TAG, "=============SDK切换账号失败 ");
			}
		});

		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// 支付成功
				Log.e(TAG, "=============SDK支付成功 ");
			}

			@Override
			public void onCancel(String cpOrderID) {
				// 支付取消
				Log.e(TAG, "=============SDK支付取消 ");
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// 支付失败
				Log.e(TAG, "=============SDK支付失败 ");
			}
		});

		// A successful exit ends the process with System.exit(0).
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// 退出游戏
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String trace) {

			}
		});

		// All notifiers must be registered before this call, since its outcome and later user
		// events arrive only through them.
		Sdk.getInstance().init(mActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");

	}

	public void login() {
		if (isInit) {
			Log.e(TAG, "=============SDKlogin======");
			// When already logged in, login logs out instead; the logout notifier then reopens the
			// login screen.
			if (isLogin) {
				Log.e(TAG, "============isLogin=====true");
				logout();
			} else {
				Log.e(TAG, "============isLogin======false");
				goLogin();

			}
		}else {
			// showTips only writes to the log, so the player sees nothing here.
			showTips("初始化失败");
		}
	}

	public void goLogin(){

		// The channel login is posted to the activity's UI thread, so this can be called from any
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "SDK login===============1111");
				User.getInstance().login(mActivity);
			}
		});
	}

	public void logout() {
		Log.e(TAG, "SDK logout==");
		// Does nothing unless both init and login have succeeded.
		if(isInit && isLogin){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.e(TAG, "SDK logout===============222222");
					User.getInstance().logout(mActivity);
				}
			});
		}
	}

	public void switchLogin() {
		if (isInit) {
			Log.e(TAG, "切换账号---------------");
			// A logged-in switch logs out; the logout notifier signs in again and the server
			// check then reports through onSwitchAccount.
			isSwitchAccount = isLogin;
			// When not logged in, isSwitchAccount is set false and logout does nothing, so the
			// call has no effect.
			logout();
		}
	}

	/**
	 * Create time from the latest submitExtendData; pay reuses it in its role info and sends an
	 * empty string if none was reported yet.
	 */
	private String roleCtime="";

	public void submitExtendData(UserExtraData extraData) {

		// Reports are dropped until init and the server login check have both succeeded.
		if (isInit && isLogin) {
			int dataType = extraData.getDataType();

			String roleId = extraData.getRoleID();		//服务器内玩家角色的id。
			String roleName = extraData.getRoleName();	//服务器内玩家角色的昵称。
			String roleLevel = extraData.getRoleLevel();//服务器内玩家角色的等级。
			String serverId=extraData.getServerID()+"";	//角色所在服ID。
			String serverName = extraData.getServerName();//玩家所在服务器名称
			String balance = extraData.getGameGold();	//	玩家当前游戏币
			String vip=extraData.getVipLevel()+"";	//玩家VIP等级
			String partyName;
			if(extraData.getLegionName().equals("无")){
				partyName="无";
			}else{
				partyName=extraData.getLegionName();
			}
			roleCtime = extraData.getRoleCreateTime();

			Log.e(TAG, "-------------roleCtime为： " + roleCtime);
			String roleGender;
			// Only "1" maps to 男; any other value, including unexpected codes, maps to 女.
			if(extraData.getSexID().equals("1")){
				roleGender="男";
			}else{
				roleGender="女";
			}

			String power=extraData.getPower();
			String partyId=extraData.getAllianceId();
			String partyPositionId=extraData.getAlliancePostionId();

			GameRoleInfo info = new GameRoleInfo();  	//角色信息
			info.setServerID(serverId);					//服务器id
			info.setServerName(serverName); 			//服务器名称
			info.setGameRoleName(roleName); //角色名称
			info.setGameRoleID(roleId); 	//角色id
			info.setGameUserLevel(roleLevel); 	//角色等级
			info.setVipLevel(vip);
			info.setGameBalance(balance);		//游戏币余额
			info.setGameUserLevel(roleLevel);
			if(partyName.equals("无")){
				partyName ="无帮派";
			}
			info.setPartyName(partyName);
			info.setRoleCreateTime(roleCtime);
			info.setPartyId(partyId);

			info.setGameRoleGender(roleGender);
			info.setGameRolePower(power);
			info.setPartyRoleId(partyPositionId);//帮派等级id
			if(partyName.equals("无")){
				partyName="无帮派";
			}
			info.setPartyRoleName(partyName);
			info.setProfessionId("1");
			info.setProfession("无");
			info.setFriendlist("无");


			// Type 2 sends the role info once with the flag true; types 3 and 4 send it twice,
			// first with true and then with false; other types send nothing.
			switch (dataType) {
				case 2:
					User.getInstance().setGameRoleInfo(mActivity, info, true);

					break;
				case 3:
					User.getInstance().setGameRoleInfo(mActivity, info, true);
					User.getInstance().setGameRoleInfo(mActivity, info, false);
					break;
				case 4:
					User.getInstance().setGameRoleInfo(mActivity, info, true);
					User.getInstance().setGameRoleInfo(mActivity, info, false);
					break;
				default:
					break;
			}
		}
	}

	public void pay(final Activity context, final PayParam params) {
		Log.e("WTSDK", "执行了这=pay= "+ isInit +"   isLogin:"+isLogin);
		// Without init and a successful server login no order is requested and the call returns
		// silently.
		if (isInit && isLogin) {
			Log.e("WTSDK", "执行了这=====pay=======");

			PayTask task = new PayTask(context, params);
			task.setOnTaskStatusListener(new OnTaskStatusListener<String>() {
				@Override
				public void onPreExecute() {
				}

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPostExecute(String o) {
					try {
						JSONObject jsonObj = new JSONObject(o);
						int state = jsonObj.getInt("state"); // 返回值
						// Any other state, or a reply that fails to parse, ends the purchase here
						// with no channel payment and no callback.
						if (state == 1) {
							JSONObject jsonData = jsonObj.getJSONObject("data");

							String orderId = jsonData.getString("orderID");

							// 在这里根据服务器返回的数据，生成订单，并发起支付请求
							int money = params.getMoney();
							String serverId = params.getServerId(); //角色所在服ID。
							String serverName  = params.getServerName(); //玩家所在服务器名称
							String roleId = params.getRoleId();	//服务器内玩家角色的id。
							String roleName = params.getRoleName();//服务器内玩家角色的昵称。
							String roleLevel = params.getRoleLevel() + "";//服务器内玩家角色的等级。
							String vip = params.getVip();
							String balance = params.getGameGold();	//	玩家当前游戏币
							String partyName=params.getPartyName();
							if(partyName.equals("无")){
								partyName="无帮派";
							}
							String productId = params.getProductId(); //物品id
							String productName = params.getProductName();//物品名称
							String productDesc = params.getProductDesc();//物品描述
							int   buyNum  = params.getRewardCount();//物品数量
							// Fields are joined with "**", e.g. puId "p", user "u1", role "r9",
							// server "3", product "g1" give "p**u1**r9**3**g1**1".
							String extension = params.getPuId()+"**"+userId+"**"+params.getRoleId()+"**"+params.getServerId()+"**"+params.getProductId()+"**1";			//透传参数

							// Divides by 100 and truncates toward zero, e.g. 650 becomes 6 and 99
							// becomes 0.
							money = (int)(money/100.0);
							GameRoleInfo info=new GameRoleInfo();
							info.setServerID(serverId);
							info.setServerName(serverName);
							info.setGameRoleName(roleName);
							info.setGameRoleID(roleId);
							info.setGameUserLevel(roleLevel);
							info.setVipLevel(vip);
							info.setGameBalance(balance);
							info.setPartyName(partyName);
							info.setRoleCreateTime(roleCtime);

							OrderInfo order  = new OrderInfo();
							// The server's orderID becomes the CP order ID, so channel callbacks
							// can be matched to the game's order.
							order.setCpOrderID(orderId);
							order.setGoodsName(productName);
							order.setGoodsDesc(productDesc);
							order.setCount(buyNum);
							order.setAmount(money);
							order.setGoodsID(productId);
							order.setExtrasParams(extension);// 设置透传参数

							Log.e(TAG, "-------------开始SDK支付-------------");
							Payment.getInstance().pay(context, order, info);	//支付参数

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			task.execute();
		}
	}


	public void exit(ExitIAPListener listener)
	{
		if (isInit)
		{
			// When the channel SDK shows its own exit dialog it is called directly; otherwise a
			// local confirmation dialog comes first, and its cancel button only dismisses it.
			if(QuickSDK.getInstance().isShowExitDialog()){
				Sdk.getInstance().exit(mActivity);
			}else{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity)
						.setTitle("退出")
						.setMessage("是否退出游戏?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Sdk.getInstance().exit(mActivity);
							}
						})
						.setNegativeButton("取消", null);
				alertDialog.show();
			}

		}
	}

	/**
	 * The result is answered with the server's JSON plus WT_ChannelID added to its data object;
	 * any state other than 1, or an answer that is not JSON or lacks its data object, clears isLogin.
	 */
	private void sdkLoginCheck(String extension) {
		// extension carries the channel, UID and token string built by the login and switch
		// notifiers.
		LoginTask task = new LoginTask(mActivity, extension);
		task.setOnTaskStatusListener(new OnTaskStatusListener<String>() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(String o) {
				try {
					JSONObject jsonObj = new JSONObject(o);
					int state = jsonObj.getInt("state"); // 返回值
					Log.e("WTSDK", "执行了这里 state " + state);
					if (state == 1) {
						Log.e(TAG, "+++++++++isLogin==sdkLoginCheck=" + isLogin);
						isLogin = true;

						JSONObject jsonData = jsonObj.getJSONObject("data");
						// WT_ChannelID is put into the data object, and jsonObj.toString() below
						// includes it because jsonData belongs to jsonObj.
						jsonData.put("WT_ChannelID",WT_ChannelID	);
						// 返回登录成功信息
						if (isSwitchAccount) {
							// Cleared before reporting, so the next ordinary login goes to
							// onLoginResult.
							isSwitchAccount = false;
							Log.e("WTSDK", "执行了这里 isSwitchAccount ");
							WTSDK.getInstance().onSwitchAccount(jsonObj.toString());
						} else {
							Log.e("WTSDK", "执行了这里 onLoginResult ");
							WTSDK.getInstance().onLoginResult(jsonObj.toString());
						}

					} else {
						isLogin = false;
					}
				} catch (JSONException e) {
					isLogin = false;
					e.printStackTrace();
				}
			}
		});
		task.execute();
	}

	private void parseSDKParams(SDKParams sdkParams) {
		if (sdkParams != null) {
			WT_AppKey = 	sdkParams.getString("WT_AppKey");
			// Read as an int; parseSDKParams does nothing when sdkParams is null, leaving the
			// fields at their defaults.
			WT_ChannelID  =  sdkParams.getInt("WT_ChannelID");

			payURL = sdkParams.getString("notifyUrl");
		}
	}

	void showTips(String tips) {
		Log.e(TAG, "showTips --- >" + tips);

	}

	/**
	 * 获取当前时间的秒数的String
	 * @return 返回当前秒数的String
	 */
	public String getSecondTimestampStr() {

		// Milliseconds are divided by 1000 with truncation, e.g. 5123 ms gives "5".
		String timestamp = String.valueOf(new Date().getTime() / 1000L);
		return Integer.valueOf(timestamp).toString();
	}

}
