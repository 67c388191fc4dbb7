package ru.fenvavo.mpos.service.externalapplication.enums;

/* SKELETON */
public enum ExternalApplicationPreferencesVarible {
    EXTERNAL_APPLICATION_RESULT_DATA;
}
