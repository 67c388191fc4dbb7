package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the confirmation of a reconciliation: the counters of the operational day that follows.
 */
public class ReconciliationConfirmResponse extends AbstractConfirmResponse {

    @Expose
    @SerializedName("NewOperDayNum")
    private Integer newOperationalDay;

    @Expose
    @SerializedName("NewTransNum")
    private Integer newTransactionNumber;

    public Integer getNewOperationalDay() {
        return newOperationalDay;
    }

    public Integer getNewTransactionNumber() {
        return newTransactionNumber;
    }
}
