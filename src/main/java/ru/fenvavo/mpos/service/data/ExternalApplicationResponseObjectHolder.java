/*
 * Keeps the last result code and text, plus the host result code and text, reported back by an
 * external application so other parts of the process can read them. init() must run before
 * getInstance(), which otherwise throws IllegalStateException. Each init() builds a new instance
 * whose constructor resets all four values to null. The values live in static fields, so they
 * belong to the class rather than to any one instance.
 */
package ru.fenvavo.mpos.service.data;

/**
 * Контейнер хранения полученного ответа от внешнего приложения.
 */
public class ExternalApplicationResponseObjectHolder {

    private static ExternalApplicationResponseObjectHolder instance = null;
    private static String resultCode = null;
    private static String resultStr = null;
    private static String hostResultCode = null;
    private static String hostResultStr = null;

    public static synchronized ExternalApplicationResponseObjectHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("External object holder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new ExternalApplicationResponseObjectHolder();
    }

    /**
     * Runs only from init(), so calling init() again is how a previous response is wiped.
     */
    private ExternalApplicationResponseObjectHolder() {
        resultCode = null;
        resultStr = null;
        hostResultCode = null;
        hostResultStr = null;
    }

    public synchronized String getResultCode() {
        return resultCode;
    }

    /**
     * Writes the static field through this, so any instance sees the new value.
     */
    public void setResultCode(String stringResultCode) {
        synchronized (this) {
            this.resultCode = stringResultCode;
        }
    }

    public synchronized String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String stringResultStr) {
        synchronized (this) {
            this.resultStr = stringResultStr;
        }
    }

    public synchronized String getHostResultCode() {
        return hostResultCode;
    }

    public void setHostResultCode(String stringResultCode) {
        synchronized (this) {
            this.hostResultCode = stringResultCode;
        }
    }

    public synchronized String getHostResultStr() {
        return hostResultStr;
    }

    public void setHostResultStr(String stringResultStr) {
        synchronized (this) {
            this.hostResultStr = stringResultStr;
        }
    }
}
