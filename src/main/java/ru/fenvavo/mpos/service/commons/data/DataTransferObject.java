package ru.fenvavo.mpos.service.commons.data;

/**
 * Base of the data sets that requests are built from.
 */
public abstract class DataTransferObject {
}
