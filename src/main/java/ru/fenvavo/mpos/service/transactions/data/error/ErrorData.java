package ru.fenvavo.mpos.service.transactions.data.error;

/* SKELETON */
public class ErrorData {
}
