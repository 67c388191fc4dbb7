/*
 * Callback for a page of reconciliations, receiving a GetReconciliationsListResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;

public interface GetReconciliationsListHandler extends Handler<GetReconciliationsListResult> {
}
