/*
 * Assembles the library's ConfigurationDataFile from its service-side form. Each list goes through
 * ListConverter.wrap and convertAll: both application id lists use ApplicationIdConverter, public
 * keys use PublicKeyConverter and limits use ContactlessLimitConverter. The contactless mode goes
 * through its enum converter, and the currency is copied.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;

public class ConfigurationDataFileConverter implements Converter<ConfigurationDataFileConv, ConfigurationDataFile> {
    @Override
    public ConfigurationDataFile convert(ConfigurationDataFileConv in) {
        ConfigurationDataFile out = null;
        if (in != null) {
            // Arguments are positional. The contactless application ids come before the contact
            // ones, and both share a type, so swapping them would still compile.
            out = new ConfigurationDataFile(
                    ListConverter.wrap(new ApplicationIdConverter()).convertAll(in.getArrayContactlessApplicationIds()),
                    ListConverter.wrap(new ApplicationIdConverter()).convertAll(in.getArrayApplicationIds()),
                    ListConverter.wrap(new PublicKeyConverter()).convertAll(in.getArrayPublicKeys()),
                    ListConverter.wrap(new ContactlessLimitConverter()).convertAll(in.getContactlessLimits()),
                    new ContactlessModeConverter().convert(in.getContactlessMode()),
                    in.getCurrency());
        }
        return out;
    }
}
