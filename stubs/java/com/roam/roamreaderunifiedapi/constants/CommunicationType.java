/* Stand-in for the ROAM reader SDK (not served): the CommunicationType constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum CommunicationType {
    AudioJack,
    Bluetooth,
    UNKNOWN
}
