/*
 * Declares a public class in this package with no members.
 */
package ru.fenvavo.basempos.transaction;

public class OperationActivityFragmentsPresenter {
}
