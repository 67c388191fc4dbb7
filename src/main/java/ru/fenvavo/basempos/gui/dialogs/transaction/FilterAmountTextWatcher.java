/*
 * Reports the filter field's whole text as a number after every edit, with zero for text that does
 * not parse. The owner sets the locker before changing the text itself, so that one change is not
 * reported and only moves the cursor to the end. wasChanged records that a report was made and
 * stays true until the owner resets it.
 */
package ru.fenvavo.basempos.gui.dialogs.transaction;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class FilterAmountTextWatcher implements TextWatcher {

    private EditText view;
    private FilterAmountTextWatcherCallback textWatcherCallback;
    private Boolean textChangeLocker = false;
    private Boolean wasChanged = false;

    public FilterAmountTextWatcher(EditText view, FilterAmountTextWatcherCallback textWatcherCallback) {
        this.textWatcherCallback = textWatcherCallback;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The locker lasts for one change only and is cleared here.
        if (textChangeLocker) {
            textChangeLocker = false;
            view.setSelection(s.length());
        } else {

            Long amount;

            try {
                // Text such as "", "12a" or a value beyond the long range throws, and zero is
                // reported instead.
                amount = Long.parseLong(s.toString());
                textWatcherCallback.onSuccessAmountChanged(amount);
                wasChanged = true;
            } catch (NumberFormatException numberFormatException) {
                amount = Long.valueOf(0);
                textWatcherCallback.onSuccessAmountChanged(amount);
                wasChanged = true;
            }


        }
    }

    public Boolean getTextChangeLocker() {
        return textChangeLocker;
    }

    public void setTextChangeLocker(Boolean textChangeLocker) {
        this.textChangeLocker = textChangeLocker;
    }

    public Boolean getWasChanged() {
        return wasChanged;
    }

    public void setWasChanged(Boolean wasChanged) {
        this.wasChanged = wasChanged;
    }

}
