/*
 * Lets a caller's AisinaGetKsnCallbackHandler receive the outcome of the library's get-Ksn command
 * by wrapping it in a GetKsnCallbackHandler whose two methods forward to the same-named caller
 * methods.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetKsnCallbackHandler;

public class AisinaGetKsnCallbackHandlerConverter implements Converter<AisinaGetKsnCallbackHandler, GetKsnCallbackHandler> {

    @Override
    public GetKsnCallbackHandler forward(final AisinaGetKsnCallbackHandler aisinaGetKsnCallbackHandler) {
        // The result data object is passed by reference, so the caller sees the very instance the
        // library delivered.
        return new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                aisinaGetKsnCallbackHandler.onGetKsnSuccess(getKsnCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaGetKsnCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaGetKsnCallbackHandler backward(GetKsnCallbackHandler getKsnCallbackHandler) {
        // Returns null regardless of input; only the forward direction produces an adapter.
        return null;
    }
}
