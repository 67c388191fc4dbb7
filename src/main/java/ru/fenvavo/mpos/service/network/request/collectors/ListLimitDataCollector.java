/*
 * Carries the paging window for list requests as two JSON fields, "Offset" and "Limit", which Gson
 * fills from the ints given to the constructor.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ListLimitDataCollector {

    @Expose
    @SerializedName("Offset")
    private Integer offset;

    @Expose
    @SerializedName("Limit")
    private Integer limit;

    public ListLimitDataCollector(final int offset, final int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
