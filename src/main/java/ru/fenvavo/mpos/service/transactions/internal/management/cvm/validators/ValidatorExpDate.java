package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ValidatorExpDate {

    private final String expDateFormat = "MM/yy";

    private String expDate;
    private Boolean expDateValid;
    private Date serverTime;

    public ValidatorExpDate(String expDate, Boolean expDateValid, Date serverTime) {
        this.expDate = expDate;
        this.expDateValid = expDateValid;
        this.serverTime = serverTime;
    }

    /**
     * Returns false only when expDateValid is false, expDate is non-empty, it parses, and its month
     * has ended by serverTime. An unparseable date leaves the result true.
     */
    public Boolean isExpDateValid() {
        boolean isValid = true;
        // check only when expDateValid is false and expDate is set, otherwise exit with true
        if (expDateValid != null && !expDateValid && expDate != null && !expDate.equals("")) {
            // fall back to current time when server time is missing
            serverTime = serverTime != null ? serverTime : new Date();

            // "MM/yy" parses to the first day of that month at local midnight. For example,
            // "05/24" becomes 1 May 2024 00:00.
            Date expDateConvert = getDateExpDate(expDate);
            if (expDateConvert != null) {
                // the card stays valid through the last day of its expiry month
                Calendar expCalendar = Calendar.getInstance();
                expCalendar.setTime(expDateConvert);
                expCalendar.add(Calendar.MONTH, 1);
                expDateConvert = expCalendar.getTime();
            }
            if (expDateConvert != null && expDateConvert.compareTo(serverTime) <= 0) {
                isValid = false;
            }
        }
        return isValid;
    }

    private Date getDateExpDate(String expDate) {
        Date expDateConvert = null;
        try {
            SimpleDateFormat simpleDateFormatExpDate = new SimpleDateFormat(expDateFormat);
            Calendar calendar = Calendar.getInstance();
            // Day 0 rolls back to 31 December 1999. With that century start, "99" resolves to
            // 1999, and "00" through "98" resolve to 2000 through 2098.
            calendar.set(2000, Calendar.JANUARY, 0);
            // set start year for compatibility with dates in 1999, 2000 years
            simpleDateFormatExpDate.set2DigitYearStart(calendar.getTime());
            expDateConvert = simpleDateFormatExpDate.parse(expDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expDateConvert;
    }

}
