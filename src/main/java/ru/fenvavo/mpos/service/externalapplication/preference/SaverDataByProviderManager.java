package ru.fenvavo.mpos.service.externalapplication.preference;

/* SKELETON */
public class SaverDataByProviderManager {
}
