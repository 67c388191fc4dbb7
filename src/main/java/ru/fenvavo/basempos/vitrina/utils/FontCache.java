/*
 * Keeps loaded typefaces in a static map keyed by asset path, so each file is read only once. The
 * method is synchronized because every caller shares one HashMap.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Typefaces loaded from assets once per path; a font that cannot be loaded gives null.
 */
public class FontCache {

    private static final HashMap<String, Typeface> fontCache = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = fontCache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                Timber.v(e.toString());
                // A failed load is not stored, so the next call for the same path tries to load it
                // again.
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }
}
