/*
 * Write-only Gson model of a reconciliation answer. All ten fields are set once in the constructor
 * and have no getters, so the object exists to be serialized. Each exposed field is written under
 * its snake_case key, such as operation_day or terminal_receipt.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reconciliation as it is answered to another application.
 */
public class ExtAppReconciliation {

    @Expose
    @SerializedName("operation_day")
    private Integer operationDay;

    @Expose
    @SerializedName("transaction_number")
    private Integer transactionNumber;

    /**
     * Kept as a string, so the date format is whatever the caller passes in.
     */
    @Expose
    @SerializedName("server_date_time")
    private String serverDateTime;

    /**
     * Carries the time zone separately from server_date_time, as its own string.
     */
    @Expose
    @SerializedName("gmt")
    private String gmt;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_description")
    private String statusDescription;

    @Expose
    @SerializedName("device_id")
    private Integer deviceId;

    @Expose
    @SerializedName("host_response_code")
    private String hostResponseCode;

    @Expose
    @SerializedName("terminal_id")
    private Integer terminalId;

    @Expose
    @SerializedName("terminal_receipt")
    private String terminalReceipt;

    /**
     * Argument order matters: several neighbours share a type, so swapping operationDay with
     * transactionNumber, or status with statusDescription, compiles without warning and writes the
     * values under the wrong keys.
     */
    public ExtAppReconciliation(Integer operationDay,
                                Integer transactionNumber,
                                String serverDateTime,
                                String gmt,
                                String status,
                                String statusDescription,
                                Integer deviceId,
                                String hostResponseCode,
                                Integer terminalId,
                                String terminalReceipt) {
        this.operationDay = operationDay;
        this.transactionNumber = transactionNumber;
        this.serverDateTime = serverDateTime;
        this.gmt = gmt;
        this.status = status;
        this.statusDescription = statusDescription;
        this.deviceId = deviceId;
        this.hostResponseCode = hostResponseCode;
        this.terminalId = terminalId;
        this.terminalReceipt = terminalReceipt;
    }
}
