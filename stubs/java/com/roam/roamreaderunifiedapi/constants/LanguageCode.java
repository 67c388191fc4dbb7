/* Stand-in for the ROAM reader SDK (not served): the LanguageCode constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum LanguageCode {
    ENGLISH
}
