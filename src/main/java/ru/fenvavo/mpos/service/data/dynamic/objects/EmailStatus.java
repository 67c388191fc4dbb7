package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum EmailStatus {
    APPEND,
    SEND,
    SKIP;
}
