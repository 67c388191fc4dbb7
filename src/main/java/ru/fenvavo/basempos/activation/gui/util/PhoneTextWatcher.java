/*
 * Reformats an EditText's content as the user types into a "+"-prefixed, grouped phone number and
 * keeps the caret beside the digit just edited. beforeTextChanged records a single-character
 * insert or delete, counted in digits rather than characters. afterTextChanged rebuilds the digit
 * string from the saved old text, formats it with the mask PhoneDictionary picks and places the
 * caret with calcSelection. Any other edit, such as a paste, is reformatted from all digits with
 * the caret at the end.
 */
package ru.fenvavo.basempos.activation.gui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashSet;

/**
 * Приводит введённый текст к виду телефонного номера
 */
public class PhoneTextWatcher implements TextWatcher {
    private EditText editText;
    private int position;
    private int offset;
    private Integer selection;
    private boolean end;
    private boolean delete;
    /**
     * Set while afterTextChanged replaces the text; the nested callbacks that this replace fires
     * see it and skip their work, and the nested afterTextChanged clears it again.
     */
    private boolean stop = false;
    private int symbolPosition;
    private int after;
    private String oldText;
    private HashSet<Character> digits;
    private PhoneDictionary phoneDictionary;

    public PhoneTextWatcher(EditText editText) {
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

            // Only a one-character insert (count 0, after 1) or delete (count 1, after 0) passes;
            // a paste or a selection overwritten by a key sets end for a full reformat.
            if (Math.abs(after - count) != 1 || !(count == 1 || count == 0) || after > 1) {
                // Нельзя заменять больше одного символа за раз
                end = true;
            } else {
                // position is the index of the edit among digits only, e.g. start 4 in "+7 (123"
                // gives 1.
                position = digitsCount(s, start);
                oldText = s.toString();
                symbolPosition = start;
                end = false;
                this.after = after;

                if (after > count) {
                    offset = position + 1;
                    delete = false;
                } else {
                    // Deleting a separator removes the digit before it instead, e.g. deleting "("
                    // in "+7 (123" lowers position from 1 to 0, so the 7 goes.
                    if (!digits.contains(s.charAt(start))) {
                        // Это не цифра - разделитель или плюс
                        position--;
                    }

                    // A negative position means the leading "+" was deleted; the text is only
                    // reformatted, and the caret is forced just after the restored "+".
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
                // A typed non-digit is dropped by rebuilding from the digits now in the field; the
                // caret goes to the end unless beforeTextChanged forced a position.
                if (end || (after == 1 && !isAvailableSymbol(s.charAt(symbolPosition)))) {
                    // Введён недоступный символ
                    s.replace(0, s.length(), customizeNumber(extractDigits(s.toString())));
                    editText.setSelection(selection == null ? s.length() : selection);
                } else {
                    if (delete) {
                        // Works from the text saved before the edit, so the digit at position is
                        // removed even when the deleted character was a separator.
                        String digits = extractDigits(oldText);
                        digits = digits.substring(0, position) + digits.substring(position + 1, digits.length());
                        s.replace(0, s.length(), customizeNumber(digits));
                        editText.setSelection(calcSelection(s.toString(), offset));
                    } else {
                        String digits = extractDigits(oldText);
                        // The typed digit is spliced into the old digits at position and
                        // formatting restores separators, e.g. typing 4 after "+7 (123) " gives
                        // "+7 (123) 4".
                        digits = digits.substring(0, position) + s.charAt(symbolPosition) + digits.substring(position, digits.length());
                        s.replace(0, s.length(), customizeNumber(digits));
                        editText.setSelection(calcSelection(s.toString(), offset));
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

        // Offset 0 means no digit precedes the caret, so it goes just after "+"; otherwise index
        // stops just past the offset-th digit, e.g. "+7 (123" with offset 2 gives 5, after the 1.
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

        // Digits beyond the mask's total length are dropped, and offset is clamped to the same
        // bound so the caret cannot aim past the kept digits.
        int maxLength = phoneMask.maxLength();
        StringBuilder customizedNumber = new StringBuilder(digits.length() > maxLength
                ? digits.substring(0, maxLength) : digits);
        int digitsCount = customizedNumber.length();

        // Отформатировать массив цифр для телефона
        int partsCount = phoneMask.partsCount();

        if (offset > maxLength) {
            offset = maxLength;
        }

        // Dashes are inserted from the last group backwards so that each insert leaves earlier
        // positions unchanged.
        for (int index = partsCount - 1; index > 2; --index) {//index <= 2 обрабатывается скобками ниже
            int offset = phoneMask.calcOffset(index);
            if (digitsCount > offset) {
                customizedNumber.insert(offset, " - ");
            }
        }

        // ") " goes in first, at the end of the second group or at the end of a shorter number,
        // then " (" after the country code, so the first insert does not shift the second.
        // "71234567890" becomes "+7 (123) 456 - 78 - 90"; the one-group fallback mask gets no
        // brackets because calcOffset(2) returns -1.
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

        // Static counterpart of customizeNumber for display that leaves any caret offset alone,
        // e.g. "375291234567" takes the 3,2,3,2,2 mask and becomes "+375 (29) 123 - 45 - 67".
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
        // Builds a fresh default dictionary on each call: the "7" and "375" masks plus a 17-digit
        // fallback for other prefixes.
        return customizePhoneNumber(digits, PhoneDictionary.createDefaultPhoneDictionary());
    }
}
