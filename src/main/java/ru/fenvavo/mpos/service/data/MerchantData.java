package ru.fenvavo.mpos.service.data;

/* SKELETON */
public class MerchantData {
}
