package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum ProcessStep {
    COMPLETE,
    PROCESS;
}
