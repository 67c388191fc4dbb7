/*
 * Callback for the TID operation, receiving a TIDOperationResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TIDOperationResult;

public interface TIDHandler extends Handler<TIDOperationResult> {
}
