/*
 * Declares reader protocols; UPOZ is the only constant.
 */
package ru.fenvavo.basempos.util;

public enum ReaderProtocol {
    UPOZ
}
