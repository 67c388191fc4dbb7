package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;

/**
 * Interface for {@link Result} based handlers which used as flow callback handlers for card and pin pad input
 */
public interface PinPadCardTransactionFlowCallbackHandler<T extends Result> extends CardTransactionFlowCallbackHandler<T> {

    /**
     * Callbacks for building, updating and closing an on-screen PIN pad during card input.
     */
    void onCreatePinPadButtons();

    void onUpdateElementPin(int i);

    void onActivityUpdateUiThread();

    void onCloseKeyboard();

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);
}
