package com.common.util.lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期解析工具类
 */
public class DateUtils {

    /**
     * Tries each pattern in turn; "2016-3-5" parses with "yyyy-MM-dd" as single digits are
     * accepted.
     */
    public static Date parseDate(String str, String... patterns) throws ParseException {
        if (str != null) {
            for (String pattern : patterns) {
                try {
                    return new SimpleDateFormat(pattern).parse(str);
                } catch (ParseException e) {
                    // next pattern
                }
            }
        }
        throw new ParseException("Unable to parse the date: " + str, 0);
    }
}
