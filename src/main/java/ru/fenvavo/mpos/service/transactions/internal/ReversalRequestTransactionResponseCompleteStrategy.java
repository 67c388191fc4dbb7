/*
 * Finishes a reversal after the host answers, choosing how the handler and card reader are told
 * from the revert mode and the reader's state. REQUEST mode reports the data and completion at
 * once. Otherwise, with no reader or a host reader, the stored last transaction is marked SUCCESS
 * first. For a host reader, a non-EMV card or a disconnected reader, the reader's transaction is
 * completed and the reader force-disconnected before the handler gets onTransactionDataReceived
 * and then onTransactionCompleted. For an EMV card in a connected reader, the host answer is sent
 * to the reader instead.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReversalRequestTransactionResponseCompleteStrategy implements OnlineTransactionResponseCompleteStrategy {

    /**
     * Only REQUEST is singled out; every other mode takes the reader-dependent path.
     */
    private final RevertMode mode;

    public ReversalRequestTransactionResponseCompleteStrategy(RevertMode mode) {
        this.mode = mode;
    }

    @Override
    public void completeTransaction(TransactionOutputData data, PIDataAbstractHostResult pIDataAbstractHostResult, TransactionData transactionData, TransactionDto transactionDto, TransactionInternalHandler handler) {
        if (mode == RevertMode.REQUEST) {
            handler.onTransactionDataReceived(transactionData);
            handler.onTransactionCompleted();
        } else {
            if (transactionDto.getCardReader() == null) {
                // The value returned by setStatus is stored back as the last transaction before
                // the handler is notified.
                LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
                handler.onTransactionDataReceived(transactionData);
                handler.onTransactionCompleted();
            } else {
                if (transactionDto.getCardReader().isHostReader()) {
                    LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
                    // The handler calls sit inside the disconnect callback, which sits inside the
                    // completion callback, so they run only after both reader steps finish.
                    transactionDto.getCardReader().completeTransaction(false, () ->
                            transactionDto.getCardReader().disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                                @Override
                                public void onCardReaderForceDisconnected() {
                                    handler.onTransactionDataReceived(transactionData);
                                    handler.onTransactionCompleted();
                                }
                            }, null));
                } else {
                    // For EMV cards still in the (connected) reader the host answer goes back to the
                    // reader and the handler is not called here. The last transaction status is also
                    // not changed in this branch.
                    if ((transactionDto.getCardMethod() == CardTransTypeConv.CONTACT_EMV || transactionDto.getCardMethod() == CardTransTypeConv.CONTACTLESS_EMV)
                            && transactionDto.getCardReader().isConnected()) {
                        VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
                        // TLV and auth code both come from the host result when it is non-null and
                        // otherwise from the response inside data; for example, a null host result
                        // takes both values from data.getResponse().
                        verificationComponents.setTlv(pIDataAbstractHostResult != null ? pIDataAbstractHostResult.getTlv() : data.getResponse().getTlv());
                        verificationComponents.setAuthCode(pIDataAbstractHostResult != null ? pIDataAbstractHostResult.getAuthCode() : data.getResponse().getAuthCode());
                        // The skip-complete flag is copied from the transaction data, while the
                        // host answer result is always COMPLETE on this path.
                        verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());
                        verificationComponents.setHostAnswerResult(HostAnswerResultConv.COMPLETE);
                        transactionDto.getCardReader().setOnlineVerificationResult(verificationComponents);
                    } else {
                        // The same complete-then-disconnect sequence as for a host reader, but the
                        // last transaction's status is left unchanged.
                        transactionDto.getCardReader().completeTransaction(false, () ->
                                transactionDto.getCardReader().disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                                    @Override
                                    public void onCardReaderForceDisconnected() {
                                        handler.onTransactionDataReceived(transactionData);
                                        handler.onTransactionCompleted();
                                    }
                                }, null));
                    }
                }
            }
        }
    }
}
