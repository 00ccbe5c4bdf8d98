/*
 * In-memory INI model kept as an insertion-ordered map from section names to insertion-ordered
 * key/value maps. It can be loaded from a UTF-8 file, edited with set and get, and written back
 * with save. Loading replays set for each key line, so save emits sections and keys in the order
 * they were first seen. Read and write errors are printed rather than thrown, which can leave a
 * partial model or a partial file.
 */
package com.ralmezo.yqsdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * INI文件读写工具类，节与键按设置的顺序保存
 */
public class IniFileUtils {

    private Map<String, Map<String, Object>> sections = new LinkedHashMap<>();

    public IniFileUtils() {
    }

    /**
     * 读取INI文件
     */
    public IniFileUtils(File file) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String section = "";
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Key lines that come before any header go into the section whose name is the
                // empty string.
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1);
                } else if (line.contains("=")) {
                    // Splits at the first '=', so a value may itself contain '='. Key and value
                    // are not trimmed around it, and lines that are neither headers nor contain
                    // '=', such as blank lines, are skipped.
                    int index = line.indexOf('=');
                    set(section, line.substring(0, index), line.substring(index + 1));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void set(String section, String key, Object value) {
        Map<String, Object> keys = sections.get(section);
        if (keys == null) {
            keys = new LinkedHashMap<>();
            sections.put(section, keys);
        }
        // Setting an existing key replaces its value but keeps the key's original position in the
        // output.
        keys.put(key, value);
    }

    public Object get(String section, String key) {
        Map<String, Object> keys = sections.get(section);
        return keys == null ? null : keys.get(key);
    }

    /**
     * 保存为INI文件
     */
    public void save(File file) {
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            for (Map.Entry<String, Map<String, Object>> section : sections.entrySet()) {
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, Object> entry : section.getValue().entrySet()) {
                    // Values are concatenated as text, so a null value is written as the word
                    // null; every line ends in \n whatever the platform.
                    writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
                }
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
