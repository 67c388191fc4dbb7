/*
 * Writes the CA public key list to the reader. On success it calls PublicKeyHolder.savePublicKeyDB
 * and then continues the chain. Its handler adds an exception callback carrying a response code.
 * CardReaderConfigurationManager treats that callback as non-fatal and moves on to the next
 * command.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class WritePublicKeysCommand implements ConfigurationCommand {

    private final PublicKeysData publicKeysData;

    public WritePublicKeysCommand(PublicKeysData publicKeysData) {
        this.publicKeysData = publicKeysData;
    }

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // The keys sent are the list from PublicKeysData as received. The converted copy the
        // manager stored in PublicKeyHolder is not the one sent.
        cardReader.writePublicKeys(publicKeysData.getPublicKeyList(),
                new ConfigurationStatusTransactionHandler() {
                    @Override
                    public void success() {
                        // Saving happens only after the reader accepts the keys. An error, an
                        // exception or an unsupported method leaves the holder unsaved.
                        PublicKeyHolder.getInstance().savePublicKeyDB();
                        handler.onSuccessIteration();
                    }

                    @Override
                    public void exception(String responseCode) {
                        // The response code is wrapped by AllError.getErrorHandlerHostReader with
                        // a null second argument.
                        handler.onExceptionIteration(AllError.getErrorHandlerHostReader(responseCode, null));
                    }

                    @Override
                    public void error(ErrorEnumInterface errorEnumInterface) {
                        // A reader error stops the chain, unlike the exception callback above.
                        handler.onErrorIteration(
                                AllError.convertByErrorHandler(
                                        new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface)
                                ));
                    }

                    @Override
                    public void unsupportedMethod() {
                        // Continues without saving, unlike the success callback.
                        handler.onSuccessIteration();
                    }
                });
    }
}
