/*
 * Names the byte values of a controller command protocol: GRP_ constants select a command family
 * and CMD_ constants select a command inside it. Codes sent to the controller sit mostly below
 * 0x80, and most reply codes equal the matching request code with bit 0x80 set. The class holds
 * only static final fields and no methods. Code values repeat across groups, with 0x01 alone
 * appearing in GLB, TCP, CONF and others, so a code is only meaningful next to its group byte.
 */
package com.ralmezo.yqsdk.protocol;

public class CmdDefine {

	/***************************************************************
							命令类别[Group]
	 ***************************************************************/
	public static final byte GRP_GLB = 0x01;
	/**
	 * Groups 0x01 to 0x0C follow GLB in steps of one up to UART, with no value skipped.
	 */
	public static final byte GRP_TCP = 0x02;
	public static final byte GRP_CONF = 0x03;
	public static final byte GRP_OFS = 0x04;
	public static final byte GRP_APP = 0x05;
	public static final byte GRP_FONT = 0x06;
	public static final byte GRP_USER = 0x07;
	public static final byte GRP_LOG = 0x08;
	public static final byte GRP_BATCH = 0x09;
	public static final byte GRP_SCHD = 0x0A;
	public static final byte GRP_FPGA = 0x0B;
	public static final byte GRP_UART = 0x0C;

	/**
	 * Values from 0x80 up do not fit a signed Java byte, hence the (byte) cast; GRP_PROG is stored
	 * as -128 and GRP_SYNC as -125. They match a received byte compared as a byte, but not one
	 * widened with & 0xFF, which gives 128.
	 */
	public static final byte GRP_PROG = (byte)0x80;
	public static final byte GRP_BULL = (byte)0x81;
	public static final byte GRP_ACTV = (byte)0x82;
	public static final byte GRP_SYNC = (byte)0x83;

	/**
	 * (byte)0xF0 is stored as -16.
	 */
	public static final byte GRP_DEAM = (byte)0xF0;

	/***************************************************************
							命令代码[CMD]
	 ***************************************************************/
	//GLB Request
	public static final byte CMD_GLB_ACK = 0x01;				//通用应答(控制器->上位软件)
	public static final byte CMD_GLB_NACK = 0x02;				//通用不应答(控制器->上位软件)
	/**
	 * Answered by CMD_GLB_RETURN_CMD_STATUS, 0x83, which is 0x03 with bit 0x80 set.
	 */
	public static final byte CMD_GLB_QUERY_CMD_STATUS = 0x03;	//查询命令执行状态(上位软件->控制器)

	//GLB Response
	public static final byte CMD_GLB_RETURN_CMD_STATUS = (byte)0x83;   //查询命令执行状态返回(控制器->上位软件)

	//TCP Request
	public static final byte CMD_TCP_SET_ETHERNET_MAC = 0x01;          //设置ether网络MAC地址(上位软件->控制器)
	public static final byte CMD_TCP_SET_ETHERNET_IP = 0x02;           //设置ether网络IP(上位软件->控制器)
	public static final byte CMD_TCP_NETWORK_SEARCH = 0x03;            //搜索控制器(上位软件->控制器)
	public static final byte CMD_TCP_ENABLE_CLIENT_MODE = 0x04;        //开启/关闭socket client模式(上位软件->控制器)
	public static final byte CMD_TCP_SET_REMOTE_FTP_SERVER = 0x05;     //设置client端server地址(上位软件->控制器)
	public static final byte CMD_TCP_SET_NAME_SERVER = 0x06;           //设置DNS地址(上位软件->控制器)
	/**
	 * Its reply is CMD_TCP_BROADCAST_REPLY, 0x88, following the same request plus 0x80 rule.
	 */
	public static final byte CMD_TCP_BROADCAST = 0x08;                 //查询和设置网络参数(上位软件->控制器)
	public static final byte CMD_TCP_SET_IP_MODE = 0x09;               //设置IP模式(上位软件->控制器)
	public static final byte CMD_TCP_FORCE_SET_IP_ADDR = 0x0A;         //配置IP地址(上位软件->控制器)
	/**
	 * This code and CMD_TCP_HEARTBEAT have bit 0x80 set, yet by their own comments they are sent
	 * by the controller to a server rather than answering a request from this side.
	 */
	public static final byte CMD_TCP_CONTROLLER_BROADCAST = (byte)0x8B;//控制器以广播方式告诉服务器IP和端口号，并定时上报服务器是否在线(控制器->服务器)
	/**
	 * 0x83 also names CMD_GLB_RETURN_CMD_STATUS and CMD_CONF_RETURN_RTC_TIME; only the group byte
	 * separates them.
	 */
	public static final byte CMD_TCP_HEARTBEAT = (byte)0x83;           //控制器向远程服务器发送心跳(控制器->服务器)
	public static final byte CMD_TCP_BROADCAST_REPLY = (byte)0x88;	   //查询和设置网络参数错误返回(控制器->上位软件)

	//CONF Request
	public static final byte CMD_CONF_SYSTEM_REBOOT = 0x01;					//系统重启
	public static final byte CMD_CONF_SYSTEM_CLOCK_CORRECT = 0x02;			//时钟校正
	public static final byte CMD_CONF_QUERY_CURR_RTC_TIME = 0x03;			//查询当前时钟时间
	public static final byte CMD_CONF_FORCE_SWITCH_SCREEN = 0x04;			//强制切换屏幕
	public static final byte CMD_CONF_ADJUST_BRIGHTNESS = 0x05;				//调节亮度
	public static final byte CMD_CONF_READ_CONTROLLER_NAME = 0x06;			//读取controller name
	public static final byte CMD_CONF_READ_COPYRIGHT_INFO = 0x07;			//读取copyright
	/**
	 * CONF codes skip 0x08 here and 0x1A below; no constant in this group uses either value.
	 */
	public static final byte CMD_CONF_QUERY_CONTROLLER_STATUS = 0x09;		//查询控制器状态
	public static final byte CMD_CONF_PING = 0x0A;							    //ping 设备 
	public static final byte CMD_CONF_SET_RELAY_STATUS = 0x0B;              //设置繼電器狀態
	public static final byte CMD_CONF_QUERY_RELAY_STATUS = 0x0C;           //讀取繼電器狀態
	public static final byte CMD_CONF_SCREEN_CAPTURE = 0x0D;               //屏幕截屏
	public static final byte CMD_CONF_RESTORE_FACTORY_SETTINGS  = 0x0E;    //恢復出廠設置
	public static final byte CMD_CONF_LOCK_SCREEN  = 0x0F;                 //锁屏        
	public static final byte CMD_CONF_QUERY_PROPERTY  = 0x10;              //查詢控制器輸出能力       
	public static final byte CMD_CONF_SET_VOLUME  = 0x11;                  //設置音量       
	public static final byte CMD_CONF_SYSTEM_INTIALIZE  = 0x12;            //系統初始化
	public static final byte CMD_CONF_SET_FTP_PORT  = 0x13;                //修改FTP端口
	/**
	 * 0x014 is the hex value 0x14, decimal 20; a leading zero after 0x does not make it octal, and
	 * the same holds for 0x015 through 0x01F.
	 */
	public static final byte CMD_CONF_SET_BOOT_LOGO  = 0x014;               //開機界面更換
	public static final byte CMD_CONF_SET_BOOT_PARA  = 0x015;               //開機參數更改    
	public static final byte CMD_CONF_QUERY_SYS_VERSION_INFO  = 0x016;      //查詢系統版本信息  
	public static final byte CMD_CONF_UPDATE_HINT_MSG_FILE  = 0x017;        //更新短信提示 
	public static final byte CMD_CONF_FTP_SERVER_RESET  = 0x018;            //FTP Server重啟  
	public static final byte CMD_CONF_CLEAR_STORAGE_MEDIUM  = 0x019;        //清除存儲介質  
	public static final byte CMD_CONF_ENABLE_DEBUG_SCREEN  = 0x01B;        //開啟調試屏幕   
	public static final byte CMD_CONF_CANCEL_RELAY_BINGDING = 0x01C;        //取消繼電器綁定   
	public static final byte CMD_CONF_CLEAN_SHARE_MATERIAL = 0x01D;		//清理所有共享素材
	public static final byte CMD_CONF_YQ1_MENUPANEL_CONFIG = 0x01E;		//菜單背景配置
	public static final byte CMD_CONF_SET_IP_DISPLAY_FLAG = 0x01F;		//設置IP顯示標誌
	/**
	 * Numbering goes on at 0x20 right after 0x1F.
	 */
	public static final byte CMD_CONF_SET_BARCODE_ID  = 0x20;     
	public static final byte CMD_CONF_QUERY_SCREEN_PARAMETER  = 0x21;     
	public static final byte CMD_CONF_SET_CONTROLLER_NAME  = 0x22; 
	//CONF Response
	public static final byte CMD_CONF_RETURN_RTC_TIME = (byte)0x83;				//返回当前时钟时间
	/**
	 * Each CONF reply is its query code plus 0x80: 0x06 gives 0x86, 0x07 gives 0x87, 0x09 gives
	 * 0x89.
	 */
	public static final byte CMD_CONF_RETURN_CONTROLLER_NAME = (byte)0x86;		//返回controller name
	public static final byte CMD_CONF_RETURN_COPYRIGHT_INFO = (byte)0x87;		//返回copyright
	public static final byte CMD_CONF_RETURN_CONTROLLER_STATUS = (byte)0x89;	//返回控制器状态
	public static final byte CMD_CONF_RETURN_PING_STATUS = (byte)0x8A;			//返回ping狀態    
	public static final byte CMD_CONF_RETURN_RELAY_STATUS = (byte)0x8C;			//返回繼電器狀態    
	/**
	 * CMD_CONF_QUERY_PROPERTY 0x10 plus 0x80 gives 0x90, and 0x16 gives 0x96 on the next line.
	 */
	public static final byte CMD_CONF_RETURN_QUERY_PROPERTY = (byte)0x90;		//返回控制器屬性
	public static final byte CMD_CONF_RETURN_QUERY_SYS_VERSION_INFO = (byte)0x96;		//返回系統版本信息
	/**
	 * (byte)0x0A1 is the same byte as (byte)0xA1, which is CMD_CONF_QUERY_SCREEN_PARAMETER 0x21
	 * plus 0x80, stored as -95.
	 */
	public static final byte CMD_CONF_RETURN_SCREEN_PARAMETER = (byte)0x0A1;		//返回屏幕參數

	//OFS
	public static final byte CMD_OFS_COPY_FILE = 0x01;                   //拷贝(上位软件->控制器)
	public static final byte CMD_OFS_MOVE_FILE = 0x02;                   //移动文件(上位软件->控制器)
	public static final byte CMD_OFS_DELETE_FILE = 0x03;                 //删除文件(上位软件->控制器)
	public static final byte CMD_OFS_RENAME_FILE = 0x04;                 //文件重命名(上位软件->控制器)
	public static final byte CMD_OFS_MAKE_DIR = 0x05;                    //创建目录(上位软件->控制器)
	public static final byte CMD_OFS_CLEAR_DIR = 0x06;                   //清空目录(上位软件->控制器)
	public static final byte CMD_OFS_QUERY_FILE_INFO = 0x07;             //查询指定文件列表信息(上位软件->控制器)   
	/**
	 * OFS codes jump from 0x07 to 0x10 here and from 0x16 to 0x20 further down.
	 */
	public static final byte CMD_OFS_DOWNLOAD_FILE_FROM_FTP_SERVER  =0x10;             //从FTP服务器下載文件(上位软件->控制器) 
	public static final byte CMD_OFS_CANCEL_DOWNLOAD_FILE  = 0x11;             //取消下載文件(上位软件->控制器)
	public static final byte CMD_OFS_UPLOAD_FILE  = 0x12;
	public static final byte CMD_OFS_CANCEL_UPLOAD_FILE  = 0x13;
	public static final byte CMD_OFS_QUERY_TASK_STATUS  = 0x14;             //查詢下载任务状态

	public static final byte CMD_OFS_DOWNLOAD_FILE_FROM_URL_LIST = 0x15;// 从URL List下載文件(上位软件->控制器)
	public static final byte CMD_OFS_CANCEL_DOWNLOAD_FROM_URL_LIST = 0x16;// 取消從URL List下載文件(上位软件->控制器)

	public static final byte CMD_OFS_QUERY_DISK_LIST = 0x20;//獲取disk列表（上位软件->控制器）
	public static final byte CMD_OFS_QUERY_DISK_INFO = 0x21;//獲取disk信息（上位软件->控制器）
	public static final byte CMD_OFS_FORMAT_DISK = 0x22;//格式化disk（上位软件->控制器）
	public static final byte CMD_OFS_MOUNT_DISK = 0x23;//掛載disk（上位软件->控制器）
	public static final byte CMD_OFS_UMOUNT_DISK = 0x24;//卸載disk（上位软件->控制器）
	public static final byte CMD_OFS_DATA_SYNC = 0x25;//數據同步（上位软件->控制器）
	public static final byte CMD_OFS_UPDATE_SCREEN_FILE = 0x26;// 從ftp服務器更新文件（上位软件->控制器）
	public static final byte CMD_OFS_GET_FILE_DOWNLOAD_STATE = 0x27;
	//OFS response
	public static final byte CMD_OFS_RETURN_DISK_LIST = (byte)0xA0;//返回獲取的disk信息（控制器->上位软件）
	/**
	 * CMD_OFS_RETURN_DISK_LIST 0xA0 and this 0xA1 answer 0x20 and 0x21; 0xA1 is also
	 * CMD_CONF_RETURN_SCREEN_PARAMETER in another group.
	 */
	public static final byte CMD_OFS_RETURN_DISK_INFO = (byte)0xA1;//返回獲取的某一存儲介質disk的信息（控制器->上位软件）
	/**
	 * Answers CMD_OFS_QUERY_TASK_STATUS, 0x14 plus 0x80.
	 */
	public static final byte CMD_OFS_RETURN_TASK_STATUS = (byte)0x94;
	/**
	 * Answers CMD_OFS_GET_FILE_DOWNLOAD_STATE, 0x27 plus 0x80.
	 */
	public static final byte CMD_OFS_RETURN_FILE_DOWNLOAD_STATE = (byte)0xA7;
	/**
	 * Answers CMD_OFS_QUERY_FILE_INFO, 0x07 plus 0x80, and shares 0x87 with
	 * CMD_CONF_RETURN_COPYRIGHT_INFO.
	 */
	public static final byte CMD_OFS_RETURN_QUERY_FILE_INFO = (byte)0x87;             //返回指定文件列表信息(控制器->上位软件)   

	//APP
	public static final byte CMD_APP_ACTIVATE = 0x03;                   //激活/反激活当前程序
	/**
	 * APP codes start at 0x03; nothing in this group uses 0x01 or 0x02.
	 */
	public static final byte CMD_APP_RESTART = 0x04;                    //程序重启
	public static final byte CMD_APP_GET_APP = 0x05;                    //从FTP服务器更新程序
	/**
	 * Answered by CMD_APP_RETURN_CURR_INFO, 0x86.
	 */
	public static final byte CMD_APP_QUERY_CURR_INFO = 0x06;            //查询当前正在运行程序信息
	public static final byte CMD_APP_UPDATE_APP = 0x07;				//更新程序

	//APP response
	public static final byte CMD_APP_RETURN_CURR_INFO = (byte)0x86;     //返回当前正在运行程序信息

	//FONT
	public static final byte CMD_FONT_INSTALL = 0x01;                   //安装字库
	/**
	 * Answered by CMD_FONT_RETURN_INSTALLED, 0x82.
	 */
	public static final byte CMD_FONT_QUERY_INSTALLED = 0x02;           //查询已安装的字库
	public static final byte CMD_FONT_UNINSTALL = 0x03;                 //卸载字库

	//FONT response
	public static final byte CMD_FONT_RETURN_INSTALLED = (byte)0x82;    //返回已安装字库简要信息

	//USER
	public static final byte CMD_USER_LOGIN = 0x01;
	/**
	 * No reply codes are defined for the USER, LOG and SCHD groups, unlike the groups above.
	 */
	public static final byte CMD_USER_LOGOUT = 0x02;
	public static final byte CMD_USER_CHANGE_PASSWORD = 0x03;
	public static final byte CMD_USER_RESET_PASSWORD = 0x04;

	//LOG
	public static final byte CMD_LOG_SET_LOG_LEVEL = 0x01;
	public static final byte CMD_LOG_CLEAN_LOG_FILE = 0x02;

	//BATCH
	public static final byte CMD_BATCH_QUERY_BATCH_CMD_STATUS = 0x01;   //批命令执行状态查询(上位软件->控制器)

	//BATCH response
	public static final byte CMD_BATCH_RETURN_BATCH_CMD_STATUS = (byte)0x81; //返回批命令执行状态(控制器->上位软件)

	//SCHD
	public static final byte CMD_SCHD_ENABLE_SCHTASK = 0x01;
	public static final byte CMD_SCHD_CLEAN_ALL_SCHTASK = 0x02;



	/***************************************************************
                            FPGA[GRP_FPGA]
	 ***************************************************************/
	//FPGA Request
	public static final byte CMD_FPGA_GET_FPGA_VER = 0x01;              //获取FPGA版本
	/**
	 * FPGA replies are the request plus 0x80: GET_FPGA_VER 0x01 gives 0x81, UPDATE_FPGA 0x02 gives
	 * 0x82, GET_CONTROLLER_ID 0x04 gives 0x84.
	 */
	public static final byte CMD_FPGA_UPDATE_FPGA = 0x02;               //更新FPGA
	public static final byte CMD_FPGA_UPDATE_SYNC_SCAN_PARAS = 0x03;    //更新同步扫描参数
	public static final byte CMD_FPGA_GET_CONTROLLER_ID = 0x04;         //获取FPGA扩展板ID号

	/**
	 * 0x05 is skipped between GET_CONTROLLER_ID and SCREEN_LOCK.
	 */
	public static final byte CMD_FPGA_SCREEN_LOCK = 0x06;  						    //锁屏,屏蔽程序
	public static final byte CMD_FPGA_RESET_FPGA = 0x07;  						        //FPGA重启
	public static final byte CMD_FPGA_SEND_XSER_PASS_THROUGH = 0x08;   	//FPGA透传
	public static final byte CMD_FPGA_SET_CMD_WAIT_TIME_OUT = 0x09;    	//设置FPGA超时时间

	public static final byte CMD_FPGA_SCAN_START = 0x10;												//扫描启动
	public static final byte CMD_FPGA_SCAN_EXIT = 0x11;													//扫描退出
	public static final byte CMD_FPGA_SCAN_SET_M_PARAS = 0x12;   											//设置MBI5038 MBI5053参数
	public static final byte CMD_FPGA_SCAN_SET_DA = 0x13;												//设置MBI5168 MBI5151 参数
	public static final byte CMD_FPGA_SCAN_SET_OE = 0x14;																				//设置OE
	public static final byte CMD_FPGA_SCAN_FILL_RGB = 0x15;																					//填充RGB数据
	/**
	 * 0X16 with a capital X is the same value as 0x16; likewise 0X19 and 0X1A below.
	 */
	public static final byte CMD_FPGA_SCAN_FILL_RGB_PIN = 0X16;																					//单色灯填充引脚数据
	public static final byte CMD_FPGA_SCAN_SET_ROWS_PE_CHN = 0x17;															//设置MBI5151 移位脉冲
	public static final byte CMD_FPGA_SCAN_SET_FOLD_NUM = 0x18;
	public static final byte CMD_FPGA_SCAN_DRAW_PIXEL = 0X19;																	//在特定位置填充特定像素
	public static final byte CMD_FPGA_SCAN_DRAW_ROW = 0X1A;																	//在特定驱动行全行填充相同数据

	/**
	 * Stands apart from the 0x10 to 0x1A scan range.
	 */
	public static final byte CMD_FPGA_ACTIVE_FIRMWARE = 0x2B; 				//激活固件

	//FPGA Response
	public static final byte CMD_FPGA_RETURN_FPGA_VER = (byte)0x81;                //返回FPGA版本
	public static final byte CMD_FPGA_RETURN_UPDATE_FPGA_PROGRESS = (byte)0x82;    //返回更新FPGA的进度
	public static final byte CMD_FPGA_RETURN_CONTROLLER_ID = (byte)0x84;           //返回FPGA扩展板ID
	/**
	 * Answers CMD_FPGA_SEND_XSER_PASS_THROUGH 0x08; the next line answers
	 * CMD_FPGA_SET_CMD_WAIT_TIME_OUT 0x09.
	 */
	public static final byte CMD_FPGA_RETURN_XSER_PASS_THROUGH = (byte)0x88;
	public static final byte CMD_FPGA_RETURN_CMD_WAIT_TIME_OUT = (byte)0x89;

	/***************************************************************
	UART[GRP_UART]
	 ***************************************************************/
	public static final byte CMD_UART_SEND_PASS_THROUGH = 0x08;
	/**
	 * Pairs with CMD_UART_SEND_PASS_THROUGH as 0x08 plus 0x80, matching the FPGA pass-through
	 * pair; it is referred to by its CDM_ name.
	 */
	public static final byte CDM_UART_READ_PASS_THROUGH = (byte)0x88;

	/***************************************************************
	PROG[GRP_PROG]
	 ***************************************************************/
	public static final byte CMD_PROG_SET_PLAYLIST = 1;
	/**
	 * PROG codes 1 to 10 are written in decimal, so 9 is 0x09 and 10 is 0x0A; the list then
	 * resumes in hex at 0x30.
	 */
	public static final byte CMD_PROG_PLAY_LIST = 2;
	public static final byte CMD_PROG_STOP_PROGRAM = 3;
	public static final byte CMD_PROG_RESUME_PLAY = 4;
	public static final byte CMD_PROG_INSERT_PROGRAM = 5;
	public static final byte CMD_PROG_UNINSERT_PROGRAM = 6;
	public static final byte CMD_PROG_LOCK_PROGRAM = 7;
	public static final byte CMD_PROG_UNLOCK_PROGRAM = 8;
	public static final byte CMD_PROG_QUERY_CURR_PROGRAM_INFO = 9;
	public static final byte CMD_PROG_QUERY_PLAY_LIST = 10;
	/**
	 * 0x30 and 0x31 fit a byte as they are, so the (byte) cast changes nothing.
	 */
	public static final byte CMD_PROG_ENABLE_CLOCK_SECOND = (byte)0x30;
	public static final byte CMD_PROG_REMOVE_PROGRAM = (byte)0x31;
	public static final byte CMD_PROG_UPDATE_PROGRAM = 0x32;;
	public static final byte CMD_PROG_GET_UPDATE_PROGRAM_RATE = 0x33;

	/**
	 * Replies add 0x80: query 9 gives 0x89, query 10 gives 0x8A, and 0x33 gives 0xB3 two lines
	 * down.
	 */
	public static final byte CMD_PROG_RETURN_CURR_PROGRAM_INFO = (byte)0x89;
	public static final byte CMD_PROG_RETURN_PLAY_LIST = (byte)0x8A;
	public static final byte CMD_PROG_RETURN_UPDATE_PROGRAM_RATE = (byte)0xB3;

	/***************************************************************
	BULL[GRP_BULL]
	 ***************************************************************/
	public static final byte CMD_BULL_SEND = 1;
	/**
	 * BULL codes 16 and 17 are 0x10 and 0x11 in hex.
	 */
	public static final byte CMD_BULL_DELETE = 2;
	public static final byte CMD_BULL_SAVE_ALL = 3;
	public static final byte CMD_BULL_ENABLE = 16;
	public static final byte CMD_BULL_DISABLE = 17;

	/***************************************************************
	ACTV[GRP_ACTV]
	 ***************************************************************/
	public static final byte CMD_ACTV_UPDATE = 0x00; // update active program
	/**
	 * ACTV codes start at 0x00 and skip 0x02.
	 */
	public static final byte CMD_ACTV_DELETE = 0x01;// delete active program
	public static final byte CMD_ACTV_DELETE_FILE = 0x03;
	public static final byte CMD_ACTV_SAVE = 0x04;
	public static final byte CMD_ACTV_CLEAN = 0x05;

	/***************************************************************
	SYNC[GRP_SYNC]
	 ***************************************************************/
	public static final byte CMD_SYNC_UPDATE = 0x00; // update sync program
	/**
	 * SYNC, like ACTV, numbers from 0x00 rather than 0x01.
	 */
	public static final byte CMD_SYNC_DELETE = 0x01;

	/***************************************************************
	DEAM[GRP_DEAM]
	 ***************************************************************/
	public static final byte CMD_DAEM_SET_MAC = 1;
	/**
	 * Decimal 1 to 4, within the GRP_DEAM group, 0xF0.
	 */
	public static final byte CMD_DAEM_SET_IP = 2;
	public static final byte CMD_DAEM_RESET = 3;
	public static final byte CMD_DAEM_ACTIVE_DEFAULT = 4;


}
