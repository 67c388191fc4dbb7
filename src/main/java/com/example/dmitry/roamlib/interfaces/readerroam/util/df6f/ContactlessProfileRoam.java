/*
 * Profile read from the DF6F first byte; OTHER means neither magnetic nor chip bits are set.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util.df6f;

public enum ContactlessProfileRoam {
    OTHER,
    MAGNETIC,
    CHIP;
}
