/*
 * Converts the outcome of a load-terminal-keys request into a SendLoadTerminalRequestKeysResult
 * and passes it to the wrapped SendLoadTerminalKeysRequestHandler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalRequestKeysResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;

/**
 * Реализация внутреннего обработчика результата информации скачивания и установки ключей шифрования терминала
 */
public class SendLoadTerminalKeysRequestInternalHandlerImpl
        extends BaseInternalHandler<SendLoadTerminalKeysRequestHandler>
        implements SessionInternalHandler<LoadTerminalKeysRequestOutputData> {

    public SendLoadTerminalKeysRequestInternalHandlerImpl(SendLoadTerminalKeysRequestHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(LoadTerminalKeysRequestOutputData data) {
        // Only a SUCCESSFUL result reads the response. Its key type, value and check value are
        // copied into a TerminalKey, and the response must then carry terminal key data.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            TerminalKey terminalKey = new TerminalKey(
                    data.getResponse().getTerminalKeyData().getTerminalKeyType(),
                    data.getResponse().getTerminalKeyData().getTerminalKeyValue(),
                    data.getResponse().getTerminalKeyData().getTerminalKeyCheckValue()
            );
            this.handler.handle(new SendLoadTerminalRequestKeysResult(
                    data.getResultType(),
                    data.getDescription(),
                    data.getResultCode(),
                    terminalKey));
        } else {
            // Any other result type reports a null key with the same type, description and code,
            // and never touches the response, so a failed reply with no response body is handled.
            this.handler.handle(new SendLoadTerminalRequestKeysResult(
                    data.getResultType(),
                    data.getDescription(),
                    data.getResultCode(),
                    null));
        }
    }

}
