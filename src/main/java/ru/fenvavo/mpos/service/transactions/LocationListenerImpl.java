package ru.fenvavo.mpos.service.transactions;

/* SKELETON */
public class LocationListenerImpl {
}
