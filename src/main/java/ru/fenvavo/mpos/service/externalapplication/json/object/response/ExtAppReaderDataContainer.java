package ru.fenvavo.mpos.service.externalapplication.json.object.response;

/* SKELETON */
public class ExtAppReaderDataContainer {
}
