/*
 * Adapts the reader library's PIN-entry callbacks to the card transaction handler. Each callback
 * is forwarded one to one; only the keyboard display first converts the library's button layout
 * into the app's MessageButtonData.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class PinCodeCardReaderCallbackHandler implements PinCodeResponseHandlerConv {

    private final CardTransactionInternalHandler handler;

    public PinCodeCardReaderCallbackHandler(CardTransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityUpdateUiThread() {
        handler.onActivityUpdateUiThread();
    }

    @Override
    public void onCreatePinPadButtons() {
        handler.onCreatePinPadButtons();
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonDataConv messageButtonData) {
        MessageButtonData extMessageButtonData = null;
        // A null layout from the reader is passed on as null, not as an empty layout. The buttons
        // go to the builder in the order 1 to 9, then 0, matching the getter order.
        if (messageButtonData != null) {
            extMessageButtonData = new MessageButtonData.Build(messageButtonData.getBtnb1(), messageButtonData.getBtnb2(),
                    messageButtonData.getBtnb3(), messageButtonData.getBtnb4(), messageButtonData.getBtnb5(),
                    messageButtonData.getBtnb6(), messageButtonData.getBtnb7(), messageButtonData.getBtnb8(),
                    messageButtonData.getBtnb9(), messageButtonData.getBtnb0()).build();
        }
        handler.onShowPinPadKeyBoard(extMessageButtonData);
    }

    @Override
    public void onUpdateElementPin(int count) {
        // The count of entered PIN elements is forwarded unchanged; no range is checked here.
        handler.onUpdateElementPin(count);
    }

    @Override
    public void onCloseKeyboard() {
        handler.onCloseKeyboard();
    }
}
