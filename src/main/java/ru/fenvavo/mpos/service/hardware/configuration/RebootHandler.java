package ru.fenvavo.mpos.service.hardware.configuration;

/**
 * Shared flag telling the reboot command whether an earlier command changed the reader.
 */
public interface RebootHandler {

    boolean isRequiredReboot();

    void setRequiredReboot(boolean requiredReboot);
}
