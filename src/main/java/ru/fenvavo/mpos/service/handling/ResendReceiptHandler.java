/*
 * Callback for resending a receipt, given a ResendReceiptResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;

public interface ResendReceiptHandler extends Handler<ResendReceiptResult> {
}
