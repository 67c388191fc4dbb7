/* Stand-in for the maker's Aisino reader library (not served): the host answer passed to the reader. */
package ru.fenvavo.aisino_common.enums;

public enum HostResponse {
    ONLINE_APPROVE,
    ONLINE_DENIAL,
    ONLINE_FAILED
}
