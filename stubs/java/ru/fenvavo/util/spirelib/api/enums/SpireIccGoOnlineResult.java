/* Stand-in for the maker's Spire reader library (not served): outcome of the online step of a chip transaction. */
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireIccGoOnlineResult {
    AUTHORIZATION_SUCCESS,
    AUTHORIZATION_FAILURE,
    NO_CONNECTION
}
