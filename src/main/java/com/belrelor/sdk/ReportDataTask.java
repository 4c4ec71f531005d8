/*
 * Runnable that posts the held player report string to SdkTool.mReportUrl, using the WtSdk's
 * activity.
 */
package com.belrelor.sdk;

/**
 * 上报玩家数据信息任务
 *
 */
class ReportDataTask implements Runnable {
	final WtSdk sdk;
	final String reportData;
	ReportDataTask(WtSdk sdk,String reportData){
		this.sdk = sdk;
		this.reportData = reportData;
	}

	@Override
	public void run() {
		SdkTool.postData(sdk.activity, reportData,SdkTool.mReportUrl);
	}

}
