/* Stand-in for the maker's Aisino reader library (not served): the interface an application is loaded for. */
package ru.fenvavo.aisino_common.data;

public enum AppIdType {
    CONTACT,
    CONTACTLESS
}
