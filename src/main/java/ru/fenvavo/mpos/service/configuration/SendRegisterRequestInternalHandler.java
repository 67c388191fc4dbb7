/*
 * Callback for the outcome of a merchant application. It has no repeat notification.
 */
package ru.fenvavo.mpos.service.configuration;

public interface SendRegisterRequestInternalHandler {

    void onResult(SendRegisterRequestOutputData data);
}
