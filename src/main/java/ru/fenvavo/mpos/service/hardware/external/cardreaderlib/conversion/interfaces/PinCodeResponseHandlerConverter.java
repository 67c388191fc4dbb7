/*
 * Exposes an app-side PIN entry listener to the library as a PinCodeResponseHandler. It relays the
 * PIN pad's UI events: UI-thread update, button creation, keyboard show and close, and element
 * updates. Only the keyboard's MessageButtonData needs conversion; the other calls pass through
 * unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MessageButtonDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;

public class PinCodeResponseHandlerConverter implements Converter<PinCodeResponseHandlerConv, PinCodeResponseHandler> {

    @Override
    public PinCodeResponseHandler convert(PinCodeResponseHandlerConv in) {
        // A null listener gives a null handler, matching the progress and response handler
        // converters.
        return in == null ? null : new PinCodeResponseHandler() {
            @Override
            public void onActivityUpdateUiThread() {
                in.onActivityUpdateUiThread();
            }

            @Override
            public void onCreatePinPadButtons() {
                in.onCreatePinPadButtons();
            }

            @Override
            public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
                // The library MessageButtonData is mapped back to its app-side form by a converter
                // created per call.
                in.onShowPinPadKeyBoard(new MessageButtonDataConverter().backward(messageButtonData));
            }

            @Override
            public void onUpdateElementPin(int i) {
                // The int index is forwarded unchanged.
                in.onUpdateElementPin(i);
            }

            @Override
            public void onCloseKeyboard() {
                in.onCloseKeyboard();
            }
        };
    }
}
