/*
 * Callback receiving a SetTransactionDateResult once the date is set.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetTransactionDateResult;

public interface SetTransactionDateHandler extends Handler<SetTransactionDateResult> {
}
