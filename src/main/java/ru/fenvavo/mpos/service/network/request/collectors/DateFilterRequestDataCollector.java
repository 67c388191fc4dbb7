/*
 * Carries a date range under DateMin and DateMax; both dates stay strings in whatever format the
 * caller passed, and nothing checks their order.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DateFilterRequestDataCollector {

    @Expose
    @SerializedName("DateMin")
    private String dateFrom;

    @Expose
    @SerializedName("DateMax")
    private String dateTo;

    public DateFilterRequestDataCollector(final String dateFrom, final String dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
}
