package ru.fenvavo.basempos.transaction.flow.instruction.base;

import android.view.View;

/**
 * A text shown as an action and what a click on it does.
 */
public class ClickOnTextAction {
    private final String text;
    private final View.OnClickListener onClickListener;

    public ClickOnTextAction(String text, View.OnClickListener onClickListener) {
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public String getText() {
        return text;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
