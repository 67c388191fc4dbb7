package ru.fenvavo.mpos.service.transactions.data;

/* SKELETON */
public class LastTransactionDataBase {
}
