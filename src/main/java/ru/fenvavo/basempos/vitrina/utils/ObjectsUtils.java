/*
 * Gives the size of an array or list, counting null as empty so callers need no null check.
 */
package ru.fenvavo.basempos.vitrina.utils;

import java.util.List;

public class ObjectsUtils {
    public static int getLength(Object[] obj) {
        return obj == null ? 0 : obj.length;
    }

    public static int getLength(List obj) {
        return obj == null ? 0 : obj.size();
    }
}
