/*
 * Gson model of one reconciliation entry: operation day, transaction number, server time, status
 * and device, plus a nested PIData object parsed into PIDataReconciliation. Values arrive only
 * through deserialization and are read back by the getters.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataReconciliation;

public class ReconciliationElement {
    /**
     * Integer rather than int, so an absent key stays null; unboxing it into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("OperationDay")
    private Integer operationDay;
    @Expose
    @SerializedName("TransactionNumber")
    private Integer transactionNumber;
    @Expose
    @SerializedName("ServerDateTime")
    private String serverDateTime;
    @Expose
    @SerializedName("GMT")
    private String gmt;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("StatusDescription")
    private String statusDescription;
    @Expose
    @SerializedName("DeviceID")
    private Integer deviceID;
    /**
     * Has no access modifier, so classes in this package can read or replace it directly, not only
     * through getPIDataReconciliation().
     */
    @Expose
    @SerializedName("PIData")
    PIDataReconciliation piDataReconciliation;

    public Integer getOperationDay() {
        return operationDay;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    public String getGmt() {
        return gmt;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public Integer getDeviceID() {
        return deviceID;
    }

    public PIDataReconciliation getPIDataReconciliation() {
        return piDataReconciliation;
    }
}
