package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Which server reply granted the operations: the login reply (OPERATION) or the connection test.
 */
public enum AccessType {
    OPERATION,
    TEST_CONNECTION
}
