package com.ralmezo.yqsdk.protocol;

import java.util.ArrayList;

/**
 * ClientCom implements this and reports I/O failures through the boolean results rather than
 * exceptions.
 */
public interface ICommunication {

	/**
	 * socket建立 长连接
	 * @return boolean 
	 */
	public boolean tcpConnect();
	
	/**
	 * socket 断开
	 * @return boolean 
	 */
	public boolean tcpDisconnect();
	
	/**
	 * 发送数据
	 * @param data  发送的数据包
	 * @return boolean
	 */
	public boolean sendData(byte[] data);
	
	/**
	 * 读数据
	 * @param readBuffer  接收的数据
	 * @return boolean
	 */
	public boolean readData(ArrayList<Byte> readBuffer);
	
	/**
	 * 读广播包
	 * @param readBuffer  接收的广播包列表
	 * @return boolean
	 */
	public boolean readBroadcast(ArrayList<ArrayList<Byte>> readBuffer);
	
}
