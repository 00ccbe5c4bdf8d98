/*
 * Static helpers shared across the SDK: splitting an int into its four bytes, CRC-16 and CRC-32
 * over a byte list, SHA-1 and MD5 digests, string clean-up and hex encoding, recursive directory
 * clearing, and a test for continuous-push effects. The methods share no state. The digest helpers
 * catch algorithm and I/O failures, print the stack trace and return an empty array or null
 * instead of throwing, so callers must check the result.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQDisplayEffect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.CRC32;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 取int的低8位（第0字节）
     */
    public static byte toUnsigned(int value) {
        return (byte) (value & 0xff);
    }

    /**
     * 取int的第1字节
     */
    public static byte rightMove8Bit(int value) {
        // The arithmetic shift is harmless because the mask keeps only bits 8 to 15; for
        // 0x12345678 the result is 0x56.
        return (byte) ((value >> 8) & 0xff);
    }

    /**
     * 取int的第2字节
     */
    public static byte rightMove16Bit(int value) {
        return (byte) ((value >> 16) & 0xff);
    }

    /**
     * 取int的第3字节
     */
    public static byte rightMove24Bit(int value) {
        // For a negative int, the sign bits shifted in are masked off, so -1 yields the byte 0xff.
        return (byte) ((value >> 24) & 0xff);
    }

    /**
     * CRC16校验（多项式0xA001，初值0）
     */
    public static int calcCrc16(List<Byte> data, int size) {
        int crc = 0;
        // Only the first size elements are read, and a size larger than the list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            // The & 0xff undoes sign extension of the Byte, so 0x80 contributes 128, not -128.
            crc ^= data.get(i) & 0xff;
            for (int j = 0; j < 8; j++) {
                if ((crc & 1) != 0) {
                    // 0xA001 is 0x8005 bit-reversed, so this is the right-shifting, reflected
                    // form: shift, then XOR whenever the bit shifted out was 1.
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc & 0xffff;
    }

    /**
     * CRC32校验
     */
    public static int calcCrc32(List<Byte> data, int size) {
        CRC32 crc32 = new CRC32();
        for (int i = 0; i < size; i++) {
            // update(int) uses only the low eight bits, so negative Byte values unboxed to int are
            // still fed correctly.
            crc32.update(data.get(i));
        }
        // The unsigned 32-bit checksum is narrowed to int, so values of 2^31 and above come back
        // negative.
        return (int) crc32.getValue();
    }

    /**
     * 去掉字符串中第一个'\0'及其后的内容
     */
    public static String removeZero(String str) {
        // With no NUL, the string is returned unchanged; with a NUL at index 0, the result is
        // empty.
        int index = str.indexOf('\0');
        return index < 0 ? str : str.substring(0, index);
    }

    /**
     * SHA-1摘要
     */
    public static byte[] sha1Result(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * 清空文件夹中的内容，保留文件夹本身
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete cannot remove a directory
                // that still has entries.
                clearDirectory(file);
            }
            // The boolean result is ignored, so an entry that cannot be deleted stays without any
            // report.
            file.delete();
        }
    }

    /**
     * 是否为连续移动特效
     */
    public static boolean isContinusEffect(YQDisplayEffect effect) {
        return effect == YQDisplayEffect.CONTINUOUS_PUSH_UP || effect == YQDisplayEffect.CONTINUOUS_PUSH_DOWN
                || effect == YQDisplayEffect.CONTINUOUS_PUSH_LEFT || effect == YQDisplayEffect.CONTINUOUS_PUSH_RIGHT;
    }

    /**
     * 字符串转为unicode编码，每个字符4位小写十六进制
     */
    public static String getUnicode(String str) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // Each UTF-16 char becomes four hex digits, so a character outside the BMP yields two
            // groups from its surrogate pair.
            builder.append(String.format("%04x", (int) str.charAt(i)));
        }
        return builder.toString();
    }

    /**
     * 文件内容的MD5值
     */
    public static String getMd5ByFilePath(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file; with a non-empty buffer it never returns 0, so > 0
            // ends the loop exactly at end of file.
            while ((len = in.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字节数据的MD5值
     */
    public static String getMd5ByBytes(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            // Masking gives 0 to 255, so a negative byte prints as two digits, for example -1 as
            // ff.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
