package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/* SKELETON */
public class CVMManagementUtil {
}
