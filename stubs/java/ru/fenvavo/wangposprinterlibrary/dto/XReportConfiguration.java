/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Parts of an X report (shift totals without closing the shift). */
public class XReportConfiguration extends SlipConfiguration {
}
