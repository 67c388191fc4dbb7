/*
 * Process-wide holder for two runtime flags, offline mode and completion of a numbered test step,
 * both false until set. Unlike the other holders it needs no init: getInstance creates the
 * instance on first use, under the class lock. Nothing is persisted.
 */
package ru.fenvavo.mpos.service.data;

public class CustomConfigurationHolder {

    private static CustomConfigurationHolder instance;

    private boolean isOfflineMode = false;

    private boolean isVisaTest23Completed = false;

    private CustomConfigurationHolder() {
    }

    public static synchronized CustomConfigurationHolder getInstance() {
        if (instance == null) {
            instance = new CustomConfigurationHolder();
        }

        return instance;
    }

    public synchronized boolean isOfflineMode() {
        return isOfflineMode;
    }

    public synchronized void setOfflineMode(boolean isOfflineMode) {
        this.isOfflineMode = isOfflineMode;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public void setVisaTest23Completed(boolean visaTest23Completed) {
        isVisaTest23Completed = visaTest23Completed;
    }
}
