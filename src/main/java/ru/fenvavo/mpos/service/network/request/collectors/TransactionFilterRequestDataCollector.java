/*
 * Builds the JSON filter for a transaction search from optional criteria. The constructor turns
 * the amounts into strings and stores the date bounds twice: as plain fields and inside a
 * DateFilterRequestDataCollector. A null argument leaves its field null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class TransactionFilterRequestDataCollector implements Mappable {

    @Expose
    @SerializedName("RRN")
    private String rrn;

    @Expose
    @SerializedName("AmountMin")
    private String amountMin;

    @Expose
    @SerializedName("AmountMax")
    private String amountMax;

    @Expose
    @SerializedName("DateMin")
    private String dateMin;

    @Expose
    @SerializedName("DateMax")
    private String dateMax;

    @Expose
    @IgnoreRoot
    DateFilterRequestDataCollector dateFilterRequestDataCollector;

    @Expose
    @SerializedName("OperationTypes")
    private String[] operationTypes;

    @Expose
    @SerializedName("Query")
    private String scanerCode;

    public TransactionFilterRequestDataCollector(final String rrn,
                                                 final Long amountMin,
                                                 final Long amountMax,
                                                 final String dateMin,
                                                 final String dateMax,
                                                 final String[] operationTypes,
                                                 String scanerCode) {
        this.rrn = rrn;
        // A Long amount becomes its decimal string, for example 1500L becomes "1500", while null
        // stays null rather than becoming "null".
        this.amountMin = amountMin == null ? null : amountMin.toString();
        this.amountMax = amountMax == null ? null : amountMax.toString();
        this.dateMin = dateMin;
        this.dateMax = dateMax;
        // The date filter is built even when both bounds are null, so this field is never null
        // after construction.
        dateFilterRequestDataCollector = new DateFilterRequestDataCollector(dateMin, dateMax);
        // The array is kept by reference, so later changes to it by the caller show up in this
        // request.
        this.operationTypes = operationTypes;
        this.scanerCode = scanerCode;
    }
}
