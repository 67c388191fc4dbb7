/*
 * Reports the outcome of loading one terminal key to the handler given at construction, copying
 * the result type, description and code and adding the key type fixed when this handler was built.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Reports the writing of a terminal key into the card reader, naming which key it was.
 */
public class LoadTerminalKeysInternalHandlerImpl extends BaseInternalHandler<LoadTerminalKeysHandler>
        implements InternalHandler<BaseOutputData<BaseResponse>> {

    /**
     * Final and set once, so one instance always reports the same key type whatever answer
     * arrives.
     */
    private final TerminalKeyType terminalKeyType;

    public LoadTerminalKeysInternalHandlerImpl(LoadTerminalKeysHandler handler, TerminalKeyType terminalKeyType) {
        super(handler);
        this.terminalKeyType = terminalKeyType;
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> data) {
        // The response body itself is not read here.
        handler.handle(new LoadTerminalKeysResult(data.getResultType(), data.getDescription(), data.getResultCode(),
                terminalKeyType));
    }
}
