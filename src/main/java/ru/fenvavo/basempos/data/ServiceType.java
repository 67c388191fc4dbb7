/*
 * Kinds of service message; ProxyActionActivity and the messaging service both send ECOM.
 */
package ru.fenvavo.basempos.data;

public enum  ServiceType {
    UNKNOWN,
    ECOM
}
