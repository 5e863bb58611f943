package com.cyroto.playsbox.util;

import android.os.Build;

public final class Utils {

    /**
     * get SDK version
     * 
     * @return
     */
    public static int getSdkVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is the string form of the level; if it does not parse, 0 is
            // returned.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }


    /**
     * 判断是否为非空字符串.
     * 
     * @param str 字符串
     * @return <code>true</code>为非空;<code>false</code>为空
     */
    public static boolean isNotEmpty(String str) {
        boolean ret = true;
        // Whitespace counts as empty: "  " trims to "" and returns false.
        if (str == null || "".equals(str.trim())) {
            ret = false;
        }
        return ret;
    }

    /**
     * 判断是否是空字符串
     * 
     * @param str 字符串
     * @return <code>true</code>为空;<code>false</code>为非空
     */
    public static boolean isEmpty(String str) {
        // null and blank strings both return true here.
        return !isNotEmpty(str);
    }
}
