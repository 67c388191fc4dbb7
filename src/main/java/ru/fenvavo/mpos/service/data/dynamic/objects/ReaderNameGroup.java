package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum ReaderNameGroup {
    BOTH,
    SERIAL_NUMBER,
    TYPE;
}
