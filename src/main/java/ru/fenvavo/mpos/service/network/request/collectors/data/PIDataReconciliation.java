/*
 * Read-only view of the host part of a reconciliation record. It has no setters or constructor
 * with arguments, so its fields are filled only by reading JSON.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Host part of a reconciliation record.
 */
public class PIDataReconciliation {

    @Expose
    @SerializedName("@nm")
    private String nm;

    @Expose
    @SerializedName("@type")
    private String type;

    @Expose
    @SerializedName("HostResponseCode")
    private String hostResponseCode;

    /**
     * TerminalID is read as an Integer, whereas ReconciliationWithHostResponse keeps terminalId as
     * a String.
     */
    @Expose
    @SerializedName("TerminalID")
    private Integer terminalID;

    @Expose
    @SerializedName("TerminalReceipt")
    private String terminalReceipt;

    public String getNm() {
        return nm;
    }

    public String getType() {
        return type;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public Integer getTerminalID() {
        return terminalID;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }
}
