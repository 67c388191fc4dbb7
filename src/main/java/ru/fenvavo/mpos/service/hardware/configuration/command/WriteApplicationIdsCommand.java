/*
 * Writes the contact and contactless application ID lists, together with their component data, to
 * the reader in one asynchronous call. It then reports the outcome to the configuration chain. The
 * manager queues it only when at least one of the two lists has entries, so either list may be
 * empty here.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class WriteApplicationIdsCommand implements ConfigurationCommand {

    /**
     * Taken as given; the command holds no other state and can be executed more than once.
     */
    private final ApplicationIdsData applicationIdsData;

    public WriteApplicationIdsCommand(ApplicationIdsData applicationIdsData) {
        this.applicationIdsData = applicationIdsData;
    }

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // Both lists and the components go in a single writeAids call. The reader answers once,
        // through the handler below.
        cardReader.writeAids(applicationIdsData.getAidList(),
                applicationIdsData.getContactlessAidList(),
                applicationIdsData.getApplicationIdComponents(),
                new StatusTransactionHandler() {
                    @Override
                    public void success() {
                        handler.onSuccessIteration();
                    }

                    @Override
                    public void error(ErrorEnumInterface errorEnumInterface) {
                        // The same cast and backward conversion as the other library-level
                        // commands. The manager stops the chain on this call.
                        handler.onErrorIteration(
                                AllError.convertByErrorHandler(
                                        new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface)
                                ));
                    }

                    @Override
                    public void unsupportedMethod() {
                        // An unsupported method is treated as success, so the public key, TMK, TPK
                        // and file stages still run.
                        handler.onSuccessIteration();
                    }
                });
    }
}
