/*
 * Immutable holder of ten int values, one per digit key from 1 to 0. Instances come only from the
 * nested Build class because the constructor is private.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class MessageButtonDataConv {

    private int btnb1;

    private int btnb2;

    private int btnb3;

    private int btnb4;

    private int btnb5;

    private int btnb6;

    private int btnb7;

    private int btnb8;

    private int btnb9;

    private int btnb0;

    /**
     * Copies all ten values from the builder; there are no setters, so an instance never changes
     * after build().
     */
    private MessageButtonDataConv(Build builder) {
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
    }

    public int getBtnb1() {
        return btnb1;
    }

    public int getBtnb2() {
        return btnb2;
    }

    public int getBtnb3() {
        return btnb3;
    }

    public int getBtnb4() {
        return btnb4;
    }

    public int getBtnb5() {
        return btnb5;
    }

    public int getBtnb6() {
        return btnb6;
    }

    public int getBtnb7() {
        return btnb7;
    }

    public int getBtnb8() {
        return btnb8;
    }

    public int getBtnb9() {
        return btnb9;
    }

    public int getBtnb0() {
        return btnb0;
    }

    /**
     * Unlike a setter-style builder, Build takes every value in its constructor and has no
     * setters, so all ten must be supplied at once, and its fields are final.
     */
    public static class Build {

        private final int btnb1;

        private final int btnb2;

        private final int btnb3;

        private final int btnb4;

        private final int btnb5;

        private final int btnb6;

        private final int btnb7;

        private final int btnb8;

        private final int btnb9;

        private final int btnb0;

        /**
         * The value for key 0 comes last, after 9: new Build(1, 2, 3, 4, 5, 6, 7, 8, 9, 10) gives
         * getBtnb1() = 1 and getBtnb0() = 10. Since every argument is an int, swapped arguments
         * compile and silently land on the wrong keys.
         */
        public Build(int btnb1, int btnb2, int btnb3, int btnb4, int btnb5, int btnb6, int btnb7, int btnb8, int btnb9, int btnb0) {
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
        }

        /**
         * Each call returns a new instance carrying the same ten values.
         */
        public MessageButtonDataConv build() {
            return new MessageButtonDataConv(this);
        }

    }
}
