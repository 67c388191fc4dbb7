/* Stand-in for the maker's Aisino reader library (not served): transaction types of the reader. */
package ru.fenvavo.aisino_common.data;

public enum TransactionType {
    UNKNOWN,
    GOODS,
    RETURNS
}
