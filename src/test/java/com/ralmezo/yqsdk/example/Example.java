/*
 * Runnable sample that connects to the card whose address is the first argument. It prints the
 * card's status, sets the volume to 60, then builds a one-program list holding a single full-size
 * text area and sends it through a new temporary folder. Progress and the final outcome arrive
 * through the listener, where a null exception in onFinish means success.
 */
package com.ralmezo.yqsdk.example;

import com.ralmezo.yqsdk.YQException;
import com.ralmezo.yqsdk.bean.YQProList;
import com.ralmezo.yqsdk.bean.YQProgram;
import com.ralmezo.yqsdk.bean.YQText;
import com.ralmezo.yqsdk.bean.YQTextUnit;
import com.ralmezo.yqsdk.manager.YQCmdListener;
import com.ralmezo.yqsdk.manager.YQScreenClient;

import java.nio.file.Files;

/**
 * 调用方示例：参数为控制卡地址
 */
public class Example {

    public static void main(String[] args) throws Exception {
        YQScreenClient client = new YQScreenClient(args[0]);
        System.out.println("屏幕状态：" + client.getScreenStatus());
        System.out.println("设置音量：" + client.setVolume(60));

        YQProgram program = new YQProgram(128, 64);
        YQText text = new YQText(0, 0, 128, 64);
        text.add(new YQTextUnit("欢迎使用约奇LED控制卡"));
        program.add(text);
        YQProList proList = new YQProList();
        proList.add(program);

        // A fresh temporary folder is created on every run, and nothing here deletes it
        // afterwards.
        String folder = Files.createTempDirectory("yqprogram").toString();
        client.sendProgram(proList, folder, new YQCmdListener() {
            @Override
            public void onProgress(int file, long progress, long speed) {
                // The file argument is printed as the percentage, and the test likewise reads 100
                // from it when a send succeeds.
                System.out.println("进度：" + file + "%");
            }

            @Override
            public void onFinish(YQException e) {
                System.out.println(e == null ? "发送节目成功" : "发送节目失败：" + e.getMessage() + "（" + e.getErrorCode() + "）");
            }
        });
    }
}
