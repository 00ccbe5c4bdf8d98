/*
 * Exercises XmlOperation's program and list XML output, plus the images that text units and the
 * count partition draw. A JUnit temporary folder serves as the material directory. A program with
 * one partition of each kind is written, parsed back with dom4j, and each node's name, geometry
 * and /share/ file references are checked against disk. The list test checks each program's path
 * and file name in list order, and the last test inspects rendered pixels.
 */
package com.ralmezo.yqsdk.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralmezo.yqsdk.bean.YQBasePartition;
import com.ralmezo.yqsdk.bean.YQClock;
import com.ralmezo.yqsdk.bean.YQCount;
import com.ralmezo.yqsdk.bean.YQLunar;
import com.ralmezo.yqsdk.bean.YQPicUnit;
import com.ralmezo.yqsdk.bean.YQPicture;
import com.ralmezo.yqsdk.bean.YQProList;
import com.ralmezo.yqsdk.bean.YQProgram;
import com.ralmezo.yqsdk.bean.YQSensor;
import com.ralmezo.yqsdk.bean.YQText;
import com.ralmezo.yqsdk.bean.YQTextUnit;
import com.ralmezo.yqsdk.bean.YQTime;
import com.ralmezo.yqsdk.bean.YQVideo;
import com.ralmezo.yqsdk.bean.YQVideoUnit;
import com.ralmezo.yqsdk.utils.CountPartitionUtils;
import com.ralmezo.yqsdk.utils.IniFileUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlOperationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void programXmlHoldsEveryPartitionAndItsSharedFiles() throws Exception {
        // The picture must be a readable PNG. The video only needs bytes, since the test later
        // finds just its absolute path recorded in an INI file.
        File png = folder.newFile("pic.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3, 4});
        String material = folder.newFolder("material").getAbsolutePath();

        YQProgram program = new YQProgram(128, 64);
        YQText text = new YQText(0, 0, 64, 16);
        text.add(new YQTextUnit("你好 YQ"));
        program.add(text);
        YQPicture picture = new YQPicture(64, 0, 32, 16);
        picture.add(new YQPicUnit(png.getAbsolutePath()));
        program.add(picture);
        YQVideo videoPartition = new YQVideo(96, 0, 32, 16);
        videoPartition.add(new YQVideoUnit(video.getAbsolutePath()));
        program.add(videoPartition);
        YQTime time = new YQTime(0, 16, 64, 16);
        time.setDateEnable(true);
        time.setWeekEnable(true);
        program.add(time);
        YQClock clock = new YQClock(64, 16, 32, 32);
        clock.setDateEnable(true);
        program.add(clock);
        program.add(new YQCount(0, 32, 64, 16, 12, "2030-01-01", "00:00:00", true, true, true, true));
        program.add(new YQLunar(0, 48, 128, 16).setFixedTextEnable(true).setFixedText("农历"));
        program.add(new YQSensor(96, 16, 32, 16, YQSensor.YQSensorParitionType.TEMPERATURE,
                YQSensor.YQSensorType.TEMPERATURE_PORT1));

        String programDir = material + "/programs/program_0";
        // createProgramXml returns the XML file name inside programDir, and assertNotNull stops
        // the test before parsing when it gives none.
        String xmlName = XmlOperation.createProgramXml(material, programDir, program, "0x0358");
        assertNotNull(xmlName);
        Element root = new SAXReader().read(new File(programDir, xmlName)).getRootElement();

        // One node per partition in the order they were added. The text partition is written as a
        // picture node and the lunar partition as a timepanel, so node names follow how each
        // partition is rendered, not its bean type.
        String[] expected = {"picture", "picture", "video", "timepanel", "clockpanel", "countdownpanel", "timepanel",
                "sensorPanel"};
        List<Element> nodes = root.elements();
        assertEquals(expected.length, nodes.size());
        int sharedFiles = 0;
        for (int i = 0; i < expected.length; i++) {
            Element node = nodes.get(i);
            assertEquals(expected[i], node.getName());
            // Node i is matched to partition i, so the XML must keep the program's partition order
            // and copy x, y, w and h unchanged.
            YQBasePartition partition = program.getPartitionList().get(i);
            assertEquals(partition.getX() + "," + partition.getY() + "," + partition.getWidth() + "," + partition.getHeight(),
                    node.attributeValue("x") + "," + node.attributeValue("y") + "," + node.attributeValue("w") + ","
                            + node.attributeValue("h"));
            for (Element element : allElements(node)) {
                for (Attribute attribute : element.attributes()) {
                    // Any attribute value starting with /share/ is a path relative to the material
                    // folder and must name an existing file, on the partition node or any
                    // descendant.
                    if (attribute.getValue().startsWith("/share/")) {
                        assertTrue(attribute.getValue(), new File(material + attribute.getValue()).isFile());
                        sharedFiles++;
                    }
                }
            }
        }
        // 文字、图片、视频各一个文件，时间、时钟、倒计时、农历、传感器各一张背景图和一个点阵
        assertEquals(13, sharedFiles);

        // Node 2 is the video partition. Its file attribute points at an INI file whose path/path
        // entry holds the source clip's absolute path.
        String videoFile = nodes.get(2).element("video_unit").attributeValue("file");
        assertEquals(video.getAbsolutePath(), new IniFileUtils(new File(material + videoFile)).get("path", "path"));
    }

    @Test
    public void listXmlNamesEachProgramFile() throws Exception {
        String material = folder.getRoot().getAbsolutePath();
        YQProList proList = new YQProList();
        for (int i = 0; i < 2; i++) {
            // No program XML is written here; only these preset paths feed the list.
            proList.add(new YQProgram(64, 32).setFilePath("/programs/program_" + i + "/p" + i + ".xml"));
        }

        // The returned path is relative to the material folder, so it is appended to it before
        // reading.
        String listPath = XmlOperation.createListXml(proList, material);

        assertTrue(listPath.startsWith("/lists/"));
        Document list = new SAXReader().read(new File(material + listPath));
        List<Element> programs = list.getRootElement().elements("program");
        assertEquals(2, programs.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("/programs/program_" + i + "/p" + i + ".xml", programs.get(i).attributeValue("program_file"));
            // file_name is the last segment of program_file, e.g. p1.xml for
            // /programs/program_1/p1.xml.
            assertEquals("p" + i + ".xml", programs.get(i).attributeValue("file_name"));
        }
    }

    @Test
    public void textAndCountImagesKeepTheirColourAndFont() {
        BufferedImage text = new YQTextUnit("YQ").setBackColor(Color.RED.getRGB()).getImage(64, 16);
        // Pixel (63, 0) is the top-right corner, away from the short text, so it shows the
        // background filled across the full 64-pixel width.
        assertEquals(Color.RED.getRGB(), text.getRGB(63, 0));
        // An empty string still yields an image of the requested width.
        assertEquals(64, new YQTextUnit("").getImage(64, 16).getWidth());

        // 固定文字按设置的字号绘制
        YQCount count = new YQCount(0, 0, 200, 40, 30, "2030-01-01", "00:00:00", true, true, true, true);
        count.setFixedTextEnable(true).setFixedText("Count").setSingleLine(true);
        BufferedImage image = new CountPartitionUtils().getCountImage(count);
        // Finds the rightmost column holding any pixel whose ARGB value is not 0, i.e. anything
        // drawn on the transparent background.
        int right = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != 0) {
                    right = x;
                }
            }
        }
        int width = image.getGraphics().getFontMetrics(new Font(count.getFontName(), Font.PLAIN, 30)).stringWidth("Count");
        // The drawing must reach past half the width of "Count" at size 30, which rules out the
        // fixed text being drawn much smaller. For example, if that width is 80, some drawn pixel
        // must lie beyond x = 40.
        assertTrue(right + " / " + width, right > width / 2);
    }

    /**
     * Depth-first, starting with the element itself, so attributes on the partition node and all
     * its descendants are covered.
     */
    private static List<Element> allElements(Element element) {
        List<Element> result = new ArrayList<Element>();
        result.add(element);
        for (Element child : element.elements()) {
            result.addAll(allElements(child));
        }
        return result;
    }
}
