/*
 * JUnit tests that drive YQScreenClient and CardCmd end to end against a StandInCard, started once
 * for the class inside a temporary folder. Each test calls the public API, then checks both the
 * return value and the card's recorded state, such as its play list, files under storage, volume,
 * brightness, screen switch and dynamic areas. The one card is shared by every test, so settings
 * such as volume or storage choice carry over. For that reason each test sets the state it asserts
 * instead of relying on defaults.
 */
package com.ralmezo.yqsdk.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralmezo.yqsdk.YQErrorCode;
import com.ralmezo.yqsdk.YQException;
import com.ralmezo.yqsdk.bean.YQBulletin;
import com.ralmezo.yqsdk.bean.YQCardInfo;
import com.ralmezo.yqsdk.bean.YQDynamic;
import com.ralmezo.yqsdk.bean.YQDynamicPic;
import com.ralmezo.yqsdk.bean.YQDynamicPicUrl;
import com.ralmezo.yqsdk.bean.YQDynamicText;
import com.ralmezo.yqsdk.bean.YQProList;
import com.ralmezo.yqsdk.bean.YQProgram;
import com.ralmezo.yqsdk.bean.YQText;
import com.ralmezo.yqsdk.bean.YQTextUnit;
import com.ralmezo.yqsdk.bean.YQVideo;
import com.ralmezo.yqsdk.bean.YQVideoUnit;
import com.ralmezo.yqsdk.protocol.CardCmd;
import com.ralmezo.yqsdk.protocol.ClientCom;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.StandInCard;

/**
 * 调用方的各项功能，对接本机的替身控制卡
 */
public class YQScreenClientTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static StandInCard card;

    @BeforeClass
    public static void startCard() throws Exception {
        // The 856 given here is the value the card later reports in its ping reply, as
        // cardCommandsOverUdpAndTcp checks.
        card = new StandInCard(folder.newFolder("card"), 856);
        card.start();
    }

    @AfterClass
    public static void stopCard() {
        card.stop();
    }

    private static YQScreenClient client() {
        // Every call builds a new client, so no connection or cached state carries between clients
        // within a test.
        return new YQScreenClient(StandInCard.HOST, 1000);
    }

    private static File storage() {
        // Uploaded files land under the card's FTP root in the folder of its current storage, so a
        // switchStorage call changes where this points.
        return new File(card.getFtpRoot(), card.getStorage() + "/ralmezo");
    }

    /**
     * 调用结束后卡上不留 TCP 连接（卡的线程稍后才察觉断开）
     */
    private static void assertConnectionsClosed() throws InterruptedException {
        // Polls up to 50 times at 20 ms intervals, about one second, before requiring that no
        // connections remain.
        for (int i = 0; i < 50 && card.getTcpConnections() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, card.getTcpConnections());
    }

    @Test
    public void searchCardsFindsTheCard() {
        ArrayList<YQCardInfo> cards = client().searchCards();

        // Only the one started card is expected to answer the search.
        assertEquals(1, cards.size());
        assertEquals(StandInCard.HOST, cards.get(0).getIpAddr());
        assertEquals("YQ2", cards.get(0).getCardType());
        assertEquals(card.getScreenWidth(), cards.get(0).getWidth());
    }

    @Test
    public void sendProgramUploadsAndPlaysTheListTwice() throws Exception {
        YQProgram program = new YQProgram(128, 64);
        YQText text = new YQText(0, 0, 128, 64);
        text.add(new YQTextUnit("约奇 LED"));
        program.add(text);
        YQProList proList = new YQProList();
        proList.add(program);
        File programFolder = folder.newFolder();
        YQScreenClient client = client();

        // Sending twice through the same client and folder checks that a repeat upload still
        // succeeds and points the card's play list at the list again.
        for (int i = 0; i < 2; i++) {
            Result result = new Result();
            client.sendProgram(proList, programFolder.getPath(), result);

            assertTrue(result.finished);
            assertNull(result.error);
            // progress holds the last file percentage reported, so 100 means the final progress
            // callback reached completion.
            assertEquals(100, result.progress);
            // The list's file name is generated, so it is read back from the local lists folder
            // instead of being hard-coded.
            String list = "/lists/" + new File(programFolder, "lists").list()[0];
            assertEquals(list, card.getPlayList());
            assertTrue(new File(storage(), list).isFile());
            assertTrue(new File(storage(), program.getFilePath()).isFile());
        }
    }

    @Test
    public void failedSendIsReportedAndTheClientSendsAgain() throws Exception {
        YQProgram program = new YQProgram(128, 64);
        YQVideo video = new YQVideo(0, 0, 128, 64);
        // The video file is never created, so the send fails and the listener receives ERR_OTHER.
        video.add(new YQVideoUnit(new File(folder.getRoot(), "missing.mp4").getPath()));
        program.add(video);
        YQProList proList = new YQProList();
        proList.add(program);
        YQScreenClient client = client();
        Result result = new Result();
        client.sendProgram(proList, folder.newFolder().getPath(), result);

        assertEquals(YQErrorCode.ERR_OTHER, result.error.getErrorCode());

        // A new list and a new folder check that the same client can still send successfully after
        // a failure.
        proList = new YQProList();
        proList.add(new YQProgram(128, 64));
        result = new Result();
        client.sendProgram(proList, folder.newFolder().getPath(), result);
        assertNull(result.error);
    }

    @Test
    public void emptyProgramListIsRefused() throws Exception {
        Result result = new Result();
        // An empty program list is refused with ERR_PARAM, delivered through the listener rather
        // than as an exception.
        client().sendProgram(new YQProList(), folder.newFolder().getPath(), result);

        assertEquals(YQErrorCode.ERR_PARAM, result.error.getErrorCode());
    }

    @Test
    public void timingSwitchScheduleAppearsAndGoes() throws Exception {
        File schedule = new File(storage(), "schedules/screen_switch.sch");

        // One on time and one off time produce two tasks: task0 sets ScreenStatus=1 at the start
        // time, and task1 sets ScreenStatus=0 at the stop time.
        assertTrue(client().setTimingSwitch(new String[] {"08:00:00"}, new String[] {"20:00:00"}));
        String content = new String(Files.readAllBytes(schedule.toPath()), "UTF-8");
        assertTrue(content, content.contains("[task0]\nCmdGroup=3\nCmd=4\nsch_start_time=08:00:00\nScreenStatus=1\n"));
        assertTrue(content, content.contains("[task1]\nCmdGroup=3\nCmd=4\nsch_start_time=20:00:00\nScreenStatus=0\n"));

        // Cancelling removes the schedule file entirely rather than emptying it.
        assertTrue(client().cancelTimingSwitch());
        assertFalse(schedule.exists());
    }

    @Test
    public void screenSizeIsSet() throws Exception {
        assertTrue(client().setScreenSize(200, 100));
        // Waits for the card to notice the disconnect before its state is read.
        assertConnectionsClosed();

        assertEquals(200, card.getScreenWidth());
        // Index 1 of the status list is the screen size written as width*height.
        assertEquals("200*100", client().getScreenStatus().get(1));
    }

    @Test
    public void volumeIsSetAndReadBack() throws Exception {
        assertTrue(client().setVolume(35));
        assertEquals(35, client().getVolume());
        assertConnectionsClosed();

        // 101 is refused, and the card's stored volume stays at the value set before.
        assertFalse(client().setVolume(101));
        assertEquals(35, card.getVolume());
        // 本机回环地址上没有控制卡
        assertEquals(-1, new YQScreenClient("127.0.0.2", 1000).getVolume());
    }

    @Test
    public void screenSwitchesOffAndOn() {
        // Each change is checked on the card itself, not only through the return value.
        assertTrue(client().setSwitchOnOff(false));
        assertFalse(card.isScreenOn());
        assertTrue(client().setSwitchOnOff(true));
        assertTrue(card.isScreenOn());
    }

    @Test
    public void clockIsSetAndRead() {
        assertTrue(client().setTime(2030, 5, 6, 7, 8, 9));
        // Only the date and the time down to the minute are compared, so seconds that pass before
        // the read do not matter.
        assertTrue(client().getTime().startsWith("2030-05-06 07:08"));

        assertTrue(client().setTime());
        // setTime with no arguments uses the local clock, so only today's date is compared.
        assertTrue(client().getTime().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void statusShowsTheSwitchBrightnessAndStorageThatWereSet() {
        YQScreenClient client = client();
        assertTrue(client.setSwitchOnOff(false));
        assertTrue(client.manualAdjBrightness(77));
        // Storage index 3 selects emmc on this card, and afterwards storage() resolves under the
        // emmc folder for any test that follows.
        assertTrue(client.switchStorage(3));

        ArrayList<String> status = client.getScreenStatus();
        // Positions 2, 3 and 5 of the status list hold the storage name, the brightness and the
        // on/off flag, all as text.
        assertEquals(Arrays.asList("emmc", "77", "false"), Arrays.asList(status.get(2), status.get(3), status.get(5)));
        assertEquals("emmc", card.getStorage());
        // Turns the screen back on so the shared card is not left off.
        assertTrue(client.setSwitchOnOff(true));
    }

    @Test
    public void brightnessIsManualTimedOrAutomatic() throws Exception {
        YQScreenClient client = client();
        assertTrue(client.manualAdjBrightness(90));
        // A second client reads the value back, showing the brightness is held by the card rather
        // than by the client.
        assertEquals(90, client().getBrightness());
        assertConnectionsClosed();

        // 时间点无序：00:00 起为 40，12:00 起为 80；卡上时间为 06:00
        assertTrue(client.setTime(2030, 1, 1, 6, 0, 0));
        assertTrue(client.timeAdjBrightness(new String[] {"12:00", "00:00"}, new int[] {80, 40}));
        assertEquals(40, client().getBrightness());

        assertTrue(client.autoAdjBrightness());
        // Automatic adjustment is recorded on the card as brightness mode 2.
        assertEquals(2, card.getBrightnessMode());
    }

    @Test
    public void dynamicAreasAreHeldSavedAndDropped() throws Exception {
        YQScreenClient client = client();
        // The last constructor argument picks the data kind, matched here by the add method used:
        // 1 with addText, 0 with addPic, 2 with addPicUrl.
        YQDynamic text = new YQDynamic(0, 0, 64, 16, 1);
        text.setAreaID(3);
        text.addText(new YQDynamicText("动态文字"));
        File png = folder.newFile("dynamic.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        YQDynamic picture = new YQDynamic(0, 16, 64, 16, 0);
        picture.setAreaID(4);
        picture.addPic(new YQDynamicPic(png.getPath()));
        YQDynamic url = new YQDynamic(0, 32, 64, 16, 2);
        url.setAreaID(5);
        url.addPicUrl(new YQDynamicPicUrl("user", "pass", "ftp://127.0.0.1/pic.bmp"));

        assertTrue(client.updateDynamic(text));
        assertTrue(client.updateDynamic(picture));
        assertTrue(client.updateDynamic(url));
        // Only area 3 is saved, while areas 4 and 5 stay held on the card but unsaved.
        assertTrue(client.saveDynamic(3));
        // The card keeps the areas in the order they were added.
        assertEquals(Arrays.asList(3, 4, 5), new ArrayList<>(card.getDynamicAreas()));
        assertEquals(Collections.singleton(3), card.getSavedDynamicAreas());

        assertTrue(client.deleteDynamic(3));
        assertEquals(Arrays.asList(4, 5), new ArrayList<>(card.getDynamicAreas()));
        // cleanDynamic drops every remaining area at once.
        assertTrue(client.cleanDynamic());
        assertTrue(card.getDynamicAreas().isEmpty());

        // 数据类型 3 不支持；网络图片地址超过 128 字节放不进结构体
        assertFalse(client.updateDynamic(new YQDynamic(0, 0, 64, 16, 3)));
        char[] path = new char[128];
        Arrays.fill(path, 'a');
        url = new YQDynamic(0, 32, 64, 16, 2);
        url.addPicUrl(new YQDynamicPicUrl("user", "pass", "ftp://127.0.0.1/" + new String(path) + ".bmp"));
        assertFalse(client.updateDynamic(url));
    }

    @Test
    public void cardCommandsOverUdpAndTcp() throws Exception {
        CardCmd cardCmd = new CardCmd(0xfffe);
        // Ping and the disk query run over UDP without any login.
        cardCmd.setiCommunication(new ClientCom(StandInCard.HOST, ClientCom.UDP_PORT, ClientCom.UDP_MODE, 1000));
        ArrayList<String> ping = new ArrayList<>();
        assertEquals(0, cardCmd.ping(ping));
        assertEquals("856", ping.get(0));
        ArrayList<String> disks = new ArrayList<>();
        assertEquals(0, cardCmd.queryDiskList(disks));
        assertEquals(Arrays.asList("sd", "usb1", "emmc"), disks);

        ClientCom tcp = new ClientCom(StandInCard.HOST, ClientCom.TCP_PORT, ClientCom.TCP_MODE, 1000);
        // The TCP connection is opened before login, and the commands that follow share this one
        // session until logout.
        assertTrue(tcp.tcpConnect());
        cardCmd.setiCommunication(tcp);
        assertEquals(0, cardCmd.login());
        File share = new File(storage(), "share");
        share.mkdirs();
        Files.write(new File(share, "a.png").toPath(), new byte[] {1, 2, 3});
        ArrayList<String> files = new ArrayList<>();
        // The reply starts with the 7 that was passed in, followed by each name paired with its
        // size in bytes, with 0 for the file that does not exist.
        assertEquals(0, cardCmd.queryFileInfo(new String[] {"a.png", "b.png"}, 7, files));
        assertArrayEquals(new String[] {"7", "a.png", "3", "b.png", "0"}, files.toArray());

        YQBulletin bulletin = new YQBulletin();
        bulletin.setContent("65b0,534e");
        assertEquals(0, cardCmd.sendBulletin(bulletin));
        // Pointing the play list at a file missing from storage returns ERR_FILENOTEXIST instead
        // of 0.
        assertEquals(YQErrorCode.ERR_FILENOTEXIST, cardCmd.setPlaylist("/lists/none.xml"));
        assertTrue(cardCmd.queryProperty("NoSuchProperty", new ArrayList<String>()) != 0);
        assertEquals(0, cardCmd.logout());
        tcp.tcpDisconnect();

        // 卡在 5007 上没有 TCP 监听：连接失败后命令报错
        ClientCom refused = new ClientCom(StandInCard.HOST, ClientCom.UDP_PORT, ClientCom.TCP_MODE, 1000);
        assertFalse(refused.tcpConnect());
        cardCmd.setiCommunication(refused);
        // With no TCP connection in place, login fails with ERR_OTHER rather than blocking.
        assertEquals(YQErrorCode.ERR_OTHER, cardCmd.login());
    }

    /**
     * Listener that records the callbacks; its fields are asserted right after sendProgram
     * returns, so the tests expect onFinish to have been called by then.
     */
    private static class Result implements YQCmdListener {
        boolean finished;
        int progress;
        YQException error;

        @Override
        public void onProgress(int file, long progress, long speed) {
            // Keeps only the file percentage and ignores the byte progress and speed arguments.
            this.progress = file;
        }

        @Override
        public void onFinish(YQException e) {
            finished = true;
            error = e;
        }
    }
}
