/*
 * Creates the library's TacsComponents from TacsComponentsConv by copying the default, online and
 * denial values through setters; null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;

public class TacsComponentsConverter implements Converter<TacsComponentsConv, TacsComponents> {
    @Override
    public TacsComponents convert(TacsComponentsConv in) {
        TacsComponents out = null;
        if (in != null) {
            out = new TacsComponents();
            // Each value is copied unchanged, with no check on its content.
            out.setTacDefault(in.getTacDefault());
            out.setTacOnline(in.getTacOnline());
            out.setTacDenial(in.getTacDenial());
        }
        return out;
    }
}
