/*
 * States a reader connection can be in, including in-progress and error.
 */
package com.example.dmitry.roamlib.enums;

public  enum ConnectionType {
    UNKNOWMN,
    PROCESSING_CONNECTION,
    CONNECTED,
    DISCONNECTED,
    ERROR
}
