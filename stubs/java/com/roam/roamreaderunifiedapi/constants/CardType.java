/* Stand-in for the ROAM reader SDK (not served): the CardType constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum CardType {
    ContactEMV,
    ContactlessEMV,
    MagneticStripe
}
