package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

/* SKELETON */
public class PackagingRequestStrategy {
}
