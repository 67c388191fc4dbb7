/*
 * Two orientations; getFromBoolean maps true to LANDSCAPE and false to PORTRAIT.
 */
package ru.fenvavo.basempos.util.anim.enums;

public enum ScreenOrientation {

    PORTRAIT, LANDSCAPE;

    public static ScreenOrientation getFromBoolean(boolean isTablet) {
        return isTablet ? LANDSCAPE : PORTRAIT;
    }
}
