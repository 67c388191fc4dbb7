/*
 * Asks a card reader for its terminal id and passes the asynchronous outcome to a
 * CardReaderTIDInternalHandler. GetTIDStrategy wraps the handler in a GetMerchantIdGroupHandler
 * and passes it to tidRequest. A result goes to completeWithTID, and each of the three failure
 * callbacks ends in onError. Only the library's error callback has an error object, which is
 * converted to the app's error type. The other two failure callbacks pass null.
 */
package ru.fenvavo.mpos.service.hardware.tid;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

import timber.log.Timber;

public interface TIDStrategy {

    void handle(CardReaderTIDInternalHandler handler);

    class GetTIDStrategy implements TIDStrategy {

        private CardReaderConv cardReader;

        public GetTIDStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        @Override
        public void handle(final CardReaderTIDInternalHandler handler) {
            cardReader.tidRequest(new GetMerchantIdGroupHandler() {
                @Override
                public void onCompleteResultTerminalId(TerminalIdResultDataConv terminalIdResult) {
                    handler.completeWithTID(terminalIdResult);
                }

                @Override
                public void onErrorResultTerminalId() {
                    Timber.d("onErrorResultTerminalId()");
                    // null marks a failed lookup that has no error code to convert.
                    handler.onError(null);
                }

                @Override
                public void error(ErrorEnumInterface errorEnumInterface) {
                    handler.onError(convertError(errorEnumInterface));
                }

                @Override
                public void unsupportedMethod() {
                    Timber.d("unsupportedMethod()");
                    // The reader not supporting the request is reported like any other failure,
                    // again with a null error.
                    handler.onError(null);
                }
            });
        }

        /**
         * Метод преобразует класс ошибки
         *
         * @param errorEnumInterface Класс ошибки
         * @return Класс ошибки
         */
        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface errorEnumInterface) {
            // A new converter is built for each error, and backward maps the library's error type
            // to ErrorEnumInterfaceConv.
            ErrorEnumInterfaceConverter interfaceConverter = new ErrorEnumInterfaceConverter();
            return interfaceConverter.backward(errorEnumInterface);
        }
    }

}
