package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public class PIDataCardInformation {

    public static class Builder {
    }
}
