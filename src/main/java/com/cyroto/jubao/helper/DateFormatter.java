/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a Chinese relative-age label by comparing it with
 * the current clock time.
 */
package com.cyroto.jubao.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

    /**
     * Returns null when the text cannot be parsed.
     */
    public static String formatRelativeTime(String time) {
        String result = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            if (date != null) {
                long during = new Date().getTime() - date.getTime();
                // A year counts as 12 months of 31 days (372 days) and a month as 31 days; each
                // test is strict, so a time exactly one day old falls through to hours and gives
                // "24小时前".
                if (during > 12L * 31 * 24 * 60 * 60 * 1000) {
                    result = String.valueOf(during
                            / (12L * 31 * 24 * 60 * 60 * 1000))
                            + "年前";
                } else if (during > 31L * 24 * 60 * 60 * 1000) {
                    result = String.valueOf(during
                            / (31L * 24 * 60 * 60 * 1000))
                            + "月前";
                } else if (during > 24 * 60 * 60 * 1000) {
                    result = String
                            .valueOf(during / (24 * 60 * 60 * 1000)) + "天前";
                } else if (during > 60 * 60 * 1000) {
                    result = String.valueOf(during / (60 * 60 * 1000)) + "小时前";
                } else if (during > 60 * 1000) {
                    result = String.valueOf(during / (60 * 1000)) + "分钟前";
                } else {
                    // Under a minute, or a time in the future (negative difference), gives this
                    // fixed label.
                    result = "刚刚发布";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
