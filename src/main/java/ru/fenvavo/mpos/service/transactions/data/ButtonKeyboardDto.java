/*
 * Carries references to thirteen keypad Buttons and an int rotation value. An instance is created
 * once through the nested Build class and is only read afterwards, through getters. Build takes
 * every value positionally, and build() hands the builder to the private constructor, which copies
 * each field. ButtonKeyboardConverter later reads the values back in the same order.
 */
package ru.fenvavo.mpos.service.transactions.data;

import android.widget.Button;

import java.io.Serializable;

public class ButtonKeyboardDto implements Serializable {
    private Button btnb1;
    private Button btnb2;
    private Button btnb3;
    private Button btnb4;
    private Button btnb5;
    private Button btnb6;
    private Button btnb7;
    private Button btnb8;
    private Button btnb9;
    private Button btnb0;
    private Button btncancel;
    private Button btnconfirm;
    private Button btnclean;
    /**
     * Despite the is prefix this is an int, not a boolean; the code here only stores and returns
     * it and sets no range on it.
     */
    private int isRotationActivity;

    /**
     * Private, so instances come only from Build.build(). There are no setters, so fields never
     * change after construction.
     */
    private ButtonKeyboardDto(Build builder) {
        this.btnb1 = builder.btnb1;
        this.btnb2 = builder.btnb2;
        this.btnb3 = builder.btnb3;
        this.btnb4 = builder.btnb4;
        this.btnb5 = builder.btnb5;
        this.btnb6 = builder.btnb6;
        this.btnb7 = builder.btnb7;
        this.btnb8 = builder.btnb8;
        this.btnb9 = builder.btnb9;
        this.btnb0 = builder.btnb0;
        this.btncancel = builder.btncancel;
        this.btnconfirm = builder.btnconfirm;
        this.btnclean = builder.btnclean;
        this.isRotationActivity = builder.isRotationActivity;
    }

    public Button getBtnb1() {
        return btnb1;
    }

    public Button getBtnb2() {
        return btnb2;
    }

    public Button getBtnb3() {
        return btnb3;
    }

    public Button getBtnb4() {
        return btnb4;
    }

    public Button getBtnb5() {
        return btnb5;
    }

    public Button getBtnb6() {
        return btnb6;
    }

    public Button getBtnb7() {
        return btnb7;
    }

    public Button getBtnb8() {
        return btnb8;
    }

    public Button getBtnb9() {
        return btnb9;
    }

    public Button getBtnb0() {
        return btnb0;
    }

    public Button getBtncancel() {
        return btncancel;
    }

    public Button getBtnconfirm() {
        return btnconfirm;
    }

    public Button getBtnclean() {
        return btnclean;
    }

    public int getIsRotationActivity() {
        return isRotationActivity;
    }

    /**
     * Builder whose one constructor takes all fourteen values at once. Nothing is optional and no
     * argument is checked, so null Buttons are stored as given.
     */
    public static class Build {
        private final Button btnb1;
        private final Button btnb2;
        private final Button btnb3;
        private final Button btnb4;
        private final Button btnb5;
        private final Button btnb6;
        private final Button btnb7;
        private final Button btnb8;
        private final Button btnb9;
        private final Button btnb0;
        private final Button btncancel;
        private final Button btnconfirm;
        private final Button btnclean;
        private final int isRotationActivity;

        /**
         * The order is digits one to nine, then zero, cancel, confirm, clean and the rotation int.
         * Thirteen parameters share one type, so a swapped pair compiles silently.
         */
        public Build(Button btnb1, Button btnb2, Button btnb3, Button btnb4,
                     Button btnb5, Button btnb6, Button btnb7, Button btnb8,
                     Button btnb9, Button btnb0, Button btncancel, Button btnconfirm,
                     Button btnclean, int isRotationActivity) {
            this.btnb1 = btnb1;
            this.btnb2 = btnb2;
            this.btnb3 = btnb3;
            this.btnb4 = btnb4;
            this.btnb5 = btnb5;
            this.btnb6 = btnb6;
            this.btnb7 = btnb7;
            this.btnb8 = btnb8;
            this.btnb9 = btnb9;
            this.btnb0 = btnb0;
            this.btncancel = btncancel;
            this.btnconfirm = btnconfirm;
            this.btnclean = btnclean;
            this.isRotationActivity = isRotationActivity;
        }

        /**
         * Each call creates a new DTO from the same captured values.
         */
        public ButtonKeyboardDto build() {
            return new ButtonKeyboardDto(this);
        }

    }
}
