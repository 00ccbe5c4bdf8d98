/*
 * Sends byte packets to one host over either a kept-open TCP connection or UDP datagrams, with
 * sendData and readData choosing the path from socketMode. In TCP mode tcpConnect must run first:
 * it opens the socket and caches its streams, which sendTcpData writes and readTcpData reads in
 * chunks of up to 4096 bytes, each read bounded by timeOut when it is non-zero. In UDP mode every
 * send opens a fresh broadcast-enabled DatagramSocket in udpSocket. That same socket then receives
 * either one reply, after which readUdpData closes it, or a run of replies gathered by
 * readBroadcast until timeOut passes. Errors are printed and become a false return rather than
 * being thrown.
 */
package com.ralmezo.yqsdk.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class ClientCom implements ICommunication{

	public static final int TCP_MODE = 0;
	public static final int UDP_MODE = 1;

	//没有断线重连机制，只有客户端的连接与断开，这里只连接一次，使用长连接
	private final int RECV_BUFFER = 4096;
	public static final int BROADCAST_PORT = 6007;
	public static final int UDP_PORT = 5007;
	public static final int TCP_PORT = 5005;
	/**
	 * Milliseconds tcpConnect waits for the TCP handshake; reads use timeOut instead.
	 */
	private final int connectTimeout = 3000;

	private Socket tcpSocket = null;
	private InputStream tcpInputStream = null;
	private OutputStream tcpOutputStream = null;
	private DatagramSocket udpSocket = null;
	private String hostIP = null;
	/**
	 * Read timeout in milliseconds handed to setSoTimeout before each read; the 0 left by the
	 * first three constructors means a read waits with no limit.
	 */
	private int timeOut = 0;
	private int hostPort = 0;
	/**
	 * 0 is TCP_MODE, so the constructors that don't take socketMode give a TCP client.
	 */
	private int socketMode = 0;
	public ClientCom() {
		setHostIP("");
	}

	/**
	 * ClientCom 构造函数
	 * 
	 * @hostIP		服务端IP地址
	 * @hostPort	服务端PORT
	 */
	public ClientCom(String hostIP,int hostPort) {
		this.setHostPort(hostPort);
		this.setHostIP(hostIP);
	}

	/**
	 * ClientCom 构造函数
	 * 
	 * @hostIP		服务端IP地址
	 * @hostPort	服务端PORT
	 * @socketMode	TCP_MODE/UDP_MODE
	 */	
	public ClientCom(String hostIP,int hostPort,int socketMode) {
		this.hostIP = hostIP;
		this.hostPort = hostPort;
		this.socketMode = socketMode;
	}

	/**
	 * ClientCom 构造函数
	 * 
	 * @hostIP		服务端IP地址
	 * @hostPort	服务端PORT
	 * @socketMode	TCP_MODE/UDP_MODE
	 * @timeOut		TCP读超时要使用，要不然readTcpData函数会出现所有数据收完了，socket没有断开，卡在那里的问题
	 */	
	public ClientCom(String hostIP,int hostPort,int socketMode,int timeOut) {
		this.hostIP = hostIP;
		this.hostPort = hostPort;
		this.socketMode = socketMode;
		this.timeOut = timeOut;
	}

	/**
	 * socket建立 长连接
	 * 
	 * @return 	true/false 
	 */
	@Override
	public boolean tcpConnect() {
		boolean connectState = false;
		// Closing any earlier socket first lets tcpConnect be called again to reconnect without
		// leaving the old connection open.
		if(tcpSocket != null)
			tcpDisconnect();
		try {
			tcpSocket = new Socket();
			SocketAddress addr = new InetSocketAddress(getHostIP(), getHostPort());
			tcpSocket.connect(addr,connectTimeout);
			tcpInputStream = tcpSocket.getInputStream();
			tcpOutputStream = tcpSocket.getOutputStream();
			connectState = true;
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A failed connect or stream lookup leaves a half-built socket; tcpDisconnect closes it
		// and nulls tcpSocket so sendData and readData then report false.
		if(!connectState)
			tcpDisconnect();
		return connectState;
	}

	/**
	 * socket 断开
	 * 
	 * @return 	true/false 
	 */
	@Override
	public boolean tcpDisconnect() {
		if(tcpSocket != null){
			try {
				tcpSocket.close();
				if(tcpInputStream != null)
					tcpInputStream.close();
				if(tcpOutputStream != null)
					tcpOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only tcpSocket is cleared; the stale stream fields are not used afterward because
			// both TCP helpers check tcpSocket first. The method returns true even if a close
			// threw.
			tcpSocket = null;
		}
		return true;
	}

	/**
	 * tcp长连接发送数据
	 * 
	 * @data 		发送的字节数组数据
	 * @return 		true/false 
	 */
	private boolean sendTcpData(byte[] data){
		boolean sendState = true;
		if(tcpSocket != null){
			try {
				tcpOutputStream.write(data);
				tcpOutputStream.flush();
			} catch (IOException e) {
				sendState = false;
			}
		}
		else
			sendState = false;

		return sendState;
	}

	//收到的socket数据长连接使用
	/**
	 * tcp长连接socket 读数据
	 * 
	 * @recvData 		读buffer
	 * @return 			true/false 
	 */
	private boolean readTcpData(ArrayList<Byte> recvData){

		byte[] readData  = new byte[RECV_BUFFER];
		boolean readState = false;
		int readLen = 0;

		if(tcpSocket != null){
			try {
				//设置读超时，避免数据收完后socket未断开而一直阻塞
				tcpSocket.setSoTimeout(getTimeOut());
				// read returns -1 at end of stream, and a timeout throws SocketTimeoutException,
				// caught as IOException; both give false. Bytes are appended without clearing
				// recvData, so repeated calls can build up a reply longer than 4096 bytes.
				readLen = tcpInputStream.read(readData);
				if(readLen > 0){
					for(int i=0;i<readLen;i++)
						recvData.add(readData[i]);
					readState = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return readState;

	}

	/**
	 * UDP发送数据函数
	 * 
	 * @data 			发送的字节数组数据
	 * @hostName		UDP服务器端的IP地址
	 * @hostPort		UDP服务器端的PORT端口
	 * @return 			true/false 
	 */
	private boolean sendUdpData(byte[] data,String hostName,int hostPort){
		boolean udpCommon = true;
		try {
            // The previous datagram socket is replaced on every send, and the reply is then read
            // on the new socket, whose local port is the one the request went out from.
            if (udpSocket != null)
                udpSocket.close();
            udpSocket = new DatagramSocket();
            // Lets hostName be a broadcast address; readBroadcast then gathers the several replies
            // that can come back.
            udpSocket.setBroadcast(true);
            DatagramPacket sendPacket  = new DatagramPacket(data , data.length , InetAddress.getByName(hostName), hostPort);
            udpSocket.send(sendPacket);
		}catch (SocketException e) {
			e.printStackTrace();
			// A null udpSocket makes the next readUdpData return false and readBroadcast return
			// true with nothing added.
			udpSocket = null;
			udpCommon = false;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			udpSocket = null;
			udpCommon = false;
		} catch (IOException e) {
			e.printStackTrace();
			udpSocket = null;
			udpCommon = false;
		}
		return udpCommon;
	}

	/**
	 * 获取UDP应答包
	 * 
	 * @recvData 				返回的应答数据
	 * 
	 * @return 					true/false
	 */
    private boolean readUdpData(ArrayList<Byte> recvData) {

        byte data[];
        int recvLen = 0;
        boolean readState = false;
        DatagramPacket receivePacket = new DatagramPacket(data=new byte[RECV_BUFFER], data.length);

        if (udpSocket != null) {
            try {
                udpSocket.setSoTimeout(getTimeOut());
                udpSocket.receive(receivePacket);
                recvLen = receivePacket.getLength();
                if(recvLen > 0){
					for(int i=0;i<recvLen;i++)
						recvData.add(receivePacket.getData()[i]);
                }
                // Reached even for a zero-length datagram, so true means a datagram arrived, not
                // that recvData grew.
                readState = true;
            } catch (SocketException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // The socket is closed after one receive, so each UDP read must be preceded by its
                // own sendData.
                if (udpSocket != null) {
                    udpSocket.close();
                }
            }
        }
        return readState;
    }
    
	/**
	 * 获取广播包，可能收到多个广播包
	 * 
	 * @readBuffer 				返回的应答数据
	 * 
	 * @return 					true/false
	 */
    @Override
    public boolean readBroadcast(ArrayList<ArrayList<Byte>> readBuffer) {

        byte data[];
        int recvLen = 0;
        boolean readState = false;
        long beginTime = 0;
        long endTime = 0;
        DatagramPacket receivePacket = new DatagramPacket(data=new byte[RECV_BUFFER], data.length);
        ArrayList<Byte> recvData = null;
        
        if (udpSocket != null) {
        	beginTime = System.currentTimeMillis();
        	// The elapsed check only runs after a packet arrives, and each receive can wait a full
        	// timeOut, so with timeOut 1000 and a packet at 900 ms the loop waits again until
        	// about 1900 ms.
        	while(true){
        		recvData = new ArrayList<Byte>();
	            try {
	                udpSocket.setSoTimeout(getTimeOut());
	                udpSocket.receive(receivePacket);
	                recvLen = receivePacket.getLength();
	                if(recvLen > 0){
						for(int i=0;i<recvLen;i++)
							recvData.add(receivePacket.getData()[i]);
						readBuffer.add(recvData);
	                }
	                endTime = System.currentTimeMillis();
	                if((endTime - beginTime) > getTimeOut()){
	                	readState = true;
	                	break;
	                }
	                
	            } catch (SocketTimeoutException ex) {
	            	// Running out of time is the normal end; every exit, errors included, returns
	            	// true, so callers judge the result by readBuffer's size.
	            	readState = true;
	            	break;
	            } catch (SocketException ex) {
	            	ex.printStackTrace();
	            	readState = true;
	            	break;
	            } catch (IOException ex) {
	            	ex.printStackTrace();
	            	readState = true;
	            	break;
	            } 
        	}            
        }else
        	readState = true;
        return readState;
    }

	@Override
	public boolean sendData(byte[] data) {
		if(getSocketMode() == TCP_MODE){
			return sendTcpData(data);
		}else if(getSocketMode() == UDP_MODE){
			return sendUdpData(data,getHostIP(),getHostPort());
		}
		// Any socketMode other than TCP_MODE or UDP_MODE sends nothing.
		return false;
	}

	@Override
	public boolean readData(ArrayList<Byte> readBuffer) {
		if(getSocketMode() == TCP_MODE){
			return readTcpData(readBuffer);
		}else if(getSocketMode() == UDP_MODE){
			return readUdpData(readBuffer);
		}
		return false;
	}

	public String getHostIP() {
		return hostIP;
	}

	public void setHostIP(String hostIP) {
		this.hostIP = hostIP;
	}

	public int getHostPort() {
		return hostPort;
	}

	public void setHostPort(int hostPort) {
		this.hostPort = hostPort;
	}

	public int getSocketMode() {
		return socketMode;
	}

	public void setSocketMode(int socketMode) {
		this.socketMode = socketMode;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
}
