package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Flows that accept revertCurrentOperation.
 */
public interface RevertCurrentOperationCallbackHandler<T extends Result> extends CallbackHandler<T> {
}
