package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Flows that accept setStepParams.
 */
public interface SetStepParamsCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {
}
