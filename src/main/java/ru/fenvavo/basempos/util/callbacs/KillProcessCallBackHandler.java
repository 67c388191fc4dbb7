/*
 * Single-method callback whose exit method receives one boolean condition.
 */
package ru.fenvavo.basempos.util.callbacs;

public interface KillProcessCallBackHandler {

    void exit(boolean condition);

}
