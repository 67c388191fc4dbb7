/* Stand-in for the ROAM reader SDK (not served): the DeviceType constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum DeviceType {
    G2x,
    G4x,
    RP100x,
    RP170c,
    RP350x,
    RP450c,
    RP750x,
    UNKNOWN
}
