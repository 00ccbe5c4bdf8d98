package com.ralmezo.yqsdk.xml;

import com.ralmezo.yqsdk.bean.YQBasePartition;
import com.ralmezo.yqsdk.bean.YQBaseTime;
import com.ralmezo.yqsdk.bean.YQClock;
import com.ralmezo.yqsdk.bean.YQCount;
import com.ralmezo.yqsdk.bean.YQLunar;
import com.ralmezo.yqsdk.bean.YQMetaData;
import com.ralmezo.yqsdk.bean.YQMetaData.UnitAlignH;
import com.ralmezo.yqsdk.bean.YQMetaData.UnitAlignV;
import com.ralmezo.yqsdk.bean.YQMetaData.UnitType;
import com.ralmezo.yqsdk.bean.YQPicUnit;
import com.ralmezo.yqsdk.bean.YQPicture;
import com.ralmezo.yqsdk.bean.YQProgram;
import com.ralmezo.yqsdk.bean.YQSensor;
import com.ralmezo.yqsdk.bean.YQText;
import com.ralmezo.yqsdk.bean.YQTextUnit;
import com.ralmezo.yqsdk.bean.YQTime;
import com.ralmezo.yqsdk.bean.YQVideo;
import com.ralmezo.yqsdk.bean.YQVideoUnit;
import com.ralmezo.yqsdk.utils.BaseClock;
import com.ralmezo.yqsdk.utils.ClockPartitionUtils;
import com.ralmezo.yqsdk.utils.CommonUtils;
import com.ralmezo.yqsdk.utils.CountPartitionUtils;
import com.ralmezo.yqsdk.utils.ImageUtils;
import com.ralmezo.yqsdk.utils.IniFileUtils;
import com.ralmezo.yqsdk.utils.LunarUtils;
import com.ralmezo.yqsdk.utils.SensorUtils;
import com.ralmezo.yqsdk.utils.TimePartionUtils;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * The class has only static methods and no fields, so nothing carries over between calls except
 * the files left in the directories passed in.
 */
public class XmlOperation {

	/**
	 * 创建播放列表的xml文件
	 * 
	 * @param programList
	 * @return 播放列表文件的相对路径（/lists/ + 文件的md5名称）
	 */
	public static String createListXml(ArrayList<YQProgram> programList,String materialPath) {
		// 创建XML文件
		Document document = DocumentHelper.createDocument();
		// 添加节点信息
		Element list = document.addElement("list");
		// The list-level aging and type attributes are always empty strings; version is the only
		// list attribute with a value.
		list.addAttribute("aging_start_time", "");
		list.addAttribute("aging_stop_time", "");
		list.addAttribute("type", "");
		list.addAttribute("version", "2");
		// 添加子节点
		for (int i = 0; i < programList.size(); i++) {
			// Programs appear in ArrayList order, and the name attribute uses the loop index, so
			// the first entry is always program_0 whatever its own index field holds.
			YQProgram program = programList.get(i);
			// 添加节目子节点
			Element program_n = list.addElement("program");
			program_n.addAttribute("name", "program_" + i);
			program_n.addAttribute("program_file", program.getFilePath());
			program_n.addAttribute("play_mode",
					program.getPlayMode() + "");
			program_n.addAttribute("play_time",
					program.getPlayTime() + "");
			program_n.addAttribute("aging_start_time",
					program.getAgingStartDate());
			program_n.addAttribute("aging_stop_time",
					program.getAgingStopDate());
			program_n.addAttribute("period_ontime", program.getPeriodOnTime());
			program_n
					.addAttribute("period_offtime", program.getPeriodOffTime());
			program_n.addAttribute("bg_color", "0xff000000");
			program_n.addAttribute("bg_image", "");
			program_n.addAttribute("play_week", program.getPlayWeek() + "");
			// file_name is the last '/'-separated segment of the program file path; for example
			// "/programs/ab12.xml" gives "ab12.xml", and a path with no '/' is used whole.
			String[] str = program.getFilePath().split("/");
			program_n.addAttribute("file_name", str[str.length - 1]);
			program_n.addAttribute("index", program.getIndex() + "");
			program_n.addAttribute("priority", program.getPriority() + "");
		}
		// 设置生成XML的位置
		String listDirPath = materialPath + "/lists/";
		String listPath = materialPath + "/lists/list.xml";
		File listDir = new File(listDirPath);
		// mkdirs creates materialPath/lists/ and any missing parents; if that fails, the problem
		// shows up as the IOException from FileWriter below.
		if (!listDir.exists()) {
			listDir.mkdirs();
		}
		OutputFormat format = OutputFormat.createPrettyPrint();
		// 指定XML编码
		format.setEncoding("UTF-8");
		XMLWriter writer;
		try {
			// On a write failure the method returns null, and no MD5-named list file is produced.
			writer = new XMLWriter(new FileWriter(listPath), format);
			writer.write(document);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		File srcFile = new File(listPath);
		// The final name is the MD5 of the written list.xml plus ".xml", so identical playlist
		// content always gives the same file name.
		String newName = CommonUtils.getMd5ByFilePath(listPath) + ".xml";
		String newPath = materialPath + "/lists/" + newName;
		if (!srcFile.renameTo(new File(newPath))) {
			srcFile.renameTo(new File(newPath));
		}
		// The result is relative to materialPath and starts with /lists/, whereas createProgramXml
		// returns only a bare file name.
		String md5 = "/lists/" + newName;
		return md5;

	}

	/**
	 * 创建节目的xml文件
	 * 
	 * @param materialPath
	 * @param programPath
	 * @param mProgram
	 * @param deviceType
	 */
	public static String createProgramXml(String materialPath, String programPath,
			YQProgram mProgram, String deviceType) {
		// Each partition becomes one child of the program root, in list order; a partition whose
		// type matches none of the instanceof tests below adds nothing.
		ArrayList<YQBasePartition> allList = mProgram.getPartitionList();

		// 创建XML文件
		Document document = DocumentHelper.createDocument();
		Element program = document.addElement("program");
		program.addAttribute("DeviceType", deviceType);
		program.addAttribute("w", mProgram.getProgramWidth() + "");
		program.addAttribute("h", mProgram.getProgramHeight() + "");
		program.addAttribute("bg_color", "0xff000000");
		program.addAttribute("bg_image", "");
		program.addAttribute("level", "10");
		program.addAttribute("version", "2");
		String dirPath = materialPath + "/share/";
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// programPath only receives program.xml, which is renamed to its MD5 name below.
		File programDir = new File(programPath);
		if (!programDir.exists()) {
			programDir.mkdirs();
		}
		for (int i = 0; i < allList.size(); i++) {
			// Any exception from a node builder, checked or unchecked, aborts the whole program
			// and returns null. Files already written to share/ for earlier partitions remain.
			try {
				// The first matching instanceof branch wins, so the order of these tests decides
				// the builder for any model that passes more than one of them.
				if (allList.get(i) instanceof YQPicture) {
					createPictureNode(program, (YQPicture) allList.get(i),
							dirPath);
				} else if (allList.get(i) instanceof YQVideo) {
					createVideoNode(program, (YQVideo) allList.get(i), dirPath);
				} else if (allList.get(i) instanceof YQText) {
					createTextNode(program, (YQText) allList.get(i), dirPath);
				} else if (allList.get(i) instanceof YQTime) {
					createTimeNode(program, (YQTime) allList.get(i), dirPath);
				} else if (allList.get(i) instanceof YQClock) {
					createClockNode(program, (YQClock) allList.get(i), dirPath);
				} else if (allList.get(i) instanceof YQCount) {
					createCountNode(program, (YQCount) allList.get(i), dirPath);
				} else if (allList.get(i) instanceof YQLunar) {
					createLunarNode(program, (YQLunar) allList.get(i), dirPath);
				} else if (allList.get(i) instanceof YQSensor) {
					createSensorNode(program, (YQSensor) allList.get(i), dirPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		// 设置生成XML的位置
		String proPath = programPath + "/program.xml";
		// 漂亮打印
		OutputFormat format = OutputFormat.createPrettyPrint();
		// 指定XML编码
		format.setEncoding("UTF-8");
		XMLWriter writer;
		try {
			writer = new XMLWriter(new FileWriter(proPath), format);
			writer.write(document);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		File srcFile = new File(proPath);
		// The program file becomes <md5>.xml inside programPath. The return value is that bare
		// name, so callers have to join it with programPath themselves.
		String newName = CommonUtils.getMd5ByFilePath(proPath) + ".xml";
		String newPath = programPath + "/" + newName;
		if (!srcFile.renameTo(new File(newPath))) {
			srcFile.renameTo(new File(newPath));
		}
		return newName;

	}

	/**
	 * Renders the sensor background through SensorUtils and stores it in share/ under its content
	 * hash. It then builds the glyph matrix with the same SensorUtils instance and adds a
	 * sensorPanel element that points at both files. The temporary name sensor.png is reused on
	 * every call and is renamed away before the method returns.
	 */
	private static void createSensorNode(Element program, YQSensor mSensor,
			String dirPath) throws IOException {
		SensorUtils mSensorUtils = new SensorUtils();
		// 创建子节点背景
		BufferedImage mSensorBitmap = mSensorUtils.getSensorImage(mSensor);
		String sensorMd5 = dirPath + "sensor" + ".png";
		File sensorFile = new File(sensorMd5);
		ImageIO.write(mSensorBitmap, "png", sensorFile);
		// The hash is taken from the file just written, so identical backgrounds from different
		// partitions end up under one name.
		String fileName = CommonUtils.getMd5ByFilePath(sensorMd5) + ".png";
		String srcName = dirPath + fileName;
		if (!sensorFile.renameTo(new File(srcName))) {
			sensorFile.renameTo(new File(srcName));
		}
		// The matrix is built after the background, using the same SensorUtils object; the matrix
		// box comes from that object's getSensorLocation.
		String matrixName = createSensorMatrix(mSensorUtils, mSensor, dirPath);

		Element sensorPanel = program.addElement("sensorPanel");
		sensorPanel.addAttribute("name", "");
		sensorPanel.addAttribute("z_order", mSensor.getzOrder() + "");
		sensorPanel.addAttribute("x", mSensor.getX() + "");
		sensorPanel.addAttribute("y", mSensor.getY() + "");
		sensorPanel.addAttribute("w", mSensor.getWidth() + "");
		sensorPanel.addAttribute("h", mSensor.getHeight() + "");
		// boardAddr, updateFrequency, deviceType, protocolVer, unitCoefficient and link are
		// constants, written the same for every sensor.
		sensorPanel.addAttribute("boardAddr", "0x0301");
		sensorPanel.addAttribute("sensorAddrType", mSensor.getSensorType()
				.getAddrType());
		sensorPanel.addAttribute("updateFrequency", "4");
		sensorPanel.addAttribute("deviceType", "0x0158");
		sensorPanel.addAttribute("protocolVer", "0x10");
		sensorPanel.addAttribute("unitType", mSensor.getUnitType() + "");
		sensorPanel.addAttribute("physicalType", mSensor.getPartitionType()
				.getType() + "");
		// showUnit is "0" exactly when the unit text equals the empty string, and "1" otherwise.
		sensorPanel.addAttribute(
				"showUnit",
				("".equals(mSensor.getSensorUnit().getUnit()) ? "0" : "1") + "");
		sensorPanel.addAttribute("significantDigits", mSensor.getPointNum()
				+ "");
		sensorPanel.addAttribute("unitCoefficient", "1");
		sensorPanel.addAttribute("correction", mSensor.getCoefficient() + "");
		sensorPanel.addAttribute("thresh_mode", mSensor.getWarnCondition() + "");
		sensorPanel.addAttribute("thresh", mSensor.getWarnValue() + "");
		// Both paths are relative to materialPath and name the files just written into dirPath.
		sensorPanel.addAttribute("bg_pic", "/share/" + fileName);
		sensorPanel.addAttribute("matrix_path", "/share/" + matrixName);
		sensorPanel.addAttribute("link", "1");
		sensorPanel.addAttribute("transparency",
				mSensor.getTransparency() + "");
	}

	/**
	 * Follows the same steps as the sensor builder, but with LunarUtils and a lunar.png temporary
	 * file. It writes a timepanel element, the same element name createTimeNode uses, and the
	 * lunar matrix also gets the same header byte as the time matrix in getMatrixResult.
	 */
	private static void createLunarNode(Element program, YQLunar mLunar,
			String dirPath) throws IOException {
		LunarUtils mLunarUtils = new LunarUtils();
		// 创建子节点背景
		BufferedImage lunarBitmap = mLunarUtils.getLunarImage(mLunar);
		String lunarMd5 = dirPath + "lunar" + ".png";
		File lunarFile = new File(lunarMd5);
		ImageIO.write(lunarBitmap, "png", lunarFile);
		String fileName = CommonUtils.getMd5ByFilePath(lunarMd5) + ".png";
		String srcName = dirPath + fileName;
		if (!lunarFile.renameTo(new File(srcName))) {
			lunarFile.renameTo(new File(srcName));
		}
		// createLunarMatrix returns an empty string when year, date and festival are all disabled;
		// matrix_path is then just "/share/".
		String matrixName = createLunarMatrix(mLunarUtils, mLunar, dirPath);

		Element timepanel = program.addElement("timepanel");
		timepanel.addAttribute("name", "");
		timepanel.addAttribute("z_order", mLunar.getzOrder() + "");
		timepanel.addAttribute("x", mLunar.getX() + "");
		timepanel.addAttribute("y", mLunar.getY() + "");
		timepanel.addAttribute("w", mLunar.getWidth() + "");
		timepanel.addAttribute("h", mLunar.getHeight() + "");
		// The timediff attributes copy the partition's time offset settings without conversion.
		timepanel
				.addAttribute("timediff_flag", mLunar.getTimeDiffFlag() + "");
		timepanel
				.addAttribute("timediff_hour", mLunar.getTimeDiffHour() + "");
		timepanel.addAttribute("timediff_min", mLunar.getTimeDiffMin() + "");
		timepanel.addAttribute("bg_pic", "/share/" + fileName);
		timepanel.addAttribute("matrix_path", "/share/" + matrixName);
		timepanel.addAttribute("link", "1");
		timepanel.addAttribute("transparency", mLunar.getTransparency() + "");
	}

	/**
	 * Renders the countdown background, stores it in share/ by content hash, and builds a
	 * one-strip matrix of digits and labels before adding a countdownpanel element. Unlike the
	 * time and lunar panels, it writes the partition name and a width and enable flag for each of
	 * day, hour, minute and second.
	 */
	private static void createCountNode(Element program, YQCount mCount,
			String dirPath) throws IOException {
		CountPartitionUtils mCountUtils = new CountPartitionUtils();
		// 创建子节点背景
		BufferedImage countBitmap = mCountUtils.getCountImage(mCount);
		String countMd5 = dirPath + "count" + ".png";
		File countFile = new File(countMd5);
		ImageIO.write(countBitmap, "png", countFile);
		String fileName = CommonUtils.getMd5ByFilePath(countMd5) + ".png";
		String srcName = dirPath + fileName;
		if (!countFile.renameTo(new File(srcName))) {
			countFile.renameTo(new File(srcName));
		}
		String matrixName = createCountMatrix(mCountUtils, mCount, dirPath);

		Element countdownpanel = program.addElement("countdownpanel");
		countdownpanel.addAttribute("name", mCount.getName());
		countdownpanel.addAttribute("z_order", mCount.getzOrder() + "");
		countdownpanel.addAttribute("x", mCount.getX() + "");
		countdownpanel.addAttribute("y", mCount.getY() + "");
		countdownpanel.addAttribute("w", mCount.getWidth() + "");
		countdownpanel.addAttribute("h", mCount.getHeight() + "");
		countdownpanel.addAttribute("bg_pic", "/share/" + fileName);
		countdownpanel.addAttribute("matrix_path", "/share/" + matrixName);
		countdownpanel.addAttribute("link", "1");
		countdownpanel
				.addAttribute("transparency", mCount.getTransparency() + "");
		// add_enable and unit_enable are always "1"; the other flags turn the model's booleans
		// into "1" or "0".
		countdownpanel.addAttribute("add_enable", "1");
		countdownpanel.addAttribute("time_flag", (mCount.isTimeFlag() ? "1"
				: "0")
				+ "");
		countdownpanel.addAttribute("unit_enable", "1");
		countdownpanel.addAttribute("day_width", mCount.getDayWidth() + "");
		countdownpanel.addAttribute("day_enable", (mCount.isDayEnable() ? "1"
				: "0")
				+ "");
		countdownpanel
				.addAttribute("hour_width", mCount.getHourWidth() + "");
		countdownpanel.addAttribute("hour_enable", (mCount.isHourEnable() ? "1"
				: "0")
				+ "");
		countdownpanel.addAttribute("min_width", mCount.getMinWidth() + "");
		countdownpanel
				.addAttribute("min_enable",
						(mCount.isMinuteEnable() ? "1" : "0") + "");
		countdownpanel.addAttribute("sec_width", mCount.getSecWidth() + "");
		countdownpanel.addAttribute("sec_enable",
				(mCount.isSecondEnable() ? "1" : "0") + "");
		// target_date and target_time are copied from the model's strings without any formatting
		// here.
		countdownpanel.addAttribute("target_date", mCount.getTargetDate());
		countdownpanel.addAttribute("target_time", mCount.getTargetTime());
	}

	/**
	 * The clock builds its matrix through createTimeMatrix, passing ClockPartitionUtils as the
	 * BaseClock. That method adds hour, minute and second strips only for YQTime, so a clock
	 * matrix holds at most the date and week strips.
	 */
	private static void createClockNode(Element program, YQClock mClock,
			String dirPath) throws IOException {
		ClockPartitionUtils mClockUtils = new ClockPartitionUtils();
		// 创建子节点背景
		BufferedImage clockBitmap = mClockUtils.getClockImage(mClock);
		String clockMd5 = dirPath + "clock" + ".png";
		File clockFile = new File(clockMd5);
		ImageIO.write(clockBitmap, "png", clockFile);
		String fileName = CommonUtils.getMd5ByFilePath(clockMd5) + ".png";
		String srcName = dirPath + fileName;
		if (!clockFile.renameTo(new File(srcName))) {
			clockFile.renameTo(new File(srcName));
		}
		String matrixName = createTimeMatrix(mClockUtils, mClock, dirPath);

		Element clockpanel = program.addElement("clockpanel");
		clockpanel.addAttribute("name", mClock.getName());
		clockpanel.addAttribute("z_order", mClock.getzOrder() + "");
		clockpanel.addAttribute("x", mClock.getX() + "");
		clockpanel.addAttribute("y", mClock.getY() + "");
		clockpanel.addAttribute("w", mClock.getWidth() + "");
		clockpanel.addAttribute("h", mClock.getHeight() + "");
		clockpanel.addAttribute("bg_pic", "/share/" + fileName);
		clockpanel.addAttribute("matrix_path", "/share/" + matrixName);
		clockpanel.addAttribute("link", "1");
		clockpanel.addAttribute("transparency", mClock.getTransparency() + "");
		clockpanel.addAttribute("hourhand_length",
				mClock.getHourHandLength() + "");
		clockpanel.addAttribute("hourhand_width",
				mClock.getHourHandWidth() + "");
		// Hand colours are formatted as uppercase hex padded to at least six digits. 0x00FF00
		// prints as 0x00FF00, while an int with a non-zero top byte, such as 0xFF00FF00, prints
		// all eight digits because %X formats a negative int as unsigned.
		clockpanel.addAttribute("hourhand_color",
				String.format("0x%06X", (0xFFFFFFFF & mClock.getHourHandColor())));
		clockpanel.addAttribute("minhand_length",
				mClock.getMinHandLength() + "");
		clockpanel.addAttribute("minhand_width", mClock.getMinHandWidth() + "");
		clockpanel.addAttribute("minhand_color",
				String.format("0x%06X", (0xFFFFFFFF & mClock.getMinHandColor())));
		clockpanel.addAttribute("secondhand_length",
				mClock.getSecondHandLength() + "");
		clockpanel.addAttribute("secondhand_width",
				mClock.getSecondHandWidth() + "");
		clockpanel.addAttribute(
				"secondhand_color",
				String.format("0x%06X",
						(0xFFFFFFFF & mClock.getSecondHandColor())));
		clockpanel
				.addAttribute("timediff_flag", mClock.getTimeDiffFlag() + "");
		clockpanel
				.addAttribute("timediff_hour", mClock.getTimeDiffHour() + "");
		clockpanel.addAttribute("timediff_min", mClock.getTimeDiffMin() + "");
	}

	/**
	 * Builds the time panel: the background goes through TimePartionUtils into time.png, then a
	 * matrix is built whose strips depend on the date, week and time enable flags. The name
	 * attribute is always empty here.
	 */
	private static void createTimeNode(Element program, YQTime mTime,
			String dirPath) throws IOException {
		TimePartionUtils mTimeUtils = new TimePartionUtils();
		// 创建子节点背景
		BufferedImage timeBitmap = mTimeUtils.getTimeImage(mTime);
		String timeMd5 = dirPath + "time" + ".png";
		File timeFile = new File(timeMd5);
		ImageIO.write(timeBitmap, "png", timeFile);
		String fileName = CommonUtils.getMd5ByFilePath(timeMd5) + ".png";
		String srcName = dirPath + fileName;
		if (!timeFile.renameTo(new File(srcName))) {
			timeFile.renameTo(new File(srcName));
		}
		// Passing a YQTime here is what lets createTimeMatrix add the hour, minute and second
		// strips.
		String matrixName = createTimeMatrix(mTimeUtils, mTime, dirPath);

		Element timepanel = program.addElement("timepanel");
		timepanel.addAttribute("name", "");
		timepanel.addAttribute("z_order", mTime.getzOrder() + "");
		timepanel.addAttribute("x", mTime.getX() + "");
		timepanel.addAttribute("y", mTime.getY() + "");
		timepanel.addAttribute("w", mTime.getWidth() + "");
		timepanel.addAttribute("h", mTime.getHeight() + "");
		timepanel.addAttribute("timediff_flag", mTime.getTimeDiffFlag() + "");
		timepanel.addAttribute("timediff_hour", mTime.getTimeDiffHour() + "");
		timepanel.addAttribute("timediff_min", mTime.getTimeDiffMin() + "");
		timepanel.addAttribute("bg_pic", "/share/" + fileName);
		timepanel.addAttribute("matrix_path", "/share/" + matrixName);
		timepanel.addAttribute("link", "1");
		timepanel.addAttribute("transparency", mTime.getTransparency() + "");
	}

	/**
	 * A video partition with no units writes no element at all. The video file is never copied:
	 * for each unit, an IniFileUtils file recording the local path is saved into share/ under the
	 * name the media would have, the MD5 of the source plus its extension.
	 */
	private static void createVideoNode(Element program, YQVideo mVideo,
			String dirPath) {
		ArrayList<YQVideoUnit> videoList = mVideo.getVideoUnits();
		if (videoList.size() == 0) {
			return;
		}
		Element videoNode = program.addElement("video");
		videoNode.addAttribute("z_order", mVideo.getzOrder() + "");
		videoNode.addAttribute("x", mVideo.getX() + "");
		videoNode.addAttribute("y", mVideo.getY() + "");
		videoNode.addAttribute("w", mVideo.getWidth() + "");
		videoNode.addAttribute("h", mVideo.getHeight() + "");
		videoNode.addAttribute("transparency", mVideo.getTransparency() + "");
		videoNode.addAttribute("volume_mode", mVideo.getVolumeMode() + "");
		videoNode.addAttribute("video_type", mVideo.getVideoType() + "");
		videoNode.addAttribute("path", "");
		for (int i = 0; i < videoList.size(); i++) {
			YQVideoUnit videoUnit = videoList.get(i);
			String localVideoPath = videoUnit.getLocalPath();
			// The extension is the text after the last dot; for example "D:/media/clip.mp4" gives
			// "mp4", so the share entry is named <md5>.mp4 even though it contains INI text.
			String[] names = localVideoPath.split("\\.");
			String fileSurfix = names[names.length - 1];
			// The MD5 is computed over the original video file, so the same clip used in two units
			// maps to one share name.
			String newName = CommonUtils.getMd5ByFilePath(localVideoPath) + "."
					+ fileSurfix;
			String newVideoPath = dirPath + newName;
			IniFileUtils ini = new IniFileUtils();
			ini.set("path", "path", localVideoPath);
			File videoFile = new File(newVideoPath);
			ini.save(videoFile);

			Element videoUnitNode = videoNode.addElement("video_unit");
			videoUnitNode.addAttribute("link", "1");
			videoUnitNode.addAttribute("file", "/share/" + newName);
			// play_time is always "0", and order comes from the unit model rather than from the
			// loop index.
			videoUnitNode.addAttribute("play_time", "0");
			videoUnitNode.addAttribute("order", videoUnit.getOrder() + "");
			videoUnitNode.addAttribute("source", videoUnit.getSource() + "");
			videoUnitNode.addAttribute("rotation_mode",
					videoUnit.getRotationMode() + "");
			videoUnitNode.addAttribute("volume", videoUnit.getVolume() + "");
			videoUnitNode.addAttribute("scale_mode",
					videoUnit.getScaleMode() + "");
		}
	}

	/**
	 * Each picture unit is resized as PNG to the partition's width and height into temp.png, then
	 * renamed to its content hash. A unit whose resize throws IOException is skipped and gets no
	 * pic_unit, so the order values written from the model can have gaps.
	 */
	private static void createPictureNode(Element program, YQPicture mPicture,
			String dirPath) {
		ArrayList<YQPicUnit> picList = mPicture.getPicsList();
		if (picList.size() == 0) {
			return;
		}
		Element pictureNode = program.addElement("picture");
		pictureNode.addAttribute("z_order", mPicture.getzOrder() + "");
		pictureNode.addAttribute("x", mPicture.getX() + "");
		pictureNode.addAttribute("y", mPicture.getY() + "");
		pictureNode.addAttribute("w", mPicture.getWidth() + "");
		pictureNode.addAttribute("h", mPicture.getHeight() + "");
		pictureNode.addAttribute("transparency", mPicture.getTransparency()
				+ "");
		pictureNode.addAttribute("window_type", mPicture.getWindowType() + "");
		for (int j = 0; j < picList.size(); j++) {
			YQPicUnit mPicPlayUnit = picList.get(j);
			String srcPath = mPicPlayUnit.getLocalPath();
			String dstPath = dirPath + "temp.png";
			try {
				ImageUtils.resizeImage(srcPath, dstPath, mPicture.getWidth(),
						mPicture.getHeight(), "png");
			} catch (IOException e) {
				e.printStackTrace();
				continue;
			}
			File srcFile = new File(dstPath);
			String newName = CommonUtils.getMd5ByFilePath(dstPath) + ".png";
			String newPath = dirPath + newName;
			if (!srcFile.renameTo(new File(newPath))) {
				srcFile.renameTo(new File(newPath));
			}
			srcFile.delete();

			Element picunit = pictureNode.addElement("pic_unit");
			picunit.addAttribute("link", "1");
			picunit.addAttribute("file", "/share/" + newName);
			picunit.addAttribute("file_type", mPicPlayUnit.getFileType() + "");
			picunit.addAttribute("stay_time", mPicPlayUnit.getStayTime() + "");
			picunit.addAttribute("order", mPicPlayUnit.getOrder() + "");
			// display_effects is written as the enum ordinal, so reordering that enum's constants
			// changes the numbers in the output.
			picunit.addAttribute("display_effects",
					mPicPlayUnit.getDisplayEffects().ordinal() + "");
			picunit.addAttribute("display_speed",
					mPicPlayUnit.getDisplaySpeed() + "");
			picunit.addAttribute("clear_effects",
					mPicPlayUnit.getClearEffects() + "");
			picunit.addAttribute("clear_speed", mPicPlayUnit.getClearSpeed()
					+ "");
			picunit.addAttribute("pixel_speed", mPicPlayUnit.getPixelSpeed()
					+ "");
		}
	}

	/**
	 * Each text unit is rendered to an image and cut into panel-sized slices; each slice is stored
	 * as a PNG and emitted as a pic_unit inside a "picture" element, so text reaches the device as
	 * a series of images. picNum counts slices across all units starting from 1 and becomes the
	 * order attribute.
	 */
	private static void createTextNode(Element program, YQText mText,
			String dirPath) {
		int picNum = 0;
		ArrayList<YQTextUnit> textList = mText.getTextUnits();
		if (textList.size() == 0) {
			return;
		}
		Element textNode = program.addElement("picture");
		textNode.addAttribute("z_order", mText.getzOrder() + "");
		textNode.addAttribute("x", mText.getX() + "");
		textNode.addAttribute("y", mText.getY() + "");
		textNode.addAttribute("w", mText.getWidth() + "");
		textNode.addAttribute("h", mText.getHeight() + "");
		textNode.addAttribute("path", "");
		textNode.addAttribute("transparency", mText.getTransparency() + "");
		textNode.addAttribute("window_type", mText.getWindowType() + "");
		BufferedImage subImage = null;
		for (int i = 0; i < textList.size(); i++) {
			YQTextUnit textUnit = textList.get(i);
			BufferedImage textBitmap = textUnit.getImage(mText.getWidth(),
					mText.getHeight());
			int width = textBitmap.getWidth(null);
			int height = textBitmap.getHeight();
			// The slice count is width divided by panel width, rounded up: a 250-pixel-wide image
			// in a 100-pixel panel gives 2 + 1 = 3 slices.
			int textNum = (width / mText.getWidth())
					+ (width % mText.getWidth() > 0 ? 1 : 0);
			// Multi-line units are cut vertically instead, with the count equal to height over
			// panel height rounded up; for example 300 over 128 gives 2 + 1 = 3.
			if (!textUnit.isSingleLine()) {
				textNum = (height / mText.getHeight())
						+ (height % mText.getHeight() > 0 ? 1 : 0);
			}
			for (int j = 0; j < textNum; j++) {
				// picNum is incremented before the write, so a slice whose write fails still uses
				// up an order number.
				picNum++;
				if (textUnit.isSingleLine()) {
					// The last horizontal slice may be narrower: with width 250 and panel 100, j =
					// 2 gives 250 − 200 = 50 pixels, while j = 0 and j = 1 get the full 100. Every
					// horizontal slice uses the panel height, so getSubimage requires the rendered
					// image to be at least that tall.
					int mWidth = width - j * mText.getWidth() >= mText
							.getWidth() ? mText.getWidth() : width - j
							* mText.getWidth();
					subImage = textBitmap.getSubimage(j * mText.getWidth(), 0,
							mWidth, mText.getHeight());
				} else {
					// Vertical slices always take the full panel width and height, so the image
					// has to be at least as wide as the panel for getSubimage to succeed.
					subImage = textBitmap.getSubimage(0, j * mText.getHeight(),
							mText.getWidth(), mText.getHeight());
				}
				// The temporary name depends only on the unit's order, so all slices of one unit
				// reuse one file; each is renamed away before the next is written.
				String picName = "temp" + textUnit.getOrder() + ".png";
				String picMd5 = dirPath + picName;
				try {
					ImageIO.write(subImage, "png", new File(picMd5));
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}
				File srcFile = new File(picMd5);
				String newName = CommonUtils.getMd5ByFilePath(picMd5) + ".png";
				String newPath = dirPath + newName;
				if (!srcFile.renameTo(new File(newPath))) {
					srcFile.renameTo(new File(newPath));
				}

				Element picunit = textNode.addElement("pic_unit");
				picunit.addAttribute("link", "1");
				picunit.addAttribute("file", "/share/" + newName);
				picunit.addAttribute("file_type", textUnit.getFileType() + "");
				picunit.addAttribute("stay_time", textUnit.getStayTime() + "");
				picunit.addAttribute("order", picNum + "");
				picunit.addAttribute("display_effects",
						textUnit.getDisplayEffects().ordinal() + "");
				picunit.addAttribute("display_speed",
						textUnit.getDisplaySpeed() + "");
				picunit.addAttribute("clear_effects",
						textUnit.getClearEffects() + "");
				picunit.addAttribute("clear_speed", textUnit.getClearSpeed()
						+ "");
				picunit.addAttribute("pixel_speed", textUnit.getPixelSpeed()
						+ "");
			}
		}
	}

	/**
	 * 创建微型点阵（计数屏）
	 * 
	 * @param mCountUtils
	 * @param mCount
	 * @param dirPath
	 */
	private static String createCountMatrix(CountPartitionUtils mCountUtils,
			YQCount mCount, String dirPath) {
		// Builds one strip of 14 glyphs in the count colour: digits 0 to 9 at indices 0 to 9, then
		// the day, hour, minute and second labels at indices 10 to 13. Its single metadata entry
		// takes its box from getTimeLocation on the same CountPartitionUtils that drew the
		// background.
		ArrayList<YQMetaData> metaDataList = new ArrayList<YQMetaData>();
		ArrayList<ArrayList<BufferedImage>> bitmapList = new ArrayList<ArrayList<BufferedImage>>();
		Font font = new Font(mCount.getFontName(), Font.PLAIN,
				mCount.getFontSize());
		ArrayList<BufferedImage> countBitmapList = new ArrayList<BufferedImage>();
		for (int i = 0; i < 10; i++) {
			BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
					mCount.getCountColor(), 0, i + "");
			countBitmapList.add(mBitmap);
		}
		BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
				mCount.getCountColor(), 0, mCount.getDayStr());
		countBitmapList.add(mBitmap);
		mBitmap = ImageUtils.getBitmapByText(font, mCount.getCountColor(), 0,
				mCount.getHourStr());
		countBitmapList.add(mBitmap);
		mBitmap = ImageUtils.getBitmapByText(font, mCount.getCountColor(), 0,
				mCount.getMinuteStr());
		countBitmapList.add(mBitmap);
		mBitmap = ImageUtils.getBitmapByText(font, mCount.getCountColor(), 0,
				mCount.getSecondStr());
		countBitmapList.add(mBitmap);
		bitmapList.add(countBitmapList);
		YQMetaData mMetaData = new YQMetaData(mCountUtils.getTimeLocation()
				.getX(), mCountUtils.getTimeLocation().getY(), mCountUtils
				.getTimeLocation().getWidth(), mCountUtils.getTimeLocation()
				.getHeight());
		// Alignments and type are stored as enum ordinals, so the bytes written depend on the
		// order of the constants in YQMetaData's enums.
		mMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
		mMetaData.setAlignV(UnitAlignV.ALIGN_TOP.ordinal());
		mMetaData.setType(UnitType.TYPE_COUNT.ordinal());
		mMetaData.setMode(0);
		// matrixOrder is the list size before the add, 0 here, which ties this metadata entry to
		// the first strip in bitmapList.
		mMetaData.setMatrixOrder(metaDataList.size());
		metaDataList.add(mMetaData);
		if (metaDataList.size() == 0 || bitmapList.size() == 0) {
			return "";
		}
		return getMatrixResult(mCount, metaDataList, bitmapList, dirPath);
	}

	/**
	 * 创建传感器的微型点阵
	 * 
	 * @param mSensorUtils
	 * @param mSensor
	 * @param dirPath
	 */
	private static String createSensorMatrix(SensorUtils mSensorUtils,
			YQSensor mSensor, String dirPath) {
		// One strip holds two colour sets back to back. First come every string from
		// SensorUtils.getSensorUnit plus the unit label in the normal colour, then the same
		// strings in the warning colour. With n strings the strip has 2(n + 1) images, and the
		// warning set starts at index n + 1.
		ArrayList<YQMetaData> metaDataList = new ArrayList<YQMetaData>();
		ArrayList<ArrayList<BufferedImage>> bitmapList = new ArrayList<ArrayList<BufferedImage>>();
		Font font = new Font(mSensor.getFontName(), Font.PLAIN,
				mSensor.getFontSize());
		// 添加第一中状态的数字和单位
		ArrayList<BufferedImage> sensorBitmapList = new ArrayList<BufferedImage>();
		for (int i = 0; i < mSensorUtils.getSensorUnit().length; i++) {
			BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
					mSensor.getNormalColor(), 0, mSensorUtils.getSensorUnit()[i]);
			sensorBitmapList.add(mBitmap);
		}
		BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
				mSensor.getNormalColor(), 0, mSensor.getSensorUnit().getUnit());
		sensorBitmapList.add(mBitmap);

		// 添加第二中状态的图片
		for (int i = 0; i < mSensorUtils.getSensorUnit().length; i++) {
			BufferedImage mBitmap2 = ImageUtils.getBitmapByText(font,
					mSensor.getWarnColor(), 0, mSensorUtils.getSensorUnit()[i]);
			sensorBitmapList.add(mBitmap2);
		}
		BufferedImage mBitmap2 = ImageUtils.getBitmapByText(font,
				mSensor.getWarnColor(), 0, mSensor.getSensorUnit().getUnit());
		sensorBitmapList.add(mBitmap2);
		bitmapList.add(sensorBitmapList);
		YQMetaData mMetaData = new YQMetaData(mSensorUtils.getSensorLocation()
				.getX(), mSensorUtils.getSensorLocation().getY(),
				mSensorUtils.getSensorLocation().getWidth(), mSensorUtils
						.getSensorLocation().getHeight());
		mMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
		mMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
		// Type is written as the literal 0 here, while the other builders use UnitType ordinals;
		// vertical alignment is bottom.
		mMetaData.setType(0);
		mMetaData.setMode(0);
		mMetaData.setMatrixOrder(metaDataList.size());
		metaDataList.add(mMetaData);
		if (metaDataList.size() == 0 || bitmapList.size() == 0) {
			return "";
		}
		return getMatrixResult(mSensor, metaDataList, bitmapList, dirPath);
	}

	/**
	 * 创建农历的微型点阵
	 * 
	 * @param mLunarUtils
	 * @param mLunar
	 * @param dirPath
	 */
	private static String createLunarMatrix(LunarUtils mLunarUtils,
			YQLunar mLunar, String dirPath) {
		// Adds up to five strips, each paired with a metadata entry in the same position. The
		// getTianGan and getAnimal texts are added when the year is enabled, getMonth and getDay
		// texts when the date is enabled, and getFestival texts when festivals are enabled.
		// matrixOrder is taken from the list size before each add, so enabled strips are numbered
		// from 0 without gaps; with only the date enabled, month gets 0 and day gets 1.
		ArrayList<YQMetaData> metaDataList = new ArrayList<YQMetaData>();
		ArrayList<ArrayList<BufferedImage>> bitmapList = new ArrayList<ArrayList<BufferedImage>>();
		Font font = new Font(mLunar.getFontName(), Font.PLAIN,
				mLunar.getFontSize());
		if (mLunar.isYearEnable()) {
			// 添加天干
			ArrayList<BufferedImage> tianganBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < mLunarUtils.getTianGan().length; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mLunar.getYearColor(), 0, mLunarUtils.getTianGan()[i]);
				tianganBitmapList.add(mBitmap);
			}
			bitmapList.add(tianganBitmapList);
			YQMetaData mMetaData = new YQMetaData(mLunarUtils
					.getTianganLocation().getX(), mLunarUtils
					.getTianganLocation().getY(), mLunarUtils
					.getTianganLocation().getWidth(), mLunarUtils
					.getTianganLocation().getHeight());
			mMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			mMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			mMetaData.setType(UnitType.TYPE_YEAR.ordinal());
			// The mode values are fixed per strip: 2 for the getTianGan strip and 3 for the
			// getAnimal strip, which otherwise share TYPE_YEAR, then 2 for month and day and 0 for
			// festival.
			mMetaData.setMode(2);
			mMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(mMetaData);

			// 添加生肖
			ArrayList<BufferedImage> animalBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < mLunarUtils.getAnimal().length; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mLunar.getYearColor(), 0, mLunarUtils.getAnimal()[i]);
				animalBitmapList.add(mBitmap);
			}
			bitmapList.add(animalBitmapList);
			YQMetaData animalMetaData = new YQMetaData(mLunarUtils
					.getAnimalLocation().getX(), mLunarUtils.getAnimalLocation()
					.getY(), mLunarUtils.getAnimalLocation().getWidth(),
					mLunarUtils.getAnimalLocation().getHeight());
			animalMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			animalMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			animalMetaData.setType(UnitType.TYPE_YEAR.ordinal());
			animalMetaData.setMode(3);
			animalMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(animalMetaData);
		}

		if (mLunar.isDateEnable()) {
			// 添加月
			ArrayList<BufferedImage> monthBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < mLunarUtils.getMonth().length; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mLunar.getDateColor(), 0, mLunarUtils.getMonth()[i]);
				monthBitmapList.add(mBitmap);
			}
			bitmapList.add(monthBitmapList);
			YQMetaData monthMetaData = new YQMetaData(mLunarUtils
					.getMonthLocation().getX(), mLunarUtils.getMonthLocation()
					.getY(), mLunarUtils.getMonthLocation().getWidth(),
					mLunarUtils.getMonthLocation().getHeight());
			monthMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			monthMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			monthMetaData.setType(UnitType.TYPE_MONTH.ordinal());
			monthMetaData.setMode(2);
			monthMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(monthMetaData);

			// 添加日
			ArrayList<BufferedImage> dayBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < mLunarUtils.getDay().length; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mLunar.getDateColor(), 0, mLunarUtils.getDay()[i]);
				dayBitmapList.add(mBitmap);
			}
			bitmapList.add(dayBitmapList);
			YQMetaData dayMetaData = new YQMetaData(mLunarUtils
					.getDayLocation().getX(), mLunarUtils.getDayLocation()
					.getY(), mLunarUtils.getDayLocation().getWidth(),
					mLunarUtils.getDayLocation().getHeight());
			dayMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			dayMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			dayMetaData.setType(UnitType.TYPE_DAY.ordinal());
			dayMetaData.setMode(2);
			dayMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(dayMetaData);
		}
		if (mLunar.isFestivalEnable()) {
			// 添加节日
			ArrayList<BufferedImage> festivalBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < mLunarUtils.getFestival().length; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mLunar.getFestivalColor(), 0, mLunarUtils.getFestival()[i]);
				festivalBitmapList.add(mBitmap);
			}
			bitmapList.add(festivalBitmapList);
			YQMetaData festivalMetaData = new YQMetaData(mLunarUtils
					.getFestivalLocation().getX(), mLunarUtils
					.getFestivalLocation().getY(), mLunarUtils
					.getFestivalLocation().getWidth(), mLunarUtils
					.getFestivalLocation().getHeight());
			festivalMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			festivalMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			festivalMetaData.setType(UnitType.TYPE_FESTIVAL.ordinal());
			festivalMetaData.setMode(0);
			festivalMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(festivalMetaData);
		}
		// With every flag off nothing is written, and the caller receives an empty name.
		if (metaDataList.size() == 0 || bitmapList.size() == 0) {
			return "";
		}
		return getMatrixResult(mLunar, metaDataList, bitmapList, dirPath);
	}

	/**
	 * 创建标准时钟或者固定时间的微型点阵
	 * 
	 * @param mBaseClock
	 * @param mTime
	 * @param dirPath
	 */
	private static String createTimeMatrix(BaseClock mBaseClock,
			YQBaseTime mTime, String dirPath) {
		// Collects strips for the time-like panels in a fixed order. Year, month and day digit
		// strips (each 0 to 9) are added when the date is enabled, and seven weekday names when
		// the week is enabled. Hour, minute and second digit strips are added only when time is
		// enabled and the partition is a YQTime. Each strip's box comes from the matching location
		// getter on the BaseClock passed in.
		ArrayList<YQMetaData> metaDataList = new ArrayList<YQMetaData>();
		ArrayList<ArrayList<BufferedImage>> bitmapList = new ArrayList<ArrayList<BufferedImage>>();
		if (mTime.isDateEnable()) {
			Font font = new Font(mTime.getFontName(), Font.PLAIN,
					mTime.getFontSize());
			// 添加年数字
			ArrayList<BufferedImage> yearBitmapList = new ArrayList<BufferedImage>();
			// Each date field gets its own copy of the ten digits rather than sharing one strip,
			// so a date-enabled matrix holds 30 digit images.
			for (int i = 0; i < 10; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getDateColor(), 0, i + "");
				yearBitmapList.add(mBitmap);
			}
			bitmapList.add(yearBitmapList);
			YQMetaData mMetaData = new YQMetaData(mBaseClock.getYearLocation()
					.getX(), mBaseClock.getYearLocation().getY(), mBaseClock
					.getYearLocation().getWidth(), mBaseClock.getYearLocation()
					.getHeight());
			mMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			mMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			mMetaData.setType(UnitType.TYPE_YEAR.ordinal());
			mMetaData.setMode(0);
			mMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(mMetaData);

			// 添加月数字
			ArrayList<BufferedImage> monthBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < 10; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getDateColor(), 0, i + "");
				monthBitmapList.add(mBitmap);
			}
			bitmapList.add(monthBitmapList);
			YQMetaData monthMetaData = new YQMetaData(mBaseClock
					.getMonthLocation().getX(), mBaseClock.getMonthLocation()
					.getY(), mBaseClock.getMonthLocation().getWidth(),
					mBaseClock.getMonthLocation().getHeight());
			monthMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			monthMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			monthMetaData.setType(UnitType.TYPE_MONTH.ordinal());
			monthMetaData.setMode(0);
			monthMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(monthMetaData);

			// 添加日数字
			ArrayList<BufferedImage> dayBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < 10; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getDateColor(), 0, i + "");
				dayBitmapList.add(mBitmap);
			}
			bitmapList.add(dayBitmapList);
			YQMetaData dayMetaData = new YQMetaData(mBaseClock.getDayLocation()
					.getX(), mBaseClock.getDayLocation().getY(), mBaseClock
					.getDayLocation().getWidth(), mBaseClock.getDayLocation()
					.getHeight());
			dayMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			dayMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			dayMetaData.setType(UnitType.TYPE_DAY.ordinal());
			dayMetaData.setMode(0);
			dayMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(dayMetaData);
		}
		if (mTime.isWeekEnable()) {
			Font font = new Font(mTime.getFontName(), Font.PLAIN,
					mTime.getFontSize());
			// 添加星期文字
			ArrayList<BufferedImage> weekBitmapList = new ArrayList<BufferedImage>();
			// Setting DAY_OF_WEEK to 2 through 7 walks Monday to Saturday, and the lenient
			// Calendar rolls 8 over to Sunday, so the strip is ordered Monday first. Each day is
			// formatted with the partition's week pattern through SimpleDateFormat in the default
			// locale.
			Calendar c = Calendar.getInstance();
			for (int i = 2; i < 9; i++) {
				c.set(Calendar.DAY_OF_WEEK, i);
				String str = new SimpleDateFormat(mTime.getWeekFormat()
						.toString()).format(c.getTime()).toString();
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getWeekColor(), 0, str);
				weekBitmapList.add(mBitmap);
			}
			bitmapList.add(weekBitmapList);
			YQMetaData weekMetaData = new YQMetaData(mBaseClock
					.getWeekLocation().getX(), mBaseClock.getWeekLocation()
					.getY(), mBaseClock.getWeekLocation().getWidth(),
					mBaseClock.getWeekLocation().getHeight());
			weekMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			// The week strip aligns to the top, while every date and time strip aligns to the
			// bottom.
			weekMetaData.setAlignV(UnitAlignV.ALIGN_TOP.ordinal());
			weekMetaData.setType(UnitType.TYPE_WEEK.ordinal());
			weekMetaData.setMode(0);
			weekMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(weekMetaData);
		}
		// Clock partitions also reach this method; the instanceof test keeps them from getting
		// hour, minute and second strips.
		if (mTime.isTimeEnable() && mTime instanceof YQTime) {
			Font font = new Font(mTime.getFontName(), Font.PLAIN,
					mTime.getFontSize());
			// 添加小时数字
			ArrayList<BufferedImage> hourBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < 10; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getTimeColor(), 0, i + "");
				hourBitmapList.add(mBitmap);
			}
			bitmapList.add(hourBitmapList);
			YQMetaData hourMetaData = new YQMetaData(mBaseClock
					.getHourLocation().getX(), mBaseClock.getHourLocation()
					.getY(), mBaseClock.getHourLocation().getWidth(),
					mBaseClock.getHourLocation().getHeight());
			hourMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			hourMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			hourMetaData.setType(UnitType.TYPE_HOUR.ordinal());
			hourMetaData.setMode(0);
			hourMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(hourMetaData);

			// 添加分钟数字
			ArrayList<BufferedImage> minuteBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < 10; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getTimeColor(), 0, i + "");
				minuteBitmapList.add(mBitmap);
			}
			bitmapList.add(minuteBitmapList);
			YQMetaData minuteMetaData = new YQMetaData(mBaseClock
					.getMinuteLocation().getX(), mBaseClock.getMinuteLocation()
					.getY(), mBaseClock.getMinuteLocation().getWidth(),
					mBaseClock.getMinuteLocation().getHeight());
			minuteMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			minuteMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			minuteMetaData.setType(UnitType.TYPE_MINUTE.ordinal());
			minuteMetaData.setMode(0);
			minuteMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(minuteMetaData);

			// 添加秒钟数字
			ArrayList<BufferedImage> secondBitmapList = new ArrayList<BufferedImage>();
			for (int i = 0; i < 10; i++) {
				BufferedImage mBitmap = ImageUtils.getBitmapByText(font,
						mTime.getTimeColor(), 0, i + "");
				secondBitmapList.add(mBitmap);
			}
			bitmapList.add(secondBitmapList);
			YQMetaData secondMetaData = new YQMetaData(mBaseClock
					.getSecondLocation().getX(), mBaseClock.getSecondLocation()
					.getY(), mBaseClock.getSecondLocation().getWidth(),
					mBaseClock.getSecondLocation().getHeight());
			secondMetaData.setAlignH(UnitAlignH.ALIGN_LEFT.ordinal());
			secondMetaData.setAlignV(UnitAlignV.ALIGN_BOTTOM.ordinal());
			secondMetaData.setType(UnitType.TYPE_SECOND.ordinal());
			secondMetaData.setMode(0);
			secondMetaData.setMatrixOrder(metaDataList.size());
			metaDataList.add(secondMetaData);
		}
		if (metaDataList.size() == 0 || bitmapList.size() == 0) {
			return "";
		}
		return getMatrixResult(mTime, metaDataList, bitmapList, dirPath);
	}

	/**
	 * 将微型点阵数据写进二进制文件
	 * 
	 * @param mTime
	 * @param metaDataList
	 * @param bitmapList
	 * @param dirPath
	 */
	private static String getMatrixResult(YQBasePartition mTime,
			ArrayList<YQMetaData> metaDataList,
			ArrayList<ArrayList<BufferedImage>> bitmapList, String dirPath) {
		// The file is laid out as one header byte chosen by partition type, five zero bytes, a
		// two-byte CRC, and then the body. The body is a four-byte length followed by
		// getMatrixData's bytes. YQTime and YQLunar get the same header byte.
		ArrayList<Byte> matrixData = getMatrixData(metaDataList, bitmapList);
		ArrayList<Byte> resultData = new ArrayList<Byte>();
		if (mTime instanceof YQTime) {
			resultData.add((byte) 0xe0);
		} else if (mTime instanceof YQClock) {
			resultData.add((byte) 0xe1);
		} else if (mTime instanceof YQCount) {
			resultData.add((byte) 0xe2);
		} else if (mTime instanceof YQLunar) {
			resultData.add((byte) 0xe0);
		} else if (mTime instanceof YQSensor) {
			resultData.add((byte) 0xe4);
		}
		resultData.add((byte) 0x00);
		resultData.add((byte) 0x00);
		resultData.add((byte) 0x00);
		resultData.add((byte) 0x00);
		resultData.add((byte) 0x00);

		// The length is measured before the four length bytes are inserted, so it excludes them: a
		// 1000-byte data block gets a length field of 1000 and a body of 1004 bytes, and the file
		// is then 8 + 1004 bytes.
		int dataLen = matrixData.size();
		matrixData.add(0, CommonUtils.toUnsigned(dataLen));
		matrixData.add(1, CommonUtils.rightMove8Bit(dataLen));
		matrixData.add(2, CommonUtils.rightMove16Bit(dataLen));
		matrixData.add(3, CommonUtils.rightMove24Bit(dataLen));
		// The CRC covers the whole body, including its length field, but not the type byte or the
		// five zero bytes; it is stored as two bytes through toUnsigned and rightMove8Bit.
		int crcResult = CommonUtils.calcCrc16(matrixData, matrixData.size());
		resultData.add(CommonUtils.toUnsigned(crcResult));
		resultData.add(CommonUtils.rightMove8Bit(crcResult));
		resultData.addAll(matrixData);

		byte[] dataByte = new byte[resultData.size()];
		for (int i = 0; i < resultData.size(); i++) {
			dataByte[i] = resultData.get(i);
		}
		// The file is named after the MD5 of its final bytes plus ".matrix", so identical matrices
		// from different panels share one file.
		String fileName = CommonUtils.getMd5ByBytes(dataByte) + ".matrix";
		String path = dirPath + fileName;
		try {
			FileOutputStream fos = new FileOutputStream(path);
			fos.write(dataByte);
			fos.close();
			return fileName;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 获取微型点阵的数据（除去文件头文件尾的数据的）
	 * 
	 * @param metaDataList
	 * @param bitmapList
	 */
	private static ArrayList<Byte> getMatrixData(
			ArrayList<YQMetaData> metaDataList,
			ArrayList<ArrayList<BufferedImage>> bitmapList) {
		// All multi-byte values in this block go through the CommonUtils byte helpers, lowest
		// shift first. The block holds a two-byte metadata count, then 22 bytes per metadata entry
		// (x, y, width and height as four bytes each; alignH, alignV, type and mode as one byte
		// each; matrixOrder as two). After that come four reserved zero bytes, a two-byte strip
		// count, one four-byte offset per strip, and the strips themselves.
		ArrayList<ArrayList<Byte>> matrixes = getMatrixesByBitmap(bitmapList);
		ArrayList<Byte> matrixData = new ArrayList<Byte>();
		int data1 = metaDataList.size();
		matrixData.add(CommonUtils.toUnsigned(data1));
		matrixData.add(CommonUtils.rightMove8Bit(data1));
		for (int i = 0; i < metaDataList.size(); i++) {
			YQMetaData metaData = metaDataList.get(i);
			int data2 = metaData.getUnitX();
			matrixData.add(CommonUtils.toUnsigned(data2));
			matrixData.add(CommonUtils.rightMove8Bit(data2));
			matrixData.add(CommonUtils.rightMove16Bit(data2));
			matrixData.add(CommonUtils.rightMove24Bit(data2));
			int data3 = metaData.getUnitY();
			matrixData.add(CommonUtils.toUnsigned(data3));
			matrixData.add(CommonUtils.rightMove8Bit(data3));
			matrixData.add(CommonUtils.rightMove16Bit(data3));
			matrixData.add(CommonUtils.rightMove24Bit(data3));
			int data4 = metaData.getUnitWidth();
			matrixData.add(CommonUtils.toUnsigned(data4));
			matrixData.add(CommonUtils.rightMove8Bit(data4));
			matrixData.add(CommonUtils.rightMove16Bit(data4));
			matrixData.add(CommonUtils.rightMove24Bit(data4));
			int data5 = metaData.getUnitHeight();
			matrixData.add(CommonUtils.toUnsigned(data5));
			matrixData.add(CommonUtils.rightMove8Bit(data5));
			matrixData.add(CommonUtils.rightMove16Bit(data5));
			matrixData.add(CommonUtils.rightMove24Bit(data5));
			int data6 = metaData.getAlignH();
			matrixData.add(CommonUtils.toUnsigned(data6));
			int data7 = metaData.getAlignV();
			matrixData.add(CommonUtils.toUnsigned(data7));
			int data8 = metaData.getType();
			matrixData.add(CommonUtils.toUnsigned(data8));
			int data9 = metaData.getMode();
			matrixData.add(CommonUtils.toUnsigned(data9));
			int data10 = metaData.getMatrixOrder();
			matrixData.add(CommonUtils.toUnsigned(data10));
			matrixData.add(CommonUtils.rightMove8Bit(data10));
		}
		// These four reserved bytes are always zero; they separate the metadata entries from the
		// strip count and offset table.
		int backup = 0;
		matrixData.add(CommonUtils.toUnsigned(backup));
		matrixData.add(CommonUtils.rightMove8Bit(backup));
		matrixData.add(CommonUtils.rightMove16Bit(backup));
		matrixData.add(CommonUtils.rightMove24Bit(backup));
		int data11 = bitmapList.size();
		matrixData.add(CommonUtils.toUnsigned(data11));
		matrixData.add(CommonUtils.rightMove8Bit(data11));
		int lastMatrixInitIndex = 0;// 记录上一个矩阵的起始索引
		for (int i = 0; i < data11; i++) {
			int data12 = 0;
			if (i == 0) {
				// The first offset points just past the offset table. With one metadata entry and
				// one strip, 2 + 22 + 4 + 2 = 30 bytes are already written, plus 1 × 4 for the
				// table, giving 34.
				data12 = matrixData.size() + data11 * 4;
				lastMatrixInitIndex = data12;
			} else {
				// Each later offset adds the previous strip's full size, including its own
				// four-byte length field, so offset i is where strip i starts. Offsets are counted
				// from the start of this block as returned, before getMatrixResult inserts its
				// length field.
				data12 = matrixes.get(i - 1).size();
				data12 += lastMatrixInitIndex;
				lastMatrixInitIndex = data12;
			}
			matrixData.add(CommonUtils.toUnsigned(data12));
			matrixData.add(CommonUtils.rightMove8Bit(data12));
			matrixData.add(CommonUtils.rightMove16Bit(data12));
			matrixData.add(CommonUtils.rightMove24Bit(data12));
		}

		// Strips are appended in bitmapList order, which is the order the offsets above assume.
		for (int i = 0; i < matrixes.size(); i++) {
			matrixData.addAll(matrixes.get(i));
		}

		return matrixData;

	}

	/**
	 * 获取点阵的bitmap数据
	 * 
	 * @param bitmapList
	 */
	private static ArrayList<ArrayList<Byte>> getMatrixesByBitmap(
			ArrayList<ArrayList<BufferedImage>> bitmapList) {
		// Each strip is encoded separately and kept in bitmapList order, so index i of the result
		// matches strip i and metadata entry i.
		ArrayList<ArrayList<Byte>> matrixes = new ArrayList<ArrayList<Byte>>();
		for (int i = 0; i < bitmapList.size(); i++) {
			ArrayList<BufferedImage> mBitmap = bitmapList.get(i);
			ArrayList<Byte> matrix = getMatrixByBitmap(mBitmap);
			matrixes.add(matrix);
		}
		return matrixes;
	}

	/**
	 * 将图片转化成Byte数据
	 * 
	 * @param bitmapList
	 */
	private static ArrayList<Byte> getMatrixByBitmap(
			ArrayList<BufferedImage> bitmapList) {
		// Strip layout before the final field: a two-byte image count, four reserved zero bytes,
		// one four-byte offset per image, then each image encoded as PNG, back to back. A
		// four-byte total length is inserted at the front at the end.
		ArrayList<Byte> matrix = new ArrayList<Byte>();
		int data1 = bitmapList.size();
		matrix.add(CommonUtils.toUnsigned(data1));
		matrix.add(CommonUtils.rightMove8Bit(data1));
		int backUp = 0;
		matrix.add(CommonUtils.toUnsigned(backUp));
		matrix.add(CommonUtils.rightMove8Bit(backUp));
		matrix.add(CommonUtils.rightMove16Bit(backUp));
		matrix.add(CommonUtils.rightMove24Bit(backUp));
		int lastImageEndIndex = 0;
		for (int i = 0; i < data1; i++) {
			int data2 = 0;
			if (i == 0) {
				// The first image starts after the 2 count bytes, the 4 reserved bytes and the
				// offset table; for the ten-digit strips that is 10 × 4 + 4 + 2 = 46.
				data2 = data1 * 4 + 4 + 2;
				lastImageEndIndex = data2;
			} else {
				// Each later offset adds the PNG size of the previous image. The image is encoded
				// here only to measure it and is encoded again in the loop below to emit it; for
				// example, if digit 0 encodes to 120 bytes, image 1 starts at 46 + 120 = 166.
				BufferedImage mImage = bitmapList.get(i - 1);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					// An encoding IOException is only printed, and the offset then uses whatever
					// bytes reached the stream.
					ImageIO.write(mImage, "png", baos);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				byte[] data = baos.toByteArray();
				data2 = data.length;
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				data2 += lastImageEndIndex;
				lastImageEndIndex = data2;
			}
			matrix.add(CommonUtils.toUnsigned(data2));
			matrix.add(CommonUtils.rightMove8Bit(data2));
			matrix.add(CommonUtils.rightMove16Bit(data2));
			matrix.add(CommonUtils.rightMove24Bit(data2));
		}
		// The same images are encoded again, in the same order, and their PNG bytes appended, so
		// the data lines up with the offsets computed above.
		for (int i = 0; i < data1; i++) {
			BufferedImage mImage = bitmapList.get(i);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				ImageIO.write(mImage, "png", baos);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			byte[] data = baos.toByteArray();
			for (byte b : data) {
				matrix.add(b);
			}
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The total counts the bytes after this field, and the offsets above are measured from
		// that same point, the count byte right after the four-byte field; offset 46 therefore
		// sits at index 50 of the returned list.
		int totalLen = matrix.size();
		matrix.add(0, CommonUtils.toUnsigned(totalLen));
		matrix.add(1, CommonUtils.rightMove8Bit(totalLen));
		matrix.add(2, CommonUtils.rightMove16Bit(totalLen));
		matrix.add(3, CommonUtils.rightMove24Bit(totalLen));
		return matrix;
	}

}
