/*
 * Transaction list callback; SetCardShortPanHandler extends it to reuse this result type.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

public interface GetTransactionsListHandler extends Handler<GetTransactionsListResult> {
}
