/*
 * Fills in default values for DF03, DF04, DF05 and 9F33 in a contactless AID's TLV string before
 * it is handed to a reader.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class DefaultTlvAppender {
    private static final String tagDf03 = "DF03";
    private static final String tagDf04 = "DF04";
    private static final String tagDf05 = "DF05";
    private static final String tag9f33 = "9F33";

    /**
     * Upper-cases the TLV, parses it into a tag map, patches the defaults and rebuilds the string.
     * If parsing yields no tags the upper-cased input is returned unchanged. On any exception the
     * trace is printed and the last value of tlv is returned.
     */
    public static String addElementsTlv(String tlv) {
        try {
            tlv = tlv.toUpperCase();
            Map<String, String> tags = TagUtils.parseTags(tlv);
            if (tags != null && tags.size() > 0) {

                // DF03 and DF05 are also replaced when they hold ten zeros, while DF04 and 9F33
                // are set only when absent or empty.
                isAddedDf0305(tags, tagDf03, "FC50808800");
                isAddedDf0305(tags, tagDf05, "FC50808800");
                isAddedEmptyTag(tags, tagDf04, "0000000000");
                isAddedEmptyTag(tags, tag9f33, "e0f0c8");

                tlv = TagUtils.buildTLV(tags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tlv;
    }

    /**
     * Устанавливает значение по умолчанию, если тег отсутствует, пуст или равен "0000000000"
     *
     * @param remove       карта тегов
     * @param tag          тег
     * @param defaultValue значение по умолчанию
     * @return карта тегов
     */
    private static Map<String, String> isAddedDf0305(Map<String, String> remove, String tag, String defaultValue) {
        // The null check comes first so that equals is never called on a missing value.
        if (remove.get(tag) == null || remove.get(tag).equals("") || remove.get(tag).equals("0000000000")) {
            remove.put(tag, defaultValue);
        }
        return remove;
    }

    private static Map<String, String> isAddedEmptyTag(Map<String, String> remove, String tag, String defaultValue) {
        if (remove.get(tag) == null || remove.get(tag).equals("")) {
            remove.put(tag, defaultValue);
        }
        return remove;
    }

}
