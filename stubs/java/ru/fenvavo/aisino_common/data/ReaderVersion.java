/* Stand-in for the maker's Aisino reader library (not served): the reader's parts that report a version. */
package ru.fenvavo.aisino_common.data;

public enum ReaderVersion {
    PANEL,
    EMV_KERNEL
}
