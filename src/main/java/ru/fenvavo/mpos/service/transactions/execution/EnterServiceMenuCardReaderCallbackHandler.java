/*
 * Acts as the reader result listener during service-menu work. Only onTransactionWithHostCompleted
 * does anything: it disconnects the reader without callbacks and then tells the handler the
 * service-menu work is finished. Every other reader callback is accepted and ignored.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;

public class EnterServiceMenuCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    private final CardReaderConv cardReader;
    private final EnterServiceMenuInternalHandler handler;

    public EnterServiceMenuCardReaderCallbackHandler(CardReaderConv cardReader, EnterServiceMenuInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
    }

    /**
     * The card data, online verification, completion, application selection and host address
     * callbacks are left empty, so they have no effect on service-menu work.
     */
    @Override
    public void onReceiveCardData(CardDataConv cardData) {

    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean onlineRequired) {

    }

    @Override
    public void confirmOnlineVerification() {

    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv completeType, CompleteActionConv completeAction, String message) {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {

    }

    @Override
    public void onRequiredHostAddress() {

    }

    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {
        // The completion data is not read; finishing the host exchange alone triggers the
        // disconnect. The handler is notified only after the reader reports it was
        // force-disconnected.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onWorkWithServiceMenuCompleted();
            }
        }, null);
    }
}
