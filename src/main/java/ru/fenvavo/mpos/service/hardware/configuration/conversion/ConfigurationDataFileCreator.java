/*
 * Assembles the library's ConfigurationDataFileConv from ConfigurationData. The contactless and
 * contact AID lists and the country code come from the application-IDs data, and the key list
 * comes from the public-keys data.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;

public class ConfigurationDataFileCreator implements Converter<ConfigurationData, ConfigurationDataFileConv> {

    @Override
    public ConfigurationDataFileConv convert(ConfigurationData in) {
        return new ConfigurationDataFileConv(
                in.getApplicationIdsData().getContactlessAidList(),
                in.getApplicationIdsData().getAidList(),
                in.getPublicKeysData().getPublicKeyList(),
                in.getDefaultLimitData() != null ? in.getDefaultLimitData().getContactlessLimitArray() : null,
                null,
                in.getApplicationIdsData().getApplicationIdComponents().getCountryCode()
        );
    }

}
