package ru.fenvavo.mpos.service.network;

/**
 * Body format of the exchange with the processing server.
 */
public enum Format {
    JSON,
    XML
}
