/*
 * Adapts the channel SDK to QuickSDK's adapter interface for startup and exit. init creates the
 * channel manager for the activity and, if that does not throw, reports success to QuickSDK's init
 * notifier; exit reports success directly. Any exception goes to ExCollector under the matching
 * node and then to the notifier's failure callback. Each notifier is looked up on QuickSDK and
 * skipped when null, and one shared instance is reached through getInstance.
 */
package com.quicksdk.apiadapter.huanyeshouyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.valnonor.sdk.ValnonorSDKManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * Reuses the activity adapter's log tag so messages from both classes share it.
	 */
	private static String TAG = ActivityAdapter.TAG;
	private boolean showExitDialog = false;

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Writes the stack trace into a string first, so the whole trace goes out as one error log
	 * entry between begin and end markers.
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		Log.e(TAG, sw.toString());
		Log.e(TAG, "====printThrowableInfo end====");
	}

	@Override
	public void checkUpdate(Activity act) {
	}

	@Override
	public void exit(Activity act) {
		Log.d(TAG, "exit");
		try {
			this.exitSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			this.exitFailed(e);
		}
	}

	/**
	 * A null message is passed on as an empty string; the second argument is always empty.
	 */
	public void exitFailed(String extraMsg) {
		Log.e(TAG, "exit failed :" + extraMsg);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK
					.getInstance()
					.getExitNotifier()
					.onFailed(extraMsg == null ? "" : extraMsg, "");
		}
	}

	public void exitFailed(Throwable t) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(t.getMessage(), "");
		}
	}

	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		return "2.0";
	}

	@Override
	public String getSdkSubVersion() {
		return "2";
	}

	@Override
	public void init(Activity act) {
		Log.d(TAG, "init");
		try {
			ValnonorSDKManager.getInstance(act);
			initSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			this.initFailed(e);
		}
	}

	public void initFailed(String extraMsg) {
		Log.e(TAG, "init failed:" + extraMsg);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK
					.getInstance()
					.getInitNotifier()
					.onFailed(extraMsg == null ? "" : extraMsg, "");
		}

	}

	public void initFailed(Throwable t) {
		Log.e(TAG, "init failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(TAG, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return this.showExitDialog;
	}

	/**
	 * The holder's static field is created when the holder class is first initialized, which
	 * happens on the first getInstance call.
	 */
	public static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {
		}
	}
}
