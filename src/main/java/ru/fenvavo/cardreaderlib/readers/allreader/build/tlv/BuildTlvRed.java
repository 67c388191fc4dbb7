package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class BuildTlvRed extends BuildTlv {

    /**
     * Converts the data contained in the object into a map TLV
     *
     * @param tags
     * @return Map TLV
     */
    protected Map<String, String> convertMapTags(Object tags) {
        // Copies the entries into a new HashMap. Any argument that is not a Hashtable throws
        // ClassCastException.
        return new HashMap<String, String>((Hashtable) tags);
    }
}
