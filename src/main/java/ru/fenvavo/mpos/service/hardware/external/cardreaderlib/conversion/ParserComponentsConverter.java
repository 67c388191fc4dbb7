/*
 * Builds the library's ParserComponents from ParserComponentsConv. The card data is handed to
 * CardDataConverter.forward and the settings section to SettingsSectionConverter; null input gives
 * null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;

public class ParserComponentsConverter implements Converter<ParserComponentsConv, ParserComponents> {
    @Override
    public ParserComponents convert(ParserComponentsConv in) {
        ParserComponents out = null;
        if (in != null) {
            out = new ParserComponents();
            // Both nested converters return null for null, so a missing card data or settings
            // section comes through as null instead of failing.
            out.setCardData(new CardDataConverter().forward(in.getCardData()));
            out.setSettingsSection(new SettingsSectionConverter().convert(in.getSettingsSection()));
        }
        return out;
    }
}
