/* Stand-in for the ru.vassaev.core utility library (not served): the null test its callers use. */
package ru.vassaev.core.base;

public final class Null {

    private Null() {
    }

    /** True for null and for empty text. */
    public static boolean equ(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }
}
