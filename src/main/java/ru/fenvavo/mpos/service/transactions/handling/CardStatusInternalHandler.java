/*
 * Callback interface for card presence prompts: remove, inserted, insert, use chip.
 */
package ru.fenvavo.mpos.service.transactions.handling;

public interface CardStatusInternalHandler {

    void onPleaseRemoveCard();

    void onCardInserted();

    void onPleaseInsertCard();

    void useChip();

}
