/* Stand-in for the maker's Spire reader library (not served): contactless kernel of an application. */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public enum ContactlessIdPaymentSystem {
    UNKNOWN,
    PAYWAVE,
    PAYPASS
}
