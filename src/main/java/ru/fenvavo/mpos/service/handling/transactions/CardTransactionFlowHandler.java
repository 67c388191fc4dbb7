/*
 * Callback contract for card transactions. It adds to the general transaction flow the events for
 * application selection, PIN pad display and updates, keyboard closing, card data delivery,
 * reconnection, reversal, reconciliation and host address requests. An implementer receives these
 * calls while the transaction runs and drives the UI or follow-up requests from them.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public interface CardTransactionFlowHandler extends TransactionFlowHandler {

    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdConvList);

    void onUpdateElementPin(int elementPin);

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

    void onCloseKeyboard();

    void onActivityUpdateUiThread();

    void onCreatePinPadButtons();

    void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean isRepeat);

    void onReconnectNeededToProcess();

    void onReversalRequired(String repeatId, String terminalDateTime);

    void onReconciliationRequired();

    void onRequiredHostAddress();
}
