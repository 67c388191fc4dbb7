/*
 * Mutable session fields, set by callers and read when a request is built. Message numbers come
 * from a counter that starts at zero, so the first getMsgNum call returns "1". Apart from that
 * counter the fields are plain, unsynchronized references.
 */
package ru.fenvavo.vitrinalibrary.network.common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Session data sent with every showcase request. Each request takes the next message number.
 */
public class ProcessDataHolderExt {

    /**
     * Atomic, so requests built on different threads never get the same number.
     */
    private final AtomicInteger msgNum = new AtomicInteger();
    private String session;
    private String login;
    private Integer devID;
    private String imei;
    private String lang;

    public String getMsgNum() {
        // Each call uses up a number, so reading it twice for one request skips a number.
        return Integer.toString(msgNum.incrementAndGet());
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Integer getDevID() {
        return devID;
    }

    public void setDevID(Integer devID) {
        this.devID = devID;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
