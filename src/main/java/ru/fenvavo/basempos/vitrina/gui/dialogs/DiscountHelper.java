/*
 * Drives a discount input that holds either a percentage or a ruble amount, chosen by a two-button
 * switch. Clicking a side converts the typed number into the other unit against total. A
 * DiscountTextWatcher subclass rolls back malformed edits, caps the value with correctDiscount and
 * writes the ruble equivalent into hintValue. Two numberings coexist: the switch index (0 percent,
 * 1 rubles), which switchToCurrencyConverter maps to a Currency, and the cart type (1 percent, 0
 * rubles), which switchToShoppingcartCurrencyConverter produces and the conversion methods switch
 * on. The constructor calls init, and a second init call would add a second text watcher.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ru.fenvavo.basempos.vitrina.gui.SwitchTwoButtons;
import ru.fenvavo.basempos.vitrina.gui.SwitchTwoButtonsCallback;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;

public class DiscountHelper {

    private EditText input;
    private SwitchTwoButtons switchTwoButtons;

    private TextView hint;
    private TextView hintValue;

    /**
     * Percent discounts are taken of total, maxPercent caps a percent discount, and minRubTotal is
     * the least the order may drop to, so a ruble discount is capped at total - minRubTotal.
     */
    private double total;
    private double maxPercent;
    private double minRubTotal;

    /**
     * currentType is the switch index read when a side is clicked and is used as the unit of the
     * text being converted; targetType is the unit the text is converted into and the unit the
     * watcher validates against.
     */
    private int currentType = 0;
    private int targetType = 0;
    private String discountRubSimbol;

    public DiscountHelper(EditText input, SwitchTwoButtons switchTwoButtons, TextView hint, TextView hintValue, double total, double maxPercent, double minRubTotal, String discountRubSimbol) {
        this.input = input;
        this.switchTwoButtons = switchTwoButtons;
        this.hint = hint;
        this.hintValue = hintValue;
        this.total = total;
        this.maxPercent = maxPercent;
        this.minRubTotal = minRubTotal;
        this.discountRubSimbol = discountRubSimbol;
        init();
    }

    public void init() {
        switchTwoButtons.setCallback(new SwitchTwoButtonsCallback() {
            @Override
            public void onLeftClick() {
                // The selection is read before targetType is set, and it serves as the source unit
                // of the conversion.
                currentType = switchTwoButtons.getSelected();

                targetType = 0;

                // Empty text is left alone; otherwise the number is converted to percent and
                // rounded to percent precision. E.g. total 2000 and text 200 in rubles gives
                // 100*200/2000 = 10. The setText then runs the watcher, which caps the result.
                if (input.getText() != null && !input.getText().toString().isEmpty()) {
                    double summ = getInputViewValue();

                    summ = CurrencyUtils.getExactlyCurrencyValue(
                            getInputValue(summ, currentType, targetType, total),
                            switchToCurrencyConverter(targetType),
                            false
                    );

                    input.setText(
                            CurrencyUtils.getExactlyCurrencyString(
                                    summ,
                                    switchToCurrencyConverter(targetType),
                                    false
                            )
                    );
                }

                // The ruble hint is shown only in percent mode.
                hint.setVisibility(View.VISIBLE);
                hintValue.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRightClick() {
                currentType = switchTwoButtons.getSelected();

                targetType = 1;

                // Same conversion toward rubles: 10 percent of total 2000 becomes 10*2000/100 =
                // 200, rounded to ruble precision.
                if (input.getText() != null && !input.getText().toString().isEmpty()) {
                    double summ = getInputViewValue();

                    summ = CurrencyUtils.getExactlyCurrencyValue(
                            getInputValue(summ, currentType, targetType, total),
                            switchToCurrencyConverter(targetType),
                            false
                    );

                    input.setText(
                            CurrencyUtils.getExactlyCurrencyString(
                                    summ,
                                    switchToCurrencyConverter(targetType),
                                    false
                            )
                    );
                }

                // In ruble mode the field already holds rubles, so the hint is hidden.
                hint.setVisibility(View.INVISIBLE);
                hintValue.setVisibility(View.INVISIBLE);
            }
        });

        //Ограничение ввода, кол-ва символов после запятой
        input.addTextChangedListener(new DiscountTextWatcher(input) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text is saved before every edit so that a rejected edit can be restored with
                // loadValue.
                saveValue();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // smartReplace sets wasReplaced before its own setText, which re-enters this
                // method; that nested call only clears the flag, so the written value is not
                // checked again.
                if (isWasReplaced()) {
                    setWasReplaced(false);
                } else {
                    // An edit is rejected and the saved text restored when the fraction has more
                    // digits than the target currency allows, when the text is a lone '.', or when
                    // it has a leading zero like '05'.
                    if (isNeedStopTextChanged(s.toString(), DiscountHelper.switchToCurrencyConverter(targetType).getDigits())) {
                        setStopTextChanged(true);
                    }

                    if (isStopTextChanged()) {
                        setStopTextChanged(false);
                        smartReplace(loadValue());
                    } else {
                        //Обработка значений подсказки
                        double summ = getInputViewValue();
                        // E.g. with maxPercent 50, typing 70 in percent mode gives corrected 50.
                        // The difference is non-zero at percent precision, so the field becomes
                        // 50. The hint then shows 50 percent of total 2000, that is 1000 rubles.
                        double corrected = correctDiscount(summ, targetType, total);

                        if (CurrencyUtils.getExactlyCurrencyValue(summ - corrected, DiscountHelper.switchToCurrencyConverter(targetType), false) != 0) {
                            smartReplace(
                                    CurrencyUtils.getExactlyCurrencyString(
                                            corrected,
                                            switchToCurrencyConverter(targetType),
                                            false
                                    )
                            );
                        }
                        ((FontSupportedTextView) hintValue).setTextExtended(
                                getRubValue(corrected, targetType, total) + " " + discountRubSimbol
                        );
                    }
                }
            }
        });

        //Разрешить только цифры, Enter, backspace и разделители цифровой клавиатуры
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the key so the field never sees it; false lets it
                // through. Only digits, delete, enter and the numpad separators pass, so other
                // keys, including the main-row period key, are consumed.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DEL:
                    case KeyEvent.KEYCODE_NUMPAD_DOT:
                    case KeyEvent.KEYCODE_NUMPAD_COMMA:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                        return false;
                    default:
                        if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                                || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)) {
                            return false;
                        } else {
                            return true;
                        }
                }
            }
        });

        //Перейдем на неотображаемый EditText для потери фокуса у поля ввода.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //Сначала скрываем всплывающую клавиатуру
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                EditText dummyInput = new EditText(input.getContext());
                dummyInput.requestFocus();

                // This hint uses the raw text with no capping or rounding. Percent mode shows
                // value*total/100, e.g. 10 with total 2000 gives 200.0, and ruble mode echoes the
                // field text.
                if (switchTwoButtons.getSelected() == 0) {
                    double summ = (getInputViewValue() * total) / 100;
                    ((FontSupportedTextView) hintValue).setTextExtended(
                            summ + " " + discountRubSimbol
                    );
                } else if (switchTwoButtons.getSelected() == 1) {
                    ((FontSupportedTextView) hintValue).setTextExtended(
                            v.getText() + " " + discountRubSimbol
                    );
                }

                // Returning true marks the editor action as handled.
                return true;
            }
        });
    }

    /**
     * Caps a value given by switch index: percent at maxPercent, rubles at total - minRubTotal
     * (e.g. total 2000 and minRubTotal 1 give 1999). Values at or below the cap, negatives
     * included, come back unchanged.
     */
    public double correctDiscount(double value, int type, double total) {
        double result = value;
        switch (switchToShoppingcartCurrencyConverter(type)) {
            case 0:
                if (value > total - minRubTotal) {
                    result = total - minRubTotal;
                }
                break;
            case 1:
                if (value > maxPercent) {
                    result = maxPercent;
                }
                break;
        }
        return result;
    }

    /**
     * Picks the converter by the target's cart type and converts value from its source index type
     * into that unit, so a same-unit call returns value unchanged.
     */
    public double getInputValue(double value, int type, int targetType, double total) {
        double result = value;
        switch (switchToShoppingcartCurrencyConverter(targetType)) {
            case 0:
                result = getRubValue(value, type, total);
                break;
            case 1:
                result = getPercentValue(value, type, total);
                break;
        }
        return result;
    }

    /**
     * Returns rubles: a percent value is scaled by total/100, and a ruble value passes through.
     */
    public double getRubValue(double value, int type, double total) {
        double result = value, fullPercent = 100d;
        switch (switchToShoppingcartCurrencyConverter(type)) {
            case 0:
                result = value;
                break;
            case 1:
                result = (value * total) / fullPercent;
                break;
        }
        return result;
    }

    /**
     * Returns percent: rubles become 100*value/total. A total of 0 yields Infinity, or NaN for
     * value 0, as double division does.
     */
    public double getPercentValue(double value, int type, double total) {
        double result = value, fullPercent = 100d;
        switch (switchToShoppingcartCurrencyConverter(type)) {
            case 0:
                result = (fullPercent * value) / total;
                break;
            case 1:
                result = value;
                break;
        }
        return result;
    }

    /**
     * Any parse failure, such as empty text, a lone '.' or a null Editable, yields 0.
     */
    private double getInputViewValue() {
        double summ = 0d;
        try {
            summ = Double.parseDouble(input.getText().toString());
        } catch (Exception e) {
            summ = 0;
        }
        return summ;
    }

    /**
     * Switch index 0 maps to PERCENT, and every other index maps to RUB.
     */
    public static CurrencyUtils.Currency switchToCurrencyConverter(int type) {
        return type == 0 ? CurrencyUtils.Currency.PERCENT : CurrencyUtils.Currency.RUB;
    }

    /**
     * Switch index 0 (percent) maps to cart type 1, and every other index maps to 0 (rubles), the
     * code used by the switch statements above.
     */
    public static int switchToShoppingcartCurrencyConverter(int type) {
        return type == 0 ? 1 : 0;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
