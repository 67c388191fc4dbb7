/*
 * Empty marker interface for the transaction flow controller package.
 */
package ru.fenvavo.basempos.transaction.flow.controller;

public interface TransactionControllerHandler {
}
