/*
 * Hides the soft keyboard for the given activity's window by passing its decor view's window
 * token; a null activity is ignored.
 */
package ru.fenvavo.basempos.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import ru.fenvavo.basempos.BaseActivity;

public class KeyboardUtils {

    public static void hideSoftInput(BaseActivity baseActivity) {
        if (baseActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(baseActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
