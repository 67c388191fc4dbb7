/*
 * Single callback, with no arguments, for the end of service-menu work.
 */
package ru.fenvavo.mpos.service.transactions.handling;

public interface EnterServiceMenuInternalHandler {

    void onWorkWithServiceMenuCompleted();
}
