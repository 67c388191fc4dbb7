/*
 * Names the reader link type and turns a text name into one, falling back to UNKNOWN.
 */
package com.example.dmitry.roamlib.external.enums;

public enum CommunicationType {
    Bluetooth,
    AudioJack,
    UNKNOWN;

    public static CommunicationType getEnum(String communicationType) {
        CommunicationType result;

        // valueOf needs the exact, case-sensitive constant name and throws on null or no match, so
        // both "bluetooth" and null give UNKNOWN.
        try {
            result = CommunicationType.valueOf(communicationType);
        } catch (Exception e) {
            result = CommunicationType.UNKNOWN;
        }

        return result;
    }
}
