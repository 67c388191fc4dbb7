/* Stand-in for the ROAM reader SDK (not served): the ValueFormat constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum ValueFormat {
    BINARY,
    BOOLEAN,
    NUMERIC,
    ALPHABETIC,
    ENUMERATION,
    ALPHANUMERIC,
    COMPRESSED_NUMERIC,
    ALPHANUMERIC_SPECIALCHARACTERS,
    FORMAT_DEFINED_BY_PAYMENT_SYSTEMS
}
