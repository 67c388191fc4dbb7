package ru.fenvavo.mpos.service.data.dynamic;

/* SKELETON */
public class TransactionDataHolder {
}
