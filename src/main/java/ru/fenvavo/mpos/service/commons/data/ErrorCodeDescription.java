package ru.fenvavo.mpos.service.commons.data;

/* SKELETON */
public enum ErrorCodeDescription {
    REPORT_ALREADY_CLOSED;
}
