/*
 * Writes the TMK key and its check value to the reader. The manager queues it only when both are
 * present and TmkHolder reports a difference. Its handler already receives an AllReaderErrorConv,
 * so errors go to AllError without the cast and backward conversion used by the library-level
 * commands.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TmkHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class WriteTmkCommand implements ConfigurationCommand {

    private final TmkData tmkData;

    public WriteTmkCommand(TmkData tmkData) {
        this.tmkData = tmkData;
    }

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        cardReader.writeTmk(tmkData.getKey(),
                tmkData.getKcv(),
                new ConfigurationStatusTransactionHandlerConv() {
                    @Override
                    public void success() {
                        // The holder is saved only after the reader accepts the key. An
                        // unsupported method continues without saving.
                        TmkHolder.getInstance().saveTmkDB();
                        handler.onSuccessIteration();
                    }

                    @Override
                    public void exception(String responseCode) {
                        // A response code is reported as a non-fatal exception, and the
                        // configuration manager goes on to the TPK write.
                        handler.onExceptionIteration(AllError.getErrorHandlerHostReader(responseCode, null));
                    }

                    @Override
                    public void error(AllReaderErrorConv errorHandler) {
                        // The already converted error goes straight to AllError, and the manager
                        // ends the chain.
                        handler.onErrorIteration(AllError.convertByErrorHandler(errorHandler));
                    }

                    @Override
                    public void unsupportedMethod() {
                        handler.onSuccessIteration();
                    }
                });
    }
}
