package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.aisina.CardDataMapAisina;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class BuildTlvAisina extends BuildTlv {

    /**
     * Converts the data contained in the object into a map TLV
     *
     * @param tags
     * @return Map TLV
     */
    protected Map<String, String> convertMapTags(Object tags) {
        // Any argument other than a CardDataMapAisina throws ClassCastException. Its
        // BaseEmvTag-keyed map is passed to convertMapBaseEmvToString.
        CardDataMapAisina cardDataMapAisina = (CardDataMapAisina) tags;
        Map<BaseEmvTag, String> tagsAisina = cardDataMapAisina.getMap();
        return convertMapBaseEmvToString(tagsAisina);
    }
}
