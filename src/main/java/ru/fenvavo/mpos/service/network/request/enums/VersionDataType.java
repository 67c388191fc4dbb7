package ru.fenvavo.mpos.service.network.request.enums;

/**
 * Which device and application details VersionRequestDataCollector fills in.
 */
public enum VersionDataType {
    PHONE_MODEL,
    APPLICATION_VERSION,
    OS_VERSION,
    OS,
    PHONE_INFO,
    APPLICATION_NAME
}
