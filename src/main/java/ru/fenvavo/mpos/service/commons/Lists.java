/*
 * Static helper that builds mutable lists and cannot be instantiated.
 */
package ru.fenvavo.mpos.service.commons;

import java.util.ArrayList;
import java.util.Arrays;

public final class Lists {

    private Lists() {
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // Copying the fixed-size Arrays.asList view lets callers add and remove elements
        // afterwards.
        return new ArrayList<>(Arrays.asList(elements));
    }
}
