/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Parts of a Z report (shift totals, closing the shift). */
public class ZReportConfiguration extends TransactionConfiguration {
}
