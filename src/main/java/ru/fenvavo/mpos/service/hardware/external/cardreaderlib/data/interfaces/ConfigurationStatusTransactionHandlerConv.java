package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Ответ после окончания конфигурирования
 */
public interface ConfigurationStatusTransactionHandlerConv {

    /**
     * Срабатывает при успешном конфигурировании
     */
    void success();

    /**
     * Срабатывает при ошибке во время конфигурирования
     */
    void error(AllReaderErrorConv error);

    /**
     * Срабатывает, если метод не поддерживается в этой версии ридера
     */
    void unsupportedMethod();

    /**
     * Срабатывает при возникновении исключения во время конфигурирования
     */
    void exception(String message);
}
