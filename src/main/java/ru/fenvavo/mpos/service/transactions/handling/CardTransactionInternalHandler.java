package ru.fenvavo.mpos.service.transactions.handling;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

/**
 * Card transaction callbacks. They add card status, PIN pad, application selection, reversal,
 * reconciliation and reconnect signals to the base transaction lifecycle.
 */
public interface CardTransactionInternalHandler extends TransactionInternalHandler, CardStatusInternalHandler {

    /**
     * Событие происходит после получения данных по карте устаствами кардридера, для дальнейшей онлайн верификации на хосте, а так же запрос ввода перс. данных
     * @param cardData - полученные чтением данных карты с кардридера данные по карте + запросы и сценарии действий при онлайн верфикации
     * @param isVerify - необходимость дальнейшей верификации
     */
    void onReceiveCardData(OnlineCardDataDto cardData, boolean isVerify);

    void onReceiveCardDataForParsing();

    void onShowPinPadKeyBoard(MessageButtonData message);

    void onCreatePinPadButtons();

    void onUpdateElementPin(int elementNumber);

    void onCloseKeyboard();

    void onActivityUpdateUiThread();

    void onSendingReversalLastRequest();

    void onReconciliationRequired();

    /**
     * ConfirmResponseInCardTransactionHandlerImpl calls this with the confirm description and
     * result code, and only after the reader has completed the transaction.
     */
    void onReversalRequired(String description, String resultCode);

    void onReconnectNeeded();

    /**
     * Если считана ридером карта с мультиапликационным ядром => то пользователь должен выбрать есди адный из приложений
     * @param application - список приложений с карты
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> application);

    void onRequiredHostAddress();

    void onResult(StatusOutputData resultData);

    void onSendingStatusRequest();

}
