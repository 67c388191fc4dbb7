package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;

/**
 * Обработчик пинкода его состояния, всего до и того что необходимо обновить в вьюхе
 */
public interface PinCodeResponseHandler {

    void onActivityUpdateUiThread();

    /**
     * index is the position of the PIN digit that changed, so the view can update only that
     * element.
     */
    void onUpdateElementPin(int index);

    void onShowPinPadKeyBoard(MessageButtonData data);

    void onCloseKeyboard();

    void onCreatePinPadButtons();
}
