/*
 * Outcome categories of an operation: success, errors, host decline, or a request to repeat.
 */
package ru.fenvavo.mpos.service.commons.data;

public enum ResultType {

        SUCCESSFUL,
        WITH_ERROR,
        WITH_ERROR_AND_REQUIRED_REVERSAL,
        WITH_EXCEPTION,
        ALREADY_AUTHORIZED,
        DECLINED_BY_HOST,
        REPEAT_TRANSACTION,
        REPEAT_ONLY_CONTACT_TRANSACTION
}
