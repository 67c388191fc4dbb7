/*
 * Formats timestamps in the pattern dd-MM-yy.HH-mm-ss in the device's default time zone, and gives
 * the current UTC offset as a sign plus HH:MM.
 */
package ru.fenvavo.mpos.service.network.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeDataProvider {

    public static String getCurrentTransactionTime() {
        DateFormat df = new SimpleDateFormat("dd-MM-yy.HH-mm-ss");
        return df.format(new Date());
    }

    /**
     * A null date yields null instead of failing.
     */
    public static String getSavedTime(Date date) {
        String dateStr = null;
        DateFormat df = new SimpleDateFormat("dd-MM-yy.HH-mm-ss");
        if (date != null)
            dateStr = df.format(date);
        return dateStr;
    }

    public static String getGmtOffset() {
        // Uses the offset at this instant, so daylight saving counts; e.g. -12600000 ms is -210
        // minutes, giving "-03:30".
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String sign = "+";
        if (offsetMinutes < 0) {
            sign = "-";
            offsetMinutes = -offsetMinutes;
        }
        return sign + String.format("%02d", offsetMinutes / 60) + ":" + String.format("%02d", offsetMinutes % 60);
    }
}
