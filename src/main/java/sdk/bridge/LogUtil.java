/*
 * Wraps android.util.Log behind a static debug switch and a caller-location prefix. Each method
 * first checks debug, which is false by default and changed by setDebug, so nothing prints until
 * it is enabled. Messages use the tag customTagPrefix and start with getLogPath, which walks the
 * current stack to the first frame after LogUtil's own frames and renders it as
 * class.method(file:line). Format overloads pass through String.format. printlnParams writes a
 * boxed dump of a map through d.
 */
package sdk.bridge;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * @ClassName: LogUtil 
 * @Description: LOG输出
 */
public class LogUtil { 
	/**
	 * 日志TAG前缀
	 */
	public static String customTagPrefix = "WT_LOG"; 
	/**
	 * 是否需要打印日志.
	 */
	private static boolean debug = false; 
	/**
	 * No instances; every member is static.
	 */
	private LogUtil() { }  
	/**
	 * 获取位置
	 * @return
	 */
	private static StackTraceElement getTargetStackTraceElement() { 
		// find the target invoked method  
		StackTraceElement targetStackTrace = null;
		// A frame is taken only when it follows a LogUtil frame and is not one itself. VM and
		// Thread frames at the top come before any LogUtil frame, so they are passed over.
		boolean shouldTrace = false;
		StackTraceElement[] stackTraceElements = Thread.currentThread()
		.getStackTrace();
		// Example stack: getStackTrace, getTargetStackTraceElement, getLogPath, d, printlnParams,
		// javaCallLuaGloFun; the first four LogUtil-era frames set shouldTrace, and
		// javaCallLuaGloFun is returned.
		for (StackTraceElement stackTraceElement : stackTraceElements) {
			boolean isLogMethod = stackTraceElement.getClassName().equals(
					LogUtil.class.getName());
			if (shouldTrace && !isLogMethod) {
				targetStackTrace = stackTraceElement;
				break;
			}
			shouldTrace = isLogMethod;
		}
		// Null if no non-LogUtil frame follows a LogUtil frame.
		return targetStackTrace;
	}
	/**
	 * 获取路径
	 * @return
	 */
	private static String getLogPath() {
		// The caller's class, method, file and line are wrapped between fixed marker strings.
		StackTraceElement targetStackTraceElement = getTargetStackTraceElement();
		// generate tag  
		String tag = "\u9286\ufffd" + targetStackTraceElement.getClassName() + "." +

				targetStackTraceElement.getMethodName() + "(" +targetStackTraceElement.getFileName() + ":"  + 
				targetStackTraceElement.getLineNumber() + ")\u9286\ufffd";
		return tag;
	}
	/**
	 * 设置日志输出模式
	 * @param isDebug
	 */
	public static void setDebug(boolean isDebug) {
		// The flag is static, so it switches output for every caller in the process.
		debug = isDebug;
	}
	/** 
	 * The Log Level:i 
	 * @param formatStr 
	 */
	public static void i(String formatStr, Object... objs) {
		// The location prefix is joined before formatStr and then formatted, so a mismatch between
		// specifiers and objs throws from String.format.
		if (debug){
			Log.i(customTagPrefix, String.format(getLogPath() + ":" + formatStr, objs));
		}
	}
	/** 
	 * The Log Level:i 
	 * @param formatStr 
	 */
	public static void i(Throwable tr, String formatStr, Object... objs) {
		// Throwable overloads hand tr to Log, which appends its stack trace.
		if(debug){
			Log.i(customTagPrefix, String.format(getLogPath() + ":" + formatStr, objs), tr);       
		} 
	}
	/** 
	 * The Log Level:d 
	 * @param formatStr 
	 */
	public static void d(String formatStr, Object... objs) { 
		if (debug) {     
			Log.d(customTagPrefix, String.format(getLogPath() + ":" + formatStr, objs));             
		} 
	}
	/** 
	 * The Log Level:d 
	 * @param formatStr 
	 */
	public static void d(Throwable tr, String formatStr, Object... objs) {      
		if (debug) {       
			Log.d(customTagPrefix, String.format(getLogPath() + ":" + formatStr, objs), tr);
		}
	}
	/** 
	 * The Log Level:e 
	 * @param formatStr 
	 */
	public static void e(String formatStr, Object... objs) {  
		if (debug){  
			Log.e(customTagPrefix, String.format(getLogPath() + ":" + formatStr, objs));       
		}
	}
	/** 
	 * The Log Level:e 
	 * @param formatStr 
	 */
	public static void e(Throwable tr, String formatStr, Object... objs) { 
		if (debug){ 
			Log.e(customTagPrefix, String.format(getLogPath() + ":" + formatStr, objs), tr);   
		}
	}
	/** 
	 * The Log Level:d 
	 * @param str 
	 */
	public static void d(String str) { 
		// Plain-string overloads skip String.format, so any "%" in str is printed literally.
		if (debug) { 
			Log.d(customTagPrefix, getLogPath() + ":" + str);
		} 
	}
	/** 
	 * The Log Level:d 
	 * @param str 
	 */
	public static void d(String str, Throwable tr) { 
		if (debug) {  
			Log.d(customTagPrefix, getLogPath() + ":" + str, tr);   
		}
	}
	/** 
	 * The Log Level:e 
	 * @param str 
	 */
	public static void e(String str) { 
		if (debug) { 
			Log.e(customTagPrefix, getLogPath() + ":" + str);
		}
	}
	/** 
	 * The Log Level:e 
	 * @param str 
	 */
	public static void e(String str, Throwable tr) {  
		if (debug){
			Log.e(customTagPrefix, getLogPath() + ":" + str, tr);
		}
	}
	/** 
	 * The Log Level:i 
	 * @param str 
	 */
	public static void i(String str) {      
		if (debug) {
			Log.i(customTagPrefix, getLogPath() + ":" + str);           
		}
	}
	/** 
	 * The Log Level:i 
	 * @param str 
	 */
	public static void i(String str, Throwable tr) { 
		if (debug) {  
			Log.i(customTagPrefix, getLogPath() + ":" + str, tr);
		}
	}
	/** 
	 * The Log Level:v 
	 * @param str 
	 */
	public static void v(String str) {      
		if(debug){
			Log.v(customTagPrefix, getLogPath() + ":" + str);            
		} 
	}
	/** 
	 * The Log Level:v 
	 * @param str 
	 */
	public static void v(String str, Throwable tr) {
		if(debug){   
			Log.v(customTagPrefix, getLogPath() + ":" + str, tr);
		}
	}
	/** 
	 * The Log Level:w 
	 * @param str 
	 */
	public static void w(String str) {      
		if(debug){
			Log.w(customTagPrefix, getLogPath() + ":" + str);			
		} 
	}
	/** 
	 * The Log Level:w 
	 * @param str 
	 */
	public static void w(String str, Throwable tr) {       
		if(debug){
			Log.w(customTagPrefix, getLogPath() + ":" + str, tr);			
		} 
	}
	/** 
	 * The Log Level:w 
	 * @param tr 
	 */
	public static void w(Throwable tr) {       
		if (debug){
			// Logs only the throwable, with no location prefix.
			Log.w(customTagPrefix, tr);			
		} 
	}
	/** 
	 * The Log Level:wtf 
	 * @param str 
	 */
	public static void wtf(String str) {      
		if(debug){
			Log.wtf(customTagPrefix, getLogPath() + ":" + str);
		} 
	}
	/** 
	 * The Log Level:wtf 
	 * @param str 
	 */
	public static void wtf(String str, Throwable tr) {       
		if(debug){
			Log.wtf(customTagPrefix, getLogPath() + ":" + str, tr);
		} 
	}
	/** 
	 * The Log Level:wtf 
	 * @param tr 
	 */
	public static void wtf(Throwable tr) {       
		if (debug) {
			Log.wtf(customTagPrefix, tr);			
		} 
	}
	/**
	 * 输出LUA传递的参数
	 * @param tip 这个请求来自哪个location
	 * @param datas
	 */
	public static void printlnParams(String tip, Map<String, Object> datas) {
		// Because the dump is printed through d, the location shown is the caller of
		// printlnParams, since it is the first non-LogUtil frame.
		d("\u923a\u65ba\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\ufffd");
		d("\u923a\ufffd%s", tip);
		d("\u923a\u71b2\u6522\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd\u9239\ufffd");
		// isEmpty and size() == 0 test the same thing; null or empty input prints a single marker
		// line in place of entries.
		if(null == datas || datas.isEmpty() || datas.size() == 0){
			d("\u923a\u621e\u75c5\u93c8\u590b\u669f\u93b9\ufffd");
		}else {
			String key;
			String value;
			// Entries print in the map's iteration order, which a HashMap leaves unspecified.
			Iterator<String> iterator = datas.keySet().iterator();
			while (iterator.hasNext()) {
				key = iterator.next();
				// String.valueOf prints null values as "null" and does not throw.
				value = String.valueOf(datas.get(key));
				d("\u923a\u617fey = %s value = %s",key,value);		
			}
		}
		d("\u923a\u6c23\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\u6128\u6672\u923a\ufffd");
	}
}
