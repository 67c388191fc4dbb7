package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Flows whose server workflow asks the client for additional data.
 */
public interface SendWorkFlowDataCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void onWorkFlowDataRequested();
}
