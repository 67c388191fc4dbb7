package ru.fenvavo.basempos.transaction.amount;

import android.widget.TextView;

import ru.fenvavo.basempos.util.ViewUtils;

/**
 * How a typed key changes the amount shown as "1 234,56 ₽": the whole part or the fraction digits.
 * The field's text watcher formats whatever is written here.
 */
public abstract class EditAmountPolicy {

    /**
     * Characters after the decimal comma: two fraction digits and the " ₽" suffix.
     */
    private static final int MINOR_DELIMITER_INDEX_FROM_THE_END = 4;

    protected final TextView amountField;
    protected final AmountChangeWatcher amountChangeWatcher;

    protected EditAmountPolicy(TextView amountField, AmountChangeWatcher amountChangeWatcher) {
        this.amountField = amountField;
        this.amountChangeWatcher = amountChangeWatcher;
    }

    public abstract void onInput(String value);

    public abstract void onBackPressed();

    protected long getMajor() {
        return ViewUtils.getMajorAmountValue(amountField, MINOR_DELIMITER_INDEX_FROM_THE_END);
    }

    protected long getMinor() {
        return ViewUtils.getMinorAmountValue(amountField, MINOR_DELIMITER_INDEX_FROM_THE_END);
    }

    protected void setAmount(long major, long minor) {
        CharSequence text = amountField.getText();
        String currencySuffix = text.subSequence(text.length() - 2, text.length()).toString();
        amountField.setText(major + "," + (minor < 10 ? "0" : "") + minor + currencySuffix);
    }

    protected boolean isZero() {
        return getMajor() == 0 && getMinor() == 0;
    }
}
