/*
 * Gson model that adds amount, operation number, operational day and rgid to the base fields; the
 * JSON keys number_op and opday differ from the getter names.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Refund of an earlier operation, named by its number and operational day.
 */
public class ExtAppCashRefundRequest extends ExtAppBaseRequest {

    /**
     * Amount is kept as text, so parsing and format checks are left to whoever reads it.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("number_op")
    private Integer numberOp;

    @Expose
    @SerializedName("opday")
    private Integer opday;

    /**
     * Boxed Long, like the boxed Integer fields, so it stays null when its key is absent.
     */
    @Expose
    @SerializedName("rgid")
    private Long rgid;

    public String getAmount() {
        return amount;
    }

    public Integer getNumberOp() {
        return numberOp;
    }

    public Integer getOpday() {
        return opday;
    }

    public Long getRgid() {
        return rgid;
    }
}
