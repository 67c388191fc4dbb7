/*
 * A session reply to a terminal key request, carrying under "Key" the key's type code, its
 * encrypted value and its check value.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyData;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class LoadTerminalKeysResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Key")
    private TerminalKeyData terminalKeyData;

    /**
     * Returns null when the reply has no "Key" object.
     */
    public TerminalKeyData getTerminalKeyData() {
        return terminalKeyData;
    }
}
