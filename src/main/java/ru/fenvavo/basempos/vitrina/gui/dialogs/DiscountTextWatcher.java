/*
 * Base TextWatcher with empty callbacks for subclasses to override, plus rollback helpers for one
 * EditText. saveValue stores the text before a change and loadValue returns it. smartReplace
 * writes new text with wasReplaced set, so the subclass can skip the re-entrant callback that
 * setText causes. stopTextChanged is a flag that the subclass sets and clears around a rollback.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DiscountTextWatcher implements TextWatcher {

    /**
     * This stays null until saveValue first runs.
     */
    private String curValue;

    private EditText input;

    private boolean wasReplaced = false;

    private boolean stopTextChanged = false;

    public DiscountTextWatcher(EditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void saveValue() {
        curValue = input.getText().toString();
    }

    public String loadValue() {
        return curValue;
    }

    /**
     * With a dot, returns true when the fraction is longer than digits (e.g. '1.234' with 2
     * digits) or the text is only '.'. Without a dot, returns true for a leading zero followed by
     * more digits, like '05'; '0' alone passes.
     */
    public boolean isNeedStopTextChanged(String text, int digits) {
        return text.indexOf('.') >= 0 ?
                (text.length() - text.indexOf('.') - 1) > digits || text.length() == 1
                :
                (text.length() > 1 && text.charAt(0) == '0');
    }

    public void smartReplace(String after) {
        // The flag is set before setText because setText calls the watcher again at once.
        setWasReplaced(true);
        input.setText(after);
        // Moves the cursor to the end of the new text.
        input.setSelection(input.length());
    }

    public boolean isWasReplaced() {
        return wasReplaced;
    }

    public void setWasReplaced(boolean wasReplaced) {
        this.wasReplaced = wasReplaced;
    }

    public boolean isStopTextChanged() {
        return stopTextChanged;
    }

    public void setStopTextChanged(boolean stopTextChanged) {
        this.stopTextChanged = stopTextChanged;
    }
}
