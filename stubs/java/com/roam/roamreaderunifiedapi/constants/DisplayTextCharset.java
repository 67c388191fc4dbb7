/* Stand-in for the ROAM reader SDK (not served): the DisplayTextCharset constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum DisplayTextCharset {
    EMVL1
}
