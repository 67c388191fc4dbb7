/*
 * The contactless analyzer maps allowed reads to TLV or TRACK_DATA and all other reads to
 * NOT_ALLOWED.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util.df6f;

public enum TypeCardAccessRoam {
    UNKNOWN,
    TLV,
    TRACK_DATA,
    NOT_ALLOWED;
}
