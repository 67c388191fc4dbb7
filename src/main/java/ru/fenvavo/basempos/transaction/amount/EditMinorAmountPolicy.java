/*
 * Edits the two digits after the decimal comma one key at a time, tracking which of them comes
 * next. Each digit is written into the tens or units place by setMinorDigit, which rebuilds the
 * minor value and passes it to setAmount with the whole part unchanged. Back undoes the last
 * written digit; with none left, it switches the fragment back to whole-part editing.
 */
package ru.fenvavo.basempos.transaction.amount;

import android.widget.TextView;

/**
 * Digits fill the two fraction digits from the left; back clears them from the right, and with
 * none left it returns to editing the whole part.
 */
public class EditMinorAmountPolicy extends EditAmountPolicy {

    private static final int MINOR_DIGITS = 2;

    private final EnterAmountFragment fragment;
    /**
     * 0 means the tens digit is next, 1 the units digit, and 2 that both are typed and further
     * input is ignored.
     */
    private int currentEditingDigitNumberIndex = 0;

    public EditMinorAmountPolicy(TextView amountField, AmountChangeWatcher amountChangeWatcher, EnterAmountFragment fragment) {
        super(amountField, amountChangeWatcher);
        this.fragment = fragment;
    }

    public void clearCurrentEditingDigitNumberIndex() {
        // Returns the policy to the tens digit without touching the shown amount.
        currentEditingDigitNumberIndex = 0;
    }

    @Override
    public void onInput(String value) {
        if (currentEditingDigitNumberIndex >= MINOR_DIGITS) {
            return;
        }
        setMinorDigit(currentEditingDigitNumberIndex, Integer.parseInt(value));
        currentEditingDigitNumberIndex++;
        if (!isZero()) {
            amountChangeWatcher.onAmountEntered();
            amountChangeWatcher.onAmountFilled();
        } else if (currentEditingDigitNumberIndex == MINOR_DIGITS) {
            amountChangeWatcher.onEmptyAmountEntered();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentEditingDigitNumberIndex > 0) {
            currentEditingDigitNumberIndex--;
            setMinorDigit(currentEditingDigitNumberIndex, 0);
            if (isZero()) {
                amountChangeWatcher.onAmountEmptied();
            }
        } else {
            fragment.setEditMajorPartPolicy();
            if (isZero()) {
                amountChangeWatcher.onAmountRemoved();
                amountChangeWatcher.onAmountEmptied();
            }
        }
    }

    private void setMinorDigit(int index, int digit) {
        long minor = getMinor();
        // Replaces one place and keeps the other. For example, minor 50, index 1 and digit 7 give
        // tens 5 and units 7, so minor becomes 57.
        long tens = index == 0 ? digit : minor / 10;
        long units = index == 1 ? digit : minor % 10;
        setAmount(getMajor(), tens * 10 + units);
    }
}
