/*
 * Runs one CardCmd device command per JUnit test against a host taken from the yq.host system
 * property. Results are only printed, because no test asserts anything. Before each test, setUp
 * builds a new ClientCom from the host, port, socket mode and timeout fields and attaches it to
 * the CardCmd, so every command in that test goes through that one object. The first twelve tests
 * keep the settings from setUp, and four of them send without logging in. The rest repoint the
 * ClientCom at the TCP port in TCP mode, connect, log in, run one command, log out on success and
 * disconnect. Each call returns an int code that is kept in ret, with 0 meaning success, and in
 * most tests a later step runs only if the one before it returned 0.
 */
package com.ralmezo.yqsdk.protocol;

import com.ralmezo.yqsdk.YQErrorCode;
import com.ralmezo.yqsdk.bean.YQBulletin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CardCmdTest {
	/**
	 * Socket-mode values passed to ClientCom. UDP_MODE is what setUp uses; TCP_MODE is set through
	 * setSocketMode by the tests that switch to a TCP connection.
	 */
	private static final int TCP_MODE = 0;
	private static final int UDP_MODE = 1;
	
	/**
	 * Result code of the most recent CardCmd call. JUnit 4 creates a new instance for each test
	 * method, so ret starts at 0 in every test, and a test that assigns ret only on some paths
	 * sees that 0 on the others.
	 */
	private int ret = 0;
	/**
	 * Read from the yq.host system property, for example by passing -Dyq.host to the JVM, and
	 * falls back to the built-in address when the property is not set.
	 */
	private String hostIp = System.getProperty("yq.host", "192.168.3.5");
	/**
	 * Starting port, which is the UDP one. Tests that need TCP change the port on the ClientCom
	 * through setHostPort and leave this field alone.
	 */
	private int hostPort = ClientCom.UDP_PORT;

	/**
	 * Mode and timeout are read only when setUp builds the ClientCom. Later changes go through
	 * setSocketMode and setTimeOut on that object, not through these fields.
	 */
	private int socketMode = UDP_MODE;
	private int timeOut = 15000;

	/**
	 * Replaced by setUp before every test, so a port, mode, timeout or connection changed in one
	 * test does not carry into the next.
	 */
	private ClientCom communication = null;		//执行一个通信
	/**
	 * Built with the fixed argument 0xFFFE together with the test instance. It receives its
	 * communication object only when setUp calls setiCommunication.
	 */
	private CardCmd cardCmd = new CardCmd(0xFFFE);

	/**
	 * The ClientCom must be created before setiCommunication is called, because the CardCmd is
	 * handed that exact instance. Every test body then reaches the device through it.
	 */
	@Before
	public void setUp() throws Exception {
		System.out.println("before");
		// 创建通信类对象
		communication = new ClientCom(hostIp, hostPort, socketMode, timeOut);
		//设置通信对象
		cardCmd.setiCommunication(communication);
	}

	/**
	 * Only prints and releases nothing, so each test that opens a TCP connection calls
	 * tcpDisconnect itself on its last line.
	 */
	@After
	public void tearDown() throws Exception {
		System.out.println("after");
	}

	/**
	 * Logs in over the UDP settings from setUp and sends the MAC as colon-separated text. logout
	 * is called only when setEthernetMAC returns 0, so a failed command prints its code and the
	 * test ends without logging out.
	 */
	@Test
	public void testSetEthernetMAC() {
		String mac = "00:ff:ff:aa:aa:31";
		
			// A non-zero login code skips the command and goes to the outer else, which prints
			// that same code.
			ret = cardCmd.login();
			if(ret == 0) {
				System.out.println("登录成功！");
						
				ret = cardCmd.setEthernetMAC(mac);
				if (ret == 0) {
					System.out.println("命令执行成功");
							if (cardCmd.logout() == 0) {
								System.out.println("已退出登录");
							}
				} else {
					System.out.println("命令执行失败，错误号" + ret);
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		
	}
	
	/**
	 * Sends the network settings without logging in. Arguments in order are the leading 1,
	 * address, subnet mask, gateway, two local ports (5005 and 5007), dhcpEnable 0, server address
	 * and server port 8000. The test prints the single returned code and nothing else.
	 */
	@Test
	public void testSetEthernetIP() {
		String ip = "192.168.3.199";
		String subMask = "255.255.255.0";
		String gateWay = "192.168.3.1";
		String serverIp = "203.0.113.10";
		int serverPort = 8000;
		
		int port1 = 5005;
		int port2 = 5007;
		
		int dhcpEnable = 0;
		
		ret = cardCmd.setEthernetIP(1, ip, subMask, gateWay, port1, port2, dhcpEnable, serverIp, serverPort);
		if(ret == 0) {
			System.out.println("命令执行成功！");
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
	}
	
	/**
	 * Logs in first, then calls enableClientMode with 0, server address, port 3800, user string,
	 * version number 20 and keyword. As in the MAC test, logout runs only when the command returns
	 * 0.
	 */
	@Test
	public void testEnableClientMode() {
		String server = "203.0.113.20";
		int port = 3800;
		String user = "12345678";
		int ver = 20;
		String auth = "NET_00000001";
		
		ret = cardCmd.login();
		if(ret == 0) {
			System.out.println("登录成功！");
				
				ret = cardCmd.enableClientMode(0, server, port, user, ver, auth);
				if (ret == 0) {
					System.out.println("命令执行成功");
					
						if (cardCmd.logout() == 0) {
							System.out.println("已退出登录");
						}
				} else {
					System.out.println("命令执行失败，错误号" + ret);
				}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
	}
	
	/**
	 * networkSearch fills the caller's list instead of returning it. On a 0 code the test prints
	 * the number of entries and then each entry. No login is done, so this works with the bare UDP
	 * settings.
	 */
	@Test
	public void testNetworkSearch() {
		ArrayList<String> recvString = new ArrayList<String>();
		ret = cardCmd.networkSearch(recvString);
		if(ret == 0) {
			System.out.println(recvString.size());
			for (String aString : recvString) {
				System.out.println(aString);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		
	}
	
	/**
	 * Argument order for setRemoteFtpServer is keyword, host, user, password, port. Port 2121
	 * matches the value testSetFtpPort later sends with setFtpPort.
	 */
	@Test
	public void testSetRemoteFtpServer() {
		String keyword = "NET_00000001";
		String host = "203.0.113.20";
		String user = "guest";
		String pwd = "guest";
		int port = 2121;
		
			ret = cardCmd.login();
			if(ret == 0) {
				System.out.println("登录成功！");
						
				ret = cardCmd.setRemoteFtpServer(keyword, host, user, pwd, port);
				if (ret == 0) {
					System.out.println("命令执行成功");
					
							if (cardCmd.logout() == 0) {
								System.out.println("已退出登录");
							}
				} else {
					System.out.println("命令执行失败，错误号" + ret);
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		
	}
	
	/**
	 * Calls tcpConnect with the port and socket mode left from setUp, without the setHostIP,
	 * setHostPort and setSocketMode calls that the later TCP tests make first. login is attempted
	 * only if tcpConnect returns true.
	 */
	@Test
	public void testSetNameServer() {
		String name1 = "192.168.99.88";
		String name2 = "192.168.88.99";

		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP建立失败！");
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
					
			// Only a 0 result prints anything here, so a failed setNameServer produces no message.
			ret = cardCmd.setNameServer(name1, name2);
			if (ret == 0) {
				System.out.println("设置域名服务器成功");
			}
			// Unlike most tests, logout is attempted whatever setNameServer returned, as long as
			// login succeeded.
			if (cardCmd.logout() == 0) {
				System.out.println("已退出登录！");
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		// Runs on every path, including when tcpConnect returned false.
		communication.tcpDisconnect();
	}
	
	/**
	 * Lowers the ClientCom timeout from the 15000 given in setUp to 3000 before broadcasting, and
	 * does no login. broadcast fills a list of lists, and the test prints how many inner lists
	 * came back and then every string in each one.
	 */
	@Test
	public void testBroadcast() {
		communication.setTimeOut(3000);
		ArrayList<ArrayList<String>> recvString = new ArrayList<ArrayList<String>>();
		ArrayList<String> arrString = null;

		ret = cardCmd.broadcast(recvString);
		if(ret == 0) {
			System.out.println(recvString.size());
			// The explicit Iterator walk visits the outer list in its insertion order, just as a
			// for-each loop would.
			Iterator<ArrayList<String>> iterator = recvString.iterator();
			while (iterator.hasNext()) {
				arrString = iterator.next();
				for (String aString : arrString) {
					System.out.println(aString);
				}
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}

	}
	
	/**
	 * Logs in and calls setIPMode with 0, the string "123" and 65535. testSetControllerName passes
	 * the same 65535 as its last argument.
	 */
	@Test
	public void testSetIPMode() {
		String ips = "123";
		int onlyLogin = 65535;
		
		ret = cardCmd.login();
		if(ret == 0) {
			System.out.println("登录成功！");
					
			ret = cardCmd.setIPMode(0, ips, onlyLogin);
			if (ret == 0) {
				System.out.println("命令执行成功");
						
						if (cardCmd.logout() == 0) {
							System.out.println("已退出登录");
						}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
	}
	
	/**
	 * Sent without login. The MAC is given as one 32-character hex string with no separators,
	 * unlike the colon form in testSetEthernetMAC, and the final argument 1 is the dhcp value.
	 */
	@Test
	public void testForceSetIPAddress() {
		String ip = "192.168.3.109";
		String submask = "255.255.255.0";
		String gateway = "192.168.3.1";
		String mac = "50004487fa3b0000009b000000009967";
		int dhcp = 1;
		
		ret = cardCmd.forceSetIPAddress(ip, submask, gateway, mac, dhcp);
		if(ret == 0) {
			System.out.println("命令执行成功！");
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
	}
	
	/**
	 * systemReboot takes no arguments. logout is still attempted after a 0 result, and its own
	 * code is checked only to decide whether to print the exit message.
	 */
	@Test
	public void testSystemReboot() {
		
			ret = cardCmd.login();
			if(ret == 0) {
				System.out.println("登录成功！");
						
				ret = cardCmd.systemReboot();
				if (ret == 0) {
					System.out.println("命令执行成功");
					
							if (cardCmd.logout() == 0) {
								System.out.println("已退出登录");
							}
				} else {
					System.out.println("命令执行失败，错误号" + ret);
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		
	}
	
	/**
	 * Prints the local time fields before sending. Calendar.MONTH counts from 0, so 1 is added:
	 * March reads 2 and prints as 3. DAY_OF_WEEK uses Calendar numbering, where Sunday is 1.
	 */
	@Test
	public void testSystemClockCorrect() {
		Calendar calendar = Calendar.getInstance();
		System.out.println("年 " + calendar.get(Calendar.YEAR));
		System.out.println("月 " + (calendar.get(Calendar.MONTH) + 1));
		System.out.println("日 " + calendar.get(Calendar.DATE));
		System.out.println("时 " + calendar.get(Calendar.HOUR_OF_DAY));
		System.out.println("分 " + calendar.get(Calendar.MINUTE));
		System.out.println("秒 " + calendar.get(Calendar.SECOND));
		System.out.println("星期 " + calendar.get(Calendar.DAY_OF_WEEK));
		
		
		ret = cardCmd.login();
		if(ret == 0) {
			System.out.println("登录成功！");
					
			// The same Calendar read above is passed, so the device receives the time captured
			// before login, not a new reading taken at send time.
			ret = cardCmd.systemClockCorrect(calendar);
			if (ret == 0) {
				System.out.println("命令执行成功");
						
						if (cardCmd.logout() == 0) {
							System.out.println("已退出登录");
						}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
	}
	
	/**
	 * After login, queryCurrRtcTime fills recvString. Its entries are printed only when the call
	 * returns 0, so on failure the list is ignored.
	 */
	@Test
	public void testQueryCurrRtcTime() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		ret = cardCmd.login();
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryCurrRtcTime(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				for (String aString : recvString) {
					System.out.println(aString);
				}
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		
	}
	
	/**
	 * First of the TCP tests. setHostIP, setHostPort(TCP_PORT) and setSocketMode(TCP_MODE)
	 * reconfigure the ClientCom from setUp before tcpConnect is called, and every later TCP test
	 * repeats this sequence before connecting.
	 */
	@Test
	public void testForceSwitchScreen() {
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			// Without this assignment ret would still hold its initial 0, and the check below
			// would take the login-success path with no connection. Storing ERR_OTHER sends it to
			// the failure message instead.
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			// forceSwitchScreen receives the single value 1.
			ret = cardCmd.forceSwitchScreen(1);
			if (ret == 0) {
				System.out.println("命令执行成功");

				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		// Reached on every path, whether the connection failed, login failed or the command
		// failed, so the TCP connection opened above is closed before the test returns.
		communication.tcpDisconnect();
	}
	
	/**
	 * Builds 48 brightness values and passes them with the leading argument 1.
	 */
	@Test
	public void testAdjustBrightness() {
		
		int[] value = new int[48];
		
		// Fills every slot with 20. The loop bound 48 matches the array length, so no slot keeps
		// Java's default 0.
		for (int i = 0;i< 48;i++) {
			value[i] = 20;
		}
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.adjustBrightness(1, value);
			if (ret == 0) {
				System.out.println("命令执行成功");

				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * readControllerName fills recvString, and the entries are printed only on a 0 code.
	 * testSetControllerName writes the value this test reads.
	 */
	@Test
	public void testReadControllerName() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.readControllerName(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * ping reports through the list it is given. Each string is printed on its own line when the
	 * call returns 0.
	 */
	@Test
	public void testPing() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.ping(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	
	/**
	 * screenCapture is given only the file name "capture.jpg". Its result code decides which
	 * message is printed.
	 */
	@Test
	public void testScreenCapture() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.screenCapture("capture.jpg");
			if (ret == 0) {
				System.out.println("命令执行成功");
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * restoreFactorySetting takes no arguments. It uses the same connect, login and logout
	 * sequence, with logout only after a 0 result.
	 */
	@Test
	public void testRestoreFactorySetting() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.restoreFactorySetting();
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * lockScreen receives the value 1.
	 */
	@Test
	public void testLockScreen() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.lockScreen(1);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * queryProperty takes a property key, here "work_path_at", and fills recvString, which is
	 * printed line by line on success.
	 */
	@Test
	public void testQueryProperty() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryProperty("work_path_at", recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				for (String aString : recvString) {
					System.out.println(aString);
				}
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * setVolume is sent the value 80.
	 */
	@Test
	public void testSetVolume() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.setVolume(80);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * systemIntialize is sent the value 3. The method name is used exactly as CardCmd spells it.
	 */
	@Test
	public void testSystemIntialize() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.systemIntialize(3);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * setFtpPort sends 2121, the same port testSetRemoteFtpServer passes.
	 */
	@Test
	public void testSetFtpPort() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.setFtpPort(2121);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Sends four size values: 720 and 480, then 736 and 480. Only if setBootPara returns 0 does it
	 * call restartApp(1).
	 */
	@Test
	public void testSetBootPara() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.setBootPara(720, 480, 736, 480);
			if (ret == 0) {
				System.out.println("命令执行成功");
				// A restartApp failure prints its code but does not skip the logout that follows,
				// unlike a setBootPara failure, which does skip it.
				ret = cardCmd.restartApp(1);
				if(ret != 0) {
					System.out.println("命令执行失败，错误号" + ret);
				}
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * querySysVersionInfo fills recvString, and the entries are printed one per line after a 0
	 * code.
	 */
	@Test
	public void testQuerySysVersionInfo() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.querySysVersionInfo(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				for (String aString : recvString) {
					System.out.println(aString);
				}
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * ftpServerReset takes no arguments.
	 */
	@Test
	public void testFtpServerReset() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.ftpServerReset();
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * debugScreen receives 0.
	 */
	@Test
	public void testDebugScreen() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.debugScreen(0);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * cleanShareMaterial receives the two values 2 and 0.
	 */
	@Test
	public void testCleanShareMaterial() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.cleanShareMaterial(2, 0);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * queryScreenPara fills recvString. Compare its output with the values testSetBootPara sends.
	 */
	@Test
	public void testQueryScreenPara() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryScreenPara(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				for (String aString : recvString) {
					System.out.println(aString);
				}
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * setControllerName is given the name, an empty second string and 65535.
	 * testReadControllerName reads the name back.
	 */
	@Test
	public void testSetControllerName() {
		String controllerName = "shang hai shi qu hui qu";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.setControllerName(controllerName, "", 65535);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Copies /mnt/emmc/test to a second path. testMoveFile, testRenameFile, testMakeDir and
	 * testClearDir use the same source path, and JUnit 4 does not promise an order between test
	 * methods, so whether this path exists depends on which of them ran before.
	 */
	@Test
	public void testCopyFile() {
		String srcStr = "/mnt/emmc/test";
		String destStr = "/mnt/emmc/ralmezo/test2";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.copyFile(srcStr, destStr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Moves the same source path to the test3 path, which is the destination testDeleteFile
	 * removes.
	 */
	@Test
	public void testMoveFile() {
		String srcStr = "/mnt/emmc/test";
		String destStr = "/mnt/emmc/ralmezo/test3";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.moveFile(srcStr, destStr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	@Test
	public void testDeleteFile() {
		String srcStr = "/mnt/emmc/test";
		String destStr = "/mnt/emmc/ralmezo/test3";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			// Only destStr, the path testMoveFile moves to, is passed here.
			ret = cardCmd.deleteFile(destStr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * The source is a full path, but the new name is the bare "test3" with no directory.
	 */
	@Test
	public void testRenameFile() {
		String srcStr = "/mnt/emmc/test";
		String destStr = "test3";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.renameFile(srcStr, destStr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Creates the directory at /mnt/emmc/test, the source path the copy, move and rename tests
	 * read.
	 */
	@Test
	public void testMakeDir() {
		String destStr = "/mnt/emmc/test";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.makeDir(destStr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * clearDir receives the same /mnt/emmc/test path that testMakeDir creates.
	 */
	@Test
	public void testClearDir() {
		String destStr = "/mnt/emmc/test";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.clearDir(destStr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * queryFileInfo is given two file names, a count, and a list that it fills. The count of 2
	 * equals the array length.
	 */
	@Test
	public void testQueryFileInfo() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		String strArray[] = new String[2];
		strArray[0] = "121af96a65ff26fde3ebb6f48093db0c.png";
		strArray[1] = "ba9902ab66561ad6528a1c598ad8c860.png";
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryFileInfo(strArray, 2, recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * queryDiskList fills recvString. On success every entry is printed.
	 */
	@Test
	public void testQueryDiskList() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryDiskList(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Asks for information on the disk named "emmc", the same segment that appears in the
	 * /mnt/emmc paths used by the file tests.
	 */
	@Test
	public void testQueryDiskInfo() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryDiskInfo("emmc", recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * sync takes no arguments.
	 */
	@Test
	public void testSync() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.sync();
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * queryCurrInfo fills recvString, and the entries are printed only after a 0 result.
	 */
	@Test
	public void testQueryCurrInfo() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.queryCurrInfo(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * getFPGAVer fills recvString, which is printed line by line on success.
	 */
	@Test
	public void testGetFPGAVer() {
		ArrayList<String> recvString = new ArrayList<String>();
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.getFPGAVer(recvString);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				for (String aString : recvString) {
					System.out.println(aString);
				}
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * setPlaylist and playList in the next test receive the same "/lists/123.xml" path.
	 */
	@Test
	public void testSetPlaylist() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.setPlaylist("/lists/123.xml");
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Calls playList with the path that testSetPlaylist passes to setPlaylist.
	 */
	@Test
	public void testPlayList() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.playList("/lists/123.xml");
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * stopProgram and resumeProgram in the next test take no arguments and follow the same
	 * connect, login and logout sequence.
	 */
	@Test
	public void testStopProgram() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.stopProgram();
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	@Test
	public void testResumeProgram() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.resumeProgram();
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * lockProgram receives the four values 0, 2, 0 and 0. testUnlockProgram calls the matching
	 * unlockProgram.
	 */
	@Test
	public void testLockProgram() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.lockProgram(0, 2, 0, 0);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	@Test
	public void testUnlockProgram() {
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.unlockProgram();
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * removeProgram receives 0, a count of 1 and a one-element array. The array is never assigned,
	 * so its single entry is Java's default 0.
	 */
	@Test
	public void testRemoveProgram() {
		int[] arr = new int[1];
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			ret = cardCmd.removeProgram(0, 1, arr);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Sets the bulletin content to the comma-separated text shown and sends it between
	 * disableBulletin and enableBulletin.
	 */
	@Test
	public void testSendBulletin() {
		YQBulletin bulletin = new YQBulletin();
		bulletin.setContent("65b0,534e,7f51,5317,4eac,0031,0032,6708");
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			// Called before sendBulletin. Its return code is not stored, so sending proceeds even
			// if it reported an error.
			cardCmd.disableBulletin();
			
			ret = cardCmd.sendBulletin(bulletin);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				// Re-enables before logout in the success branch. The else branch below makes the
				// same call, so enableBulletin runs whichever code sendBulletin returned.
				cardCmd.enableBulletin();
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				cardCmd.enableBulletin();
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
	
	/**
	 * Deletes one bulletin: the count 1 matches the single entry of orders, which is set to 0.
	 */
	@Test
	public void testDeleteBulletin() {
		int[] orders = new int[1];
		orders[0] = 0;
		
		communication.setHostIP(hostIp);
		communication.setHostPort(ClientCom.TCP_PORT);
		communication.setSocketMode(TCP_MODE);
		
		if(communication.tcpConnect()) {
			ret = cardCmd.login();
		} else {
			System.out.println("TCP连接建立失败！");
			ret = YQErrorCode.ERR_OTHER;
		}
		
		if(ret == 0) {
			System.out.println("登录成功！");
			
			// The same disable and enable bracket as in testSendBulletin. enableBulletin is called
			// in both branches below, and neither call's return code is checked.
			cardCmd.disableBulletin();
			
			ret = cardCmd.deleteBulletin(1, orders);
			if (ret == 0) {
				System.out.println("命令执行成功");
				
				cardCmd.enableBulletin();
				
				if (cardCmd.logout() == 0) {
					System.out.println("已退出登录");
				}
			} else {
				cardCmd.enableBulletin();
				System.out.println("命令执行失败，错误号" + ret);
			}
		} else {
			System.out.println("命令执行失败，错误号" + ret);
		}
		communication.tcpDisconnect();
	}
}
