/*
 * Bundles the on-screen keypad views: ten digit buttons, cancel, confirm and clear, plus an int
 * rotation value. Instances can only be made through the nested Build class, whose constructor
 * takes every value at once, and build() copies them into a new object. There are no setters, so a
 * holder keeps the buttons it was given when it was built.
 */
package ru.fenvavo.cardreaderlib.data;

import android.widget.Button;

/**
 * Класс, хранит кнопки клавиатуры и состояние ориентации программы.
 */
public class ButtonKeyboardData {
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
     * Stored as an int rather than a boolean despite the "is" prefix; the code that reads it
     * decides what its values mean.
     */
    private int isRotationActivity;

    /**
     * Private, so Build is the only way to create an instance; copies every field from a builder
     * that already holds all of them.
     */
    private ButtonKeyboardData(Build builder) {
        btnb1 = builder.btnb1;
        btnb2 = builder.btnb2;
        btnb3 = builder.btnb3;
        btnb4 = builder.btnb4;
        btnb5 = builder.btnb5;
        btnb6 = builder.btnb6;
        btnb7 = builder.btnb7;
        btnb8 = builder.btnb8;
        btnb9 = builder.btnb9;
        btnb0 = builder.btnb0;
        btncancel = builder.btncancel;
        btnconfirm = builder.btnconfirm;
        btnclean = builder.btnclean;
        isRotationActivity = builder.isRotationActivity;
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
     * No part of this builder is optional: all fourteen values are final and come in through the
     * constructor, so one Build can produce several instances that share the same Button
     * references.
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
         * Order is the ten digits 1 to 9 then 0, followed by cancel, confirm and clean. Because
         * the parameters share one type, a swapped pair still compiles without error.
         */
        public Build(Button btnb1, Button btnb2,
                     Button btnb3, Button btnb4,
                     Button btnb5, Button btnb6,
                     Button btnb7, Button btnb8,
                     Button btnb9, Button btnb0,
                     Button btncancel, Button btnconfirm,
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
         * Each call returns a new object; the Button views are shared, not copied.
         */
        public ButtonKeyboardData build() {
            return new ButtonKeyboardData(this);
        }
    }
}
