package ru.fenvavo.basempos.transaction.amount;

import android.widget.TextView;

/**
 * Digits go to the end of the whole part; back removes its last digit.
 */
public class EditMajorAmountPolicy extends EditAmountPolicy {

    public EditMajorAmountPolicy(TextView amountField, AmountChangeWatcher amountChangeWatcher) {
        super(amountField, amountChangeWatcher);
    }

    @Override
    public void onInput(String value) {
        long major = getMajor();
        // a zero typed before any other digit changes nothing
        if (major == 0 && Long.parseLong(value) == 0) {
            return;
        }
        setAmount(major * 10 + Long.parseLong(value), getMinor());
        amountChangeWatcher.onAmountEntered();
        amountChangeWatcher.onAmountFilled();
    }

    @Override
    public void onBackPressed() {
        setAmount(getMajor() / 10, getMinor());
        if (isZero()) {
            amountChangeWatcher.onAmountRemoved();
            amountChangeWatcher.onAmountEmptied();
        }
    }
}
