/*
 * Reconciliation callback, receiving a ReconciliationOperationResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;

public interface ReconciliationHandler extends Handler<ReconciliationOperationResult> {
}
