/*
 * Carries the money part of a transaction request: amount, payment kind, fallback flag and
 * currency, then the counters of an earlier operation and two key serial numbers. The constructor
 * sets every field and nothing changes them afterwards, so each instance is one fixed request
 * fragment.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public final class TransactionRequestDataCollector {

    /**
     * Amount in minor units of the currency.
     */
    @Expose
    @SerializedName("TransAmount")
    private Long amount;

    /**
     * Written by PaymentTypeJsonSerializer: "true" for cash, "false" for card.
     */
    @Expose
    @SerializedName("Cash")
    private TransactionMoneyType transactionMoneyType;

    /**
     * A boxed Boolean, so it can be left null rather than false.
     */
    @Expose
    @SerializedName("Fallback")
    private Boolean fallbackOperation;

    @Expose
    @SerializedName("Currency")
    private String currencyCode;

    /**
     * Together with the next field, this names an earlier operation by its transaction and
     * operational-day numbers, the same pair that CountersRequestDataCollector sends for the
     * current one.
     */
    @Expose
    @SerializedName("OrigTransNum")
    private Integer originalTransactionNumber;

    @Expose
    @SerializedName("OrigOperDayNum")
    private Integer originalOperationalDayNumber;

    @Expose
    @SerializedName("KSN")
    private String keySerialNumber;

    @Expose
    @SerializedName("PinKsn")
    private String pinKsn;

    /**
     * Parameter order matters here. Integers and Strings sit next to each other in pairs, so
     * swapping two of them compiles without complaint.
     */
    public TransactionRequestDataCollector(final Long amount, final TransactionMoneyType transactionMoneyType,
                                           final Boolean fallbackOperation, final String currencyCode,
                                           final Integer originalTransactionNumber,
                                           final Integer originalOperationalDayNumber,
                                           final String keySerialNumber, final String pinKsn) {
        this.amount = amount;
        this.transactionMoneyType = transactionMoneyType;
        this.fallbackOperation = fallbackOperation;
        this.currencyCode = currencyCode;
        this.originalTransactionNumber = originalTransactionNumber;
        this.originalOperationalDayNumber = originalOperationalDayNumber;
        this.keySerialNumber = keySerialNumber;
        this.pinKsn = pinKsn;
    }
}
