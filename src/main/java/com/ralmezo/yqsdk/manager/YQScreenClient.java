/*
 * Drives an LED controller card over the network: finding cards by UDP broadcast, sending program
 * lists, and setting or clearing a screen on/off schedule. One shared ClientCom carries both UDP
 * queries and TCP command sessions, so each operation first sets the host, port and socket mode it
 * needs. Program sending builds lists, programs and share folders as XML under a local path. It
 * then checks the card's type and free space, locks the screen and stops playback before uploading
 * the folder by FTP. Last it syncs, sets and plays the list, and unlocks; results go to a
 * YQCmdListener.
 */
package com.ralmezo.yqsdk.manager;

import com.ralmezo.yqsdk.YQConstantString;
import com.ralmezo.yqsdk.YQErrorCode;
import com.ralmezo.yqsdk.YQException;
import com.ralmezo.yqsdk.bean.YQCardInfo;
import com.ralmezo.yqsdk.bean.YQProList;
import com.ralmezo.yqsdk.bean.YQProgram;
import com.ralmezo.yqsdk.ftp.FtpUtils;
import com.ralmezo.yqsdk.protocol.ClientCom;
import com.ralmezo.yqsdk.utils.CardUtils;
import com.ralmezo.yqsdk.utils.CommonUtils;
import com.ralmezo.yqsdk.utils.IniFileUtils;
import com.ralmezo.yqsdk.xml.XmlOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Uses the inherited cardCmd, whose communication object is assigned in init and replaced after
 * any failure reported through updateListener.
 */
public class YQScreenClient extends YQScreen {

    public enum NetMode {
        TCP_MODE, UDP_MODE;
    }

    /**
     * Shared by every operation; searchCards and getCardType switch it to UDP, and tcpConnect
     * switches it back to the stored TCP settings.
     */
    private ClientCom communication;

    /**
     * Lives only for one program upload; the listener callbacks and updateProgram null it once the
     * transfer ends or fails, so the next upload creates a fresh one.
     */
    private FtpUtils ftpUtils;
    private YQCmdListener mSendCmdListener;
    /**
     * Byte count summed across all transfer callbacks of one upload and reset at the start of
     * ftpSendProgram.
     */
    private long transferred = 0;
    /**
     * Filled as a side effect of getFileSize and compared with transferredFileCount to detect that
     * the last file has finished.
     */
    private int totalFileCount = 0;
    private int transferredFileCount = 0;
    /**
     * Volatile because FTP listener callbacks set it while another thread may be spinning on it in
     * setTimingSwitch.
     */
    private volatile boolean ftpCompleted = false;
    private boolean ftperror = false;

    private final String FTP_USER_NAME = "onbon_guest";
    private final String FTP_PASSWORD = "onbon_guest";

    private int timeOut = 5000;
    /**
     * Used only by the schedule upload and removal, whose FtpUtils get this longer timeout;
     * program uploads use timeOut instead.
     */
    private int ftpTimeOut = 10000;
    private String hostIp = "";
    private int hostPort = ClientCom.TCP_PORT;
    private int socketMode = NetMode.TCP_MODE.ordinal();

    /**
     * Reaches the existing ClientCom only when searchCards applies it or init rebuilds the object
     * after a reported error; tcpConnect does not re-apply it.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Takes effect on the next operation, since each one copies hostIp into the communication
     * object before use.
     */
    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    /**
     * Stored as the enum ordinal and applied only when tcpConnect next runs.
     */
    public void resetNetMode(NetMode netMode) {
        this.socketMode = netMode.ordinal();
    }

    public YQScreenClient(String ip) {
        this.hostIp = ip;
        init();
    }

    public YQScreenClient(String ip, int timeout) {
        this.timeOut = timeout;
        this.hostIp = ip;
        init();
    }

    /**
     * Builds a new ClientCom from the current host, port, mode and timeout and hands it to
     * cardCmd; updateListener calls it again to discard a failed connection.
     */
    private void init() {
        communication = new ClientCom(hostIp, hostPort, socketMode, timeOut);
        cardCmd.setiCommunication(communication);
    }

    /**
     * Broadcasts on the UDP broadcast port and maps each reply's twelve string fields, in fixed
     * order, onto a YQCardInfo. Returns null if the broadcast fails and an empty list if nobody
     * answered. The shared connection is left in UDP broadcast mode until tcpConnect restores TCP.
     */
    public ArrayList<YQCardInfo> searchCards() {
        communication.setHostIP(hostIp);
        communication.setHostPort(ClientCom.BROADCAST_PORT);
        communication.setSocketMode(NetMode.UDP_MODE.ordinal());
        communication.setTimeOut(timeOut);

        ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();
        ArrayList<YQCardInfo> cardInfoList = new ArrayList<YQCardInfo>();
        int ret = cardCmd.broadcast(dataList);

        if (ret == 0) {
            for (ArrayList<String> arrString : dataList) {
                try {
                    YQCardInfo cardInfo = new YQCardInfo();
                    cardInfo.setIpAddr(arrString.get(0));
                    cardInfo.setNetMask(arrString.get(1));
                    cardInfo.setGateWay(arrString.get(2));
                    cardInfo.setMacAddr(arrString.get(3));
                    cardInfo.setControllerId(arrString.get(4));
                    cardInfo.setIpMode(Integer.parseInt((arrString.get(5))));
                    cardInfo.setClientMode(Integer.parseInt(arrString.get(6)));
                    cardInfo.setCardType(CardUtils.getNameByType(arrString.get(7)));
                    cardInfo.setBarcode(arrString.get(8));
                    cardInfo.setWidth(Integer.parseInt(arrString.get(9)));
                    cardInfo.setHeight(Integer.parseInt(arrString.get(10)));
                    cardInfo.setName(arrString.get(11));
                    cardInfoList.add(cardInfo);
                } catch (Exception e) {
                    continue;
                }

            }
            return cardInfoList;

        } else {
            return null;
        }
    }

    /**
     * Writes a local INI schedule with two tasks per pair: on at timeOn[i] and off at timeOff[i].
     * It uploads the schedule by FTP to the card's schedules folder, replacing any old copy, then
     * asks the card to sync. timeOff needs at least as many entries as timeOn.
     */
    public boolean setTimingSwitch(String[] timeOn, String[] timeOff) {
        File file = new File("timingSwitch");
        if (!file.exists()) {
            file.mkdir();
        }
        String path = file.getAbsolutePath() + "/" + "screen_switch.sch";
        IniFileUtils iniFileUtils = new IniFileUtils();
        // The current time in milliseconds serves as the schedule's id, so each call writes a
        // different value.
        iniFileUtils.set("id", "id", Calendar.getInstance().getTimeInMillis() + "");
        iniFileUtils.set("type", "type", "sch");
        // Even task numbers switch the screen on (ScreenStatus 1) and odd ones off (0); for i = 1
        // the pair is task2 and task3.
        for (int i = 0; i < timeOn.length; i++) {
            iniFileUtils.set("task" + i * 2, "CmdGroup", "3");
            iniFileUtils.set("task" + i * 2, "Cmd", "4");
            iniFileUtils.set("task" + i * 2, "sch_start_time", timeOn[i]);
            iniFileUtils.set("task" + i * 2, "ScreenStatus", "1");
            iniFileUtils.set("task" + (i * 2 + 1), "CmdGroup", "3");
            iniFileUtils.set("task" + (i * 2 + 1), "Cmd", "4");
            iniFileUtils.set("task" + (i * 2 + 1), "sch_start_time", timeOff[i]);
            iniFileUtils.set("task" + (i * 2 + 1), "ScreenStatus", "0");
        }

        File scheduleFile = new File(path);
        iniFileUtils.save(scheduleFile);

        if (tcpConnect() == false) {
            return false;
        }

        if (cardCmd.login() != 0) {
            return false;
        }

        ArrayList<String> param = new ArrayList<>();
        cardCmd.queryProperty("work_path_at", param);
        // Maps the card's work path to an FTP root. emmc is tested first, then sd, then usb; for
        // example, a path containing "sdcard" becomes "sd", and an unmatched path is used as it
        // stands.
        String workPath = param.get(0);
        String storage = workPath;
        if (workPath.contains("emmc")) {
            storage = "emmc";
        } else if (workPath.contains("sd")) {
            storage = "sd";
        } else if (workPath.contains("usb")) {
            storage = "usb1";
        }

        FtpUtils ftpUtils = new FtpUtils(ftpTimeOut);

        if (!ftpUtils.connect(hostIp)) {
            tcpDisconnect();
            return false;
        }
        if (!ftpUtils.login(FTP_USER_NAME, FTP_PASSWORD)) {
            ftpUtils.disconnect();
            tcpDisconnect();
            return false;
        }
        if (!ftpUtils.changeDirectory(storage + "/ralmezo/schedules")) {
            ftpUtils.disconnect();
            tcpDisconnect();
            return false;
        }

        // A non-negative size means the old schedule exists, so it is removed before the new
        // upload.
        if (ftpUtils.ftpFileSize("screen_switch.sch") >= 0)
            ftpUtils.deleteFile("screen_switch.sch");

        ftpUtils.setFtpListener(new FtpUtils.FtpListener() {
            @Override
            public void started() {

            }

            @Override
            public void transferred(int length) {

            }

            @Override
            public void completed() {
                ftpCompleted = true;
            }

            @Override
            public void aborted() {

            }

            @Override
            public void failed() {

            }
        });
        // Cleared just before upload so the wait below sees only this transfer's completion.
        ftpCompleted = false;
        if (!ftpUtils.upload(scheduleFile, scheduleFile.getName())) {
            ftpUtils.disconnect();
            tcpDisconnect();
            return false;
        }

        // Spins until the listener's completed() sets the flag; it exits only through that
        // callback.
        while (!ftpCompleted) {

        }

        // If the FTP disconnect fails, it returns without syncing or closing the TCP session.
        if (!ftpUtils.disconnect()) {
            return false;
        }

        if (cardCmd.sync() != 0) {
            return false;
        }

        tcpDisconnect();
        return true;
    }

    /**
     * Deletes the schedule file from the same storage-dependent folder that setTimingSwitch uses,
     * then syncs the card; the delete's result is not checked.
     */
    public boolean cancelTimingSwitch() {
        if (tcpConnect() == false) {
            return false;
        }

        ArrayList<String> param = new ArrayList<>();
        cardCmd.queryProperty("work_path_at", param);
        String workPath = param.get(0);
        String storage = workPath;
        if (workPath.contains("emmc")) {
            storage = "emmc";
        } else if (workPath.contains("sd")) {
            storage = "sd";
        } else if (workPath.contains("usb")) {
            storage = "usb1";
        }

        FtpUtils ftpUtils = new FtpUtils(ftpTimeOut);

        if (!ftpUtils.connect(hostIp)) {
            tcpDisconnect();
            return false;
        }
        if (!ftpUtils.login(FTP_USER_NAME, FTP_PASSWORD)) {
            ftpUtils.disconnect();
            tcpDisconnect();
            return false;
        }
        if (!ftpUtils.changeDirectory(storage + "/ralmezo/schedules")) {
            ftpUtils.disconnect();
            tcpDisconnect();
            return false;
        }
        ftpUtils.deleteFile("screen_switch.sch");

        if (!ftpUtils.disconnect()) {
            return false;
        }

        if (cardCmd.sync() != 0) {
            return false;
        }
        tcpDisconnect();
        return true;
    }

    /**
     * Runs synchronously and reports through the listener: an empty list or an unreachable card
     * ends at once with an error. Otherwise it rebuilds the three working folders under proPath,
     * writes one XML per program and a list XML, and hands off to updateProgram. The listener is
     * kept in a field, so it is replaced by the next call.
     */
    public void sendProgram(YQProList proList, String proPath, YQCmdListener listener) {
        this.mSendCmdListener = listener;

        if (proList.size() == 0) {
            updateListener(YQConstantString.PROGRAM_LIST_EMPTY, YQErrorCode.ERR_PARAM);
            return;
        }

        String cardType = getCardType();
        if (cardType == null || "".equals(cardType)) {
            updateListener(YQConstantString.DEVICE_OFFLINE, YQErrorCode.ERR_TIMEOUT);
            return;
        }

        //新建临时文件夹lists，programs，share
        String listPath = proPath + "/lists";
        // Existing folders are emptied instead of recreated, so leftovers from an earlier send are
        // never uploaded.
        File list = new File(listPath);
        if (!list.exists()) {
            list.mkdirs();
        } else {
            CommonUtils.clearDirectory(list);
        }
        String programsPath = proPath + "/programs";
        File programs = new File(programsPath);
        if (!programs.exists()) {
            programs.mkdirs();
        } else {
            CommonUtils.clearDirectory(programs);
        }
        String sharePath = proPath + "/share";
        File share = new File(sharePath);
        if (!share.exists()) {
            share.mkdirs();
        } else {
            CommonUtils.clearDirectory(share);
        }

        for (int i = 0; i < proList.size(); i++) {
            YQProgram program = proList.get(i);

            // Each program gets its own folder indexed by position; for i = 2 the folder is
            // programs/program_2, and the path stored on the program is relative to proPath.
            String proFolderPath = proPath + "/programs" + "/program_" + i;
            String proXmlName = XmlOperation.createProgramXml(proPath, proFolderPath, program, cardType);
            if (proXmlName == null) {
                updateListener(YQConstantString.CREATE_PROGRAM_FAILED, YQErrorCode.ERR_PARAM);
                return;
            }

            //更新节目路径
            program.setFilePath("/programs/program_" + i + "/" + proXmlName);
        }

        String proList_xmlName = XmlOperation.createListXml(proList, proPath);
        if (proList_xmlName == null) {
            updateListener(YQConstantString.CREATE_PROGRAM_FAILED, YQErrorCode.ERR_PARAM);
            return;
        }
        updateProgram(proPath, proList_xmlName);
    }

    /**
     * Pings over UDP and turns the card type's decimal string into the "0x0"-prefixed hex form; 10
     * becomes "0x0a". Returns null when the ping fails.
     */
    private String getCardType() {
        ArrayList<String> dataList = new ArrayList<>();
        communication.setHostIP(hostIp);
        communication.setSocketMode(NetMode.UDP_MODE.ordinal());
        communication.setHostPort(ClientCom.UDP_PORT);
        int ret = cardCmd.ping(dataList);
        String cardtype = null;
        if (ret == 0) {
            cardtype = dataList.get(0);
            cardtype = "0x0" + String.format("%x", Integer.parseInt(cardtype));
        }

        return cardtype;
    }

    @Override
    protected boolean tcpConnect() {
        if (communication == null || cardCmd == null) {
            return false;
        }

        communication.setHostIP(hostIp);
        communication.setHostPort(hostPort);
        communication.setSocketMode(socketMode);
        if (communication.tcpConnect() == false) {
            return false;
        }

        if (cardCmd.login() != 0) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean tcpDisconnect() {
        // Always returns true; logout and disconnect results are ignored.
        cardCmd.logout();
        communication.tcpDisconnect();
        return true;
    }

    /**
     * Uploads the whole local program folder into the storeMedia directory. Returning true means
     * uploadFolder returned true; completion, abort and failure arrive through the listener. The
     * listener counts bytes for progress and finished files against totalFileCount, and on the
     * last file it disconnects, drops the FtpUtils and reports 100 percent.
     */
    private boolean ftpSendProgram(String proPath, String storeMedia) {

        ftpCompleted = false;
        ftperror = false;
        if (ftpUtils == null) {
            ftpUtils = new FtpUtils(timeOut);
        }

        File file = new File(proPath);
        totalFileCount = 0;
        transferredFileCount = 0;
        transferred = 0;
        // Computing the size also recounts totalFileCount, which must happen before any upload so
        // completed() can match the final file.
        final long totalLen = getFileSize(file);

        ftpUtils.setFtpListener(new FtpUtils.FtpListener() {
            @Override
            public void started() {

            }

            @Override
            public void transferred(int length) {
                transferred += length;
                // The byte share is truncated to a whole percent: 524288 of 2097152 bytes gives
                // 25.
                percent = (int) (transferred * 1.0f / totalLen * 100);
                if (mSendCmdListener != null) {
                    mSendCmdListener.onProgress(percent, transferred, totalLen);
                }
            }

            @Override
            public void completed() {
                transferredFileCount++;
                if (totalFileCount == transferredFileCount) {
                    ftpCompleted = true;
                    ftpUtils.disconnect();
                    ftpUtils = null;
                    if (mSendCmdListener != null) {
                        mSendCmdListener.onProgress(100, transferred, totalLen);
                    }
                }
            }

            @Override
            public void aborted() {
                ftperror = true;
                ftpUtils.disconnect();
                if (ftpUtils != null) {
                    ftpUtils = null;
                }
            }

            @Override
            public void failed() {
                ftperror = true;
                ftpUtils.disconnect();
                if (ftpUtils != null) {
                    ftpUtils = null;
                }
            }
        });

        if (!ftpUtils.connect(hostIp)) {
            return false;
        }
        if (!ftpUtils.login(FTP_USER_NAME, FTP_PASSWORD)) {
            return false;
        }
        if (!ftpUtils.changeDirectory(storeMedia)) {
            return false;
        }
        if (!ftpUtils.uploadFolder(new File(proPath))) {
            return false;
        }

        return true;

    }

    /**
     * Runs the card-side update in order: connect, ping, check that screen parameters exist, and
     * check free space. It then locks the screen, stops playback, clears shared material, resets
     * the FTP server, uploads, syncs, sets and plays the list, and unlocks. After the lock
     * succeeds, every failure calls resumeProgram before reporting, so the screen is not left
     * locked and stopped.
     */
    private void updateProgram(String listRootPath, String listPath) {
        ArrayList<String> dataList = new ArrayList<>();
        int ret = 0;
        if (tcpConnect() == false) {
            updateListener(YQConstantString.DEVICE_OFFLINE, YQErrorCode.ERR_OTHER);
            return;
        }

        ret = cardCmd.ping(dataList);
        if (ret == 0) {
            String cardtype = dataList.get(0);
            // Ping reply fields used here: index 0 is the card type and index 2 the configuration
            // flag; width and height are read but not checked.
            String configPara = dataList.get(2);
            String width = dataList.get(3);
            String height = dataList.get(4);

            if (configPara.equals("0")) {
                updateListener(YQConstantString.NO_SCREEN_PARAMS, YQErrorCode.ERR_OTHER);
                return;
            }

            //十六进制，前缀0x0 F:15 -> 0x0f
            cardtype = "0x0" + String.format("%x", Integer.parseInt(cardtype));

            dataList.clear();
            cardCmd.queryProperty("work_path_at", dataList);
            String workPath = dataList.get(0);
            String storage = workPath;
            if (workPath.contains("emmc")) {
                storage = "emmc";
            } else if (workPath.contains("sd")) {
                storage = "sd";
            } else if (workPath.contains("usb")) {
                storage = "usb1";
            }

            dataList.clear();
            cardCmd.queryDiskInfo(storage, dataList);
            String available = dataList.get(1);
            File proPathFile = new File(listRootPath);
            // Folder size in bytes divided by 1024 is compared with the card's available figure as
            // if both were in the same unit; 2048000 bytes gives 2000.0, so an available value of
            // 1500 stops the send.
            float length = getFileSize(proPathFile) * 1.0f / 1024;
            float availableLen = Integer.parseInt(available);
            if (availableLen < length) {
                updateListener(YQConstantString.NOT_ENOUGH_STORAGE, YQErrorCode.ERR_MEMRY_USEOUT);
                return;
            }

            ret = cardCmd.lockScreen(1);
            if (ret != 0) {
                updateListener(YQConstantString.LOCK_SCREEN_FAILED, ret);
                return;
            }

            ret = cardCmd.stopProgram();
            if (ret != 0) {
                resumeProgram();
                updateListener(YQConstantString.STOP_PROGRAM_FAILED, ret);
                return;
            }
            //清除共享文件夹，结果忽略
            ret = cardCmd.cleanShareMaterial(2, 0);
            ret = cardCmd.ftpServerReset();
            if (ret != 0) {
                resumeProgram();
                updateListener(YQConstantString.RESET_FTP_FAILED, ret);
                return;
            }

            try {
                // Pause after the FTP server reset so the server is ready before connecting; an
                // interrupt is only printed and the send goes on.
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            boolean ret2 = ftpSendProgram(listRootPath, storage + "/ralmezo");
            if (ret2 == false) {
                // The listener may already have dropped the FtpUtils, so it is closed here only if
                // still present.
                if (ftpUtils != null) {
                    ftpUtils.disconnect();
                    ftpUtils = null;
                }
                resumeProgram();
                updateListener(YQConstantString.FTP_DOWNLOAD_FAILED, YQErrorCode.ERR_OTHER);
                return;
            }

            // Sync gets a 15-second timeout and the normal one is restored only on success; on
            // failure updateListener's init rebuilds the connection with timeOut.
            communication.setTimeOut(15000);
            ret = cardCmd.sync();
            if (ret != 0) {
                resumeProgram();
                updateListener(YQConstantString.CARD_BUSY, ret);
                return;
            }
            communication.setTimeOut(timeOut);

            ret = cardCmd.setPlaylist(listPath);
            if (ret != 0) {
                resumeProgram();
                updateListener(YQConstantString.SET_PLAYLIST_FAILED, ret);
                return;
            }

            ret = cardCmd.playList(listPath);
            if (ret != 0) {
                resumeProgram();
                updateListener(YQConstantString.PLAY_LIST_FAILED, ret);
                return;
            }

            ret = cardCmd.lockScreen(0);
            if (ret != 0) {
                resumeProgram();
                updateListener(YQConstantString.UNLOCK_SCREEN_FAILED, ret);
                return;
            }

            communication.tcpDisconnect();
            updateListener(YQConstantString.SEND_PROGRAM_SUCCESS, YQErrorCode.ERR_NO);
            return;
        } else {
            updateListener(YQConstantString.DEVICE_OFFLINE, ret);
            return;
        }


    }

    /**
     * Any non-zero code tears down the TCP link and rebuilds the communication object before
     * passing a YQException to the listener; zero reports success with null. Without a listener
     * nothing happens, not even the reconnect.
     */
    private void updateListener(String message, int errorCode) {
        if (mSendCmdListener != null) {
            if (errorCode != 0) {
                if (communication != null) {
                    communication.tcpDisconnect();
                    init();
                }
                YQException exception = new YQException(message, errorCode);
                mSendCmdListener.onFinish(exception);
            } else {
                mSendCmdListener.onFinish(null);
            }
        }
    }

    /**
     * Recursively sums file sizes and counts files into totalFileCount, so calling it twice
     * without resetting the counter doubles the count. An .mp4 entry is read as an INI file whose
     * path key names the real video, and that file's length is counted instead.
     */
    private long getFileSize(File f) {// 取得文件夹大小
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSize(flist[i]);
            } else {
                totalFileCount++;
                File file = flist[i];
                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".MP4")) {
                    IniFileUtils iniFileUtils = new IniFileUtils(file);
                    String sourcePath = (String) iniFileUtils.get("path", "path");
                    File sourceFile = new File(sourcePath);
                    size = size + sourceFile.length();
                } else {
                    size = size + file.length();
                }
            }
        }
        return size;
    }

    /**
     * Written by the upload progress callback.
     */
    private int percent;

    /**
     * Undoes the lock and stop from updateProgram by resuming playback and unlocking the screen,
     * then closes TCP; their return codes are ignored.
     */
    private void resumeProgram() {
        if (communication != null) {
            cardCmd.resumeProgram();
            cardCmd.lockScreen(0);
            communication.tcpDisconnect();
        }
    }
}
