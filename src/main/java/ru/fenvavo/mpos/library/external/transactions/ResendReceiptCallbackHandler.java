/*
 * Callbacks for resending a receipt; it adds a not-authorized outcome to those of
 * RepeatCallbackHandler and CallbackHandler.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface ResendReceiptCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void notAuthorized();
}
