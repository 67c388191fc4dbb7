/*
 * Date presets for the filter: today, yesterday, a chosen range, or unknown.
 */
package ru.fenvavo.basempos.transaction.filter;

public enum FilterDateType {

    TODAY,

    YESTERDAY,

    CHOOSE,

    UNKNOWN
}
