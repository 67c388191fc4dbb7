/*
 * Keeps an EditText holding a two-decimal amount. beforeTextChanged saves the old text and
 * classifies the edit by its inserted length, onTextChanged rebuilds the old text through
 * AmountBuildEnter or AmountBuildDelete, and afterTextChanged formats the result, caps it at
 * maxAmount and writes it back. The typed text itself is discarded, so partAmount alone decides
 * where digits go. Writing the text back fires this watcher again, and the ERROR_ENTER state makes
 * that second pass do nothing.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ru.fenvavo.basempos.util.AmountUtils;

public class TextWatcherRefund implements TextWatcher {

    private String currentText;

    private DisplayRefunaButtonHandler displayRefunaButtonHandler;

    private EditText editTextAmount;

    private long maxAmount;

    /**
     * Starts at FIRST and carries across keystrokes; the builders read and replace it.
     */
    private PartAmount partAmount;

    private TypeEdit typeEdit;

    public TextWatcherRefund(EditText editTextAmount, DisplayRefunaButtonHandler displayRefunaButtonHandler, long maxAmount) {
        this.editTextAmount = editTextAmount;
        this.maxAmount = maxAmount;
        this.displayRefunaButtonHandler = displayRefunaButtonHandler;
        partAmount = PartAmount.FIRST;
        typeEdit = TypeEdit.UNKNOWN;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        currentText = s.toString();
        // During the nested pass caused by the write-back, the type is kept so that pass is
        // skipped.
        if (typeEdit != TypeEdit.ERROR_ENTER) {
            // One inserted character counts as typing, none as deletion, and more than one (a
            // paste or replacement) as ENTER_NULL.
            if (after == 1) {
                typeEdit = TypeEdit.ENTER;
            } else if (after == 0) {
                typeEdit = TypeEdit.DELETE;
            } else if (after > 1) {
                typeEdit = TypeEdit.ENTER_NULL;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String textChanged = s.toString();
        if (typeEdit == TypeEdit.ENTER_NULL) {
            // A multi-character insert is taken as it stands and editing restarts in the integer
            // part.
            currentText = s.toString();
            partAmount = PartAmount.FIRST;
        } else if (typeEdit == TypeEdit.ENTER) {
            // A typed dot is not kept: the old text is restored and editing moves to the fraction
            // digits.
            if (textChanged.charAt(start) == '.') {
                typeEdit = TypeEdit.CHANGE_PART_AMOUNT;
                partAmount = PartAmount.SECOND;
            } else if (textChanged.charAt(start) != '/' && textChanged.charAt(start) != '-') {
                char addedSymbol = textChanged.charAt(start);
                AmountBuild amountBuild = new AmountBuildEnter(currentText, partAmount, addedSymbol);
                appendData(amountBuild);
            }
        } else if (typeEdit == TypeEdit.DELETE) {
            // The removed character and its position are ignored; which digit goes depends only on
            // partAmount.
            AmountBuild amountBuild = new AmountBuildDelete(currentText, partAmount);
            appendData(amountBuild);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        if (typeEdit != TypeEdit.ERROR_ENTER) {
            // Set before replace, because replace notifies this watcher again and that pass must
            // only reset the state to UNKNOWN.
            typeEdit = TypeEdit.ERROR_ENTER;
            currentText = formatAmount(currentText);
            s.replace(0 , s.length(), currentText);
            // The cursor goes just before the last character, so for "12.34" it sits at index 4.
            editTextAmount.setSelection(currentText.length() - 1);
        } else {
            typeEdit = TypeEdit.UNKNOWN;
        }

    }

    private void overLimitAmount() {
        // After capping on input the state becomes SECOND_COMPLETED, so further typed characters
        // change nothing; deletions keep their state.
        if (typeEdit != TypeEdit.DELETE)
            partAmount = PartAmount.SECOND_COMPLETED;
    }

    private String formatAmount(String amount) {

        long amountLong = AmountUtils.clearAmountSymbols(amount);

        // The button is disabled while the amount is zero.
        if (amountLong == 0) {
            displayRefunaButtonHandler.disabledButton();
        } else {
            displayRefunaButtonHandler.enabledButton();
        }

        // A limit of zero or below means no cap; above the limit the limit itself is shown.
        if (maxAmount > 0) {
            if (amountLong > maxAmount) {
                overLimitAmount();
                return AmountUtils.formatAmount(Long.valueOf(maxAmount), '.');
            } else {
                return AmountUtils.formatAmount(Long.valueOf(amountLong), '.');
            }
        } else {
            return AmountUtils.formatAmount(Long.valueOf(amountLong), '.');
        }
    }

    private void appendData(AmountBuild amountBuild) {
        // generate has to run before the getters, since it replaces both amount and part.
        amountBuild.generate();
        currentText = amountBuild.getAmount();
        partAmount = amountBuild.getPartAmount();
    }

}
