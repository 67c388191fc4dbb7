/*
 * Categories fixed on AllError constants and also collected through setErrorGroup.
 */
package ru.fenvavo.mpos.service.hardware.error;

public enum ErrorGroup {
    SERVER,
    HOST_READER,
    HOST,
    READER,
    UNKNOWN;
}
