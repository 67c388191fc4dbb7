/*
 * Callback receiving the selected transaction as a SelectTransactionResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

public interface SelectTransactionHandler extends Handler<SelectTransactionResult> {
}
