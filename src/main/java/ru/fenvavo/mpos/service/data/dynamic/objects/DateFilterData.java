package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public class DateFilterData {

    public static class Builder {
    }
}
