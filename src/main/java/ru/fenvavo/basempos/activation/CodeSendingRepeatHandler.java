package ru.fenvavo.basempos.activation;

/**
 * Обработчик повторной отправки активационного кода
 */
public interface CodeSendingRepeatHandler {
    /**
     * Обработчик повторной отправки активационного кода
     */
    void onCodeSendingRepeatReceived();
}
