/*
 * Turns the Roam reader's Parameter-keyed tag map into a string TLV map in two steps. First each
 * entry is mapped to a BaseEmvTag, which keeps only tags the EMV library recognises. Then the
 * inherited convertMapBaseEmvToString produces the result. KSN and EncryptedTrack have no EMV tag
 * number, so they are matched by parameter instead.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.StringUtils;

public class BuildTlvRoam extends BuildTlv {

    /**
     * Converts the data contained in the object into a map TLV
     *
     * @param tags
     * @return Map TLV
     */
    protected Map<String, String> convertMapTags(Object tags) {
        // Unchecked cast: the caller must pass a Map keyed by Parameter, or iteration fails with
        // ClassCastException.
        Map<Parameter, Object> tagsRoam = (Map<Parameter, Object>) tags;

        Map<BaseEmvTag, String> tagsBaseEmv = convertMapParameterToBaseEmv(tagsRoam);
        return convertMapBaseEmvToString(tagsBaseEmv);
    }

    private Map<BaseEmvTag, String> convertMapParameterToBaseEmv(Map<Parameter, Object> tagsRoam) {
        String value = null;
        Parameter param = null;
        Map<BaseEmvTag, String> tagsBaseEmv = new EnumMap<BaseEmvTag, String>(BaseEmvTag.class);

        for (Map.Entry<Parameter, Object> entry : tagsRoam.entrySet()) {
            param = entry.getKey();
            String key = entry.getKey().toString();
            // Every entry needs a non-null value, since toString is called on it.
            value = entry.getValue().toString();
            if (param == Parameter.KSN) {
                tagsBaseEmv.put(BaseEmvTag.DukptKeySerialNumber, value);
                continue;
            }
            if (param == Parameter.EncryptedTrack) {
                tagsBaseEmv.put(BaseEmvTag.EncryptedTrack2Data, value);
                continue;
            }

            // Parameters whose tag string resolves to Unknown are silently dropped from the
            // result.
            BaseEmvTag baseEmvTag = BaseEmvTag.getByTagNumber(param.getTagString());
            if (baseEmvTag != BaseEmvTag.Unknown) {
                if (BaseEmvTag.InterfaceDeviceSerialNumber == baseEmvTag
                        || BaseEmvTag.ApplicationLabel == baseEmvTag
                        || BaseEmvTag.CardHolderName == baseEmvTag
                        || BaseEmvTag.AuthorizationResponseCode == baseEmvTag) {
                    // These four tags arrive as text, so their characters are re-encoded as hex
                    // bytes; for example "AB" becomes the bytes 0x41 0x42.
                    value = toHexValue(value);
                }
                tagsBaseEmv.put(baseEmvTag, value);
            }
        }
        return tagsBaseEmv;
    }

    private String toHexValue(String value) {
        // getBytes uses the platform default charset, so non-ASCII text depends on that setting.
        return StringUtils.toHexString(value.getBytes());
    }
}
