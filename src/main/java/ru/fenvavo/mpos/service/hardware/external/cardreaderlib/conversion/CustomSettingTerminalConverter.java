/*
 * Builds the library's CustomSettingTerminal from CustomSettingTerminalConv through its Builder,
 * passing two flags; null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CustomSettingTerminal;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CustomSettingTerminalConv;

public class CustomSettingTerminalConverter implements Converter<CustomSettingTerminalConv, CustomSettingTerminal> {
    @Override
    public CustomSettingTerminal convert(CustomSettingTerminalConv in) {
        CustomSettingTerminal out = null;
        if (in != null){
            out = new CustomSettingTerminal.Builder()
                    .setOfflineEngine(in.isOfflineMode())
                    .setVisaTest23Completed(in.isVisaTest23Completed())
                    .build();
        }
        return out;
    }
}
