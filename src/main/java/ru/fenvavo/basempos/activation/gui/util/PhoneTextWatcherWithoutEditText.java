/*
 * Applies the same phone formatting as PhoneTextWatcher to whatever Editable it watches but holds
 * no view, so it never moves the caret. After each accepted edit it only replaces the whole text
 * with the formatted number. beforeTextChanged records a single-character insert or delete in
 * digit terms. afterTextChanged rebuilds the digits and formats them through the PhoneDictionary
 * masks, and the stop flag keeps the watcher's own replace from being handled as a new edit.
 */
package ru.fenvavo.basempos.activation.gui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashSet;

/**
 * Приводит введённый текст к виду телефонного номера
 */
public class PhoneTextWatcherWithoutEditText implements TextWatcher {
    private EditText editText;
    private int position;
    private int offset;
    private Integer selection;
    private boolean end;
    private boolean delete;
    /**
     * Raised around the watcher's own replace, then lowered by the nested afterTextChanged that
     * the replace fires, so each user edit is formatted once.
     */
    private boolean stop = false;
    private int symbolPosition;
    private int after;
    private String oldText;
    private HashSet<Character> digits;
    private PhoneDictionary phoneDictionary;

    public PhoneTextWatcherWithoutEditText() {
        this.editText = editText;
        end = false;
        selection = null;
        phoneDictionary = PhoneDictionary.createDefaultPhoneDictionary();
        digits = new HashSet<Character>();
        digits.add('0');
        digits.add('1');
        digits.add('2');
        digits.add('3');
        digits.add('4');
        digits.add('5');
        digits.add('6');
        digits.add('7');
        digits.add('8');
        digits.add('9');
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!stop) {
            selection = null;

            // Anything other than inserting or deleting exactly one character marks the edit for a
            // rebuild from all digits.
            if (Math.abs(after - count) != 1 || !(count == 1 || count == 0) || after > 1) {
                // Нельзя заменять больше одного символа за раз
                end = true;
            } else {
                // Digits before the edit point, e.g. start 4 in "+7 (123" gives 1;
                // afterTextChanged uses it to index the old digit string.
                position = digitsCount(s, start);
                oldText = s.toString();
                symbolPosition = start;
                end = false;
                this.after = after;

                if (after > count) {
                    offset = position + 1;
                    delete = false;
                } else {
                    // When a bracket, space, dash or "+" is deleted, position moves back one so
                    // the digit before it is removed instead.
                    if (!digits.contains(s.charAt(start))) {
                        // Это не цифра - разделитель или плюс
                        position--;
                    }

                    // Deleting the leading "+" gives position -1 and falls back to a rebuild,
                    // which puts the "+" back.
                    if (position < 0) {
                        // Удаляем первый символ, это '+'
                        end = true;
                        selection = 1;
                    } else {
                        offset = position;
                        delete = true;
                    }
                }
            }
        }
    }

    private int digitsCount(CharSequence s, int start) {
        int count = 0;
        for (int i = 0; i < start; i++) {
            if (digits.contains(s.charAt(i))) {
                count++;
            }
        }

        return count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!stop) {
            stop = true;

            if (s.length() == 0) {
                stop = false;
            } else {
                // Rebuilds from the digits present after the edit, which discards a typed
                // non-digit; no caret placement follows.
                if (end || (after == 1 && !isAvailableSymbol(s.charAt(symbolPosition)))) {
                    // Введён недоступный символ
                    s.replace(0, s.length(), customizeNumber(extractDigits(s.toString())));
                } else {
                    if (delete) {
                        String digits = extractDigits(oldText);
                        // Removes the digit at position from the digits of the pre-edit text, then
                        // reformats them.
                        digits = digits.substring(0, position) + digits.substring(position + 1, digits.length());
                        s.replace(0, s.length(), customizeNumber(digits));

                    } else {
                        String digits = extractDigits(oldText);
                        // The inserted character, already checked to be a digit, is placed at
                        // position among the old digits, e.g. 4 typed after "+7 (123) " gives "+7
                        // (123) 4".
                        digits = digits.substring(0, position) + s.charAt(symbolPosition) + digits.substring(position, digits.length());
                        s.replace(0, s.length(), customizeNumber(digits));
                    }
                }
            }
        } else {
            stop = false;
        }
    }

    /**
     * Расчитывает позицию каретки в поле ввода
     */
    private int calcSelection(String s, int offset) {
        int count = 0;
        int index = 0;

        if (offset == 0) {
            index = 1;
        } else {
            while (index < s.length()) {
                if (count >= offset) {
                    break;
                }
                if (digits.contains(s.charAt(index))) {
                    count++;
                }

                index++;
            }
        }

        return index;
    }

    /**
     * Проверяет, что символ является допустимым для номера телефона
     */
    private boolean isAvailableSymbol(char c) {
        return digits.contains(c);
    }

    public static String extractDigits(String s) {
        return s.replaceAll("[^0-9]+", "");
    }

    /**
     * Приводит к виду номера телефона
     */
    private String customizeNumber(String digits) {
        // Распарсить цифры телефона
        PhoneMask phoneMask = phoneDictionary.getMask(digits);

        // Caps the number at the mask length: 11 digits for the "7" mask (1+3+3+2+2), 12 for "375"
        // and 17 for the fallback.
        int maxLength = phoneMask.maxLength();
        StringBuilder customizedNumber = new StringBuilder(digits.length() > maxLength
                ? digits.substring(0, maxLength) : digits);
        int digitsCount = customizedNumber.length();

        // Отформатировать массив цифр для телефона
        int partsCount = phoneMask.partsCount();

        if (offset > maxLength) {
            offset = maxLength;
        }

        // Going from the last group down to the fourth keeps earlier offsets valid; for the "7"
        // mask dashes land after digit 9, then after digit 7.
        for (int index = partsCount - 1; index > 2; --index) {//index <= 2 обрабатывается скобками ниже
            int offset = phoneMask.calcOffset(index);
            if (digitsCount > offset) {
                customizedNumber.insert(offset, " - ");
            }
        }

        // For a partial number the closing bracket moves to the end, e.g. "712" becomes "+7 (12)
        // ", while a lone "7" is not past the country code and stays "+7".
        int rightBracket = phoneMask.calcOffset(1);
        int leftBracket = phoneMask.calcOffset(2);
        if (rightBracket >= 0 && leftBracket >= 0) {
            if (digitsCount > rightBracket) {
                if (digitsCount < leftBracket) {
                    leftBracket = digitsCount;
                }
                customizedNumber.insert(leftBracket, ") ");
                customizedNumber.insert(rightBracket, " (");
            }
        }

        customizedNumber.insert(0, "+");

        return customizedNumber.toString();
    }

    /**
     * Отформатировать переданный номер телефона
     *
     * @param digits номер телефона
     * @return отформатированный номер
     */
    public static String customizePhoneNumber(String digits, PhoneDictionary phoneDictionary) {
        // Распарсить цифры телефона
        PhoneMask phoneMask = phoneDictionary.getMask(digits);

        // Display variant with the same grouping; empty input matches no mask, takes the fallback
        // and returns just "+".
        int maxLength = phoneMask.maxLength();
        StringBuilder customizedNumber = new StringBuilder(digits.length() > maxLength
                ? digits.substring(0, maxLength) : digits);
        int digitsCount = customizedNumber.length();

        // Отформатировать массив цифр для телефона
        int partsCount = phoneMask.partsCount();

        for (int index = partsCount - 1; index > 2; --index) { //index <= 2 обрабатывается скобками ниже
            int offset = phoneMask.calcOffset(index);
            if (digitsCount > offset) {
                customizedNumber.insert(offset, " - ");
            }
        }

        int rightBracket = phoneMask.calcOffset(1);
        int leftBracket = phoneMask.calcOffset(2);
        if (rightBracket >= 0 && leftBracket >= 0) {
            if (digitsCount > rightBracket) {
                if (digitsCount < leftBracket) {
                    leftBracket = digitsCount;
                }
                customizedNumber.insert(leftBracket, ") ");
                customizedNumber.insert(rightBracket, " (");
            }
        }

        customizedNumber.insert(0, "+");

        return customizedNumber.toString();
    }

    /**
     * Отформатировать переданный номер телефона
     *
     * @param digits номер телефона
     * @return отформатированный номер
     */
    public static String customizePhoneNumber(String digits) {
        // Each call uses a newly built default dictionary, so only the built-in "7", "375" and
        // fallback masks apply.
        return customizePhoneNumber(digits, PhoneDictionary.createDefaultPhoneDictionary());
    }
}
