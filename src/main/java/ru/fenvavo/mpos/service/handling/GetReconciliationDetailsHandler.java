/*
 * Callback for one reconciliation's details, receiving a GetReconciliationDetailsResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;

public interface GetReconciliationDetailsHandler extends Handler<GetReconciliationDetailsResult> {
}
