/*
 * Finishes a successful online card transaction, choosing how to end it by reader kind and card
 * method. With no reader, or with a host reader, the last transaction in LastTransactionHolder is
 * marked SUCCESS. EMV contact and contactless cards instead have the host verdict pushed to the
 * reader. The remaining card methods complete and disconnect the reader before the handler is
 * told.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class OnlineTransactionResponseCompleteStrategyImpl implements OnlineTransactionResponseCompleteStrategy {

    @Override
    public void completeTransaction(TransactionOutputData data,
                                    PIDataAbstractHostResult pIDataAbstractHostResult,
                                    TransactionData transactionData,
                                    TransactionDto transactionDto,
                                    TransactionInternalHandler handler) {
        // Without a card reader there is nothing to close, so the handler gets the transaction
        // data and the completion immediately.
        if (transactionDto.getCardReader() == null) {
            // The value returned by the status setter is stored back as the last transaction.
            LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
            handler.onTransactionDataReceived(transactionData);
            handler.onTransactionCompleted();
        } else if (transactionDto.getCardReader().isHostReader()) {
            LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
            // The reader's transaction is completed with false, then the reader is disconnected
            // without callbacks. The handler hears about the data and the completion only inside
            // the forced-disconnect callback, after the reader is released.
            transactionDto.getCardReader().completeTransaction(false, () -> transactionDto.getCardReader().disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onTransactionDataReceived(transactionData);
                    handler.onTransactionCompleted();
                }
            }, null));
        } else if (transactionDto.getCardMethod() == CardTransTypeConv.CONTACT_EMV
                || transactionDto.getCardMethod() == CardTransTypeConv.CONTACTLESS_EMV) {
            // The handler is not called in this branch, which only passes the reader an online
            // verification result marked COMPLETE.
            VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
            String tlv;
            // When the host result object is given, it supplies both the TLV and the auth code.
            // Otherwise both come from the network response.
            if (pIDataAbstractHostResult != null) {
                tlv = pIDataAbstractHostResult.getTlv();
            } else {
                tlv = data.getResponse().getTlv();
            }
            verificationComponents.setTlv(tlv);
            verificationComponents.setAuthCode(pIDataAbstractHostResult != null ? pIDataAbstractHostResult.getAuthCode() : data.getResponse().getAuthCode());
            verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());
            verificationComponents.setHostAnswerResult(HostAnswerResultConv.COMPLETE);
            transactionDto.getCardReader().setOnlineVerificationResult(verificationComponents);
        } else {
            // Non-EMV card methods end like the host-reader branch, but without updating the last
            // transaction's status.
            transactionDto.getCardReader().completeTransaction(false, () -> transactionDto.getCardReader().disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onTransactionDataReceived(transactionData);
                    handler.onTransactionCompleted();
                }
            }, null));
        }
    }
}
