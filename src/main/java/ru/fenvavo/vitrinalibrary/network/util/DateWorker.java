/*
 * Formats the current device time, in the default time zone, as dd-MM-yy.HH-mm-ss with a two-digit
 * year.
 */
package ru.fenvavo.vitrinalibrary.network.util;

import java.text.SimpleDateFormat;

public class DateWorker {

    public static String getTransPhoneTime() {
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy.HH-mm-ss");
        return sdf.format(date);
    }

}
