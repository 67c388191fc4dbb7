package ru.fenvavo.mpos.service.transactions.internal;

/* SKELETON */
public class SendEcomEmailResponseHandler {
}
