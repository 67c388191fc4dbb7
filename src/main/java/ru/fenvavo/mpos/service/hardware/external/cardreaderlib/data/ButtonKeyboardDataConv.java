/*
 * Bundles the Android Button views of an on-screen PIN keypad (ten digit keys plus cancel, confirm
 * and clean) and an int flag into an object whose fields can only be read once it exists. The
 * nested Build class takes every value in a single constructor, and its build() passes the builder
 * to the private constructor, which copies each field across. Only the view references are copied,
 * not the views, so every holder made from one builder works with the same Button objects.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import android.widget.Button;

/**
 * Класс хранения кнопок вывода курсоров при вводе ПИНа
 */
public class ButtonKeyboardDataConv {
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
     * Kept as an int and passed through unchanged; nothing in this class reads or interprets its
     * value.
     */
    private int isRotationActivity;

    /**
     * Private, so build() is the only way to get an instance. It copies each value from the
     * builder one to one, and no argument is checked, so a null button stays null in the holder.
     */
    private ButtonKeyboardDataConv(Build builder) {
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

    /**
     * Like the other getters, returns the same Button the builder received, so changes made
     * through it affect the live view.
     */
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

    /**
     * Returns exactly the int given to the Build constructor.
     */
    public int getIsRotationActivity() {
        return isRotationActivity;
    }

    /**
     * Построитель для ButtonKeyboardDataConv
     */
    public static class Build {
        /**
         * All builder fields are final and set only in its constructor, so a Build cannot be
         * changed after creation and each build() call yields a holder with identical values.
         */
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
         * Takes all thirteen buttons and the flag in one fixed positional order. Every parameter
         * except the last has the same type, so swapping two buttons still compiles and would
         * silently wire a key to the wrong view.
         */
        public Build(Button btnb1, Button btnb2, Button btnb3, Button btnb4, Button btnb5, Button btnb6, Button btnb7, Button btnb8, Button btnb9, Button btnb0, Button btncancel, Button btnconfirm, Button btnclean, int isRotationActivity) {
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
         * Создаёт объект с заданными кнопками
         *
         * @return ButtonKeyboardDataConv
         */
        public ButtonKeyboardDataConv build() {
            // Each call creates a new holder, so one builder can be reused; the new holders share
            // the same Button references.
            return new ButtonKeyboardDataConv(this);
        }
    }
}
