package ru.fenvavo.mpos.service.externalapplication.data;

/* SKELETON */
public class ExtAppReconciliation {
}
