/*
 * Link span that keeps URLSpan's colour and click handling but draws no underline.
 */
package ru.fenvavo.basempos.gui;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Link span drawn without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The underline is cleared after super, because super turns it on.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
