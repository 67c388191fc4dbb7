package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public class PublicKey {

    public static class Builder {
    }
}
