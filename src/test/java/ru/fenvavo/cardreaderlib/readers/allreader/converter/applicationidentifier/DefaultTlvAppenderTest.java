package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import org.junit.Test;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The AID TLV a reader gets: parsed, given its default tags, built again (short and long BER lengths). */
public class DefaultTlvAppenderTest {

    @Test
    public void missingAndZeroTagsGetDefaults() {
        StringBuilder longValue = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            longValue.append("AB");
        }
        String tlv = "9f3303e0f8c8" + "DF03050000000000" + "DF0581C8" + longValue;
        Map<String, String> tags = TagUtils.parseTags(DefaultTlvAppender.addElementsTlv(tlv));
        assertEquals("E0F8C8", tags.get("9F33"));
        assertEquals("FC50808800", tags.get("DF03"));
        assertEquals("0000000000", tags.get("DF04"));
        assertEquals(longValue.toString(), tags.get("DF05"));
        assertEquals(4, tags.size());
        // a TLV that does not parse is handed on as it came, a missing one stays missing
        assertEquals("9F3305E0F8", DefaultTlvAppender.addElementsTlv("9F3305E0F8"));
        assertNull(DefaultTlvAppender.addElementsTlv(null));
    }
}
