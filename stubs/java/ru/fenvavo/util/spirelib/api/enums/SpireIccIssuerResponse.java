/* Stand-in for the maker's Spire reader library (not served): the issuer answer passed to the reader. */
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireIccIssuerResponse {
    APPROVED,
    DECLINED,
    REFERRAL
}
