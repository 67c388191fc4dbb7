package ru.fenvavo.mpos.service.externalapplication.data;

/* SKELETON */
public interface ExtAppItem {
}
