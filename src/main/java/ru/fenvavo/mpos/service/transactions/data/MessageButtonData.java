/*
 * Holds ten int values, btnb1 to btnb9 and btnb0, that are fixed when the object is made. The
 * nested Build class takes all ten in its constructor, and build() copies them into a new instance
 * through the private constructor. There are no setters, so an instance cannot change after
 * build(); the getters only read the fields back.
 */
package ru.fenvavo.mpos.service.transactions.data;

public class MessageButtonData {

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
     * Private, so Build.build() is the only way to create an instance; each field is copied from
     * the builder's final field of the same name.
     */
    private MessageButtonData(Build builder) {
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
         * All ten parameters are int and btnb0 comes last, after btnb9, so swapped arguments still
         * compile and land in the wrong fields without any error.
         */
        public Build(int btnb1, int btnb2, int btnb3, int btnb4, int btnb5, int btnb6, int btnb7, int btnb8,
                     int btnb9, int btnb0) {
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
         * Each call returns a new instance with the same values, so one builder can produce
         * several equal objects.
         */
        public MessageButtonData build() {
            return new MessageButtonData(this);
        }
    }
}
