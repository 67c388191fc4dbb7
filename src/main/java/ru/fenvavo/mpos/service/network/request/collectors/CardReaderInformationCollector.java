/*
 * Describes a card reader to the server: its type, serial number, key and firmware version, each
 * written by Gson under the short name in @SerializedName. The values are fixed by the
 * constructor, as the class has no setters.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public final class CardReaderInformationCollector {

    @Expose
    @SerializedName("RTP")
    private CardReaderType cardReaderType;

    @Expose
    @SerializedName("SN")
    private String serialNumber;

    @Expose
    @SerializedName("Key")
    private String key;

    @Expose
    @SerializedName("FwVersion")
    private String firmwareVersion;

    /**
     * Arguments follow the field order; the three String parameters can be swapped without a
     * compile error, sending each value under the wrong key.
     */
    public CardReaderInformationCollector(final CardReaderType cardReaderType, final String serialNumber,
                                          final String key, final String firmwareVersion) {
        this.cardReaderType = cardReaderType;
        this.serialNumber = serialNumber;
        this.key = key;
        this.firmwareVersion = firmwareVersion;
    }
}
