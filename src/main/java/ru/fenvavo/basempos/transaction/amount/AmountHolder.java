package ru.fenvavo.basempos.transaction.amount;

import android.widget.TextView;

/**
 * Keeps the displayed amount text apart from the field, so it can be shown again when the screen
 * comes back.
 */
public class AmountHolder {

    private static final String ZERO_AMOUNT = "0,00 ₽";

    private String text;

    public AmountHolder(TextView amountField) {
        text = amountField.getText().toString();
        if (text.isEmpty()) {
            text = ZERO_AMOUNT;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
