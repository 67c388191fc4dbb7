/*
 * Asks the card reader for its last transaction and reports the result to a
 * CardReaderLastTransactionInfoInternalHandler. The nested GetLastTransactionInfoStrategy wraps a
 * CardReaderConv. Its handle method gives the reader a new CardReaderResponseExternalHandler. The
 * only callback on that listener with a body, onTransactionWithHostCompleted, forwards the
 * completion data to the handler's onComplite. The result arrives through that callback and not as
 * a return value, so callers act in onComplite.
 */
package ru.fenvavo.mpos.service.hardware.lastInfo;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public interface LastTransactionInfoStrategy {

    /**
     * Starts the query. The result goes to handler and is not returned.
     */
    void handle(CardReaderLastTransactionInfoInternalHandler handler);

    class GetLastTransactionInfoStrategy implements LastTransactionInfoStrategy {

        /**
         * Reader used by every handle call. Only the constructor sets it.
         */
        private CardReaderConv cardReader;

        public GetLastTransactionInfoStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface error) {
            ErrorEnumInterfaceConverter converter = new ErrorEnumInterfaceConverter();
            return converter.backward((error));
        }

        @Override
        public void handle(final CardReaderLastTransactionInfoInternalHandler handler) {
            // Each call builds a new anonymous listener that captures this call's handler, so
            // separate calls report to their own handlers.
            cardReader.getLastTransactionInformation(new CardReaderResponseExternalHandler() {
                // This callback and the others down to onRequiredHostAddress have empty bodies, so
                // card data, verification, application selection and host address events are
                // ignored for this request.
                @Override
                public void onReceiveCardData(CardData cardData) {

                }

                @Override
                public void onRequiredOnlineVerification(CardData cardData, boolean isSaveUserCardData) {

                }

                @Override
                public void confirmOnlineVerification() {

                }

                @Override
                public void onCompleteTransaction(CompleteType completeType, CompleteAction completeAction, String s) {

                }

                @Override
                public void onRequiredApplicationSelection(List<ApplicationId> list) {

                }

                @Override
                public void onRequiredHostAddress() {

                }

                @Override
                public void onTransactionWithHostCompleted(TransactionCompletionData data) {
                    // Passes the completion data through unchanged. This is the only call this
                    // class makes on the handler.
                    handler.onComplite(data);
                }
            });
        }
    }
}
