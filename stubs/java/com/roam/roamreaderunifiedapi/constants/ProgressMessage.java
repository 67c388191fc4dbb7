/* Stand-in for the ROAM reader SDK (not served): the ProgressMessage constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum ProgressMessage {
    PleaseInsertCard,
    PleaseRemoveCard,
    CardInserted,
    ICCErrorSwipeCard,
    CardHolderPressedCancelKey
}
