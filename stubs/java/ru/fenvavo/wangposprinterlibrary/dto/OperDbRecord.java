/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** A document the fiscal module reports for the operation database. */
public abstract class OperDbRecord {
}
