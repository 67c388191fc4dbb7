package ru.fenvavo.mpos.service.transactions.util;

/* SKELETON */
public class CardUtils {
}
