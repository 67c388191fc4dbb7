/*
 * Callback receiving a SetTransactionAmountResult once the amount is set.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

public interface SetTransactionAmountHandler extends Handler<SetTransactionAmountResult> {
}
