package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * What to do with the e-commerce receipt contact: send it, attach it to the payment, or skip it.
 */
public enum EmailStatus {
    SEND,
    APPEND,
    SKIP
}
