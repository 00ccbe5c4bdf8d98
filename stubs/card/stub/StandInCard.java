/*
 * 替身控制卡：代替一块约奇（YQ）LED 控制卡（设备不重建），只在本机 127.0.0.1 上监听，供测试、示例和 CardCmdTest 使用。
 * 它不显示任何内容，只按 CardCmd 的解析方式应答命令，记住命令设置的状态；FTP 一侧交给 Apache FtpServer。
 */
package stub;

import com.ralmezo.yqsdk.YQErrorCode;
import com.ralmezo.yqsdk.protocol.ProtocolTransfer;
import com.ralmezo.yqsdk.utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class StandInCard {
    public static final String HOST = "127.0.0.1";
    private static final String[] STORAGES = {"sd", "usb1", "emmc"};
    private static final String FIRMWARE = "V2.0.0.1";
    private static final String NAME = "YQ替身控制卡";
    private static final String BARCODE = "YQSTANDIN0000001";
    private static final byte[] CONTROLLER_ID = "stand-in-card-01".getBytes();
    private static final byte[] MAC = {0x02, 0x00, 0x00, 0x00, 0x00, 0x01};
    private static final Charset GBK = Charset.forName("GBK");

    private final File ftpRoot;
    private final int controllerType;
    private final ProtocolTransfer transfer = new ProtocolTransfer();

    // 命令设置的状态
    private int screenWidth = 128;
    private int screenHeight = 64;
    private int resolutionWidth = 128;
    private int resolutionHeight = 96;
    private int brightnessMode = 0;
    private int brightness = 255;
    private int[] brightnessTable = new int[48];
    private int volume = 50;
    private boolean screenOn = true;
    private long clockOffset = 0;
    private String storage = "sd";
    private String playList = "";
    private final TreeMap<Integer, byte[]> dynamicAreas = new TreeMap<>();
    private final Set<Integer> savedDynamicAreas = new TreeSet<>();

    private FtpServer ftpServer;
    private ServerSocket tcpServer;
    private final List<Closeable> sockets = new CopyOnWriteArrayList<>();

    /**
     * @param ftpRoot        FTP 根目录，其下为 sd、usb1、emmc 三个存储器
     * @param controllerType 控制卡型号（CardUtils 的十进制码，如 856 为 YQ2）
     */
    public StandInCard(File ftpRoot, int controllerType) {
        this.ftpRoot = ftpRoot;
        this.controllerType = controllerType;
        transfer.setDeviceType(controllerType);
    }

    public static void main(String[] args) throws Exception {
        File root = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("yqcard").toFile();
        new StandInCard(root, 856).start();
        System.out.println("替身控制卡在 " + HOST + " 监听：TCP 5005，UDP 5007、6007，FTP 21，FTP 根目录 " + root.getAbsolutePath());
    }

    public void start() throws IOException, FtpException {
        for (String name : STORAGES) {
            new File(ftpRoot, name + "/ralmezo/schedules").mkdirs();
        }
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress(HOST);
        listenerFactory.setPort(21);
        serverFactory.addListener("default", listenerFactory.createListener());
        BaseUser user = new BaseUser();
        user.setName("onbon_guest");
        user.setPassword("onbon_guest");
        user.setHomeDirectory(ftpRoot.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        serverFactory.getUserManager().save(user);
        ftpServer = serverFactory.createServer();
        ftpServer.start();

        InetAddress host = InetAddress.getByName(HOST);
        tcpServer = new ServerSocket(5005, 50, host);
        sockets.add(tcpServer);
        new Thread(this::acceptTcp, "card-tcp-5005").start();
        for (int port : new int[] {5007, 6007}) {
            DatagramSocket udp = new DatagramSocket(new InetSocketAddress(host, port));
            sockets.add(udp);
            new Thread(() -> serveUdp(udp), "card-udp-" + port).start();
        }
    }

    public void stop() {
        for (Closeable socket : sockets) {
            close(socket);
        }
        sockets.clear();
        ftpServer.stop();
    }

    public File getFtpRoot() {
        return ftpRoot;
    }

    public synchronized String getStorage() {
        return storage;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized boolean isScreenOn() {
        return screenOn;
    }

    public synchronized int getBrightnessMode() {
        return brightnessMode;
    }

    public synchronized int getScreenWidth() {
        return screenWidth;
    }

    public synchronized String getPlayList() {
        return playList;
    }

    public synchronized Set<Integer> getDynamicAreas() {
        return new TreeSet<>(dynamicAreas.keySet());
    }

    public synchronized Set<Integer> getSavedDynamicAreas() {
        return new TreeSet<>(savedDynamicAreas);
    }

    /**
     * 尚未断开的 TCP 连接数
     */
    public int getTcpConnections() {
        int count = 0;
        for (Closeable socket : sockets) {
            if (socket instanceof Socket) {
                count++;
            }
        }
        return count;
    }

    private void acceptTcp() {
        while (!tcpServer.isClosed()) {
            try {
                Socket socket = tcpServer.accept();
                sockets.add(socket);
                new Thread(() -> serveTcp(socket), "card-tcp-connection").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * 一个 TCP 连接：帧以 0xA5 开始、以 0x5A 结束（中间的这两个字节都已转义）
     */
    private void serveTcp(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                if (b == 0xA5) {
                    frame.reset();
                }
                frame.write(b);
                if (b == 0x5A) {
                    byte[] reply = handle(frame.toByteArray());
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException e) {
            // 连接已断开
        } finally {
            sockets.remove(socket);
            close(socket);
        }
    }

    private void serveUdp(DatagramSocket socket) {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] reply = handle(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (reply != null) {
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * 用 SDK 自己的 ProtocolTransfer 解开请求帧、封装应答帧；无需应答时返回 null
     */
    private synchronized byte[] handle(byte[] frame) {
        ArrayList<Byte> data = new ArrayList<>();
        for (byte b : frame) {
            data.add(b);
        }
        byte[] request = frame.length > 1 && frame[1] == 1 ? transfer.processDynamicRevceiveData(data)
                : transfer.processRevceiveData(data);
        if (request.length < 2) {
            return null;
        }
        int group = request[0] & 0xff;
        int cmd = request[1] & 0xff;
        System.out.println(String.format("命令 组0x%02X 码0x%02X", group, cmd));
        byte[] reply = answer(group, cmd, request);
        return reply == null ? null : transfer.processSendData(reply);
    }

    private byte[] answer(int group, int cmd, byte[] request) {
        if (group == 0x82) {
            dynamic(cmd, request);
            return reply(group, cmd | 0x80, 0, new byte[0]);
        }
        ByteBuffer in = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
        in.position(4);
        byte[] data;
        switch (group << 8 | cmd) {
        case 0x0203: // 局域网查找
            data = networkInfo();
            break;
        case 0x0208: // 广播查找
            data = broadcastInfo();
            break;
        case 0x0302: { // 对时间
            Calendar time = Calendar.getInstance();
            time.set(in.getShort() & 0xffff, (in.get() & 0xff) - 1, in.get(), in.get(), in.get(), in.get());
            clockOffset = time.getTimeInMillis() - System.currentTimeMillis();
            return ack();
        }
        case 0x0303: // 查询当前时间
            data = text(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(clock().getTime()), 50);
            break;
        case 0x0304: // 强制开关屏
            screenOn = in.get() != 0;
            return ack();
        case 0x0305: // 调整亮度：0 手动，1 分时，2 自动（无光感探头，亮度不变）
            brightnessMode = in.get();
            for (int i = 0; i < brightnessTable.length; i++) {
                brightnessTable[i] = in.getShort() & 0xffff;
            }
            if (brightnessMode == 0) {
                brightness = brightnessTable[0];
            }
            return ack();
        case 0x0306: // 控制器名称
            data = Arrays.copyOf(NAME.getBytes(GBK), 128);
            break;
        case 0x0307: // 版权信息
            data = text("ralmezo YQ stand-in card", 256);
            break;
        case 0x0309: // 控制器状态：屏参的前 278 字节
            data = Arrays.copyOf(screenParameters(), 278);
            break;
        case 0x030A:
            data = ping();
            break;
        case 0x0310:
            return queryProperty(CommonUtils.removeZero(new String(request, 4, request.length - 4)));
        case 0x0311:
            volume = in.get() & 0xff;
            return ack();
        case 0x0312: { // 系统初始化存储介质 1 sd，2 usb1，3 emmc
            int media = in.get();
            if (media < 1 || media > STORAGES.length) {
                return error(YQErrorCode.ERR_DISK_NAME);
            }
            storage = STORAGES[media - 1];
            return ack();
        }
        case 0x0315: // 启动参数
            screenWidth = in.getShort() & 0xffff;
            screenHeight = in.getShort() & 0xffff;
            resolutionWidth = in.getShort() & 0xffff;
            resolutionHeight = in.getShort() & 0xffff;
            return ack();
        case 0x0316: // 系统版本信息：1 条记录
            data = ByteBuffer.allocate(10).put((byte) 1).put((byte) 0).put(FIRMWARE.getBytes()).array();
            break;
        case 0x0321:
            data = screenParameters();
            break;
        case 0x0407:
            data = fileInfo(request);
            break;
        case 0x0414: // FTP任务状态：完成，100%，时间戳
            data = le(6).put((byte) 0).put((byte) 100).putInt(0).array();
            break;
        case 0x0420: { // 磁盘列表
            ByteBuffer disks = le(10 * STORAGES.length);
            for (int i = 0; i < STORAGES.length; i++) {
                put(disks, 10 * i, STORAGES[i].getBytes());
            }
            data = disks.array();
            break;
        }
        case 0x0421:
            return diskInfo(CommonUtils.removeZero(new String(request, 4, 10)));
        case 0x0427: // 文件下载进度
            data = new byte[] {100};
            break;
        case 0x0506: { // 当前应用软件：名称、版本、创建时间、0 个子文件
            ByteBuffer app = le(157);
            put(app, 0, "YQPlayer".getBytes());
            put(app, 128, FIRMWARE.getBytes());
            put(app, 136, "2017-08-22 00:00:00".getBytes());
            data = app.array();
            break;
        }
        case 0x0901: // 批处理指令状态：原编号，已完成
            data = le(5).putInt(in.getInt()).put((byte) 0).array();
            break;
        case 0x0B01: // FPGA版本
            data = le(8).putShort((short) controllerType).put((byte) 1).put((byte) 1).putInt(1).array();
            break;
        case 0x0B03: // 同步/分频参数与 FPGA 软复位：SDK 只发不读
        case 0x0B07:
            return null;
        case 0x8001: // 设置播放列表、播放列表：列表文件须已在当前存储器中
        case 0x8002: {
            String list = CommonUtils.removeZero(new String(request, 4, request.length - 4));
            if (!new File(ftpRoot, storage + "/ralmezo" + list).isFile()) {
                return error(YQErrorCode.ERR_FILENOTEXIST);
            }
            playList = list;
            return ack();
        }
        case 0x8009: { // 当前节目信息
            ByteBuffer program = le(348);
            put(program, 128, playList.getBytes());
            data = program.array();
            break;
        }
        case 0x8033: // 节目缓存更新率
            data = new byte[] {0, 100};
            break;
        default:
            return ack();
        }
        return reply(group, cmd | 0x80, 0, data);
    }

    /**
     * 动态区：按区域号保存、删除、清除
     */
    private void dynamic(int cmd, byte[] request) {
        ByteBuffer in = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
        in.position(6);
        switch (cmd) {
        case 0x00: {
            int areaNum = in.getShort() & 0xffff;
            int[] sizes = new int[areaNum];
            for (int i = 0; i < areaNum; i++) {
                sizes[i] = in.getInt();
            }
            for (int size : sizes) {
                byte[] area = new byte[size];
                in.get(area);
                dynamicAreas.put(area[0] & 0xff, area);
                savedDynamicAreas.remove(area[0] & 0xff);
            }
            break;
        }
        case 0x01:
            dynamicAreas.remove(request[7] & 0xff);
            savedDynamicAreas.remove(request[7] & 0xff);
            break;
        case 0x04:
            if (dynamicAreas.containsKey(request[7] & 0xff)) {
                savedDynamicAreas.add(request[7] & 0xff);
            }
            break;
        case 0x05:
            dynamicAreas.clear();
            savedDynamicAreas.clear();
            break;
        default:
            break;
        }
    }

    private byte[] queryProperty(String name) {
        ByteBuffer value = le(5).put((byte) 1);
        if ("Volume".equals(name)) {
            value.putInt(volume);
        } else if ("CurrentBrigtness".equals(name)) {
            value.putInt(brightness());
        } else if ("work_path_at".equals(name)) {
            value = ByteBuffer.allocate(1 + storage.length()).put((byte) 0).put(storage.getBytes());
        } else {
            return error(YQErrorCode.ERR_CMD_NOT_SUPPORT);
        }
        return reply(0x03, 0x90, 0, value.array());
    }

    /**
     * 磁盘信息（KB）：总量与剩余取自 FTP 根目录所在磁盘，已用为该存储器目录的大小
     */
    private byte[] diskInfo(String name) {
        File disk = new File(ftpRoot, name);
        if (!Arrays.asList(STORAGES).contains(name) || !disk.isDirectory()) {
            return error(YQErrorCode.ERR_DISK_NOT_EXIST);
        }
        int total = (int) (ftpRoot.getTotalSpace() / 1024);
        int used = (int) (size(disk) / 1024);
        ByteBuffer info = le(83).putInt(total).putInt(used).putInt((int) (ftpRoot.getUsableSpace() / 1024));
        info.put((byte) (total == 0 ? 0 : (long) used * 100 / total));
        put(info, 13, ("/" + name).getBytes());
        put(info, 33, "ftp".getBytes());
        return reply(0x04, 0xA1, 0, info.array());
    }

    /**
     * 文件信息：当前存储器共享目录中各文件的大小，不存在为 0
     */
    private byte[] fileInfo(byte[] request) {
        int count = ((request[2] & 0xff | (request[3] & 0xff) << 8) - 4) / 128;
        ByteBuffer info = le(4 + count * 132);
        info.put(request, 4, 4);
        for (int i = 0; i < count; i++) {
            String name = CommonUtils.removeZero(new String(request, 8 + i * 128, 128));
            put(info, 4 + i * 132, name.getBytes());
            info.putInt(132 + i * 132, (int) new File(ftpRoot, storage + "/ralmezo/share/" + name).length());
        }
        return info.array();
    }

    private byte[] ping() {
        ByteBuffer ping = le(23).putShort((short) controllerType).put(FIRMWARE.getBytes()).put((byte) 1);
        ping.position(14);
        ping.putShort((short) screenWidth).putShort((short) screenHeight).put((byte) 2);
        ping.put((byte) brightness()).put((byte) (screenOn ? 1 : 0));
        return ping.array();
    }

    private byte[] screenParameters() {
        ByteBuffer para = le(449).put((byte) (screenOn ? 1 : 0)).put((byte) brightnessMode).put((byte) brightness());
        put(para, 3, playList.getBytes());
        Calendar time = clock();
        para.position(262);
        para.putShort((short) time.get(Calendar.YEAR)).put((byte) (time.get(Calendar.MONTH) + 1));
        para.put((byte) time.get(Calendar.DATE)).put((byte) time.get(Calendar.HOUR_OF_DAY));
        para.put((byte) time.get(Calendar.MINUTE)).put((byte) time.get(Calendar.SECOND));
        para.put((byte) time.get(Calendar.DAY_OF_WEEK));
        para.position(278);
        para.putShort((short) screenWidth).putShort((short) screenHeight);
        para.putShort((short) resolutionWidth).putShort((short) resolutionHeight).put((byte) volume);
        para.put(CONTROLLER_ID).put(BARCODE.getBytes());
        put(para, 319, NAME.getBytes(GBK));
        para.putShort(447, (short) controllerType);
        return para.array();
    }

    private byte[] networkInfo() {
        ByteBuffer info = le(64).put(address());
        info.putShort((short) 5005).put(MAC);
        put(info, 32, CONTROLLER_ID);
        put(info, 48, BARCODE.getBytes());
        return info.array();
    }

    private byte[] broadcastInfo() {
        ByteBuffer info = le(186).put(address()).put(MAC).put(CONTROLLER_ID);
        info.put((byte) 0).put((byte) 0).putShort((short) controllerType).put(BARCODE.getBytes());
        info.putShort((short) screenWidth).putShort((short) screenHeight);
        put(info, 58, NAME.getBytes(GBK));
        return info.array();
    }

    /**
     * IP、子网掩码、网关
     */
    private static byte[] address() {
        return new byte[] {127, 0, 0, 1, (byte) 255, 0, 0, 0, 127, 0, 0, 1};
    }

    private int brightness() {
        Calendar time = clock();
        return brightnessMode == 1
                ? brightnessTable[time.get(Calendar.HOUR_OF_DAY) * 2 + time.get(Calendar.MINUTE) / 30]
                : brightness;
    }

    private Calendar clock() {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(System.currentTimeMillis() + clockOffset);
        return time;
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    /**
     * 应答负荷：组、命令、状态（2字节）、错误码（2字节）、长度（2字节）、数据
     */
    private static byte[] reply(int group, int cmd, int errorCode, byte[] data) {
        return le(8 + data.length).put((byte) group).put((byte) cmd).putShort((short) 0).putShort((short) errorCode)
                .putShort((short) data.length).put(data).array();
    }

    private static byte[] ack() {
        return reply(0x01, 0x01, 0, new byte[1]);
    }

    private static byte[] error(int errorCode) {
        return reply(0x01, 0x02, errorCode, new byte[0]);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] text(String text, int size) {
        return Arrays.copyOf(text.getBytes(), size);
    }

    private static void put(ByteBuffer buffer, int offset, byte[] bytes) {
        System.arraycopy(bytes, 0, buffer.array(), offset, bytes.length);
    }

    private static void close(Closeable socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // 已关闭
        }
    }
}
