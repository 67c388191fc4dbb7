package ru.fenvavo.mpos.service.transactions.data.error;

/**
 * Base of the data that comes with an error of an operation.
 */
public class ErrorData {
}
