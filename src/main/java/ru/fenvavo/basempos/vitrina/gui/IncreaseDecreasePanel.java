/*
 * Turns a plus button, a minus button, a numeric text field and their containing panel into a
 * counter held between minCount and maxCount. Button clicks and an editor action in the field all
 * go through setCountExtended. It clamps the value, sets the increment button's enabled state and
 * calls exactly one of three hooks: normalCount, lowCount or bigCount. Only normalCount does
 * anything here: it runs update, which copies the stored count into the field. The other two hooks
 * are empty and meant for subclasses. setCount clamps the same way but calls no hook and always
 * refreshes the field.
 */
package ru.fenvavo.basempos.vitrina.gui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;

/**
 * Кнопки + - для корзины,
 * посередине отображается текущий счетчик
 */
public class IncreaseDecreasePanel {

    private LinearLayout countPanel;
    private ImageButton incrementButton;
    private ImageButton decrementButton;
    private EditText setCountInput;

    /**
     * The count starts at 0. minCount has no setter, so the lower bound stays 0, and maxCount is
     * unbounded until setMaxCount is called.
     */
    private int productCount = 0;
    private int maxCount = Integer.MAX_VALUE;
    private int minCount = 0;

    public IncreaseDecreasePanel(View rootView) {
        countPanel = (LinearLayout) rootView.findViewById(R.id.increaseDecreasePanel);
        incrementButton = (ImageButton) rootView.findViewById(R.id.increaseDecreaseIncrementButton);
        decrementButton = (ImageButton) rootView.findViewById(R.id.increaseDecreaseDecrementButton);
        setCountInput = (EditText) rootView.findViewById(R.id.increaseDecreaseCountInput);
        init();
    }

    public IncreaseDecreasePanel(LinearLayout countPanel, ImageButton incrementButton, ImageButton decrementButton, EditText setCountInput) {
        this.countPanel = countPanel;
        this.incrementButton = incrementButton;
        this.decrementButton = decrementButton;
        this.setCountInput = setCountInput;
        init();
    }

    private void init() {
        // One listener serves every clickable view and dispatches by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == incrementButton.getId()) {
                    incCount();
                } else if (view.getId() == decrementButton.getId()) {
                    decCount();
                }
            }
        };
        // When the panel's id differs from both button ids, a click on the panel matches neither
        // branch and changes nothing.
        countPanel.setOnClickListener(onClickListener);
        incrementButton.setOnClickListener(onClickListener);
        decrementButton.setOnClickListener(onClickListener);

        setCountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Non-numeric or overflowing text throws from parseInt; the field is then reset
                // to the stored count.
                try {
                    setCountExtended(Integer.parseInt(textView.getText().toString()));
                    // Runs only after parsing succeeded. Dropping focus and hiding the keyboard
                    // closes editing once a valid number is applied.
                    textView.clearFocus();
                    new EditText(textView.getContext()).requestFocus();
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (NumberFormatException e) {
                    update();
                }
                // Returning true consumes the editor action whether or not the text parsed.
                return true;
            }
        });
        setCountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is false when the field loses focus, and only then is the soft keyboard
                // hidden.
                if (!b) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    public void hide() {
        countPanel.setVisibility(View.GONE);
    }

    public void show() {
        countPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the new bound: the current count is not re-clamped, and the increment button is
     * not re-evaluated until the next set call.
     */
    public void setMaxCount(int count) {
        maxCount = count;
    }

    /**
     * Values at or below minCount, including negatives, become minCount. For example, with
     * maxCount 5, setCount(9) stores 5 and setCount(-3) stores 0.
     */
    public void setCount(int count) {
        if (count > maxCount) {
            productCount = maxCount;
        } else if (count <= minCount) {
            productCount = minCount;
        } else {
            productCount = count;
        }
        update();
        // Tests the requested count, not the clamped one: only an exact hit on maxCount disables
        // the increment button; any other count re-enables it.
        incrementButton.setEnabled(count != maxCount);
    }

    /**
     * Устанавливает счетчику определенное значение,
     * проверяет на переполнение и при необходимости
     * вызывает CALLBACK
     */
    public void setCountExtended(int count) {
        // With maxCount 5: count 6 stores 5 and calls bigCount, leaving the button state
        // unchanged. Count 5 takes the normal branch, then disables the increment button. Count 0
        // equals minCount and so calls lowCount rather than normalCount.
        if (count > maxCount) {
            productCount = maxCount;
            bigCount();
        } else if (count <= minCount) {
            productCount = minCount;
            lowCount();
        } else {
            // Re-enables increment after an earlier hit on maxCount has disabled it.
            incrementButton.setEnabled(true);
            productCount = count;
            normalCount();
        }
        if (count == maxCount) {
            incrementButton.setEnabled(false);
        }
    }

    public int getCount() {
        return productCount;
    }

    public void incCount() {
        // The pre-increment changes productCount before the call, so setCountExtended sees the
        // stepped value and may overwrite it with a bound. For example, from 5 with maxCount 5, it
        // gets 6, stores 5 and calls bigCount.
        setCountExtended(++productCount);
    }

    public void decCount() {
        // From 0 this passes -1, which is stored as minCount 0 and triggers lowCount.
        setCountExtended(--productCount);
    }

    public void update() {
        // This is the only place in the class that writes the field's text. Hooks that skip it
        // leave the old number displayed.
        setCountInput.setText(Integer.toString(productCount));
    }

    /**
     * CALLBACK
     * при нормальном поведении счетчика
     * сразу обновляет значение
     */
    public void normalCount() {
        update();
    }

    /**
     * CALLBACK
     * при уменьшении счетчика до нуля
     * вызывается чтобы убрать товар из корзины
     */
    public void lowCount() {

    }

    /**
     * CALLBACK
     * при увеличении счетчика выше заданной границы
     */
    public void bigCount() {

    }

}
