/*
 * Wraps an app-side status handler as the library's StatusTransactionHandler, which reports
 * success, error or an unsupported method. Success and unsupported-method calls pass straight
 * through.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

public class StatusTransactionHandlerConverter implements Converter<StatusTransactionHandlerConv, StatusTransactionHandler> {
    @Override
    public StatusTransactionHandler convert(StatusTransactionHandlerConv in) {
        return new StatusTransactionHandler() {
            @Override
            public void error(ErrorEnumInterface error) {
                // This uses the same cast as the configuration converter: the error must be an
                // AllReaderError or a ClassCastException is thrown. The app side then receives the
                // enum from AllReaderErrorConverter.backward, not a wrapper of the interface.
                in.error(new AllReaderErrorConverter().backward((AllReaderError) error));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void success() {
                in.success();
            }
        };
    }
}
