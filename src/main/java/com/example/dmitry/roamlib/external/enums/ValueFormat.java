/*
 * Value encodings that Parameter constants declare and getTagValueFormat returns; the constants
 * hold no data.
 */
package com.example.dmitry.roamlib.external.enums;

public enum ValueFormat {
    ALPHABETIC,
    ALPHANUMERIC,
    ALPHANUMERIC_SPECIALCHARACTERS,
    BINARY,
    COMPRESSED_NUMERIC,
    NUMERIC,
    FORMAT_DEFINED_BY_PAYMENT_SYSTEMS,
    BOOLEAN,
    ENUMERATION
}
