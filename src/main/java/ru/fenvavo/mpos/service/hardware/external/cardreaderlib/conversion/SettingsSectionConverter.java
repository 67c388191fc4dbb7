/*
 * Builds the library's SettingsSection from SettingsSectionConv. It copies the PIN bypass and
 * online PIN flags, the t9f1d value and the terminal capabilities. The nested contactless limit
 * and TACs components are converted with their own converters.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.SettingsSectionConv;

public class SettingsSectionConverter implements Converter<SettingsSectionConv, SettingsSection> {
    @Override
    public SettingsSection convert(SettingsSectionConv in) {
        SettingsSection out = null;
        if (in != null) {
            out = new SettingsSection();
            out.setPinByPassIsAllowed(in.isPinByPassIsAllowed());
            out.setRequiredOnlinePin(in.isRequiredOnlinePin());
            out.setT9f1d(in.getT9f1d());
            out.setTerminalCapabilities(in.getTerminalCapabilities());
            // A null nested limit or TACs component comes through as null, since both converters
            // return null for null.
            out.setLimit(new ContactlessLimitConverter().convert(in.getLimit()));
            out.setTacsComponents(new TacsComponentsConverter().convert(in.getTacsComponents()));
        }
        return out;
    }
}
