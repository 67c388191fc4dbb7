/*
 * Both the draw paint and the measure paint get the same change, so text is laid out at the width
 * it is drawn with.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned characters in the given typeface, keeping the style of the text around them.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    private void apply(Paint paint) {
        // A null typeface leaves the paint untouched.
        if (typeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as normal style, so nothing is faked.
        int oldStyle = old != null ? old.getStyle() : 0;
        // Style bits the old typeface had but the new one lacks are faked: an old BOLD_ITALIC (3)
        // over a NORMAL (0) typeface gives fake 3, so both fake bold and a -0.25 skew are set.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
