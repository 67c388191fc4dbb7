package ru.fenvavo.cardreaderlib.manager.methods.output;

/**
 * Обработчик работы ридера, для определния состояния ридера в определенный момент времени
 */
public interface CardReaderProgressHandler {
    /**
     * Prompts driven by the reader's state while it waits for or handles the card.
     */
    void onPleaseInsertCard();

    void onPleaseRemoveCard();

    void useChip();

    void onCardInserted();
}
