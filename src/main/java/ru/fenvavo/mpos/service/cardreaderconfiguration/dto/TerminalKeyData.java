package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

/**
 * A terminal key: its type code, its value (encrypted for the reader) and its check value. The
 * request names only the type.
 */
public class TerminalKeyData {

    @Expose
    @SerializedName("@type")
    private String type;

    @Expose
    @SerializedName("@value")
    private String value;

    @Expose
    @SerializedName("@kcv")
    private String checkValue;

    public TerminalKeyData(String type, String value, String checkValue) {
        this.type = type;
        this.value = value;
        this.checkValue = checkValue;
    }

    public TerminalKeyType getTerminalKeyType() {
        return TerminalKeyType.getByCode(type);
    }

    public String getTerminalKeyValue() {
        return value;
    }

    public String getTerminalKeyCheckValue() {
        return checkValue;
    }
}
