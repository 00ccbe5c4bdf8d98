/*
 * Builds binary command frames for a display controller, sends them over an ICommunication link
 * and turns the controller's replies into lists of strings. Each public command method fills a
 * byte array: a command group byte, a command byte, then a payload length written low byte first
 * (two bytes, or four for the GRP_ACTV commands), then the payload. It stores that array in
 * byteArray and calls a send helper, which passes it through the inherited processSendData before
 * sending. Replies are read into recvArray, unwrapped by the inherited receive processing and
 * handed to parseReceiveCmd, which replaces byteArray with the reply payload and dispatches on
 * group and command to a parser that fills returnString. Because byteArray, recvArray and
 * returnString are shared fields, setiCommunication must be called first and each command must
 * finish before the next one starts.
 */
package com.ralmezo.yqsdk.protocol;

import com.ralmezo.yqsdk.YQErrorCode;
import com.ralmezo.yqsdk.bean.YQBulletin;
import com.ralmezo.yqsdk.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Inherits processSendData, processRevceiveData, processDynamicRevceiveData and setDeviceType from
 * ProtocolTransfer; this class only lays out payload bytes at fixed offsets and reads reply fields
 * back at fixed offsets.
 */
public class CardCmd extends ProtocolTransfer {

	//本地与服务器的交互接口
	ICommunication iCommunication = null;
	
	/**
	 * Holds the outgoing frame while a command is being sent. After parseReceiveCmd it holds the
	 * reply payload with the 8-byte header removed, and the parsers index into it from 0. Each
	 * command sets it to null first and assigns the finished array only once every field is
	 * written, so an early return such as ERR_PARAM never leaves a half-built frame in it.
	 */
	private byte[] byteArray = null;
	/**
	 * Account name that login copies into the frame at offset 4 and into the digest input at
	 * offset 24.
	 */
	private final String USER="guest";
	private final String PWD="guest";
	/**
	 * Raw reply bytes from the last read. readData and readDynamicData clear it before each read,
	 * and broadcast points it at each collected reply in turn.
	 */
	private ArrayList<Byte> recvArray = new ArrayList<Byte>();
	/**
	 * Parsed reply fields as text, in the order the chosen parser adds them. parseReceiveCmd and
	 * most parsers assign a new list rather than clearing the old one. It is null until the first
	 * reply is parsed.
	 */
	private ArrayList<String> returnString = null;
	
	public CardCmd(int deviceType) {
		setDeviceType(deviceType);
	}
	
	/**
	 * Must be called before any command. The link can be replaced between commands, because every
	 * send reads this field afresh.
	 */
	public void setiCommunication(ICommunication iCommunication ){
		this.iCommunication = iCommunication;
	}
	
	/**
	 * Send-only path. It returns 0 when the link accepts the processed frame and ERR_OTHER on
	 * failure or when there is no link. No reply is read, so recvArray and returnString keep their
	 * previous contents. broadcast uses it because it collects replies itself;
	 * updateSyncScanParams and resetFPGA also use it.
	 */
	private int sendData() {
		if(iCommunication!=null){
			if(!iCommunication.sendData(processSendData(this.byteArray)))
				return YQErrorCode.ERR_OTHER;
			else return 0;
		}
		else
			return YQErrorCode.ERR_OTHER;
	}

	/**
	 * Send-then-read path used by most commands. A failed send returns ERR_OTHER at once. With a
	 * null link the send is skipped and readData then returns ERR_OTHER, so the caller sees the
	 * same code in both cases.
	 */
	private int sendReadData() {
		if(iCommunication!=null && !iCommunication.sendData(processSendData(this.byteArray)))
			return YQErrorCode.ERR_OTHER;
		return readData();
	}

	/**
	 * Reads one reply and returns parseReceiveCmd's result. ERR_BUSY means the link's readData
	 * returned false; ERR_OTHER means there is no link.
	 */
	private int readData() {
		
		recvArray.clear();
		int ret=0;
		
		if (iCommunication!=null)
		{
			if (!iCommunication.readData(recvArray))
				return YQErrorCode.ERR_BUSY;
			// The &0xff keeps the result in 0..255. A device error byte 0xF0 comes back from
			// parseReceiveCmd as -16 and is returned as 240, and any YQErrorCode value outside
			// that range is folded into it the same way.
			ret = parseReceiveCmd(processRevceiveData(recvArray))&0xff;
		}
		else
			ret=YQErrorCode.ERR_OTHER;
		return ret;
	}
	
	/**
	 * Same as sendReadData, but used for the GRP_ACTV commands, whose replies go through
	 * readDynamicData.
	 */
	private int sendDynamicReadData() {
		if(iCommunication!=null && !iCommunication.sendData(processSendData(this.byteArray)))
			return YQErrorCode.ERR_OTHER;
		return readDynamicData();
	}
	
	private int readDynamicData() {
			
		recvArray.clear();
		int ret=0;
		if (iCommunication!=null)
		{
			if (!iCommunication.readData(recvArray))
				return YQErrorCode.ERR_BUSY;
			// Only the unwrapping step differs from readData: processDynamicRevceiveData is used
			// instead of processRevceiveData. The result is masked in the same way.
			ret = parseReceiveCmd(processDynamicRevceiveData(recvArray))&0xff;
		}
		else
			ret=YQErrorCode.ERR_OTHER;
		return ret;
	}
	
	/**
	 * 设置网络mac地址
	 * @param mac 格式aa:bb:cc:dd:ee:ff
	 */
	public int setEthernetMAC(String mac){
		// Sends a 6-byte MAC payload. mac must split on ':' into at least six hex parts, and a
		// part such as "aa" becomes byte 0xaa. A missing part or a non-hex part throws before
		// anything is sent.
		this.byteArray=null;
		byte[] array=new byte[10];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_SET_ETHERNET_MAC;
		// The length is written low byte first: 0x06, 0x00 is a 6-byte payload, which equals the
		// 10-byte frame minus the 4 header bytes. Every fixed-size command below follows the same
		// rule.
		array[2]=0x06;
		array[3]=0x00;
		for(int i=0;i<6;i++)
			array[4+i]=(byte) (Integer.valueOf(mac.split(":")[i],16)&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置网络参数
	 * @param ipMode 
	 * @param IPAddress
	 * @param subNetMask
	 * @param gateWay
	 * @param tcpPort
	 * @param udpPort
	 * @param P2PEnable
	 * @param P2PServerIPAddress
	 * @param P2PServerport
	 * @return
	 */
	public int setEthernetIP(int ipMode,String IPAddress,String subNetMask,String gateWay,int tcpPort,int udpPort,int P2PEnable,String P2PServerIPAddress,int P2PServerport){
		this.byteArray=null;
		byte[] array=new byte[28];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_SET_ETHERNET_IP;
		// 0x18 = 24 payload bytes (28 - 4): mode at 4, address 5..8, mask 9..12, gateway 13..16,
		// TCP port 17..18, UDP port 19..20, P2P flag 21, P2P address 22..25 and P2P port 26..27.
		array[2]=0x18;
		array[3]=0x00;
		array[4]=(byte) (ipMode&0xff);
		// Each dotted string needs at least four parts. A part such as "200" is parsed as an int
		// and cast, so it is stored as 0xC8 (byte -56) and the full 0..255 range survives as an
		// unsigned byte on the wire. The P2P address is filled in by the same loop.
		for(int i=0;i<4;i++){
			array[5+i]=(byte) Integer.parseInt(IPAddress.split("\\.")[i]);
			array[9+i]=(byte) Integer.parseInt(subNetMask.split("\\.")[i]);
			array[13+i]=(byte) Integer.parseInt(gateWay.split("\\.")[i]);
			array[22+i]=(byte) Integer.parseInt(P2PServerIPAddress.split("\\.")[i]);	
		}		
		// Each port takes two bytes: the toUnsigned byte is written first and the rightMove8Bit
		// byte second.
		array[17]=CommonUtils.toUnsigned(tcpPort);
		array[18]=CommonUtils.rightMove8Bit(tcpPort);
		array[19]=CommonUtils.toUnsigned(udpPort);
		array[20]=CommonUtils.rightMove8Bit(udpPort);
		array[21]=(byte) (P2PEnable&0xff);
		array[26]=CommonUtils.toUnsigned(P2PServerport);
		array[27]=CommonUtils.rightMove8Bit(P2PServerport);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 启用客户模式
	 * @param enableFlag
	 * @param serverIPAddress
	 * @param serverPort
	 * @param serverAccessPwd
	 * @param heartbeatInterval
	 * @param netID
	 * @return
	 */
	public int enableClientMode(int enableFlag,String serverIPAddress,int serverPort,String  serverAccessPwd,int heartbeatInterval,String netID){
		this.byteArray=null;
		byte[] array=new byte[33];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_ENABLE_CLIENT_MODE;
		// 0x1D = 29 payload bytes: flag at 4, server address 5..8, port 9..10, password 11..18,
		// heartbeat interval 19..20 and netID 21..32.
		array[2]=0x1D;
		array[3]=0x00;
		array[4]=(byte) (enableFlag&0xff);
		for(int i=0;i<4;i++){
			array[5+i]=(byte) Integer.parseInt(serverIPAddress.split("\\.")[i]);		
		}
		array[9]=CommonUtils.toUnsigned(serverPort);
		array[10]=CommonUtils.rightMove8Bit(serverPort);
		// A password longer than 8 bytes returns ERR_PARAM before anything is sent, and byteArray
		// stays null because it was cleared above. A shorter password leaves its unused bytes
		// zero.
		if(serverAccessPwd.getBytes().length>8)
			return YQErrorCode.ERR_PARAM;
		System.arraycopy(serverAccessPwd.getBytes(), 0, array, 11, serverAccessPwd.getBytes().length);
		array[19]=CommonUtils.toUnsigned(heartbeatInterval);
		array[20]=CommonUtils.rightMove8Bit(heartbeatInterval);
		// netID has the 12 bytes from offset 21 to the end of the frame. A longer value makes
		// System.arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(netID.getBytes(), 0, array, 21, netID.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 局域网广播查找
	 * @param arrString
	 * @return
	 */
	public int networkSearch(ArrayList<String> arrString){
		int ret=0;
		byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_NETWORK_SEARCH;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		// On success, arrString gets whatever the reply's parser added. The fields are appended,
		// not swapped in, so anything already in the caller's list stays in front. On any error
		// the list is left unchanged.
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}

	/**
	 * 设置远程FTP服务器
	 * @param remoteFtpPath
	 * @param remoteFtpIPAddr
	 * @param remoteFtpUserName
	 * @param remoteFtpUserPwd
	 * @param mapPort
	 * @return
	 */
	public int setRemoteFtpServer(String remoteFtpPath,String remoteFtpIPAddr,String remoteFtpUserName,String remoteFtpUserPwd,int mapPort){
		this.byteArray=null;
		byte[] array=new byte[394];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_SET_REMOTE_FTP_SERVER;
		// 0x86, 0x01 is 0x0186 = 390 payload bytes (394 - 4): path 4..131, server address
		// 132..135, user name 136..263, password 264..391 and port 392..393. Each text field is a
		// 128-byte slot that is zero-padded when the text is shorter.
		array[2]=(byte) 0x86;
		array[3]=0x01;
		System.arraycopy(remoteFtpPath.getBytes(), 0, array, 4, remoteFtpPath.getBytes().length);
		for(int i=0;i<4;i++)
			array[132+i]=(byte) Integer.parseInt(remoteFtpIPAddr.split("\\.")[i]);
		System.arraycopy(remoteFtpUserName.getBytes(), 0, array, 136, remoteFtpUserName.getBytes().length);
		System.arraycopy(remoteFtpUserPwd.getBytes(), 0, array, 264, remoteFtpUserPwd.getBytes().length);
		
		array[392]=CommonUtils.toUnsigned(mapPort);
		array[393]=CommonUtils.rightMove8Bit(mapPort);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置备用域名服务器
	 * @param nameServer1
	 * @param nameServer2
	 * @return
	 */
	public int setNameServer(String nameServer1,String nameServer2){
		this.byteArray=null;
		byte[] array=new byte[260];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_SET_NAME_SERVER;
		// 0x00, 0x01 is 256 payload bytes: two 128-byte name-server slots, at 4..131 and 132..259.
		array[2]=0x00;
		array[3]=0x01;
		System.arraycopy(nameServer1.getBytes(), 0, array, 4, nameServer1.length());
		System.arraycopy(nameServer2.getBytes(), 0, array, 132, nameServer2.length());
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 启用P2P模式
	 * @param P2PEnableFlag
	 * @param P2PServerIPAddress
	 * @param P2PServerPort
	 * @return
	 */
	public int enableP2PMode(int P2PEnableFlag,String P2PServerIPAddress,int P2PServerPort){
		this.byteArray=null;
		byte[] array=new byte[11];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_SET_ETHERNET_IP;
		// Seven payload bytes: flag at 4, server address 5..8 and port 9..10.
		array[2]=0x07;
		array[3]=0x00;
		array[4]=(byte) (P2PEnableFlag&0xff);
		for(int i=0;i<4;i++){
			array[5+i]=(byte) Integer.parseInt(P2PServerIPAddress.split("\\.")[i]);		
		}
		array[9]=CommonUtils.toUnsigned(P2PServerPort);
		array[10]=CommonUtils.rightMove8Bit(P2PServerPort);		
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 广播查找
	 * @param arrString
	 * @return
	 */
	public int broadcast(ArrayList<ArrayList<String>> arrString){
		int ret=0;
		ArrayList<ArrayList<Byte>> byteArrayList=new ArrayList<ArrayList<Byte>>();
		this.byteArray=null;
		byte[] array=new byte[264];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_BROADCAST;
		// 0x04, 0x01 is 0x0104 = 260 payload bytes, all left zero, in a 264-byte frame.
		array[2]=0x04;
		array[3]=0x01;
		this.byteArray=array;
		ret=this.sendData();//注意，此处只发数据，不读数据。
		if(ret!=0)
			return ret;
		if(iCommunication!=null)
		{
			// readBroadcast fills byteArrayList with one byte list per reply. If it returns false,
			// the result is ERR_BUSY and nothing is added. Each reply is then parsed separately,
			// and ret ends as the result for the last reply, so an earlier reply's error code is
			// not returned. With no replies at all, ret stays 0 from sendData.
			if (!iCommunication.readBroadcast(byteArrayList))
				return YQErrorCode.ERR_BUSY;
			for(ArrayList<Byte> arrayListByte:byteArrayList){
				// recvArray is pointed at the collected reply list itself, not a copy, and still
				// refers to the last one after the loop.
				recvArray=arrayListByte;
				ret = parseReceiveCmd(processRevceiveData(recvArray))&0xff;
				// returnString is never null here, because parseReceiveCmd assigns a list before
				// any check. Replies that produced no fields are skipped. Adding the list object
				// itself works because the next parse assigns a fresh list instead of clearing
				// this one.
				if(!returnString.isEmpty())
					arrString.add(this.returnString);
			}
		}
		else
			ret=YQErrorCode.ERR_OTHER;
		return ret;
	}
	
	/**
	 * 设置DHCP模式
	 * @param ipMode
	 * @param barcodeID
	 * @param matchID
	 * @return
	 */
	public int setIPMode(int ipMode,String barcodeID,int matchID){
		this.byteArray=null;
		byte[] array=new byte[23];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_SET_IP_MODE;
		// 0x13 = 19 payload bytes: mode at 4, a 16-byte identifier at 5..20 and matchID at 21..22.
		array[2]=0x13;
		array[3]=0x00;
		array[4]=(byte) (ipMode&0xff);
		// matchID 0 copies barcodeID's bytes as text. matchID 1 reads 32 hex digits as 16 bytes,
		// so "0a1b..." gives 0x0a, 0x1b and so on. Any other matchID leaves the identifier zeroed.
		// With matchID 1, fewer than 32 characters throws StringIndexOutOfBoundsException and a
		// non-hex pair throws NumberFormatException.
		if(matchID==0)
			System.arraycopy(barcodeID.getBytes(), 0, array, 5, barcodeID.getBytes().length);
		else if(matchID==1){
			for(int i=0;i< 16;i++)
			{
				String temp=barcodeID.substring(2*i, 2*(i+1));
				array[5+i]=(byte) Integer.parseInt(temp, 16); 
			}
		}		
		array[21]=CommonUtils.toUnsigned(matchID);
		array[22]=CommonUtils.rightMove8Bit(matchID);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 强制设置IP地址
	 * @param ipAddr
	 * @param netMask
	 * @param gateWay
	 * @param barcodeID
	 * @param matchID
	 * @return
	 */
	public int forceSetIPAddress(String ipAddr,String netMask,String gateWay,String barcodeID,int matchID){
		this.byteArray=null;
		byte[] array=new byte[160];
		array[0]=CmdDefine.GRP_TCP;
		array[1]=CmdDefine.CMD_TCP_FORCE_SET_IP_ADDR;
		// 0x9C = 156 payload bytes: address 4..7, mask 8..11, gateway 12..15, identifier 16..31
		// and matchID 48..49. Bytes 32..47 and 50..159 stay zero.
		array[2]=(byte) 0x9C;
		array[3]=0x00;
		for(int i=0;i<4;i++){
			array[4+i]=(byte) Integer.parseInt(ipAddr.split("\\.")[i]);
		}
		for(int i=0;i<4;i++){
			array[8+i]=(byte) Integer.parseInt(netMask.split("\\.")[i]);
		}
		for(int i=0;i<4;i++){
			array[12+i]=(byte) Integer.parseInt(gateWay.split("\\.")[i]);
		}
		// The identifier follows the same rules as in setIPMode: text for matchID 0, 32 hex digits
		// for matchID 1, and zeros for anything else.
		if(matchID==0)
			System.arraycopy(barcodeID.getBytes(), 0, array, 16, barcodeID.getBytes().length);
		else if(matchID==1){
			for(int i=0;i< 16;i++)
			{
				String temp=barcodeID.substring(2*i, 2*(i+1));
				array[16+i]=(byte) Integer.parseInt(temp, 16); 
			}
		}		
		array[48]=CommonUtils.toUnsigned(matchID);
		array[49]=CommonUtils.rightMove8Bit(matchID);
		
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 系统重启
	 * @return
	 */
	public int systemReboot(){
		// Header-only command. The two zero length bytes mean an empty payload, so the result is
		// simply the outcome of reading and parsing the reply.
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SYSTEM_REBOOT;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 对时间
	 * @param calendar
	 * @return
	 */
	public int systemClockCorrect(Calendar calendar){
		this.byteArray=null;
		byte[] array=new byte[12];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SYSTEM_CLOCK_CORRECT;
		// Eight payload bytes: the year in two bytes, then month, day, hour, minute, second and
		// day of week in one byte each.
		array[2]=0x08;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(calendar.get(Calendar.YEAR));
		array[5]=CommonUtils.rightMove8Bit(calendar.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so 1 is added and January is sent as 1, December as 12.
		// DAY_OF_WEEK is sent unchanged, in Calendar's numbering of 1..7 starting with Sunday.
		array[6]=CommonUtils.toUnsigned(calendar.get(Calendar.MONTH)+1);
		array[7]=CommonUtils.toUnsigned(calendar.get(Calendar.DATE));
		array[8]=CommonUtils.toUnsigned(calendar.get(Calendar.HOUR_OF_DAY));
		array[9]=CommonUtils.toUnsigned(calendar.get(Calendar.MINUTE));
		array[10]=CommonUtils.toUnsigned(calendar.get(Calendar.SECOND));
		array[11]=CommonUtils.toUnsigned(calendar.get(Calendar.DAY_OF_WEEK));
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询当前系统时间
	 * @param arrString
	 * @return
	 */
	public int queryCurrRtcTime(ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_QUERY_CURR_RTC_TIME;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		// The reply fields are appended to arrString only when the whole exchange returned 0.
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 强制开关屏
	 * @param screenStatus
	 * @return
	 */
	public int forceSwitchScreen(int screenStatus){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_FORCE_SWITCH_SCREEN;
		// Only the low 8 bits of screenStatus are sent, so 256 goes out as 0.
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (screenStatus&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 调整屏幕亮度
	 * @param mode
	 * @param value
	 * @return
	 */
	public int adjustBrightness(int mode,int value[]){
		this.byteArray=null;
		byte[] array=new byte[101];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_ADJUST_BRIGHTNESS;
		// 0x61 = 97 payload bytes: one mode byte, then 48 values of two bytes each (1 + 96). value
		// needs at least 48 entries, otherwise the loop throws ArrayIndexOutOfBoundsException.
		// Entries beyond 48 are ignored.
		array[2]=0x61;
		array[3]=0x00;
		array[4]=(byte) mode;
		int j=5;
		// j runs from 5 up to 100, the last index of the 101-byte frame. Each value contributes
		// only its two lowest bytes.
		for(int i=0;i<48;i++){
			array[j++]=CommonUtils.toUnsigned(value[i]);
			array[j++]=CommonUtils.rightMove8Bit(value[i]);
		}
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 读取控制器名称
	 * @param arrString
	 * @return
	 */
	public int readControllerName(ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_READ_CONTROLLER_NAME;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 读取版权信息
	 * @param arrString
	 * @return
	 */
	public int readCopyrightInfo(ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_READ_COPYRIGHT_INFO;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 *  查询控制器状态
	 * @param arrString
	 * @return
	 */
	public int queryControllerStatus(ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_QUERY_CONTROLLER_STATUS;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 侦测控制器是否在线
	 * @param arrString
	 * @return
	 */
	public int ping(ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_PING;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 屏幕截图
	 * @param fileName
	 * @return
	 */
	public int screenCapture(String fileName){
		this.byteArray=null;
		byte[] array=new byte[132];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SCREEN_CAPTURE;
		// 0x80 = 128 bytes: one file-name slot at 4..131, zero-padded.
		array[2]=(byte) 0x80;
		array[3]=0x00;

		System.arraycopy(fileName.getBytes(), 0, array, 4, fileName.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 恢复出厂设置
	 * @return
	 */
	public int restoreFactorySetting(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_RESTORE_FACTORY_SETTINGS;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 锁定屏幕
	 * @param lockMode
	 * @return
	 */
	public int lockScreen(int lockMode){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_LOCK_SCREEN;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (lockMode&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询参数设置
	 * @param name
	 * @param arrString
	 * @return
	 */
	public int queryProperty(String name,ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[68];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_QUERY_PROPERTY;
		array[2]=0x40;
		array[3]=0x00;
		System.arraycopy(name.getBytes(), 0, array, 4, name.getBytes().length);
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 设置音量
	 * @param volume
	 * @return
	 */
	public int setVolume(int volume){
		this.byteArray=null;
		// A volume outside 0..100 returns ERR_OTHER before any frame is built. Both ends are
		// accepted, so 0 and 100 are sent while -1 and 101 are refused.
		if(volume>100||volume<0)
			return YQErrorCode.ERR_OTHER;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_VOLUME;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (volume&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 系统初始化存储介质
	 * @param StoreMedia
	 * @return
	 */
	public int systemIntialize(int StoreMedia){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SYSTEM_INTIALIZE;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (StoreMedia&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * FTP服务器端口设置
	 * @param port
	 * @return
	 */
	public int setFtpPort(int port){
		this.byteArray=null;
		byte[] array=new byte[6];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_FTP_PORT;
		// Two-byte port payload: the toUnsigned byte first, then the rightMove8Bit byte.
		array[2]=0x02;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(port);
		array[5]=CommonUtils.rightMove8Bit(port);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置启动LOGO
	 * @return
	 */
	public int setBootLogo(int flag,String filePath){
		this.byteArray=null;
		byte[] array=new byte[133];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_BOOT_LOGO;
		// 0x81 = 129 payload bytes: flag at 4, then a 128-byte path slot at 5..132.
		array[2]=(byte) 0x81;
		array[3]=0x00;
		array[4]=(byte) (flag&0xff);
		System.arraycopy(filePath.getBytes(), 0, array, 5, filePath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置启动参数
	 * @param screenW
	 * @param screenH
	 * @param resolutionW
	 * @param resolutionH
	 * @return
	 */
	public int setBootPara(int screenW,int screenH ,int resolutionW,int resolutionH){
		this.byteArray=null;
		byte[] array=new byte[12];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_BOOT_PARA;
		// Eight payload bytes: four 16-bit values in the order screen width, screen height,
		// resolution width, resolution height.
		array[2]=0x08;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(screenW);
		array[5]=CommonUtils.rightMove8Bit(screenW);
		array[6]=CommonUtils.toUnsigned(screenH);
		array[7]=CommonUtils.rightMove8Bit(screenH);
		array[8]=CommonUtils.toUnsigned(resolutionW);
		array[9]=CommonUtils.rightMove8Bit(resolutionW);
		array[10]=CommonUtils.toUnsigned(resolutionH);
		array[11]=CommonUtils.rightMove8Bit(resolutionH);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询系统版本信息
	 * @param arrString
	 * @return
	 */
	public int querySysVersionInfo(ArrayList<String> arrString){
		int ret=0;
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_QUERY_SYS_VERSION_INFO;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 更新提示信息
	 * @return
	 */
	public int updatePromptInfo(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_UPDATE_HINT_MSG_FILE;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * FTP服务器重置
	 * @return
	 */
	public int ftpServerReset(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_FTP_SERVER_RESET;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 清除存储介质
	 * @param type
	 * @return
	 */
	public int clearStorageMedium(int type){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_CLEAR_STORAGE_MEDIUM;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (type&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 开全关全调试
	 * @param type
	 * @return
	 */
	public int debugScreen(int type){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_ENABLE_DEBUG_SCREEN;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (type&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 控制器自带继电器设置绑定
	 * @param type
	 * @param boardAddr
	 * @param addrType
	 * @return
	 */
	public int cancelRelayBinding(int type,int boardAddr,int addrType){
		this.byteArray=null;
		byte[] array=new byte[9];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_CANCEL_RELAY_BINGDING;
		// Five payload bytes: type at 4, then boardAddr at 5..6 and addrType at 7..8, two bytes
		// each.
		array[2]=0x05;
		array[3]=0x00;
		array[4]=(byte) (type&0xff);
		array[5]=CommonUtils.toUnsigned(boardAddr);
		array[6]=CommonUtils.rightMove8Bit(boardAddr);
		array[7]=CommonUtils.toUnsigned(addrType);
		array[8]=CommonUtils.rightMove8Bit(addrType);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 清除共享素材
	 * @param mode
	 * @param interval
	 * @return
	 */
	public int cleanShareMaterial(int mode,int interval){
		this.byteArray=null;
		byte[] array=new byte[9];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_CLEAN_SHARE_MATERIAL;
		// Five payload bytes: mode at 4, then interval in four bytes at 5..8, from the toUnsigned
		// byte up to the rightMove24Bit byte.
		array[2]=0x05;
		array[3]=0x00;
		array[4]=(byte) (mode&0xff);
		array[5]=CommonUtils.toUnsigned(interval);
		array[6]=CommonUtils.rightMove8Bit(interval);
		array[7]=CommonUtils.rightMove16Bit(interval);
		array[8]=CommonUtils.rightMove24Bit(interval);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置菜单开关
	 * @param flag
	 * @return
	 */
	public int yq1Menupanel(int flag){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_YQ1_MENUPANEL_CONFIG;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (flag&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置IP显示
	 * @param flag
	 * @return
	 */
	public int setIPDisplayFlag(int flag){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_IP_DISPLAY_FLAG;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=(byte) (flag&0xff);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置条形码，数组大小16
	 * @param barcodeID
	 * @return
	 */
	public int setBarcodeID(String barcodeID){
		this.byteArray=null;
		byte[] array=new byte[20];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_BARCODE_ID;
		// 0x10 = 16 bytes: barcodeID's bytes fill at most 4..19. A longer byte form makes
		// arraycopy throw IndexOutOfBoundsException.
		array[2]=0x10;
		array[3]=0x00;
		System.arraycopy(barcodeID.getBytes(), 0, array, 4, barcodeID.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询 屏参信息
	 * @param arrString
	 * @return
	 */
	public int queryScreenPara(ArrayList<String> arrString){
		int ret=0;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_QUERY_SCREEN_PARAMETER;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		// Same append-on-success rule as the other query methods. A failed exchange leaves
		// arrString untouched.
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}

	/**
	 * 设置控制器名称及ID,0为匹配序列号，1为匹配ID号
	 * @param controllerName
	 * @param id
	 * @param matchID
	 * @return
	 */
	public int setControllerName(String controllerName,String id,int matchID){
		this.byteArray=null;
		byte[] array=new byte[166];
		array[0]=CmdDefine.GRP_CONF;
		array[1]=CmdDefine.CMD_CONF_SET_CONTROLLER_NAME;
		// 0xa2 = 162 payload bytes: name 4..131, identifier 132..147 under the same matchID rules
		// as setIPMode, and matchID 148..149. Bytes 150..165 stay zero.
		array[2]=(byte) 0xa2;
		array[3]=0x00;
		System.arraycopy(controllerName.getBytes(), 0, array, 4, controllerName.getBytes().length);
		
		if(matchID==0)
			System.arraycopy(id.getBytes(), 0, array, 132, id.getBytes().length);
		else if(matchID==1){
			for( int i=0;i< 16;i++)
			{
				String temp=id.substring(i*2, 2*(i+1));
				array[132+i]=(byte) Integer.parseInt(temp, 16); 
			}
		}
		array[148]=CommonUtils.toUnsigned(matchID);
		array[149]=CommonUtils.rightMove8Bit(matchID);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 复制文件
	 * @param sourcePath
	 * @param targetPath
	 * @return
	 */
	public int copyFile(String sourcePath,String targetPath){
		this.byteArray=null;
		byte[] array=new byte[516];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_COPY_FILE;
		// 0x00, 0x02 is 512 payload bytes: a 256-byte source path slot at 4..259 and a 256-byte
		// target slot at 260..515.
		array[2]=0x00;
		array[3]=0x02;
		System.arraycopy(sourcePath.getBytes(), 0, array, 4, sourcePath.getBytes().length);
		System.arraycopy(targetPath.getBytes(), 0, array, 260, targetPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 移动文件
	 * @param sourcePath
	 * @param targetPath
	 * @return
	 */
	public int moveFile(String sourcePath,String targetPath){
		this.byteArray=null;
		byte[] array=new byte[516];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_MOVE_FILE;
		array[2]=0x00;
		array[3]=0x02;
		System.arraycopy(sourcePath.getBytes(), 0, array, 4, sourcePath.getBytes().length);
		System.arraycopy(targetPath.getBytes(), 0, array, 260, targetPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 删除文件
	 * @param targetPath
	 * @return
	 */
	public int deleteFile(String targetPath){
		this.byteArray=null;
		byte[] array=new byte[260];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_DELETE_FILE;
		array[2]=0x00;
		// 0x00, 0x01 is 256 bytes: a single path slot at 4..259. makeDir and clearDir use the same
		// layout.
		array[3]=0x01;
		System.arraycopy(targetPath.getBytes(), 0, array, 4, targetPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 重命名文件
	 * @param oldName
	 * @param newName
	 * @return
	 */
	public int renameFile(String oldName,String newName){
		this.byteArray=null;
		byte[] array=new byte[388];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_RENAME_FILE;
		// 0x80, 0x01 is 384 payload bytes: the old name in 256 bytes at 4..259 and the new name in
		// only 128 bytes at 260..387.
		array[2]=(byte) 0x80;
		array[3]=0x01;
		System.arraycopy(oldName.getBytes(), 0, array, 4, oldName.getBytes().length);
		System.arraycopy(newName.getBytes(), 0, array, 260, newName.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 创建目录
	 * @param targetPath
	 * @return
	 */
	public int makeDir(String targetPath){
		this.byteArray=null;
		byte[] array=new byte[260];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_MAKE_DIR;
		array[2]=0x00;
		array[3]=0x01;
		System.arraycopy(targetPath.getBytes(), 0, array, 4, targetPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 清空目录
	 * @param targetPath
	 * @return
	 */
	public int clearDir(String targetPath){
		this.byteArray=null;
		byte[] array=new byte[260];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_CLEAR_DIR;
		array[2]=0x00;
		array[3]=0x01;
		System.arraycopy(targetPath.getBytes(), 0, array, 4, targetPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询文件信息
	 * @param fileName
	 * @param timeStamp
	 * @param arrString
	 * @return
	 */
	public int queryFileInfo(String[] fileName,int timeStamp,ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		// The payload is one 128-byte slot per name plus a 4-byte timestamp. Three names give
		// dataLen 388, sent as 0x84, 0x01, in a 392-byte frame. Only two length bytes are written,
		// and they hold dataLen up to 511 names (65412 bytes).
		int dataLen=fileName.length*128+4;
		byte[] array=new byte[4+dataLen];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_QUERY_FILE_INFO;
		array[2]=CommonUtils.toUnsigned(dataLen);
		array[3]=CommonUtils.rightMove8Bit(dataLen);
		array[4]=CommonUtils.toUnsigned(timeStamp);
		array[5]=CommonUtils.rightMove8Bit(timeStamp);
		array[6]=CommonUtils.rightMove16Bit(timeStamp);
		array[7]=CommonUtils.rightMove24Bit(timeStamp);
		// Name i occupies bytes 8 + i*128 through 135 + i*128, directly after the timestamp at
		// 4..7.
		for(int i=0;i<fileName.length;i++){
			System.arraycopy(fileName[i].getBytes(), 0, array, 8+i*128, fileName[i].getBytes().length);
		}
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	
	/**
	 * 从FTP服务器下载文件
	 * @param ftpIP
	 * @param ftpPort
	 * @param size
	 * @param loginName
	 * @param loginPwd
	 * @param srcUrl
	 * @param destUrl
	 * @return
	 */
	public int downloadFileFromFtpServer(String ftpIP,int ftpPort,int size,String loginName,String loginPwd,String srcUrl,String destUrl){
		byteArray=null;
		byte[] array=new byte[302];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_DOWNLOAD_FILE_FROM_FTP_SERVER;
		// 0x2A, 0x01 is 298 payload bytes: address 4..7, port 8..9, size 10..13, login 14..29,
		// password 30..45, source URL 46..173 and destination 174..301.
		array[2]=0x2A;
		array[3]=0x01;
		String[] ipStr=ftpIP.split("\\.");
		// Writes one byte per dotted part of ftpIP, starting at offset 4.
		for(int i=0;i<ipStr.length;i++){
			array[4+i]=(byte) Integer.parseInt(ipStr[i]);
		}
		array[8]=CommonUtils.toUnsigned(ftpPort);
		array[9]=CommonUtils.rightMove8Bit(ftpPort);
		array[10]=CommonUtils.toUnsigned(size);
		array[11]=CommonUtils.rightMove8Bit(size);
		array[12]=CommonUtils.rightMove16Bit(size);
		array[13]=CommonUtils.rightMove24Bit(size);
		System.arraycopy(loginName.getBytes(), 0, array, 14, loginName.getBytes().length);
		System.arraycopy(loginPwd.getBytes(), 0, array, 30, loginPwd.getBytes().length);
		System.arraycopy(srcUrl.getBytes(), 0, array, 46, srcUrl.getBytes().length);
		System.arraycopy(destUrl.getBytes(), 0, array, 174, destUrl.getBytes().length);
		byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 上传文件到FTP服务器
	 * @param ftpIP
	 * @param port
	 * @param loginName
	 * @param loginPwd
	 * @param fileType
	 * @param targetName
	 * @param remoteSavePath
	 * @return
	 */
	public int uploadFileToFtpServer(String ftpIP,int port,String loginName,String loginPwd,int fileType,String targetName,String remoteSavePath){
		this.byteArray=null;
		byte[] array=new byte[575];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_UPLOAD_FILE;
		// 0x3B, 0x02 is 571 payload bytes. Here the server address is sent as text in a 16-byte
		// slot at 4..19, not as four bytes. Then come port 20..21, login 22..41, password 42..61,
		// file type 62, target name 63..318 and remote path 319..574.
		array[2]=0x3B;
		array[3]=0x02;
		System.arraycopy(ftpIP.getBytes(), 0, array, 4, ftpIP.getBytes().length);
		array[20]=CommonUtils.toUnsigned(port);
		array[21]=CommonUtils.rightMove8Bit(port);
		System.arraycopy(loginName.getBytes(), 0, array, 22, loginName.getBytes().length);
		System.arraycopy(loginPwd.getBytes(), 0, array, 42, loginPwd.getBytes().length);
		array[62]=CommonUtils.toUnsigned(fileType);
		System.arraycopy(targetName.getBytes(), 0, array, 63, targetName.getBytes().length);
		System.arraycopy(remoteSavePath.getBytes(), 0, array, 319, remoteSavePath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
		
	}
	
	/**
	 * 取消FTP上传或下载文件
	 * @return
	 */
	public int cancelUploadFile(){
		// Header-only request. Its result is just the outcome of the reply.
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_CANCEL_DOWNLOAD_FILE;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询FTP任务状态
	 * @param timeStamp
	 * @param arrString
	 * @return
	 */
	public int queryFtpTaskStatus(int timeStamp,ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_QUERY_TASK_STATUS;
		// Four-byte timestamp payload, from the toUnsigned byte up to the rightMove24Bit byte.
		array[2]=0x04;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(timeStamp);
		array[5]=CommonUtils.rightMove8Bit(timeStamp);
		array[6]=CommonUtils.rightMove16Bit(timeStamp);
		array[7]=CommonUtils.rightMove24Bit(timeStamp);
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 从URL列表下载文件
	 * @param timeStamp
	 * @param fileSize
	 * @param user
	 * @param pwd
	 * @param urlPath
	 * @param filePath
	 * @param cutDirNum
	 * @return
	 */
	public int downloadFileFromUrlList(int timeStamp,int fileSize,String user,String pwd,String urlPath,String filePath,int cutDirNum){
		this.byteArray=null;
		byte[] array=new byte[301];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_DOWNLOAD_FILE_FROM_URL_LIST;
		// 0x29, 0x01 is 297 payload bytes: timestamp 4..7, size 8..11, user 12..27, password
		// 28..43, URL 44..171, file path 172..299, and cutDirNum in the last byte at 300.
		array[2]=0x29;
		array[3]=0x01;
		array[4]=CommonUtils.toUnsigned(timeStamp);
		array[5]=CommonUtils.rightMove8Bit(timeStamp);
		array[6]=CommonUtils.rightMove16Bit(timeStamp);
		array[7]=CommonUtils.rightMove24Bit(timeStamp);
		array[8]=CommonUtils.toUnsigned(fileSize);
		array[9]=CommonUtils.rightMove8Bit(fileSize);
		array[10]=CommonUtils.rightMove16Bit(fileSize);
		array[11]=CommonUtils.rightMove24Bit(fileSize);
		System.arraycopy(user.getBytes(), 0, array, 12, user.getBytes().length);
		System.arraycopy(pwd.getBytes(), 0, array, 28, pwd.getBytes().length);
		System.arraycopy(urlPath.getBytes(), 0, array, 44, urlPath.getBytes().length);
		System.arraycopy(filePath.getBytes(), 0, array, 172, filePath.getBytes().length);
		array[300]=CommonUtils.toUnsigned(cutDirNum);
		this.byteArray=array;
		return this.sendReadData();
		
	}
	
	/**
	 * 取消URL下载
	 * @param timeStamp
	 * @return
	 */
	public int cancelDownloadFileFromUrlList(int timeStamp){
		this.byteArray=null;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_CANCEL_DOWNLOAD_FROM_URL_LIST;
		array[2]=0x04;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(timeStamp);
		array[5]=CommonUtils.rightMove8Bit(timeStamp);
		array[6]=CommonUtils.rightMove16Bit(timeStamp);
		array[7]=CommonUtils.rightMove24Bit(timeStamp);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询磁盘列表
	 * @param arrString
	 * @return
	 */
	public int queryDiskList(ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_QUERY_DISK_LIST;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
		
	}
	
	/**
	 * 查询磁盘信息
	 * @param name
	 * @param arrString
	 * @return
	 */
	public int queryDiskInfo(String name,ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[14];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_QUERY_DISK_INFO;
		// 0x0a = 10 bytes: one disk-name slot at 4..13. mountDisk and umountDisk use the same
		// layout.
		array[2]=0x0a;
		array[3]=0x00;
		System.arraycopy(name.getBytes(), 0, array, 4, name.getBytes().length);
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 低层格式化磁盘
	 * @param name
	 * @param fileSystemType
	 * @return
	 */
	public int formatDisk(String name,int fileSystemType){
		this.byteArray=null;
		byte[] array=new byte[15];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_FORMAT_DISK;
		// 0x0b = 11 bytes: the same 10-byte name slot plus the file-system type byte at 14.
		array[2]=0x0b;
		array[3]=0x00;
		System.arraycopy(name.getBytes(), 0, array, 4, name.getBytes().length);
		array[14]=CommonUtils.toUnsigned(fileSystemType);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 挂载磁盘
	 * @param name
	 * @return
	 */
	public int mountDisk(String name){
		this.byteArray=null;
		byte[] array=new byte[14];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_MOUNT_DISK;
		array[2]=0x0a;
		array[3]=0x00;
		System.arraycopy(name.getBytes(), 0, array, 4, name.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 卸载磁盘
	 * @param name
	 * @return
	 */
	public int umountDisk(String name){
		this.byteArray=null;
		byte[] array=new byte[14];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_UMOUNT_DISK;
		array[2]=0x0a;
		array[3]=0x00;
		System.arraycopy(name.getBytes(), 0, array, 4, name.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 同步
	 * @return
	 */
	public int sync(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_DATA_SYNC;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/** 
	 * 更新屏幕文件
	 * @param totalSize
	 * @return
	 */
	public int updateScreenFile(int totalSize){
		this.byteArray=null;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_UPDATE_SCREEN_FILE;
		// Four-byte size payload. getApp sends its totalSize the same way.
		array[2]=0x04;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(totalSize);
		array[5]=CommonUtils.rightMove8Bit(totalSize);
		array[6]=CommonUtils.rightMove16Bit(totalSize);
		array[7]=CommonUtils.rightMove24Bit(totalSize);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/** 
	 * 获取文件下载进度
	 * @param type
	 * @param arrString
	 * @return
	 */
	public int getFileDownloadState(int type,ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_OFS;
		array[1]=CmdDefine.CMD_OFS_GET_FILE_DOWNLOAD_STATE;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(type);
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 激活APP
	 * @param appName
	 * @return
	 */
	public int activeApp(String appName){
		this.byteArray=null;
		byte[] array=new byte[132];
		array[0]=CmdDefine.GRP_APP;
		array[1]=CmdDefine.CMD_APP_ACTIVATE;
		array[2]=(byte) 0x80;
		array[3]=0x00;
		System.arraycopy(appName.getBytes(), 0, array, 4, appName.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 重启APP
	 * @param resetFlag
	 * @return
	 */
	public int restartApp(int resetFlag){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_APP;
		array[1]=CmdDefine.CMD_APP_RESTART;
		array[2]=0x01;
		array[3]=0x00;
		// Only one byte of resetFlag is sent.
		array[4]=CommonUtils.toUnsigned(resetFlag);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询当前应用软件状态
	 * @param arrString
	 * @return
	 */
	public int queryCurrInfo(ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_APP;
		array[1]=CmdDefine.CMD_APP_QUERY_CURR_INFO;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 获取升级文件大小
	 * @param totalSize
	 * @return
	 */
	public int getApp(int totalSize){
		this.byteArray=null;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_APP;
		array[1]=CmdDefine.CMD_APP_GET_APP;
		array[2]=0x04;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(totalSize);
		array[5]=CommonUtils.rightMove8Bit(totalSize);
		array[6]=CommonUtils.rightMove16Bit(totalSize);
		array[7]=CommonUtils.rightMove24Bit(totalSize);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 更新应用软件
	 * @return
	 */
	public int updateApp(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_APP;
		array[1]=CmdDefine.CMD_APP_UPDATE_APP;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 *  登陆
	 * @return
	 */
	public int login(){
		this.byteArray=null;
		byte[] array=new byte[168];
		array[0]=CmdDefine.GRP_USER;
		array[1]=CmdDefine.CMD_USER_LOGIN;
		// 0xA4 = 164 payload bytes: user name at 4 in a 128-byte slot, 16 random bytes at 132..147
		// and the digest at 148..167.
		array[2]=(byte) 0xA4;
		array[3]=0x00;
		String user=USER;
		System.arraycopy(user.getBytes(), 0, array, 4, user.length());
		byte[] randomNum=new byte[16];
		// Fresh random bytes are drawn for every login. Math.random()*256 is always below 256, so
		// each cast yields a value 0..255 stored as a byte.
		for(int i=0;i<randomNum.length;i++){
			randomNum[i]=(byte) (Math.random()*256);
		}
		System.arraycopy(randomNum, 0, array, 132, randomNum.length);
		// 计算登录摘要用的64字节固定数据，实际内容需另行填入
		byte[] fixArray=new byte[64];
		byte[] sendArray;
		// The same random bytes go to 6..21 of fixArray and the user name to offset 24, so the
		// digest covers exactly the random bytes sent at 132.
		System.arraycopy(randomNum, 0, fixArray, 6, randomNum.length);
		System.arraycopy(USER.getBytes(), 0, fixArray, 24, USER.length());
		// The result of CommonUtils.sha1Result fills bytes 148 to the end of the frame. A 20-byte
		// result, the size of a SHA-1 digest, fits exactly; a longer one makes arraycopy throw.
		sendArray=CommonUtils.sha1Result(fixArray);
		System.arraycopy(sendArray, 0, array, 148, sendArray.length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 退出登陆
	 * @return
	 */
	public int logout(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_USER;
		array[1]=CmdDefine.CMD_USER_LOGOUT;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 设置日志模式
	 * @param logMode
	 * @return
	 */
	public int setLogLevel(int logMode){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_LOG;
		array[1]=CmdDefine.CMD_LOG_SET_LOG_LEVEL;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(logMode);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 清除日志文件
	 * @return
	 */
	public int clearLogFile(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_LOG;
		array[1]=CmdDefine.CMD_LOG_CLEAN_LOG_FILE;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询批处理指令状态
	 * @param cmdUuid
	 * @param arrString
	 * @return
	 */
	public int queryBatchCmdStatus(int cmdUuid,ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_BATCH;
		array[1]=CmdDefine.CMD_BATCH_QUERY_BATCH_CMD_STATUS;
		array[2]=0x04;
		array[3]=0x00;
		// cmdUuid is sent in four bytes, from the toUnsigned byte up to the rightMove24Bit byte.
		array[4]=CommonUtils.toUnsigned(cmdUuid);
		array[5]=CommonUtils.rightMove8Bit(cmdUuid);
		array[6]=CommonUtils.rightMove16Bit(cmdUuid);
		array[7]=CommonUtils.rightMove24Bit(cmdUuid);
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 使能日程任务
	 * @param enableFlag
	 * @return
	 */
	public int enableSchTask(int enableFlag){
		this.byteArray=null;
		byte[] array=new byte[5];
		array[0]=CmdDefine.GRP_SCHD;
		array[1]=CmdDefine.CMD_SCHD_ENABLE_SCHTASK;
		array[2]=0x01;
		array[3]=0x00;
		array[4]=CommonUtils.toUnsigned(enableFlag);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 清除所有日程任务
	 * @return
	 */
	public int clearAllSchTask(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_SCHD;
		array[1]=CmdDefine.CMD_SCHD_CLEAN_ALL_SCHTASK;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 获取FPGA版本号，查询固件信息
	 * @param arrString
	 * @return
	 */
	public int getFPGAVer(ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[6];
		array[0]=CmdDefine.GRP_FPGA;
		array[1]=CmdDefine.CMD_FPGA_GET_FPGA_VER;
		array[2]=0x02;
		array[3]=0x00;
		// Two zero payload bytes; the length field says 2.
		array[4]=0x00;
		array[5]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 更新同步/分频参数
	 * @param updateSync
	 * @param data
	 * @return
	 */
	public int updateSyncScanParams(int updateSync,int data){
		this.byteArray=null;
		byte[] array=new byte[7];
		array[0]=CmdDefine.GRP_FPGA;
		array[1]=CmdDefine.CMD_FPGA_UPDATE_SYNC_SCAN_PARAS;
		array[2]=0x03;
		array[3]=0x00;
		array[4]=(byte) updateSync;
		array[5]=CommonUtils.toUnsigned(data);
		array[6]=CommonUtils.rightMove8Bit(data);
		this.byteArray=array;
		// Sent without reading a reply. The result only says whether the link accepted the frame,
		// and returnString keeps whatever the previous reply left.
		return this.sendData();
	}
	
	/**
	 * FPGA软复位
	 * @return
	 */
	public int resetFPGA(){
		this.byteArray=null;
		byte[] array=new byte[6];
		array[0]=CmdDefine.GRP_FPGA;
		array[1]=CmdDefine.CMD_FPGA_RESET_FPGA;
		array[2]=0x02;
		array[3]=0x00;
		array[4]=0x00;
		array[5]=0x00;
		this.byteArray=array;
		// Also send-only, so the result is 0 or ERR_OTHER and never a device error code.
		return this.sendData();
	}
	
	/**
	 * ----------------------------程序指令组--------------------------------
	 * 设置播放文件
	 * @param listPath
	 * @return
	 */
	public int setPlaylist(String listPath){
		this.byteArray=null;
		byte[] array=new byte[132];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_SET_PLAYLIST;
		// 0x80 = 128-byte playlist path slot at 4..131. playList uses the same layout.
		array[2]=(byte) 0x80;
		array[3]=0x00;
		System.arraycopy(listPath.getBytes(), 0, array, 4, listPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 播放列表
	 * @param listPath
	 * @return
	 */
	public int  playList(String listPath){
		this.byteArray=null;
		byte[] array=new byte[132];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_PLAY_LIST;
		array[2]=(byte) 0x80;
		array[3]=0x00;
		System.arraycopy(listPath.getBytes(), 0, array, 4, listPath.getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 停止播放节目
	 * @return
	 */
	public int stopProgram(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_STOP_PROGRAM;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 恢复播放节目
	 * @return
	 */
	public int resumeProgram(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_RESUME_PLAY;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 播放替代内容
	 * @param lockMode
	 * @param playMode
	 * @param playTime
	 * @param programNum
	 * @return
	 */
	public int lockProgram(int lockMode,int playMode,int playTime,int programNum){
		this.byteArray=null;
		byte[] array=new byte[10];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_LOCK_PROGRAM;
		array[2]=0x0a;
		array[3]=0x00;
		// lockMode and playMode take one byte each at 4 and 5; playTime takes 6..7 and programNum
		// 8..9.
		array[4]=CommonUtils.toUnsigned(lockMode);
		array[5]=CommonUtils.toUnsigned(playMode);
		array[6]=CommonUtils.toUnsigned(playTime);
		array[7]=CommonUtils.rightMove8Bit(playTime);
		array[8]=CommonUtils.toUnsigned(programNum);
		array[9]=CommonUtils.rightMove8Bit(programNum);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 停止播放替代内容
	 * @return
	 */
	public int unlockProgram(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_UNLOCK_PROGRAM;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 查询当前节目信息
	 * @param arrString
	 * @return
	 */
	public int queryCurrProgramInfo(ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_QUERY_CURR_PROGRAM_INFO;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	
	/**
	 * 移除节目
	 * @param flag
	 * @param programNum
	 * @param num
	 * @return
	 */
	public int removeProgram(int flag,int programNum,int[] num){
		this.byteArray=null;
		// The payload is two fixed bytes plus two bytes per entry. For num {3, 7}, dataLen is 6
		// and the frame is 10 bytes: flag at 4, programNum at 5, then 3 at 6..7 and 7 at 8..9.
		// programNum is sent as a single byte.
		int dataLen=2+2*num.length;
		byte[] array=new byte[4+dataLen];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_REMOVE_PROGRAM;
		array[2]=CommonUtils.toUnsigned(dataLen);
		array[3]=CommonUtils.rightMove8Bit(dataLen);
		array[4]=CommonUtils.toUnsigned(flag);
		array[5]=CommonUtils.toUnsigned(programNum);
		for(int i=0;i<num.length;i++){
			array[6+2*i]=CommonUtils.toUnsigned(num[i]);
			array[6+2*i+1]=CommonUtils.rightMove8Bit(num[i]);
		}
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 创建（更新）节目缓存
	 * @param flag
	 * @param programNum
	 * @param totalSize
	 * @param num
	 * @return
	 */
	public int updateProgram(int flag,int programNum,int totalSize,int[] num){
		this.byteArray=null;
		// The payload is six fixed bytes (flag, programNum and a 4-byte totalSize) plus two bytes
		// per entry from offset 10. Two entries give dataLen 10 and a 14-byte frame.
		int dataLen=6+2*num.length;
		byte[] array=new byte[4+dataLen];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_UPDATE_PROGRAM;
		array[2]=CommonUtils.toUnsigned(dataLen);
		array[3]=CommonUtils.rightMove8Bit(dataLen);
		array[4]=CommonUtils.toUnsigned(flag);
		array[5]=CommonUtils.toUnsigned(programNum);
		array[6]=CommonUtils.toUnsigned(totalSize);
		array[7]=CommonUtils.rightMove8Bit(totalSize);
		array[8]=CommonUtils.rightMove16Bit(totalSize);
		array[9]=CommonUtils.rightMove24Bit(totalSize);
		for(int i=0;i<num.length;i++){
			array[10+2*i]=CommonUtils.toUnsigned(num[i]);
			array[10+2*i+1]=CommonUtils.rightMove8Bit(num[i]);
		}
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 获取节目缓存更新率
	 * @param arrString
	 * @return
	 */
	public int getUpdateProgramRate(ArrayList<String> arrString){
		this.byteArray=null;
		int ret=0;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_PROG;
		array[1]=CmdDefine.CMD_PROG_GET_UPDATE_PROGRAM_RATE;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		ret=this.sendReadData();
		if(ret==0)
			arrString.addAll(this.returnString);
		return ret;
	}
	/**
	 * ----------------------------公告指令组--------------------------------
	 * @param bulletin
	 * @return
	 */
	public int sendBulletin( YQBulletin bulletin){
		this.byteArray=null;
		int conLen=0;
		// The fixed part is 198 payload bytes, and the content follows at 202. Ten content bytes
		// give dataLen 208 (sent as 0xD0, 0x00) and a 212-byte frame. The length field has two
		// bytes, so it holds content of up to 65337 bytes.
		conLen=bulletin.getContent().getBytes().length;
		int dataLen=conLen+198;
		byte[] array=new byte[4+dataLen];
		array[0]=CmdDefine.GRP_BULL;
		array[1]=CmdDefine.CMD_BULL_SEND;
		array[2]=CommonUtils.toUnsigned(dataLen);
		array[3]=CommonUtils.rightMove8Bit(dataLen);
		array[4]=CommonUtils.toUnsigned(bulletin.getOrder());
		// Name slot at 5..68 (64 bytes). Then layout mode at 69, x, y, width and height as two
		// bytes each at 70..77, and transparency at 78.
		System.arraycopy(bulletin.getName().getBytes(), 0, array, 5, bulletin.getName().getBytes().length);
		
		array[69]=CommonUtils.toUnsigned(bulletin.getLayoutMode());
		array[70]=CommonUtils.toUnsigned(bulletin.getX());
		array[71]=CommonUtils.rightMove8Bit(bulletin.getX());
		array[72]=CommonUtils.toUnsigned(bulletin.getY());
		array[73]=CommonUtils.rightMove8Bit(bulletin.getY());
		array[74]=CommonUtils.toUnsigned(bulletin.getWidth());
		array[75]=CommonUtils.rightMove8Bit(bulletin.getWidth());
		array[76]=CommonUtils.toUnsigned(bulletin.getHeight());
		array[77]=CommonUtils.rightMove8Bit(bulletin.getHeight());
		array[78]=CommonUtils.toUnsigned(bulletin.getTransparency());
		
		// Colours take four bytes each: the background at 79..82 and, further down, the font
		// colour at 191..194.
		array[79]=CommonUtils.toUnsigned(bulletin.getBgColor());
		array[80]=CommonUtils.rightMove8Bit(bulletin.getBgColor());
		array[81]=CommonUtils.rightMove16Bit(bulletin.getBgColor());
		array[82]=CommonUtils.rightMove24Bit(bulletin.getBgColor());
		
		array[83]=CommonUtils.toUnsigned(bulletin.getCoverFlag());
		array[84]=CommonUtils.toUnsigned(bulletin.getSaveFlag());
		
		// The date slots are 11 bytes (85..95 and 96..106), the time slots 9 bytes (107..115 and
		// 116..124) and the font name 64 bytes (125..188). All text uses the platform's default
		// encoding, the same one used to measure the content length.
		System.arraycopy(bulletin.getStartDate().getBytes(), 0, array, 85, bulletin.getStartDate().getBytes().length);
		System.arraycopy(bulletin.getStopDate().getBytes(), 0, array, 96, bulletin.getStopDate().getBytes().length);
		System.arraycopy(bulletin.getStartTime().getBytes(), 0, array, 107, bulletin.getStartTime().getBytes().length);
		System.arraycopy(bulletin.getStopTime().getBytes(), 0, array, 116, bulletin.getStopTime().getBytes().length);
		System.arraycopy(bulletin.getFontName().getBytes(), 0, array, 125, bulletin.getFontName().getBytes().length);
		
		array[189]=CommonUtils.toUnsigned(bulletin.getFontSize());
		array[190]=CommonUtils.rightMove8Bit(bulletin.getFontSize());
		
		array[191]=CommonUtils.toUnsigned(bulletin.getFontColor());
		array[192]=CommonUtils.rightMove8Bit(bulletin.getFontColor());
		array[193]=CommonUtils.rightMove16Bit(bulletin.getFontColor());
		array[194]=CommonUtils.rightMove24Bit(bulletin.getFontColor());
		
		// One byte each for font code, display effect, display speed, clear effect and clear speed
		// at 195..199, then pixel speed in two bytes at 200..201.
		array[195]=CommonUtils.toUnsigned(bulletin.getFontCode());
		array[196]=CommonUtils.toUnsigned(bulletin.getDisplayEffects());
		array[197]=CommonUtils.toUnsigned(bulletin.getDisplaySpeed());
		array[198]=CommonUtils.toUnsigned(bulletin.getClearEffects());
		array[199]=CommonUtils.toUnsigned(bulletin.getClearSpeed());
		array[200]=CommonUtils.toUnsigned(bulletin.getPixelSpeed());
		array[201]=CommonUtils.rightMove8Bit(bulletin.getPixelSpeed());
		System.arraycopy(bulletin.getContent().getBytes(), 0, array, 202, bulletin.getContent().getBytes().length);
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 删除公告
	 * @param num
	 * @param orders
	 * @return
	 */
	public int deleteBulletin(int num,int[] orders){
		this.byteArray=null;
		// The payload is one count byte plus one byte per order. orders {2, 5} give dataLen 3 and
		// a 7-byte frame, with num at 4 and the orders at 5 and 6. Each order is sent as a single
		// byte.
		int dataLen=1+orders.length;
		byte[] array=new byte[4+dataLen];
		array[0]=CmdDefine.GRP_BULL;
		array[1]=CmdDefine.CMD_BULL_DELETE;
		array[2]=CommonUtils.toUnsigned(dataLen);
		array[3]=CommonUtils.rightMove8Bit(dataLen);
		array[4]=CommonUtils.toUnsigned(num);
		for(int i=0;i<orders.length;i++){
			array[5+i]=CommonUtils.toUnsigned(orders[i]);
		}
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 保存所有公告，将内存中的公告写入文件
	 * @return
	 */
	public int saveAllBulletin(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_BULL;
		array[1]=CmdDefine.CMD_BULL_SAVE_ALL;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 使能公告
	 * @return
	 */
	public int enableBulletin(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_BULL;
		array[1]=CmdDefine.CMD_BULL_ENABLE;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 * 禁用公告
	 * @return
	 */
	public int disableBulletin(){
		this.byteArray=null;
		byte[] array=new byte[4];
		array[0]=CmdDefine.GRP_BULL;
		array[1]=CmdDefine.CMD_BULL_DISABLE;
		array[2]=0x00;
		array[3]=0x00;
		this.byteArray=array;
		return this.sendReadData();
	}
	
	/**
	 *----------------------------动态指令组--------------------------------
	 */
	/**
	 * 更新动态区域，areaList为各区域发送的数据内容
	 * 
	 * @param areaList
	 * @return
	 */
	public int updateDynamic(ArrayList<ArrayList<Byte>> areaList){
		this.byteArray=null;
		int areaNum=0,dataSize = 0,areaSize=0;
		areaNum = areaList.size();	//更新的区域数目
		for (int i = 0; i < areaNum; i++) {
			areaSize += areaList.get(i).size();
		}
		// The frame is 8 header bytes (group, command, 4-byte length and 2-byte area count), plus
		// 4 size bytes per area, plus all area bytes. dataSize leaves out only the first 6 bytes.
		// Areas of 3 and 5 bytes give a 24-byte frame and a dataSize of 18.
		byte[] array=new byte[8+4*areaNum+areaSize];
		dataSize=array.length-6;
		array[0]=CmdDefine.GRP_ACTV;
		array[1]=CmdDefine.CMD_ACTV_UPDATE;
		array[2]=CommonUtils.toUnsigned(dataSize);
		array[3]=CommonUtils.rightMove8Bit(dataSize);
		array[4]=CommonUtils.rightMove16Bit(dataSize);
		array[5]=CommonUtils.rightMove24Bit(dataSize);
		array[6]=CommonUtils.toUnsigned(areaNum);
		array[7]=CommonUtils.rightMove8Bit(areaNum);
		
		// Area i's size is written at 8 + 4i. The contents then follow back to back from 8 +
		// 4*areaNum in list order, which is offset 16 for two areas.
		for(int i=0;i<areaNum;i++){
			array[8+i*4]=CommonUtils.toUnsigned(areaList.get(i).size());
			array[8+i*4+1]=CommonUtils.rightMove8Bit(areaList.get(i).size());
			array[8+i*4+2]=CommonUtils.rightMove16Bit(areaList.get(i).size());
			array[8+i*4+3]=CommonUtils.rightMove24Bit(areaList.get(i).size());
		}
		int addNum = 8+areaNum*4;
		for (int i = 0; i < areaNum; i++) {
			// Each Byte is unboxed, so a null element throws NullPointerException.
			for (Byte byteTemp : areaList.get(i)) {
				array[addNum] = byteTemp;
				addNum++;
			}
		}
		this.byteArray = array;
		return this.sendDynamicReadData();
	}
	
	/**
	 * 删除动态数据
	 * @param num
	 * @return
	 */
	public int deleteDynamic(int num){
		this.byteArray=null;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_ACTV;
		array[1]=CmdDefine.CMD_ACTV_DELETE;
		// The payload length is 2, written across four bytes; the two payload bytes are 0x01 and
		// the low byte of num. saveDynamic uses the same layout.
		array[2]=0x02;
		array[3]=0x00;
		array[4]=0x00;
		array[5]=0x00;
		array[6]=0x01;
		array[7]=CommonUtils.toUnsigned(num);
		this.byteArray=array;
		return this.sendDynamicReadData();
	}
	
	/**
	 * 保存动态数据
	 * @param num
	 * @return
	 */
	public int saveDynamic(int num){
		this.byteArray=null;
		byte[] array=new byte[8];
		array[0]=CmdDefine.GRP_ACTV;
		array[1]=CmdDefine.CMD_ACTV_SAVE;
		array[2]=0x02;
		array[3]=0x00;
		array[4]=0x00;
		array[5]=0x00;
		array[6]=0x01;
		array[7]=CommonUtils.toUnsigned(num);
		this.byteArray=array;
		return this.sendDynamicReadData();
	}
	
	/**
	 * 清除本地动态数据
	 * @return
	 */
	public int deleteLocalDynamic(){
		this.byteArray=null;
		byte[] array=new byte[6];
		array[0]=CmdDefine.GRP_ACTV;
		array[1]=CmdDefine.CMD_ACTV_CLEAN;
		// Four zero length bytes mean an empty payload in the four-byte-length format used by
		// GRP_ACTV.
		array[2]=0x00;
		array[3]=0x00;
		array[4]=0x00;
		array[5]=0x00;
		this.byteArray=array;
		return this.sendDynamicReadData();
	}
	/**
	 * -----------------------回报指令解析------------------------
	 * @param receiveData
	 * @return
	 */

	public int parseReceiveCmd(byte[] receiveData){
		// A fresh empty list is assigned before any check, so on an early return returnString
		// holds no fields left over from the previous reply. An empty reply returns ERR_PARAM. A
		// reply shorter than the 8-byte header throws ArrayIndexOutOfBoundsException.
		returnString=new ArrayList<String>();
		if(receiveData.length==0)
			return YQErrorCode.ERR_PARAM;
		int ret=0;
		this.byteArray=null;
		byte dataTemp=0,dataValue=0;
		// Reply header: group at 0 and command at 1, then three 16-bit fields, low byte first:
		// status at 2..3, error code at 4..5 and payload length at 6..7.
		byte cmdGroup=receiveData[0];
		byte cmd=receiveData[1];
		dataTemp=receiveData[2];
		dataValue=receiveData[3];
		int errorStatus=((dataValue&0xff)<<8)+(dataTemp&0xff)&0xffff;
		dataTemp=receiveData[4];
		dataValue=receiveData[5];
		int errorCode=((dataValue&0xff)<<8)+(dataTemp&0xff)&0xffff;
		dataTemp=receiveData[6];
		dataValue=receiveData[7];
		// Only the error code's low byte decides failure, and it is returned as a signed byte.
		// 0x0105 returns 5, and 0x00F0 returns -16, which readData turns into 240. 0x0100 counts
		// as success.
		if((errorCode&0xff)!=0)
			return (byte)errorCode;
		int dataLen=((dataValue&0xff)<<8)+(dataTemp&0xff)&0xffff;
		// The declared length is cut down to the bytes actually present. A header claiming 100
		// bytes with only 50 after it gives a dataLen of 50.
		if((receiveData.length-8)<dataLen)
			dataLen=receiveData.length-8;
		// From here on byteArray holds only the payload, so each parser reads from index 0. A
		// parser that reads beyond the payload throws ArrayIndexOutOfBoundsException.
		this.byteArray=new byte[dataLen];
		System.arraycopy(receiveData, 8, this.byteArray, 0, dataLen);	
		ret=parseCmdGroup(dataLen, cmdGroup, cmd); 
		return ret;
	}
	
	/**
	 * An unknown group returns ERR_OTHER. Otherwise the group parser's result is passed back
	 * unchanged.
	 */
	private int parseCmdGroup(int dataLen,byte cmdGroup, byte cmd) {
		int ret=0;
		switch(cmdGroup){
		case CmdDefine.GRP_GLB:
			ret=parseGlbGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_TCP:
			ret=parseTcpGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_CONF:
			ret=parseConfGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_OFS:
			ret=parseOfsGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_APP:
			ret=parseAppGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_FONT:
			ret=parseFontGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_USER:
			ret=parseUserGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_LOG:
			ret=parseLogGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_BATCH:
			ret=parseBatchGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_SCHD:
			ret=parseSchGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_FPGA:
			ret=parseFpgaGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_UART:
			ret=parseUartGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_DEAM:
			ret=parseDaemGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_PROG:
			ret=parseProgGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_BULL:
			ret=parseBullGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_ACTV:
			ret=parseActvGrp(cmd, dataLen);
			break;
		case CmdDefine.GRP_SYNC:
			ret=parseSyncGrp(cmd, dataLen);
			break;		
		default:
			ret=YQErrorCode.ERR_OTHER;
			break;
		}
		return ret;
	}

	//全局指令解析
	private int parseGlbGrp(byte cmd, int dataLen) {
		// Unknown global commands return 0 and leave returnString empty, which the callers treat
		// as plain success.
		int ret = 0;
			switch(cmd){
			case CmdDefine.CMD_GLB_RETURN_CMD_STATUS:
				ret=parseReturnCmd(dataLen);
				break;
			case CmdDefine.CMD_GLB_ACK:
				ret=parseAckCmd(dataLen);
				break;
			case CmdDefine.CMD_GLB_NACK:
				ret=parseNackCmd(dataLen);
				break;
				default:
					break;
			}
		return ret;
	}
	
	private int parseNackCmd(int dataLen) {
		// A NACK is printed to standard output and returned as ERR_OTHER.
		System.out.println("receive NACK");
		return YQErrorCode.ERR_OTHER;
	}
	
	private int parseAckCmd(int dataLen) {
		// An ACK counts as success. Its first payload byte is read, so an ACK with an empty
		// payload throws ArrayIndexOutOfBoundsException.
		byte processStatus=byteArray[0];
		return 0;
	}
	
	private int parseReturnCmd(int dataLen) {
		return 0;
	}

	private int parseTcpGrp(byte cmd, int dataLen) {
		int ret = 0;
		switch (cmd) {
		case CmdDefine.CMD_TCP_HEARTBEAT:
			ret = parseTcpHeartbeatCmd(dataLen);
			break;
		case CmdDefine.CMD_TCP_BROADCAST_REPLY:
			ret = parseTcpBroadcastReplyCmd(dataLen);
			break;
		// This is the only group parser that returns ERR_NOCMD for an unknown command; the others
		// return 0.
		default:
			ret = YQErrorCode.ERR_NOCMD;
			break;
		}
		return ret;
	}
	
	//连接指令组
	private int parseTcpBroadcastReplyCmd(int dataLen) {
		// Payload layout: address 0..3, mask 4..7, gateway 8..11, MAC 12..17, controller ID
		// 18..33, IP mode 34, client mode 35, controller type 36..37, barcode 38..53, screen width
		// 54..55, height 56..57 and a GBK name at 58..185, so at least 186 bytes are needed.
		// Twelve strings are added, with the barcode placed after the controller type and before
		// the screen size.
		returnString=new ArrayList<String>();
		String ipAddr="",netMask="",gateWay="",Mac="",controllerID="",barcodeID =null;
		String controllerName=null;
		int ipMode=0,clientMode=0,controllerType=0,screenWidth=0,screenHeight=0;
		// Each byte is masked with 0xff before being appended, so 0xC8 prints as 200 rather than
		// -56. The four parts are joined with dots.
		for(int i=0;i<4;i++){
			ipAddr+=byteArray[0+i]&0xff;
			netMask+=byteArray[4+i]&0xff;
			gateWay+=byteArray[8+i]&0xff;
			if(i<3){
				ipAddr+=".";
				netMask+=".";
				gateWay+=".";
			}
		}
		// Each MAC byte becomes two lowercase hex digits, and the six pairs are joined with ':'.
		for(int i=0;i<6;i++){
			Mac+=String.format("%02x", byteArray[12+i]&0xff);
			if(i<5)
				Mac+=":";
		}
		// The 16 ID bytes become 32 lowercase hex digits with no separator.
		for(int i=0;i<16;i++)
			controllerID+=String.format("%02x", byteArray[18+i]&0xff);
		barcodeID=new String(byteArray, 38, 16);
		barcodeID=CommonUtils.removeZero(barcodeID);
		ipMode=byteArray[34]&0xff;
		clientMode=byteArray[35]&0xff;
		// Two-byte fields are read low byte first: bytes 0x40, 0x01 give 0x0140 = 320.
		controllerType=(((byteArray[37]&0xff)<<8)+(byteArray[36]&0xff))&0xffff;
		screenWidth=(((byteArray[55]&0xff)<<8)+(byteArray[54]&0xff))&0xffff;
		screenHeight=(((byteArray[57]&0xff)<<8)+(byteArray[56]&0xff))&0xffff;
		try {
			// The name is decoded as GBK, while the barcode above uses the platform's default
			// encoding.
			controllerName=new String(byteArray, 58, 128, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		controllerName=CommonUtils.removeZero(controllerName);
		returnString.add(ipAddr);
		returnString.add(netMask);
		returnString.add(gateWay);
		returnString.add(Mac);
		returnString.add(controllerID);
		returnString.add(ipMode+"");
		returnString.add(clientMode+"");
		returnString.add(controllerType+"");
		returnString.add(barcodeID);
		returnString.add(screenWidth+"");
		returnString.add(screenHeight+"");
		returnString.add(controllerName);
		return 0;
	}
	
	private int parseTcpHeartbeatCmd(int dataLen) {
		returnString=new ArrayList<String>();
		System.out.println("broadcast datalen  "+dataLen);
		// Heartbeat layout: address 0..3, mask 4..7, gateway 8..11, port 12..13, MAC 14..19,
		// network ID 20..31, controller ID 32..47 and barcode 48..63. Eight strings are added in
		// that order.
		String ipAddr="",netMask="",gateWay="",Mac="",netID=null,controllerID="",barcodeID=null;
		int port=0;
		for(int i=0;i<4;i++){
			ipAddr+=byteArray[0+i]&0xff;
			netMask+=byteArray[4+i]&0xff;
			gateWay+=byteArray[8+i]&0xff;
			if(i<3){
				ipAddr+=".";
				netMask+=".";
				gateWay+=".";
			}
		}
		port=(((byteArray[13]&0xff)<<8)+(byteArray[12]&0xff))&0xffff;
		for(int i=0;i<6;i++){
			Mac+=String.format("%02x", byteArray[14+i]&0xff);
			if(i<5)
				Mac+=":";
		}
		netID = new String(byteArray, 20, 12);
		netID=CommonUtils.removeZero(netID);
		for(int i=0;i<16;i++)
			controllerID+=String.format("%02x", byteArray[32+i]&0xff);
		barcodeID=new String(byteArray, 48, 16);
		barcodeID=CommonUtils.removeZero(barcodeID);
		returnString.add(ipAddr);
		returnString.add(netMask);
		returnString.add(gateWay);
		returnString.add(port+"");
		returnString.add(Mac);
		returnString.add(netID);
		returnString.add(controllerID);
		returnString.add(barcodeID);
		
		return 0;
	}
	
	private int parseConfGrp(byte cmd, int dataLen) {
		int ret = 0;
		switch (cmd) {
		case CmdDefine.CMD_CONF_RETURN_RTC_TIME:
			ret = parseConfReturnRtcTimeCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_CONTROLLER_NAME:
			ret = parseConfReturnControllerNameCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_COPYRIGHT_INFO:
			ret = parseConfReturnCopyrightInfoCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_CONTROLLER_STATUS:
			ret = parseConfgReturnControllerStatusCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_PING_STATUS:
			ret = parseConfReturnPingStatusCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_RELAY_STATUS:
			ret = parseConfReturnRelayStatusCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_QUERY_PROPERTY:
			ret = parseConfReturnQueryPropertyCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_QUERY_SYS_VERSION_INFO:
			ret = parseConfReturnQuerySysVersionInfoCmd(dataLen);
			break;
		case CmdDefine.CMD_CONF_RETURN_SCREEN_PARAMETER:
			ret = parseConfReturnScreenParameter(dataLen);
			break;
		// Unknown configuration replies return 0 and leave returnString as the empty list.
		default:
			break;
		}
		return ret;
	}
	
//	控制器参数描述
//	int       screenstatus                    屏幕开关状态
//	int       brightnessAdjMode             亮度调节方式
//	int       curBrightness              当前亮度（手动调节时）
//	string    curProgram                 当前播放的文件名称，256个字节
//	int       screenLockStatus         屏幕锁定状态
//	int       programLockStatus           节目锁定状态
//	int       runningMode             运行模式
//	int       rtcYear           年
//	int       rtcMonth          月
//	int       rtcDate           日
//	int       rtcHour           时
//	int       rtcMinute         分
//	int       rtcSecond         秒
//	int       rtcWeek           星期
//	int       temperature1      本地温度
//	int       temperature2      远程温度
//	int       humidity          湿度
//	int       noise             噪音
//	int       logMode           调试串口日志模式
//	int       encriptionMode
//	int       screenW
//	int       screenH
//	int       resolutionW
//	int       resolutionH
//	int       volume
//	string    controllerID      控制器ID，16字节
//	string    barcodeID         条形码ID,16字节
//	string    controllerName    控制器名称 128大小
//	int       controllerType          控制器类型
	private int parseConfReturnScreenParameter(int dataLen) {
		// Offsets: current program 3..258, lock and mode bytes 259..261, year 262..263, month to
		// weekday 264..269, temperatures 270..273, humidity, noise, log mode and encryption mode
		// 274..277, screen and resolution sizes 278..285, volume 286, ID 287..302, barcode
		// 303..318, name 319..446 and type 447..448. At least 449 bytes are needed, and 29 strings
		// are added in that order.
		returnString=new ArrayList<String>();
		int screenStatus=0,brightnessAdjMode=0,curBrightness=0,screenLockStatus=0,programLockStatus=0,runningMode=0,rtcYear=0;
		int rtcMonth=0,rtcDate=0,rtcHour=0,rtcMinute=0,rtcSecond=0,rtcWeek=0,temperature1=0;
		int temperature2=0,humidity=0,noise=0,logMode=0,encriptionMode=0,screenW=0,screenH=0,resolutionW=0,resolutionH=0,volume=0;
		String curProgram=null,controllerID="",barcodeID=null,controllerName=null;
		int controllerType=0;
		screenStatus=byteArray[0]&0xff;
		brightnessAdjMode=byteArray[1]&0xff;
		curBrightness=byteArray[2]&0xff;
		curProgram=new String(byteArray, 3, 256);
		curProgram=CommonUtils.removeZero(curProgram);
		screenLockStatus=byteArray[259]&0xff;
		programLockStatus=byteArray[260]&0xff;
		runningMode=byteArray[261]&0xff;
		rtcYear=(((byteArray[263]&0xff)<<8)+(byteArray[262]&0xff))&0xffff;
		rtcMonth=byteArray[264]&0xff;
		rtcDate=byteArray[265]&0xff;
		rtcHour=byteArray[266]&0xff;
		rtcMinute=byteArray[267]&0xff;
		rtcSecond=byteArray[268]&0xff;
		rtcWeek=byteArray[269]&0xff;
		temperature1=(((byteArray[271]&0xff)<<8)+(byteArray[270]&0xff))&0xffff;
		temperature2=(((byteArray[273]&0xff)<<8)+(byteArray[272]&0xff))&0xffff;
		humidity=byteArray[274]&0xff;
		noise=byteArray[275]&0xff;
		logMode=byteArray[276]&0xff;
		encriptionMode=byteArray[277]&0xff;
		screenW=(((byteArray[279]&0xff)<<8)+(byteArray[278]&0xff))&0xffff;
		screenH=(((byteArray[281]&0xff)<<8)+(byteArray[280]&0xff))&0xffff;
		resolutionW=(((byteArray[283]&0xff)<<8)+(byteArray[282]&0xff))&0xffff;
		resolutionH=(((byteArray[285]&0xff)<<8)+(byteArray[284]&0xff))&0xffff;
		volume=byteArray[286]&0xff;
		for(int i=0;i<16;i++)
			controllerID+=String.format("%02x", byteArray[287+i]&0xff);
		barcodeID=new String(byteArray, 303, 16);
		barcodeID=CommonUtils.removeZero(barcodeID);
		// If GBK is unsupported, the exception is printed and controllerName stays null. The +""
		// below then adds the text "null" rather than a null entry.
		try {
			controllerName=new String(byteArray, 319, 128, "GBK");
			controllerName=CommonUtils.removeZero(controllerName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		controllerType=(((byteArray[448]&0xff)<<8)+(byteArray[447]&0xff))&0xffff;
		returnString.add(screenStatus+"");
		returnString.add(brightnessAdjMode+"");
		returnString.add(curBrightness+"");
		returnString.add(curProgram);
		returnString.add(screenLockStatus+"");
		returnString.add(programLockStatus+"");
		returnString.add(runningMode+"");
		returnString.add(rtcYear+"");
		returnString.add(rtcMonth+"");
		returnString.add(rtcDate+"");
		returnString.add(rtcHour+"");
		returnString.add(rtcMinute+"");
		returnString.add(rtcSecond+"");
		returnString.add(rtcWeek+"");
		returnString.add(temperature1+"");
		returnString.add(temperature2+"");
		returnString.add(humidity+"");
		returnString.add(noise+"");
		returnString.add(logMode+"");
		returnString.add(encriptionMode+"");
		returnString.add(screenW+"");
		returnString.add(screenH+"");
		returnString.add(resolutionW+"");
		returnString.add(resolutionH+"");
		returnString.add(volume+"");
		returnString.add(controllerID+"");
		returnString.add(barcodeID+"");
		returnString.add(controllerName+"");
		returnString.add(controllerType+"");
		return 0;
	}
	
//	如果COUNT非零，则后面跟着带有 
//	相应数目RECORD的记录，一个 
//	RECORD的格式如下：
//	参数      名称          数据类型
//	0         TYPE        U8
//	1~8       VERSION     STRING 8
	private int parseConfReturnQuerySysVersionInfoCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int num;int type;
		String verison=null;
		// A count byte is followed by that many 9-byte records starting at 1 + 9i. Two records
		// give five strings: the count, then type and version twice. Versions are not passed
		// through removeZero, so trailing zero bytes remain as NUL characters.
		num=byteArray[0]&0xff;
		returnString.add(num+"");
		for(int i=0;i<num;i++){
			type=byteArray[1+i*9]&0xff;
			verison=new String(byteArray, 2+i*9, 8);
			returnString.add(type+"");
			returnString.add(verison);
		}
		return 0;
	}
	
	private int parseConfReturnRelayStatusCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int relayStatus=byteArray[0]&0xff;
		returnString.add(relayStatus+"");
		return 0;
	}
	
	private int parseConfReturnQueryPropertyCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int type=0,value=0;
		String name=null;
		type=byteArray[0]&0xff;
		// Type 1 carries a 32-bit integer, low byte first, at 1..4: 0x10, 0x27, 0x00, 0x00 gives
		// "10000". Any other type reads the rest of the payload as text. Either way, one string is
		// added.
		if(type==1){
			name=new String();
			value=((byteArray[4]&0xff)<<24)+((byteArray[3]&0xff)<<16)+((byteArray[2]&0xff)<<8)+(byteArray[1]&0xff);
			name=value+"";
		}
		else{
			name =new String(byteArray, 1, byteArray.length-1);
			name=CommonUtils.removeZero(name);
		}
		returnString.add(name);
		return 0;
	}
	
	private int parseConfReturnPingStatusCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int controllerType=0,screenParaStatus=0,screenWidth=0,screenHeight=0,xmlVersion=0,curBrightness=0,curOnOffStatus=0,scanConfNum=0;
		String firmwareVersion=null;
		// Offsets: type 0..1, firmware version 2..9 (kept with its padding), parameter status 10,
		// width 14..15, height 16..17, then one byte each at 18..20 and a 16-bit count at 21..22.
		// Bytes 11..13 are not read. Nine strings are added.
		controllerType=(((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff))&0xffff;
		firmwareVersion=new String(byteArray, 2, 8);
		screenParaStatus=byteArray[10]&0xff;
		screenWidth=(((byteArray[15]&0xff)<<8)+(byteArray[14]&0xff))&0xffff;
		screenHeight=(((byteArray[17]&0xff)<<8)+(byteArray[16]&0xff))&0xffff;
		xmlVersion=byteArray[18]&0xff;
		curBrightness=byteArray[19]&0xff;
		curOnOffStatus=byteArray[20]&0xff;
		scanConfNum=(((byteArray[22]&0xff)<<8)+(byteArray[21]&0xff))&0xffff;
		returnString.add(controllerType+"");
		returnString.add(firmwareVersion);
		returnString.add(screenParaStatus+"");
		returnString.add(screenWidth+"");
		returnString.add(screenHeight+"");
		returnString.add(xmlVersion+"");
		returnString.add(curBrightness+"");
		returnString.add(curOnOffStatus+"");
		returnString.add(scanConfNum+"");
		return 0;
	}
	
	private int parseConfgReturnControllerStatusCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int screenstatus=0,brightAdjMode=0,curBrightness=0,screenLockStatus=0,programLockStatus=0,runningMode=0,rtcYear=0;
		int rtcMonth=0,rtcDate=0,rtcHour=0,rtcMinute=0,rtcSecond=0,rtcWeek=0,temperature1=0;
		int temperature2=0,humidity=0,noise=0,logMode=0,encriptionMode=0;
		String curProgram=null;
		// Same layout as the first 278 bytes of the screen-parameter reply. Twenty strings are
		// added in field order.
		screenstatus=byteArray[0]&0xff;
		brightAdjMode=byteArray[1]&0xff;
		curBrightness=byteArray[2]&0xff;
		curProgram=new String(byteArray, 3, 256);
		curProgram=CommonUtils.removeZero(curProgram);
		screenLockStatus=byteArray[259]&0xff;
		programLockStatus=byteArray[260]&0xff;
		runningMode=byteArray[261]&0xff;
		rtcYear=(((byteArray[263]&0xff)<<8)+(byteArray[262]&0xff))&0xffff;
		rtcMonth=byteArray[264]&0xff;
		rtcDate=byteArray[265]&0xff;
		rtcHour=byteArray[266]&0xff;
		rtcMinute=byteArray[267]&0xff;
		rtcSecond=byteArray[268]&0xff;
		rtcWeek=byteArray[269]&0xff;
		temperature1=(((byteArray[271]&0xff)<<8)+(byteArray[270]&0xff))&0xffff;
		temperature2=(((byteArray[273]&0xff)<<8)+(byteArray[272]&0xff))&0xffff;
		humidity=byteArray[274]&0xff;
		noise=byteArray[275]&0xff;
		logMode=byteArray[276]&0xff;
		encriptionMode=byteArray[277]&0xff;
		returnString.add(screenstatus+"");
		returnString.add(brightAdjMode+"");
		returnString.add(curBrightness+"");
		returnString.add(curProgram);
		returnString.add(screenLockStatus+"");
		returnString.add(programLockStatus+"");
		returnString.add(runningMode+"");
		returnString.add(rtcYear+"");
		returnString.add(rtcMonth+"");
		returnString.add(rtcDate+"");
		returnString.add(rtcHour+"");
		returnString.add(rtcMinute+"");
		returnString.add(rtcSecond+"");
		returnString.add(rtcWeek+"");
		returnString.add(temperature1+"");
		returnString.add(temperature2+"");
		returnString.add(humidity+"");
		returnString.add(noise+"");
		returnString.add(logMode+"");
		returnString.add(encriptionMode+"");
		return 0;
	}
	
	private int parseConfReturnCopyrightInfoCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String copyrightInfo=new String(byteArray, 0, 256);
		copyrightInfo=CommonUtils.removeZero(copyrightInfo);
		returnString.add(copyrightInfo);
		return 0;
	}
	
	private int parseConfReturnControllerNameCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String controllerName=null;
		try {
			// A 128-byte GBK name at 0. If the exception path is taken, null is passed to
			// removeZero.
			controllerName = new String(byteArray, 0, 128, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		controllerName=CommonUtils.removeZero(controllerName);
		returnString.add(controllerName);
		return 0;
	}
	
	private int parseConfReturnRtcTimeCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String rtcTime="";
		// A fixed 50-byte text field at 0.
		rtcTime = new String(byteArray,0,50);	
		rtcTime=CommonUtils.removeZero(rtcTime);
		returnString.add(rtcTime);
		return 0;
	}
	
	private int parseOfsGrp(byte cmd, int dataLen) {
		int ret = 0;
		switch (cmd) {
		case CmdDefine.CMD_OFS_RETURN_QUERY_FILE_INFO:
			ret = parseOfsReturnQueryFileInfo(dataLen);
			break;
		case CmdDefine.CMD_OFS_RETURN_TASK_STATUS:
			ret = parseOfsReturnTaskStatusCmd(dataLen);
			break;
		case CmdDefine.CMD_OFS_RETURN_DISK_LIST:
			ret = parseOfsReturnDiskListCmd(dataLen);
			break;
		case CmdDefine.CMD_OFS_RETURN_DISK_INFO:
			ret = parseOfsReturnDiskInfoCmd(dataLen);
			break;
		case CmdDefine.CMD_OFS_RETURN_FILE_DOWNLOAD_STATE:
			ret = parseOfsReturnFileDownloadStateCmd(dataLen);
			break;	
		default:
			break;
		}
		return ret;
	}
	
	private int parseOfsReturnQueryFileInfo(int dataLen) {
		returnString=new ArrayList<String>();
		// After a 4-byte timestamp, each record is 132 bytes: a 128-byte name followed by a 4-byte
		// size. dataLen 268 gives 2 records, with sizes at 132..135 and 264..267. Leftover bytes
		// too few to make a record are ignored.
		int num=(dataLen-4)/132;int timeStamp=0;int fileSize=0;String fileName=null;
		timeStamp= ((byteArray[3]&0xff)<<24)+((byteArray[2]&0xff)<<16)+((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff);
		returnString.add(timeStamp+"");
		System.out.println("timeStamp "+timeStamp+" num "+num);
		for(int i=0;i<num;i++){
			fileName=new String(byteArray, 4+i*132, 128);
			fileName=CommonUtils.removeZero(fileName);
			// The four-byte sum is a signed int, so a top byte of 0x80 or more prints as a
			// negative number; 0xFFFFFFFF prints as -1.
			fileSize=((byteArray[135+i*132]&0xff)<<24)+((byteArray[134+i*132]&0xff)<<16)+((byteArray[133+i*132]&0xff)<<8)+(byteArray[132+i*132]&0xff);
			returnString.add(fileName);
			returnString.add(fileSize+"");
		}
		return 0;
	}
	
	private int parseOfsReturnFileDownloadStateCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int rate=0;
		rate=byteArray[0]&0xff;
		returnString.add(rate+"");
		return 0;
	}
	
	private int parseOfsReturnTaskStatusCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int processState=0;int processRate=0;
		int timeStamp=0;
		// State and rate are read without &0xff, so a byte 0xC8 shows as -56. The timestamp is at
		// 2..5.
		processState=byteArray[0];
		processRate=byteArray[1];
		timeStamp=((byteArray[5]&0xff)<<24)+((byteArray[4]&0xff)<<16)+((byteArray[3]&0xff)<<8)+(byteArray[2]&0xff);
		returnString.add(processState+"");
		returnString.add(processRate+"");
		returnString.add(timeStamp+"");
		return 0;
	}
	
	private int parseOfsReturnDiskInfoCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int totalSize=0,usedSize=0,freeSize=0,usedPercent=0;
		String filePath=null,fileSystem=null;
		// Sizes at 0..3, 4..7 and 8..11, percent at 12, path 13..32 and file system 33..82. The
		// list order is total, free, used, percent, path, file system, so free and used trade
		// places compared with the wire order.
		totalSize=((byteArray[3]&0xff)<<24)+((byteArray[2]&0xff)<<16)+((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff);
		usedSize=((byteArray[7]&0xff)<<24)+((byteArray[6]&0xff)<<16)+((byteArray[5]&0xff)<<8)+(byteArray[4]&0xff);
		freeSize=((byteArray[11]&0xff)<<24)+((byteArray[10]&0xff)<<16)+((byteArray[9]&0xff)<<8)+(byteArray[8]&0xff);
		usedPercent=byteArray[12]&0xff;
		filePath=new String(byteArray, 13, 20);
		filePath=CommonUtils.removeZero(filePath);
		fileSystem=new String(byteArray, 33, 50);
		fileSystem=CommonUtils.removeZero(fileSystem);
		returnString.add(totalSize+"");
		returnString.add(freeSize+"");
		returnString.add((usedSize&0xffffff)+"");
		returnString.add(usedPercent+"");
		returnString.add(filePath);
		returnString.add(fileSystem);
		return 0;
	}
	
	private int parseOfsReturnDiskListCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String diskName=null;
		// Each disk name is a 10-byte slot. dataLen 35 gives 3 names, and the last 5 bytes are
		// ignored.
		int num=dataLen/10;
		for(int i=0;i<num;i++){
			diskName=new String(byteArray, 10*i, 10);
			diskName=CommonUtils.removeZero(diskName);
			returnString.add(diskName);
		}
		return 0;
	}
	
	private int parseAppGrp(byte cmd, int dataLen) {
		int ret=0;
		switch (cmd) {
		case CmdDefine.CMD_APP_RETURN_CURR_INFO:
			ret = parseAppReturnCurrInfoCmd(dataLen);
			break;
		default:
			break;
		}
		return ret;
	}
	
	
	private int parseAppReturnCurrInfoCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String appName = null,version = null,createTime = null,subVersion = null;
		int fileCount = 0,fileType = 0;
		// Name 0..127, version 128..135, creation time 136..155 and file count 156, then 9-byte
		// records at 157 + 9i, each a type byte and an 8-byte version. n records give 4 + 2n
		// strings.
		appName=new String(byteArray,0,128);
		appName=CommonUtils.removeZero(appName);
		version=new String(byteArray,128,8);
		version=CommonUtils.removeZero(version);
		createTime = new String(byteArray,136,20);
		createTime=CommonUtils.removeZero(createTime);
		fileCount = byteArray[156] & 0xff; 
		returnString.add(appName);
		returnString.add(version);
		returnString.add(createTime);
		returnString.add(fileCount+"");
		
		for (int i = 0; i < fileCount; i++) {
			fileType = byteArray[157+i*9] & 0xff; 
			subVersion = new String(byteArray,158+i*9,8);
			subVersion=CommonUtils.removeZero(subVersion);
			returnString.add(fileType+"");
			returnString.add(subVersion);
		}
		return 0;
	}
	
	private int parseFontGrp(byte cmd, int dataLen) {
		int ret=0;
		// There is no default branch, so every font command returns 0, whether or not it is
		// handled.
		switch(cmd)
		{
		case CmdDefine.CMD_FONT_QUERY_INSTALLED:
			ret=parseFontQueryInstalledCmd(dataLen);
			break;
		}
		return ret;
	}
	
	private int parseFontQueryInstalledCmd(int dataLen) {
		return 0;
	}
	
	/**
	 * This parser and the other empty group parsers below read nothing and return 0. The reply
	 * then counts as success, and returnString stays the empty list from parseReceiveCmd.
	 */
	private int parseUserGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseLogGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseBatchGrp(byte cmd, int dataLen) {
		int ret=0;
		switch (cmd) {
		case CmdDefine.CMD_BATCH_RETURN_BATCH_CMD_STATUS:
			ret = parseBatchReturnCmdStatusCmd(dataLen);
			break;
		default:
			break;
		}
		return ret;
	}
	
	private int parseBatchReturnCmdStatusCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int batchFileID=0,status=0;
		// Batch ID at 0..3, low byte first, and status at byte 4.
		batchFileID=((byteArray[3]&0xff)<<24)+((byteArray[2]&0xff)<<16)+((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff);
		status=byteArray[4]&0xff;
		returnString.add(batchFileID+"");
		returnString.add(status+"");
		return 0;
	}
	
	private int parseSchGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseFpgaGrp(byte cmd, int dataLen) {
		int ret=0;
		switch (cmd) {
		case CmdDefine.CMD_FPGA_RETURN_FPGA_VER:
			ret=parseFpgaReturnFpgaVerCmd(dataLen);
			break;
		case CmdDefine.CMD_FPGA_RETURN_UPDATE_FPGA_PROGRESS:
			ret=parseFpgaReturnUpdateProgressCmd(dataLen);
			break;
		case CmdDefine.CMD_FPGA_RETURN_CONTROLLER_ID:
			ret=parseFpgaReturnControllerIDCmd(dataLen);
			break;
		case CmdDefine.CMD_FPGA_RETURN_XSER_PASS_THROUGH:
			ret=parseFpgaReturnXserPassCmd(dataLen);
			break;
		case CmdDefine.CMD_FPGA_RETURN_CMD_WAIT_TIME_OUT:
			ret=parseFpgaReturnWaitTimeCmd(dataLen);
			break;
		default:
			break;
		}
		return ret;
	}
	
	private int parseFpgaReturnWaitTimeCmd(int dataLen) {
		returnString=new ArrayList<String>();
		// Two-byte timeout, low byte first.
		int timeOut=((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff);
		returnString.add(timeOut+"");
		return 0;
	}
	
	private int parseFpgaReturnXserPassCmd(int dataLen) {
		returnString=new ArrayList<String>();
		// A length field followed by raw bytes: the payload 02 00 41 7F gives "2", "65", "127".
		// Each byte is masked, so it prints in the range 0..255.
		int len=((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff);
		returnString.add(len+"");
		for(int i=0;i<len;i++)
			returnString.add((byteArray[2+i]&0xff)+"");
		return 0;
	}
	
	private int parseFpgaReturnControllerIDCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String controllerID="";
		// The 16 ID bytes starting at payload offset 18 become 32 lowercase hex digits.
		for(int i=0;i<16;i++)
			controllerID+=String.format("%02x",byteArray[18+i]&0xff);
		returnString.add(controllerID);
		return 0;
	}
	
	private int parseFpgaReturnUpdateProgressCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int firmwareLocation=0,curProgress=0;
		firmwareLocation=byteArray[0]&0xff;
		curProgress=byteArray[1]&0xff;
		returnString.add(firmwareLocation+"");
		returnString.add(curProgress+"");
		return 0;
	}

	private int parseFpgaReturnFpgaVerCmd(int dataLen) {
		returnString=new ArrayList<String>();
		int controllerType=0,hardwareVer=0,firmwareInfo=0,FPGAVer=0;
		// Type 0..1, hardware version 2, firmware info 3 and FPGA version 4..7. As with the other
		// 32-bit reads, a top byte of 0x80 or more prints as negative.
		controllerType=((byteArray[1]&0xff)<<8)+(byteArray[0]&0xff);
		hardwareVer=byteArray[2]&0xff;
		firmwareInfo=byteArray[3]&0xff;
		FPGAVer=((byteArray[7]&0xff)<<24)+((byteArray[6]&0xff)<<16)+((byteArray[5]&0xff)<<8)+(byteArray[4]&0xff);
		returnString.add(controllerType+"");
		returnString.add(hardwareVer+"");
		returnString.add(firmwareInfo+"");
		returnString.add(FPGAVer+"");
		return 0;
	}
	
	private int parseUartGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseProgGrp(byte cmd, int dataLen) {
		int ret=0;
		switch (cmd) {
		case CmdDefine.CMD_PROG_RETURN_CURR_PROGRAM_INFO:
			ret = parseProgReturnCurrProgramInfoCmd(dataLen);
			break;
		case CmdDefine.CMD_PROG_RETURN_PLAY_LIST:
			ret = parseProgReturnPlayListCmd(dataLen);
			break;
		case CmdDefine.CMD_PROG_RETURN_UPDATE_PROGRAM_RATE:
			ret = parseProgReturnUpdateProgramRateCmd(dataLen);
			break;
		default:
			break;
		}
		return ret;
	}
	
	private int parseProgReturnUpdateProgramRateCmd(int dataLen) {
		returnString=new ArrayList<String>();
		// The rate is payload byte 1; byte 0 is not read.
		int rate=byteArray[1]&0xff;
		returnString.add(rate+"");
		return 0;
	}
	
	private int parseProgReturnPlayListCmd(int dataLen) {
		return 0;
	}
	
	private int parseProgReturnCurrProgramInfoCmd(int dataLen) {
		returnString=new ArrayList<String>();
		String programInfo=null,playListInfo=null,playMode=null,startTime=null,stopTime=null,realStopTime=null;
		// Six fixed-width text fields at 0, 128, 256, 288, 308 and 328 (128, 128, 32, 20, 20 and
		// 20 bytes), so at least 348 bytes are needed. Unlike most parsers here, removeZero is not
		// applied, so the padding stays in the strings.
		programInfo=new String(byteArray, 0, 128);
		playListInfo=new String(byteArray, 128, 128);
		playMode=new String(byteArray, 256, 32);
		startTime=new String(byteArray, 288, 20);
		stopTime=new String(byteArray, 308, 20);
		realStopTime=new String(byteArray, 328, 20);
		returnString.add(programInfo);
		returnString.add(playListInfo);
		returnString.add(playMode);
		returnString.add(startTime);
		returnString.add(stopTime);
		returnString.add(realStopTime);
		return 0;
	}
	
	private int parseBullGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseActvGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseSyncGrp(byte cmd, int dataLen) {
		return 0;
	}
	
	private int parseDaemGrp(byte cmd, int dataLen) {
		return 0;
	}
}
