package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public interface ExternalVerificationType {
}
