/*
 * Asks the reader to enable contactless reading and maps its asynchronous answer onto the
 * configuration chain. A success or an unsupported method continues the chain, while an error
 * reports onErrorIteration.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class EnableContactlessCommand implements ConfigurationCommand {

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        cardReader.enableContactLess(new StatusTransactionHandler() {
            @Override
            public void success() {
                handler.onSuccessIteration();
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The library error is cast to AllReaderError, converted back with
                // AllReaderErrorConverter and wrapped by AllError into the manager's handler type.
                // By Java rules, any other ErrorEnumInterface implementation throws
                // ClassCastException at the cast.
                handler
                        .onErrorIteration(
                                AllError.convertByErrorHandler(new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface)));
            }

            @Override
            public void unsupportedMethod() {
                // A reader that lacks this method counts as done, so the next command still runs.
                handler.onSuccessIteration();
            }
        });
    }
}
