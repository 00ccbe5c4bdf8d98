/*
 * Looks up controller card names and type codes in one static map filled once at class load. Two
 * kinds of keys share that map: each name maps to a hex type string, and the decimal spelling of
 * each code maps back to its name, as "600" does for "0x0258". Both lookups read the same map, so
 * either method answers for either kind of key. Null, empty or unknown input yields null.
 */
package com.ralmezo.yqsdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 控制卡名称对应的类型工具包
 * </p>
 */
public class CardUtils {

    // 名称对应的类型，记录所有卡型
    private static Map<String, String> typeMap = new HashMap<String, String>();

    // 名称对应类型，以及类型（十进制）对应名称
    static {
        typeMap.put("YQ1-75", "0x0158");
        typeMap.put("YQ1", "0x0258");
        typeMap.put("YQ2", "0x0358");
        typeMap.put("YQ3", "0x0458");
        typeMap.put("YQ4", "0x0558");
        typeMap.put("YQ2E", "0x0658");
        typeMap.put("YQ5E", "0x0758");
        typeMap.put("YQ2A", "0x0f58");
        typeMap.put("YQ2AE", "0x0e58");
        typeMap.put("YQ3AE", "0x0958");
        typeMap.put("YQ3A", "0x0c58");
        typeMap.put("OVP-YQ5E", "0x0a58");


        // Each decimal key is the hex code above written in base ten, for example 0x0158 = 256 +
        // 80 + 8 = 344. No decimal key equals a name key, so the 24 entries never overwrite each
        // other.
        typeMap.put("344", "YQ1-75");
        typeMap.put("600", "YQ1");  //0x0258
        typeMap.put("856", "YQ2");  //0x0358
        typeMap.put("1112", "YQ3"); //0x0458
        typeMap.put("1368", "YQ4"); //0x0558
        typeMap.put("1624", "YQ2E"); //0x0658
        typeMap.put("1880", "YQ5E"); //0x0758
        typeMap.put("3672", "YQ2AE"); //0x0e58  YQ2AE
        typeMap.put("3928", "YQ2A"); //0x0f58   YQ2A
        typeMap.put("2392", "YQ3AE"); //0x0958  YQ3AE
        typeMap.put("3160", "YQ3A"); //0x0c58   YQ3A
        typeMap.put("2648", "OVP-YQ5E"); //0x0a58   OVP-YQ5E
    }

    /**
     * 根据名称获取类型
     * 
     * @param name 控制卡名称
     * @return 控制卡型号
     */
    public static String getTypeByName(String name) {
        if (name == null || "".equals(name)) {
            return null;
        }

        return typeMap.get(name);

    }

    /**
     * 根据类型获取控制卡名称
     * 
     * @param type 控制卡型号
     * @return 控制卡名称
     */
    public static String getNameByType(String type) {
        if (type == null || "".equals(type)) {
            return null;
        }

        return typeMap.get(type);

    }

}
