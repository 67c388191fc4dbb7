package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public interface CardReaderTypes {

    public static class ReaderType {
    }
}
