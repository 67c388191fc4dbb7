/*
 * Two-valued outcome, Success or Error, with no fields or methods.
 */
package com.example.dmitry.roamlib.external.enums;

public enum ResponseCode {
    Success, Error
}
