/*
 * Exposes the SDK version and its release date through static getters reading YQConstantString.
 */
package com.ralmezo.yqsdk;

public class YQSDK {
	/**
	 * 获取版本号
	 * @return
	 */
	public static String getVersion(){
		return YQConstantString.VERSION;
	}
	
	/**
	 * 获取版本发布日期
	 * @return
	 */
	public static String getVersionDate(){
		return YQConstantString.VERSION_DATE;
	}
}
