package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class BuildTlvSpire extends BuildTlv {

    /**
     * Converts the data contained in the object into a map TLV
     *
     * @param tags
     * @return Map TLV
     */
    protected Map<String, String> convertMapTags(Object tags) {
        // Any argument other than a CardDataMapSpire throws ClassCastException. Its BaseEmvTag map
        // goes to convertMapBaseEmvToString.
        CardDataMapSpire cardDataMapSpire = (CardDataMapSpire) tags;
        Map<BaseEmvTag, String> tagsSpire = cardDataMapSpire.getMap();
        return convertMapBaseEmvToString(tagsSpire);
    }

}
