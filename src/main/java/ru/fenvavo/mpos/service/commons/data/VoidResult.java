package ru.fenvavo.mpos.service.commons.data;

/**
 * Result that carries nothing.
 */
public class VoidResult implements InternalResult {
}
