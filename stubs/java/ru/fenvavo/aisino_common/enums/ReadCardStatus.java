/* Stand-in for the maker's Aisino reader library (not served): why a card read has to be repeated. */
package ru.fenvavo.aisino_common.enums;

public enum ReadCardStatus {
    PleaseInsertCard,
    PleaseRemoveCard,
    PleaseSwipeCard
}
