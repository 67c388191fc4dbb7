/* Stand-in for the ROAM reader SDK (not served): the ResponseType constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum ResponseType {
    LIST_OF_AIDS,
    CONTACT_AMOUNT_DOL,
    CONTACT_ONLINE_DOL,
    MAGNETIC_CARD_DATA,
    CONTACT_RESPONSE_DOL,
    CONTACTLESS_AMOUNT_DOL,
    CONTACTLESS_ONLINE_DOL,
    CONTACTLESS_RESPONSE_DOL,
    UNKNOWN
}
