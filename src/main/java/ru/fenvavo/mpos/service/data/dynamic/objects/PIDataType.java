package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum PIDataType {
    ALIPAY,
    CARD_STANDART,
    CASH,
    DEFAULT,
    ECOM,
    HOST_CARD_STANDART;
}
