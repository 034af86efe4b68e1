/*
 * Checks whether a string is a valid date in a given SimpleDateFormat pattern. A null string fails
 * straight away.
 */
package com.live.play.xinlian.widget.pickerview.utils;

import java.text.SimpleDateFormat;

public class JudgeDate {


    /**
     * 判断是否为合法日期
     */
    public static boolean isDate(String oDate, String FORMAT) {

        if (isNull(oDate))
            return false;


        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        // Strict parsing rejects out-of-range fields such as a month of 13, which lenient parsing
        // would roll over.
        sdf.setLenient(false);
        try {
            // Any parse failure, or a bad pattern, falls into the catch and yields false.
            sdf.format(sdf.parse(oDate));
            return true;
        } catch (Exception e) {
            return false;
        }

    }
    public static boolean isNull(String str) {
        return str == null;
    }

}
