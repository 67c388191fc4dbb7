/*
 * Holds the three transaction counters a request sends, each under the JSON key its SerializedName
 * gives, and only the constructor sets them.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CountersRequestDataCollector {

    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operationalDayNumber;

    @Expose
    @SerializedName("LastTransNum")
    private Integer lastSuccessfulTransactionNumber;

    /**
     * Any of the three Integers may be null, because nothing here checks them.
     */
    public CountersRequestDataCollector(final Integer transactionNumber, final Integer operationalDayNumber,
                                        final Integer lastSuccessfulTransactionNumber) {
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
    }
}
