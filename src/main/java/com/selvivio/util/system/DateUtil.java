/*
 * Formats the current time as a string, using the caller's SimpleDateFormat pattern or a default
 * of date, time and short weekday name.
 */
package com.selvivio.util.system;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 一些关于时间的工具类
 **/
public class DateUtil {

    /**
     * 现在时间日期字符串，默认为"yyyy-MM-dd   HH:mm:ss   EEE"
     * @param format
     * @return
     */
    public static String currentTimeStr(String... format){
        String dateFormat = "";
        // Only the first pattern is used; any further arguments are ignored.
        if(format.length == 0){
            dateFormat = "yyyy-MM-dd   HH:mm:ss   EEE";
        } else {
            dateFormat = format[0];
        }
        return new SimpleDateFormat(dateFormat).format(new Date());
    }
}
