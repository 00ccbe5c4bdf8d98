/*
 * Holds the SDK version strings and fixed Chinese status and error messages as public static final
 * String constants, so other classes can refer to each message by name.
 */
package com.ralmezo.yqsdk;

/**
 * Has only static constants and no instance state, so there is nothing to gain from creating an
 * instance.
 */
public class YQConstantString {
	//SDK版本信息
	public static final String 
		VERSION				= "1.2.1",
		VERSION_DATE			= "2017-08-22";
	
	//客户端状态提示语
	public static final String
		/***TcpClient状态***/
		TCP_CONNECTING				= "正在连接",
		
		/***YQControlSDK 异常信息***/
		DEVICE_OFFLINE				="设备不在线",
		LOGIN_FAILED				="登录控制卡失败！",
		NO_SCREEN_PARAMS			="控制器无屏参",
		CARD_TYPE_DISMATCH			="控制器型号不匹配",
		SCREEN_PARAMS_DISMATCH		="屏参不一致！",
		NOT_ENOUGH_STORAGE			="存储器空间不足",
		LOCK_SCREEN_FAILED			="锁屏失败",
		CREATE_PROGRAM_FAILED		="生成节目失败",
		STOP_PROGRAM_FAILED			="停止播放节目失败",
		RESET_FTP_FAILED			="复位FTP失败",
		FTP_DOWNLOAD_FAILED			="发送节目文件失败",
		CARD_BUSY					="控制器忙",
		SET_PLAYLIST_FAILED			="设置播放列表失败！",
		PLAY_LIST_FAILED			="播放当前播放列表失败",
		UNLOCK_SCREEN_FAILED		="解锁屏幕失败",
		SEND_PROGRAM_SUCCESS		="发送节目成功",
		PROGRAM_LIST_EMPTY			="节目列表为空";
	
}
