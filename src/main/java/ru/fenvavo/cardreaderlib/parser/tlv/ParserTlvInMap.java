/*
 * Parses a TLV string into a tag-to-value map with TagUtils and keeps the latest result in the
 * tags field.
 */
package ru.fenvavo.cardreaderlib.parser.tlv;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ParserTlvInMap {

    protected Map<String, String> tags = null;

    public Map<String, String> createMap(String tlv){
        // Cleared first, so a failed parse returns null rather than the previous map.
        tags = null;

        try{
            tags = TagUtils.parseTags(tlv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tags;
    }
}
