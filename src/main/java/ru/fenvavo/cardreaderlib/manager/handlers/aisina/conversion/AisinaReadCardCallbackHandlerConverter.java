/*
 * Adapts an AisinaReadCardCallbackHandler to the aisino_common ReadCardCallbackHandler so that a
 * card read run by the library reports back through the caller's interface. forward returns an
 * anonymous adapter whose five methods each delegate to the same-named caller method with
 * unchanged arguments; backward returns null.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaReadCardCallbackHandler;

public class AisinaReadCardCallbackHandlerConverter implements Converter<AisinaReadCardCallbackHandler, ReadCardCallbackHandler> {

    @Override
    public ReadCardCallbackHandler forward(final AisinaReadCardCallbackHandler aisinaReadCardCallbackHandler) {
        return new ReadCardCallbackHandler() {


            @Override
            public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                aisinaReadCardCallbackHandler.onReadCardSuccess(readCardResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaReadCardCallbackHandler.onError(commandError);
            }

            @Override
            public void onFallback(boolean isChipLocked, ReadCardStatus readCardStatus) {
                aisinaReadCardCallbackHandler.onFallback(isChipLocked, readCardStatus);
            }

            @Override
            public void onMagneticWithChipPreferable() {
                aisinaReadCardCallbackHandler.onMagneticWithChipPreferable();
            }

            // The list and both atomics are handed over as the same references, so a selection the
            // caller writes into selectionValue and flagWhenSelected is visible to the library
            // code holding them; the adapter neither waits for nor checks a selection.
            @Override
            public void onPromptApplicationSelection(List<ApplicationId> applicationIds, AtomicInteger selectionValue, AtomicBoolean flagWhenSelected) {
                aisinaReadCardCallbackHandler.onPromptApplicationSelection(applicationIds, selectionValue, flagWhenSelected);
            }
        };
    }

    @Override
    public AisinaReadCardCallbackHandler backward(ReadCardCallbackHandler transactionCallbackHandler) {
        return null;
    }
}
