package com.example.dmitry.roamlib.manager.handler.output;

/**
 * интерфейс-прослойка callbacks при чтении и обработки данных карты терминалом
 */

public interface CardReaderRoamProgressHandler {
    /**
     * Prompts and events for the card holder while the terminal reads a card.
     */
    void onRoamPleaseInsertCard();
    void onRoamPleaseRemoveCard ();
    void onRoamCardInserted();
    void onRoamICCErrorSwipeCard();
    void onRoamCardHolderPressedCancelKey();
}
