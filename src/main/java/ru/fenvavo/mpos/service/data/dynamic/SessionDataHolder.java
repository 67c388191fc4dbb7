/*
 * Keeps the current session and login, both null until set; each access holds the instance lock.
 */
package ru.fenvavo.mpos.service.data.dynamic;

/**
 * Класс, хранящий информацию:
 * <li>текущую сессию
 * <li>логин
 */
public class SessionDataHolder {

    private String session;
    private String login;

    public synchronized void setSession(String session) {
        this.session = session;
    }

    public synchronized String getSession() {
        return session;
    }

    public synchronized String getLogin() {
        return login;
    }

    public synchronized void setLogin(String login) {
        this.login = login;
    }

    /**
     * Resets both values to null; reachable only within this package, through
     * DynamicDataHolder.clearData.
     */
    synchronized void clearData() {
        session = null;
        login = null;
    }
}
