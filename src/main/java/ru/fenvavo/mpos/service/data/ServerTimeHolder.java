/*
 * Keeps the current server time as a Date parsed from text. init() must precede getInstance(),
 * which otherwise throws IllegalStateException, and each init() clears the stored date.
 */
package ru.fenvavo.mpos.service.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Контейнер хранения текущего серверного времени.
 */
public class ServerTimeHolder {
    private static ServerTimeHolder instance = null;
    private static Date date = null;

    /**
     * Day, month and four-digit year separated by dots, then hours on a 24-hour clock, minutes and
     * seconds.
     */
    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yyyy HH:mm:ss";

    public static synchronized ServerTimeHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Token holder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new ServerTimeHolder();
    }

    private ServerTimeHolder() {
        date = null;
    }

    /**
     * A null string, or one that fails to parse, leaves the stored date null; a parse failure only
     * prints its stack trace. A new formatter is built on each call.
     */
    public void setDate(String servertime) {
        synchronized (this) {
            Date parsedDate = null;
            try {
                if(servertime != null) {
                    DateFormat df = new SimpleDateFormat(TRANSACTION_DATE_PATTERN);
                    parsedDate = df.parse(servertime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.date = parsedDate;
        }
    }

    public synchronized Date getDate() {
        return date;
    }

}
