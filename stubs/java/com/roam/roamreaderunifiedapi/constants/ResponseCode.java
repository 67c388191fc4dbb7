/* Stand-in for the ROAM reader SDK (not served): the ResponseCode constants the driver names. */
package com.roam.roamreaderunifiedapi.constants;

public enum ResponseCode {
    Error,
    Success
}
