package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Which of the stored card reader names a write touches.
 */
public enum ReaderNameGroup {
    TYPE,
    SERIAL_NUMBER,
    BOTH
}
