package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Builds the TLV string sent to the host from what a reader returned. Subclasses turn the reader's
 * object into a tag map; the base knows no reader object and builds nothing.
 */
public class BuildTlv {

    protected String tlv;

    /**
     * @return the TLV of the tags found in the object, or null when it holds none
     */
    public String createTlv(Object tags) {
        Map<String, String> map = convertMapTags(tags);
        tlv = map == null ? null : TagUtils.buildTLV(map);
        return tlv;
    }

    protected Map<String, String> convertMapTags(Object tags) {
        return null;
    }

    /**
     * Keys the values by tag number; tags without a number are left out.
     */
    protected Map<String, String> convertMapBaseEmvToString(Map<BaseEmvTag, String> tags) {
        Map<String, String> map = new HashMap<>();
        if (tags != null) {
            for (Map.Entry<BaseEmvTag, String> entry : tags.entrySet()) {
                if (entry.getKey() != BaseEmvTag.Unknown && entry.getValue() != null) {
                    map.put(entry.getKey().getTagNumber(), entry.getValue());
                }
            }
        }
        return map;
    }
}
