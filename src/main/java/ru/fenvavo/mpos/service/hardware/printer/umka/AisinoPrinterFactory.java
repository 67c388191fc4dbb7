/*
 * Returns UmkaStrategy when umkaEnabled is true, otherwise StandardStrategy, each built from the
 * given Context.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import android.content.Context;

public class AisinoPrinterFactory {

    public static AisinoPrinterStrategy getStrategy(Context context, boolean umkaEnabled) {
        return umkaEnabled ? new UmkaStrategy(context) : new StandardStrategy(context);
    }
}
