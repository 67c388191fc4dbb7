/*
 * Callback that receives the outcome of the connection check.
 */
package ru.fenvavo.mpos.service.configuration;

public interface CheckConnectionInternalHandler {

    void onResult(CheckConnectionOutputData data);
}
