/*
 * Wraps an AisinaGetTlvCallbackHandler in the library's GetTlvCallbackHandler so that get-Tlv
 * results and errors from the library reach the caller unchanged.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetTlvCallbackHandler;

public class AisinaGetTlvHandlerConverter implements Converter<AisinaGetTlvCallbackHandler, GetTlvCallbackHandler> {

    @Override
    public GetTlvCallbackHandler forward(final AisinaGetTlvCallbackHandler aisinaGetTlvCallbackHandler) {

        // A null argument to forward still yields an adapter; the failure shows up as a
        // NullPointerException only when the library first calls it.
        return new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                aisinaGetTlvCallbackHandler.onGetTlvSuccess(getTlvCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaGetTlvCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaGetTlvCallbackHandler backward(GetTlvCallbackHandler getTlvCallbackHandler) {
        // Yields null; no reverse mapping is built.
        return null;
    }
}
