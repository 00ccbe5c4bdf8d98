/*
 * Turns a controller card's command set into blocking device-control calls. Each public method
 * opens a link through the subclass's tcpConnect, issues one or more CardCmd requests and closes
 * with tcpDisconnect before returning. A nonzero CardCmd result counts as failure; apart from the
 * type ping in setScreenSize, the method then disconnects and returns false, -1, 0 or null.
 * Queries pass an ArrayList that CardCmd fills with string replies, which are then read by
 * position. The screen-size restart path and the storage switch disconnect, sleep a fixed time and
 * reconnect before continuing.
 */
package com.ralmezo.yqsdk.manager;

import com.ralmezo.yqsdk.bean.YQDynamic;
import com.ralmezo.yqsdk.protocol.CardCmd;
import com.ralmezo.yqsdk.utils.CardUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 约奇设备对象，负责设备控制接口
 */
public abstract class YQScreen {
	/**
	 * Shared by all control methods and protected so subclasses can use it; each method only
	 * issues commands between its own tcpConnect and tcpDisconnect.
	 */
	protected CardCmd cardCmd;

	public YQScreen() {
		// The constant given to CardCmd is the same for every instance; nothing here sets it per
		// device.
		cardCmd = new CardCmd(0xfffe);
	}

	/**
	 * 设置屏幕尺寸
	 * 
	 * @param w 宽度
	 * @param h 高度
	 * @return 是否设置成功
	 */
	public boolean setScreenSize(int w, int h) {
		// ret is combined with |=, so once a step fails it stays nonzero; each step checks it at
		// once, so the first failure disconnects and returns false.
		int ret = 0;
		int width = w;
		int height = h;
		String type = "";

		if (!tcpConnect())
			return false;

		ArrayList<String> arrayList = new ArrayList<>();
		// A failed ping does not abort: type keeps its initial value, matches none of the named
		// types, and the code takes the last branch with 1920x1080.
		if (cardCmd.ping(arrayList) == 0) {
			String temp = arrayList.get(0);
			// The first ping field is parsed and turned back into a string, so a reply such as
			// "07" becomes "7" before the name lookup; a non-numeric reply throws
			// NumberFormatException.
			type = CardUtils.getNameByType(String.valueOf(Integer.parseInt(temp)));
		}

		// Scheduled tasks, bulletins and the running program are halted before reconfiguring; the
		// first branch re-enables them afterwards, while the other branch restarts the app
		// instead.
		ret |= cardCmd.enableSchTask(0);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}

		ret |= cardCmd.disableBulletin();
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}

		ret |= cardCmd.stopProgram();
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}

		// Only these two type names get the in-place reconfiguration with an FPGA reset; every
		// other type takes the restart path below.
		if (type.equals("YQ1-75") || type.equals("YQ1")) {

			if (type.equals("YQ1-75")) {
				ret |= cardCmd.setBootPara(w, h, 384, 384);
				if (ret != 0) {
					tcpDisconnect();
					return false;
				}
			} else {
				ret |= cardCmd.setBootPara(w, h, 384, 256);
				if (ret != 0) {
					tcpDisconnect();
					return false;
				}
			}

			// 48 entries all at 255 in mode 0 give a constant full brightness, the same layout
			// that manualAdjBrightness builds.
			int[] lightLevel = new int[48];
			for (int i = 0; i < 48; i++) {
				lightLevel[i] = 255;
			}
			ret |= cardCmd.adjustBrightness(0, lightLevel);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}

			ret |= cardCmd.updateSyncScanParams(0, 4);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}

			ret |= cardCmd.resetFPGA();
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}
			ret |= cardCmd.enableSchTask(1);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}

			ret |= cardCmd.enableBulletin();
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}

			ret |= cardCmd.resumeProgram();
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}

		} else {
			if (type.equals("YQ2")) {
				// Width is rounded up to a multiple of 32, then both sides get minimums: w=200
				// gives 224, w=90 gives 96 and then 128, h=50 gives 96.
				if (width % 32 != 0)
					width = (width / 32 + 1) * 32;
				width = width < 128?128:width;
				height = height < 96?96:height;
			} else {
				width = 1920;
				height = 1080;
			}

			ret |= cardCmd.setBootPara(w, h, width, height);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}
			int[] param = new int[4 * 12];

			for (int i = 0; i < param.length; i++) {
				param[i] = 0xff;
			}
			ret |= cardCmd.adjustBrightness(0, param);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}

			ret |= cardCmd.updateSyncScanParams(0, 4);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}
			// 重启
			ret = cardCmd.restartApp(1);
			if (ret != 0) {
				tcpDisconnect();
				return false;
			}
			// The link is dropped after the restart command, and the 14 s sleep gives the device
			// time to come back; the reconnect only proves it answers, since the method then
			// disconnects and returns true.
			tcpDisconnect();
			try {
				Thread.sleep(14000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restoring the interrupt flag lets callers further up still see the interruption.
				Thread.currentThread().interrupt();
				return false;
			}
			if (!tcpConnect())
				return false;

		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 设置音量
	 * 
	 * @param vol 音量值0-100
	 * @return 是否成功
	 */
	public boolean setVolume(int vol) {
		if (!tcpConnect())
			return false;

		// vol is sent to the card without any range check here.
		int ret = cardCmd.setVolume(vol);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * @return 获取音量值，连接错误返回-1，获取错误返回0
	 */
	public int getVolume() {
		if (!tcpConnect())
			return -1;

		ArrayList<String> arrayList = new ArrayList<>();
		// The reply is parsed as an int, so a non-numeric reply throws rather than returning 0.
		int ret = cardCmd.queryProperty("Volume", arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return 0;
		}
		String temp = arrayList.get(0);
		tcpDisconnect();

		return Integer.parseInt(temp);
	}

	/**
	 * 开关机
	 * 
	 * @param switch_ false：关机；true：开机
	 * @return 是否开关机成功
	 */
	public boolean setSwitchOnOff(boolean switch_) {
		if (!tcpConnect())
			return false;
		int ret = cardCmd.forceSwitchScreen(switch_ ? 1 : 0);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 校对时间
	 * 
	 * @param year   年
	 * @param month  月
	 * @param day    日
	 * @param hour   时
	 * @param minute 分
	 * @param second 秒
	 * @return 是否校对成功
	 */
	public boolean setTime(int year, int month, int day, int hour, int minute, int second) {
		if (!tcpConnect())
			return false;
		int ret;
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1; set leaves the milliseconds of the
		// current time in place.
		calendar.set(year, month - 1, day, hour, minute, second);
		ret = cardCmd.systemClockCorrect(calendar);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 校对时间
	 * 
	 * @return 是否校对成功
	 */
	public boolean setTime() {
		if (!tcpConnect())
			return false;
		Calendar now = Calendar.getInstance();
		int ret;

		// Sends the host's current local time to the card.
		ret = cardCmd.systemClockCorrect(now);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 获取时间
	 * 
	 * @return 当前时间，连接失败返回null
	 */
	public String getTime() {
		String time = null;
		if (!tcpConnect())
			return time;

		int ret;
		ArrayList<String> arrayList = new ArrayList<>();

		ret = cardCmd.queryCurrRtcTime(arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return time;
		}
		// The first reply string is returned as received; null means the connect or the query
		// failed.
		time = arrayList.get(0);
		tcpDisconnect();
		return time;
	}

	/**
	 * 切换存储器
	 * 
	 * @param selectedId 1：SDKCard；2：udisk；3：emmc
	 * @return 是否切换成功
	 */
	public boolean switchStorage(int selectedId) {
		// Maps selectedId to the text the work path should contain after the switch; the card
		// itself is sent the numeric id.
		String tartgetDisk = "";
		switch (selectedId) {
		case 1:
			tartgetDisk = "sd";
			break;
		case 2:
			tartgetDisk = "usb1";
			break;
		case 3:
			tartgetDisk = "emmc";
			break;
		default:
			break;
		}
		if (!tcpConnect())
			return false;

		int ret;

		ret = cardCmd.systemIntialize(selectedId);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		try {
			// After systemIntialize the link is closed and the method waits 10 s, so the work path
			// is read only after the device has had time to switch.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
			return false;
		}
		if (!tcpConnect())
			return false;
		ArrayList<String> arrayList = new ArrayList<>();

		ret = cardCmd.queryProperty("work_path_at", arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}

		String curDisk = arrayList.get(0);
		// Success means the reported work path contains the expected disk name; for example, any
		// path containing "usb1" passes for id 2.
		if (!curDisk.contains(tartgetDisk)) {
			tcpDisconnect();
			return false;
		}

		tcpDisconnect();
		return true;
	}

	/**
	 * 获取屏幕当前状态
	 * 
	 * @return 顺序为：程序版本，分辨率，当前存储器，当前亮度，当前音量，当前是否开机,连接错误返回null
	 */
	public ArrayList<String> getScreenStatus() {
		if (!tcpConnect())
			return null;
		String app_info = null;
		String resolution = null;
		String curStorage = null;
		String bright = null;
		String volume = null;
		String isOpenScreen = null;

		int ret;

		ArrayList<String> arrayList = new ArrayList<>();

		ret = cardCmd.ping(arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return null;
		}
		// Ping fields are read by fixed position: 1 is the version, 3 and 4 are joined with "*" as
		// the resolution, 6 is the brightness, and 7 counts as on when it is "1" or "2".
		app_info = arrayList.get(1);
		resolution = arrayList.get(3);
		resolution += "*";
		resolution += arrayList.get(4);
		bright = arrayList.get(6);
		if (arrayList.get(7).equals("1") || arrayList.get(7).equals("2")) {
			isOpenScreen = "true";
		} else {
			isOpenScreen = "false";
		}

		// One list is cleared and reused for each query, so index 0 always holds the latest reply.
		arrayList.clear();
		ret = cardCmd.queryProperty("work_path_at", arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return null;
		}
		curStorage = arrayList.get(0);

		arrayList.clear();
		// emmc is tested before sd and usb, so a path matching several names reports the first; a
		// path matching none is returned unchanged.
		if (curStorage.contains("emmc")) {
			curStorage = "emmc";
		} else if (curStorage.contains("sd")) {
			curStorage = "sd";
		} else if (curStorage.contains("usb")) {
			curStorage = "usb1";
		}

		ret = cardCmd.queryProperty("Volume", arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return null;
		}
		volume = arrayList.get(0);

		if (arrayList != null) {
			arrayList.clear();
			// Appending "" turns any null into the text "null" instead of adding a null element.
			arrayList.add(app_info + "");
			arrayList.add(resolution + "");
			arrayList.add(curStorage + "");
			arrayList.add(bright + "");
			arrayList.add(volume + "");
			arrayList.add(isOpenScreen + "");
		}
		tcpDisconnect();
		return arrayList;
	}

	/**
	 * 获取屏幕亮度
	 * 
	 * @return 亮度，连接错误返回-1，获取错误返回0
	 */
	public int getBrightness() {
		if (!tcpConnect())
			return -1;

		ArrayList<String> arrayList = new ArrayList<>();
		int ret = cardCmd.queryProperty("CurrentBrigtness", arrayList);
		if (ret != 0) {
			tcpDisconnect();
			return 0;
		}
		String bright = arrayList.get(0);
		tcpDisconnect();

		return Integer.parseInt(bright);
	}

	/**
	 * 分时调整亮度
	 * 
	 * @param times  0-4个时间点，不一定有序，时间格式为00:00
	 * @param values 对应时间点的亮度
	 * @return 是否成功
	 */
	public boolean timeAdjBrightness(String[] times, int[] values) {
		if (!tcpConnect())
			return false;

		// 时间值正序排序
		for (int i = 0; i < times.length; i++) {
			String tempT;
			for (int j = i + 1; j < times.length; j++) {
				if (times[i].compareTo(times[j]) > 0) {
					tempT = times[i];
					times[i] = times[j];
					times[j] = tempT;

					int tempV;
					tempV = values[i];
					values[i] = values[j];
					values[j] = tempV;
				}
			}
		}

		// A day is 48 half-hour slots; a time's slot is hour*2, plus 1 if its minutes are nonzero,
		// so 08:00 gives 16 and 08:15 gives 17. With zero times or more than four, the default
		// case leaves every slot at 0.
		int[] brighValues = new int[48];
		switch (times.length) {
		case 1:
			for (int i = 0; i < brighValues.length; i++) {
				brighValues[i] = values[0];
			}
			break;
		case 2: {
			// Each value covers the slots from its time up to the next time, and the last value
			// also wraps past midnight to fill the slots before the first time; for 08:00/20:00
			// with 100/50, slots 16-39 get 100 and slots 40-47 and 0-15 get 50.
			int index1 = Integer.parseInt(times[0].split(":")[0]) * 2
					+ ((Integer.parseInt(times[0].split(":")[1])) > 0 ? 1 : 0);
			int index2 = Integer.parseInt(times[1].split(":")[0]) * 2
					+ ((Integer.parseInt(times[1].split(":")[1])) > 0 ? 1 : 0);

			for (int i = index1; i < index2; i++) { // 00:00 - 12:00
				brighValues[i] = values[0];
			}

			for (int i = index2; i < brighValues.length; i++) { // 12:00 - 24:00
				brighValues[i] = values[1];
			}

			for (int i = 0; i < index1; i++) { // 12:00 - 00:00
				brighValues[i] = values[1];
			}
		}
			break;
		case 3: {
			int index1 = Integer.parseInt(times[0].split(":")[0]) * 2
					+ ((Integer.parseInt(times[0].split(":")[1])) > 0 ? 1 : 0);
			int index2 = Integer.parseInt(times[1].split(":")[0]) * 2
					+ ((Integer.parseInt(times[1].split(":")[1])) > 0 ? 1 : 0);
			int index3 = Integer.parseInt(times[2].split(":")[0]) * 2
					+ ((Integer.parseInt(times[2].split(":")[1])) > 0 ? 1 : 0);

			for (int i = index1; i < index2; i++) { // 00:00 - 08:00
				brighValues[i] = values[0];
			}

			for (int i = index2; i < index3; i++) { // 08:00 - 15:00
				brighValues[i] = values[1];
			}

			for (int i = index3; i < brighValues.length; i++) { // 15:00 - 24:00
				brighValues[i] = values[2];
			}

			for (int i = 0; i < index1; i++) { // 24:00 - 00:00
				brighValues[i] = values[2];
			}
		}
			break;
		case 4: {
			int index1 = Integer.parseInt(times[0].split(":")[0]) * 2
					+ ((Integer.parseInt(times[0].split(":")[1])) > 0 ? 1 : 0);
			int index2 = Integer.parseInt(times[1].split(":")[0]) * 2
					+ ((Integer.parseInt(times[1].split(":")[1])) > 0 ? 1 : 0);
			int index3 = Integer.parseInt(times[2].split(":")[0]) * 2
					+ ((Integer.parseInt(times[2].split(":")[1])) > 0 ? 1 : 0);
			int index4 = Integer.parseInt(times[3].split(":")[0]) * 2
					+ ((Integer.parseInt(times[3].split(":")[1])) > 0 ? 1 : 0);

			for (int i = index1; i < index2; i++) { // 00:00 - 08:00
				brighValues[i] = values[0];
			}

			for (int i = index2; i < index3; i++) { // 08:00 - 12:00
				brighValues[i] = values[1];
			}

			for (int i = index3; i < index4; i++) { // 12:00 - 15:00
				brighValues[i] = values[2];
			}

			for (int i = index4; i < brighValues.length; i++) { // 15:00 - 24:00
				brighValues[i] = values[3];
			}

			for (int i = 0; i < index1; i++) { // 24:00 - 00:00
				brighValues[i] = values[3];
			}
		}
			break;
		default:
			break;
		}

		int ret;
		// Mode 1 sends the 48-slot schedule; manualAdjBrightness uses mode 0 with a flat array and
		// autoAdjBrightness uses mode 2.
		ret = cardCmd.adjustBrightness(1, brighValues);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}

		tcpDisconnect();
		return true;
	}

	/**
	 * 手动调整亮度
	 * 
	 * @param value 亮度0-255
	 * @return 是否成功
	 */
	public boolean manualAdjBrightness(int value) {
		if (!tcpConnect())
			return false;

		// Every slot gets the same value, so brightness is constant all day; value is not
		// range-checked here.
		int[] brighValue = new int[48];

		for (int i = 0; i < brighValue.length; i++) {
			brighValue[i] = value;
		}

		int ret;
		ret = cardCmd.adjustBrightness(0, brighValue);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 自动调整亮度
	 * 
	 * @return 是否成功
	 */
	public boolean autoAdjBrightness() {
		if (!tcpConnect())
			return false;
		int[] param = new int[48];

		// adLightSenTab goes into slots 0-15 and adLightLevelTab into slots 16-31, both ascending.
		// Slots 32-37 each pack two numbers as low + 256*high (1 + 256*3 = 769), and slots 38-47
		// stay 0.
		int[] adLightSenTab = new int[] { 10, 24, 60, 148, 280, 437, 550, 693, 873, 1100, 1793, 3336, 6207, 11551,
				21495, 40000 };
		int[] adLightLevelTab = new int[] { 14, 16, 32, 48, 64, 80, 96, 112, 128, 144, 160, 176, 192, 208, 224, 240 };
		System.arraycopy(adLightSenTab, 0, param, 0, adLightSenTab.length);
		System.arraycopy(adLightLevelTab, 0, param, 16, adLightLevelTab.length);

		param[32] = 1 + 256 * 3;
		param[33] = 5 + 256 * 2;
		param[34] = 2;
		param[35] = 88 + 256 * 1;
		param[36] = 16;
		param[37] = 3;

		int ret;
		ret = cardCmd.adjustBrightness(2, param);
		if (ret != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 更新动态区域字段
	 * 
	 * @param dynamic 已设置好参数的动态区域字段
	 * @return 是否成功
	 */
	public boolean updateDynamic(YQDynamic dynamic) {
		if (!tcpConnect())
			return false;
		ArrayList<ArrayList<Byte>> param = new ArrayList<>();

		// A null stream stops the call before anything is sent; the single stream is wrapped in an
		// outer list because CardCmd.updateDynamic takes a list of streams.
		ArrayList<Byte> singleArray = dynamic.getStreamData();
		if (singleArray == null) {
			tcpDisconnect();
			return false;
		}
		param.add(singleArray);

		if (cardCmd.updateDynamic(param) != 0) {
			tcpDisconnect();
			return false;
		}

		tcpDisconnect();
		return true;
	}

	/**
	 * 删除动态区域字段
	 * 
	 * @param areaID 动态区域字段的id
	 * @return 是否成功
	 */
	public boolean deleteDynamic(int areaID) {

		if (!tcpConnect())
			return false;
		// Removes one area by id; saveDynamic takes the same kind of id.
		if (cardCmd.deleteDynamic(areaID) != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 保存动态区域字段
	 * 
	 * @param areaID 动态区域字段的id
	 * @return 是否成功
	 */
	public boolean saveDynamic(int areaID) {
		if (!tcpConnect())
			return false;
		if (cardCmd.saveDynamic(areaID) != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * 清除全部动态区域的字段
	 * 
	 * @return 是否成功
	 */
	public boolean cleanDynamic() {
		if (!tcpConnect())
			return false;

		// deleteLocalDynamic takes no id and clears all areas in one command instead of deleting
		// them one by one.
		if (cardCmd.deleteLocalDynamic() != 0) {
			tcpDisconnect();
			return false;
		}
		tcpDisconnect();
		return true;
	}

	/**
	 * The subclass supplies the transport; returning false makes each public method return before
	 * it sends any command.
	 */
	protected abstract boolean tcpConnect();

	/**
	 * Called on each return path after a successful connect; its boolean result is never checked
	 * in this class.
	 */
	protected abstract boolean tcpDisconnect();

}
