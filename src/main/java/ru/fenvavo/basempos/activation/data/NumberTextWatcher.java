/*
 * Removes every non-digit from an editable field after each change.
 */
package ru.fenvavo.basempos.activation.data;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps only digits in the field: any other character typed or pasted is removed.
 */
public class NumberTextWatcher implements TextWatcher {

    private boolean editing = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable fires afterTextChanged again from inside this call, and the
        // flag makes that nested call return at once.
        if (editing) {
            return;
        }
        editing = true;
        // Walking from the end means a deletion never shifts characters that are still unchecked,
        // so "1a2" loses index 1 and becomes "12".
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                s.delete(i, i + 1);
            }
        }
        editing = false;
    }
}
