package ru.fenvavo.basempos.transaction.amount;

/**
 * What the amount editing reports to the amount screen.
 */
public interface AmountChangeWatcher {

    /**
     * The amount went back to zero with nothing left to erase.
     */
    void onAmountRemoved();

    /**
     * Something was typed, so there is something to erase.
     */
    void onAmountEntered();

    /**
     * The amount is above zero and can be paid.
     */
    void onAmountFilled();

    /**
     * The amount is zero and cannot be paid.
     */
    void onAmountEmptied();

    /**
     * Both fraction digits were typed and the whole amount is still zero.
     */
    void onEmptyAmountEntered();
}
