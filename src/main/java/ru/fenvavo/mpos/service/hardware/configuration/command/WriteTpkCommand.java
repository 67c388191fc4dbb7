/*
 * Writes the TPK key and its check value to the reader, queued right after any TMK write. It keeps
 * no holder state, so nothing is saved on success.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.TpkData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class WriteTpkCommand implements ConfigurationCommand {

    private final TpkData tpkData;

    public WriteTpkCommand(TpkData tpkData) {
        this.tpkData = tpkData;
    }

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        cardReader.writeTpk(tpkData.getKey(),
                tpkData.getKcv(),
                new ConfigurationStatusTransactionHandlerConv() {
                    // Nothing is recorded here, unlike the TMK and public key commands, so the
                    // manager queues this write on every run that has a key.
                    @Override
                    public void success() {
                        handler.onSuccessIteration();
                    }

                    @Override
                    public void error(AllReaderErrorConv errorHandler) {
                        // The error type is already converted, so no cast is needed. The manager
                        // clears its queue on this call.
                        handler.onErrorIteration(AllError.convertByErrorHandler(errorHandler));
                    }

                    @Override
                    public void exception(String responseCode) {
                        // The manager treats this as non-fatal and continues with the
                        // configuration file stage.
                        handler.onExceptionIteration(AllError.getErrorHandlerHostReader(responseCode, null));
                    }

                    @Override
                    public void unsupportedMethod() {
                        // An unsupported method counts as success and lets the file stage and
                        // reboot run.
                        handler.onSuccessIteration();
                    }
                });
    }
}
