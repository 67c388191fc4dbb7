package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * Transaction flow with a card read by a card reader.
 */
public interface CardTransactionFlowCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>,
        ReconciliationDuringTransactionCallbackHandler<T>, TryToReconnectToCardReaderCallbackHandler<T> {

    /**
     * @param manualConfirm true when the client has to call processOnlineTransaction itself
     */
    void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean manualConfirm);

    void onRequiredReversal(String description, ResultCode resultCode);

    /**
     * The card holds several applications; the answer goes to setTransactionApplicationIdentifier.
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds);
}
