package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Интерфейс для получения прогресса выполнения транзакции
 */
public interface CardReaderProgressHandlerConv {

    /**
     * Asks the user to take the card out of the reader; the other progress callbacks cover
     * inserting the card and using the chip.
     */
    void onPleaseRemoveCard();

    /**
     * Вызывается после того, как была начата операция. Требуется пользователь вставил карту в слот
     */
    void onPleaseInsertCard();

    /**
     * Вызывается после того, как пользователь вставил карту в слот
     */
    void onCardInserted();

    /**
     * Вызывается кога нет контактных платежных приложения в ридере.
     * Информирует что требуется использовать чип. Карта вложена в слот чипом в правильном положении
     */
    void useChip();
}
