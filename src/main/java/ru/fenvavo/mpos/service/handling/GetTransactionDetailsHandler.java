/*
 * Callback for one transaction's details, receiving a GetTransactionDetailsResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;

public interface GetTransactionDetailsHandler extends Handler<GetTransactionDetailsResult> {
}
