package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum WorkFlowType {
    NONE,
    PAYMENT,
    REGISTER;
}
