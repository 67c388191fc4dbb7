package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;

/**
 * Events для работы с PinPad
 */
public interface PinCodeResponseHandlerConv {

    /**
     * Вызывается каждый раз, когда пользователь вводит цифру при вводе ПИН-кода
     *
     * @param index указатель на активный элемент
     */
    void onUpdateElementPin(int index);

    /**
     * Вызов обновления UI
     */
    void onActivityUpdateUiThread();


    /**
     * Событие вызывается, когда необходимо отобразить кнопки
     */
    void onCreatePinPadButtons();


    /**
     * Событие вызывается, когда необходимо закрыть кнопки
     */
    void onCloseKeyboard();

    /**
     * Unlike onCreatePinPadButtons, this event carries the message and button data to display.
     */
    void onShowPinPadKeyBoard(MessageButtonDataConv messageButton);
}
