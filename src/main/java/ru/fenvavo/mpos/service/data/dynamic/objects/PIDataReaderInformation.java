package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public class PIDataReaderInformation {

    public static class Builder {
    }
}
