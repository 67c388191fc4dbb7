package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum AccessType {
    OPERATION,
    TEST_CONNECTION;
}
