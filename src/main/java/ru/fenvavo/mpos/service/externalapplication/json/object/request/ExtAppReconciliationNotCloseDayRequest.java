package ru.fenvavo.mpos.service.externalapplication.json.object.request;

/* SKELETON */
public class ExtAppReconciliationNotCloseDayRequest {
}
