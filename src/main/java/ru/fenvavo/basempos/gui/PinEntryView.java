/*
 * Drives a four-digit PIN entry made of four visible underscore fields and one hidden field that
 * holds the typed text. init draws the starting backgrounds and back-key state, then registers
 * this object as the hidden field's text watcher and as focus and key listener of the fields.
 * Focus on a visible field is passed to the hidden one, and text arrives through changeData or the
 * hidden field. Each change redraws the underscores from the hidden text's length. At four
 * characters the PIN goes to the PinFillingListener and the hidden field is cleared, which redraws
 * the empty state.
 */
package ru.fenvavo.basempos.gui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import ru.fenvavo.basempos.R;

public class PinEntryView implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    private final PinFillingListener               pinFillingListener;
    /**
     * Used only to switch the back key's image between enabled and disabled.
     */
    private final CustomNumericKeyboardView.CustomNumericKeyboardController  keyboardController;
    private final Activity                         activity;
    private final EditText                         mPinFirstDigitEditText;
    private final EditText                         mPinSecondDigitEditText;
    private final EditText                         mPinThirdDigitEditText;
    private final EditText                         mPinForthDigitEditText;
    /**
     * Its text is the PIN typed so far. The visible fields are only ever cleared in this class,
     * and their filled state is shown through backgrounds.
     */
    private final EditText                         mPinHiddenEditText;

    /**
     * Stores references only; nothing is wired or drawn until init.
     */
    public PinEntryView(Activity                             activity,
                             EditText                         mPinFirstDigitEditText,
                             EditText                         mPinSecondDigitEditText,
                             EditText                         mPinThirdDigitEditText,
                             EditText                         mPinForthDigitEditText,
                             EditText                         mPinHiddenEditText,
                             CustomNumericKeyboardView.CustomNumericKeyboardController  keyboardController,
                             PinFillingListener               pinFillingListener) {
        this.activity = activity;
        this.mPinFirstDigitEditText = mPinFirstDigitEditText;
        this.mPinSecondDigitEditText = mPinSecondDigitEditText;
        this.mPinThirdDigitEditText = mPinThirdDigitEditText;
        this.mPinForthDigitEditText = mPinForthDigitEditText;
        this.mPinHiddenEditText = mPinHiddenEditText;
        this.keyboardController = keyboardController;
        this.pinFillingListener = pinFillingListener;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Call once after construction. Listeners are added last, and addTextChangedListener adds
     * another watcher, so a second call would handle each change twice. With non-empty hidden text
     * all four underscores get the default look until the next change redraws them.
     */
    public void init() {
        setDefaultPinBackground(mPinSecondDigitEditText);
        setDefaultPinBackground(mPinThirdDigitEditText);
        setDefaultPinBackground(mPinForthDigitEditText);

        if (mPinHiddenEditText.length() == 0) {
            setFocusedPinBackground(mPinFirstDigitEditText);
            keyboardController.disableBackButton();
        } else {
            setDefaultPinBackground(mPinFirstDigitEditText);
            keyboardController.enableBackButton();
        }
        setPINListeners();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * A visible field never keeps focus: any that gains it hands focus to the hidden field, so
     * input always lands there. Losing focus is ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final int id = v.getId();
        if (id == R.id.pin_first_edittext) {
            if (hasFocus) {
                setFocus(mPinHiddenEditText);
            }
        } else if (id == R.id.pin_second_edittext) {
            if (hasFocus) {
                setFocus(mPinHiddenEditText);
            }
        } else if (id == R.id.pin_third_edittext) {
            if (hasFocus) {
                setFocus(mPinHiddenEditText);
            }
        } else if (id == R.id.pin_forth_edittext) {
            if (hasFocus) {
                setFocus(mPinHiddenEditText);
            }
        }
    }

    /**
     * Acts only on delete key-down in the hidden field. With "123" it clears the third visible
     * field and trims the text to "12", which triggers onTextChanged with length 2. Returning true
     * consumes the event, so the EditText does not delete a second character itself. Other keys
     * and fields return false and keep default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final int id = v.getId();
            if (id == R.id.pin_hidden_edittext) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (mPinHiddenEditText.getText().length() == 4) {
                        mPinForthDigitEditText.setText("");
                    } else if (mPinHiddenEditText.getText().length() == 3) {
                        mPinThirdDigitEditText.setText("");
                    } else if (mPinHiddenEditText.getText().length() == 2) {
                        mPinSecondDigitEditText.setText("");
                    } else if (mPinHiddenEditText.getText().length() == 1) {
                        mPinFirstDigitEditText.setText("");
                    }
                    // Skipped on empty text, where subSequence(0, -1) would throw.
                    if (mPinHiddenEditText.length() > 0)
                        mPinHiddenEditText.setText(mPinHiddenEditText.getText().subSequence(0, mPinHiddenEditText.length() - 1));

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resets all four underscores first. Each length branch then marks entered positions as
     * filled, marks the next as focused and clears visible fields from that position on. For
     * length 2: the first two are filled, the third focused and the fourth default. Lengths other
     * than 0 to 4 match no branch and leave all four at default.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setDefaultPinBackground(mPinFirstDigitEditText);
        setDefaultPinBackground(mPinSecondDigitEditText);
        setDefaultPinBackground(mPinThirdDigitEditText);
        setDefaultPinBackground(mPinForthDigitEditText);

        // Nothing left to delete, so the back key shows disabled.
        if (s.length() == 0) {
            keyboardController.disableBackButton();
            setFocusedPinBackground(mPinFirstDigitEditText);

            mPinFirstDigitEditText.setText("");
        } else if (s.length() == 1) {
            keyboardController.enableBackButton();
            setFocusedPinBackground(mPinSecondDigitEditText);
            setNotFocusedFilledPinBackground(mPinFirstDigitEditText);

            mPinSecondDigitEditText.setText("");
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 2) {
            keyboardController.enableBackButton();
            setFocusedPinBackground(mPinThirdDigitEditText);
            setNotFocusedFilledPinBackground(mPinFirstDigitEditText);
            setNotFocusedFilledPinBackground(mPinSecondDigitEditText);

            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 3) {
            keyboardController.enableBackButton();
            setFocusedPinBackground(mPinForthDigitEditText);
            setNotFocusedFilledPinBackground(mPinFirstDigitEditText);
            setNotFocusedFilledPinBackground(mPinSecondDigitEditText);
            setNotFocusedFilledPinBackground(mPinThirdDigitEditText);

            mPinForthDigitEditText.setText("");
        } else if (s.length() == 4) {
            keyboardController.enableBackButton();
            setNotFocusedFilledPinBackground(mPinFirstDigitEditText);
            setNotFocusedFilledPinBackground(mPinSecondDigitEditText);
            setNotFocusedFilledPinBackground(mPinThirdDigitEditText);
            setFocusedFilledPinBackground(mPinForthDigitEditText);

            // The listener gets the PIN before clearing. clearData then sets empty text, which
            // re-enters this method at once with length 0 and replaces these backgrounds with the
            // empty state.
            pinFillingListener.onPinFilled(mPinHiddenEditText.getText().toString());

            clearData();
        }
    }

    private void setDefaultPinBackground(EditText editText) {
        // Each helper loads its drawable on every call and applies it through setViewBackground.
        setViewBackground(editText, activity.getResources().getDrawable(R.drawable.pin_underscore_not_selected));
    }

    private void setFocusedPinBackground(EditText editText) {
        setViewBackground(editText, activity.getResources().getDrawable(R.drawable.pin_underscore_selected));
    }

    private void setNotFocusedFilledPinBackground(EditText editText) {
        setViewBackground(editText, activity.getResources().getDrawable(R.drawable.pin_underscore_not_selected_entered));
    }

    private void setFocusedFilledPinBackground(EditText editText) {
        setViewBackground(editText, activity.getResources().getDrawable(R.drawable.pin_underscore_selected_entered));
    }

    /**
     * Both focusable flags are set first because requestFocus does nothing on a view that cannot
     * take focus. Null is ignored.
     */
    public static void setFocus(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    /**
     * The text watcher sits only on the hidden field and the focus listener on the four visible
     * ones. The key listener goes on all five, but onKey acts only on the hidden field's id.
     */
    private void setPINListeners() {
        mPinHiddenEditText.addTextChangedListener(this);

        mPinFirstDigitEditText.setOnFocusChangeListener(this);
        mPinSecondDigitEditText.setOnFocusChangeListener(this);
        mPinThirdDigitEditText.setOnFocusChangeListener(this);
        mPinForthDigitEditText.setOnFocusChangeListener(this);

        mPinFirstDigitEditText.setOnKeyListener(this);
        mPinSecondDigitEditText.setOnKeyListener(this);
        mPinThirdDigitEditText.setOnKeyListener(this);
        mPinForthDigitEditText.setOnKeyListener(this);
        mPinHiddenEditText.setOnKeyListener(this);
    }

    private void setViewBackground(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * With isDeleteNecessary it removes the last character and ignores data; otherwise it appends
     * data unless it is null. Both paths edit the hidden text, so onTextChanged redraws and may
     * fire onPinFilled. The whole string is appended at once: appending "12" to "12" jumps
     * straight to length 4 and completes the PIN.
     */
    public void changeData(String data, boolean isDeleteNecessary) {
        if (isDeleteNecessary) {
            String value = mPinHiddenEditText.getText().toString();
            if (!value.isEmpty()) {
                mPinHiddenEditText.setText(value.substring(0, value.length() - 1));
            }
        } else {
            if (data != null) {
                mPinHiddenEditText.append(data);
            }
        }
    }

    /**
     * Setting empty text runs onTextChanged with length 0, which resets the underscores and
     * disables the back key image.
     */
    public void clearData() {
        mPinHiddenEditText.setText("");
    }

    public interface PinFillingListener {

       void onPinFilled(String pin);

    }

}
