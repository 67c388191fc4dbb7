/*
 * Paging request for the operation list. Gson fills limit and offset from the incoming JSON, and
 * the packaging strategy reads them through the two getters.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtAppGetOperationListRequest extends ExtAppBaseRequest {

    /**
     * Boxed Integer, so a key missing from the JSON stays null rather than becoming zero.
     */
    @Expose
    @SerializedName("limit")
    private Integer limit;

    @Expose
    @SerializedName("offset")
    private Integer offset;

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }
}
