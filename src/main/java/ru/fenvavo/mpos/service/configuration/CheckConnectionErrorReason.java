package ru.fenvavo.mpos.service.configuration;

/**
 * Why the server gave no answer to the connection check.
 */
public enum CheckConnectionErrorReason {
    SERVER_UNAVAILABLE,
    NO_INTERNET
}
